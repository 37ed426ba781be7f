/*
 * Gives typed access to the views of the activity_check_weight_record layout through public final
 * fields: two LinearLayouts and two RecyclerViews. Each inflate and bind overload ends in a
 * ViewDataBinding helper called with R.layout.activity_check_weight_record, and the result is cast
 * to this type. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent() and delegate.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;

public abstract class ActivityCheckWeightRecordBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView orderList;

  /**
   * Stores views that a subclass has already located and cast; the local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityCheckWeightRecordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout orderLayout, LinearLayout otherLayout,
      RecyclerView recyclerView, RecyclerView orderList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderLayout = orderLayout;
    this.otherLayout = otherLayout;
    this.recyclerView = recyclerView;
    this.orderList = orderList;
  }

  public static ActivityCheckWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; only the default binding component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the inflated layout yields a binding of this class.
    return (ActivityCheckWeightRecordBinding)inflateInternal(inflater, R.layout.activity_check_weight_record, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCheckWeightRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent and without attaching; the caller places the returned root itself.
    return (ActivityCheckWeightRecordBinding)inflateInternal(inflater, R.layout.activity_check_weight_record, null, false, bindingComponent);
  }

  public static ActivityCheckWeightRecordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckWeightRecordBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of activity_check_weight_record, since the lookup is keyed on that
    // layout id.
    return (ActivityCheckWeightRecordBinding)bind(bindingComponent, view, R.layout.activity_check_weight_record);
  }
}
