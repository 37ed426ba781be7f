/*
 * Abstract binding type for item_task_record that exposes three text views as public final fields,
 * which a subclass sets once through the protected constructor. Every inflate overload ends in
 * inflateInternal with R.layout.item_task_record. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps a view already inflated from this layout and
 * builds no new tree.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Typed holder for the views of item_task_record.
 * Each field is the view with the matching id in that layout, assigned once in the constructor.
 */
public abstract class ItemTaskRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final TextView tvTransOrderCode;

  protected ItemTaskRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvIndex, TextView tvResult, TextView tvTransOrderCode) {
    // ItemTaskRecordBindingImpl passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndex = tvIndex;
    this.tvResult = tvResult;
    this.tvTransOrderCode = tvTransOrderCode;
  }

  public static ItemTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false supplies layout params only, leaving the caller to add the
    // returned root view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemTaskRecordBinding)inflateInternal(inflater, R.layout.item_task_record, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTaskRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no container layout params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Null root and false mean the inflated tree stays detached.
    return (ItemTaskRecordBinding)inflateInternal(inflater, R.layout.item_task_record, null, false, bindingComponent);
  }

  public static ItemTaskRecordBinding bind(@NonNull View view) {
    // The view must be the root of an item_task_record layout, because the lookup is keyed by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskRecordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemTaskRecordBinding)bind(bindingComponent, view, R.layout.item_task_record);
  }
}
