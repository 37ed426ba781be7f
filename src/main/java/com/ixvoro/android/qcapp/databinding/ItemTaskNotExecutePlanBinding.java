/*
 * Abstract binding type for item_task_not_execute_plan that exposes four text views as public
 * final fields. A subclass fills those fields once through the protected constructor. Every
 * inflate overload ends in inflateInternal with R.layout.item_task_not_execute_plan, and the
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). bind wraps a
 * view already inflated from this layout and does not create a new tree.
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
 * Typed holder for the views of item_task_not_execute_plan.
 * Each field is the view with the matching id in that layout, assigned once in the constructor.
 */
public abstract class ItemTaskNotExecutePlanBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvIndex;

  @NonNull
  public final TextView tvCargoCode;

  @NonNull
  public final TextView tvNextSiteName;

  @NonNull
  public final TextView tvCheckNum;

  protected ItemTaskNotExecutePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView tvIndex, TextView tvCargoCode, TextView tvNextSiteName, TextView tvCheckNum) {
    // The local field count is the number of observable fields the binding may track;
    // ItemTaskNotExecutePlanBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.tvIndex = tvIndex;
    this.tvCargoCode = tvCargoCode;
    this.tvNextSiteName = tvNextSiteName;
    this.tvCheckNum = tvCheckNum;
  }

  public static ItemTaskNotExecutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout params. The caller then adds the returned
    // root view itself, as a list adapter usually needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskNotExecutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemTaskNotExecutePlanBinding)inflateInternal(inflater, R.layout.item_task_not_execute_plan, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTaskNotExecutePlanBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated overload with no parent, so the root gets no container layout
    // params.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskNotExecutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passing a null parent and false means the inflated root is neither attached nor sized by a
    // container.
    return (ItemTaskNotExecutePlanBinding)inflateInternal(inflater, R.layout.item_task_not_execute_plan, null, false, bindingComponent);
  }

  public static ItemTaskNotExecutePlanBinding bind(@NonNull View view) {
    // The view must be the root of an item_task_not_execute_plan layout, because the lookup is
    // keyed by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskNotExecutePlanBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemTaskNotExecutePlanBinding)bind(bindingComponent, view, R.layout.item_task_not_execute_plan);
  }
}
