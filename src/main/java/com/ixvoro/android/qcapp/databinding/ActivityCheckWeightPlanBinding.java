/*
 * Gives typed access to the views of the activity_check_weight_plan layout through public final
 * fields: two LinearLayouts, two RecyclerViews and two TextViews. Every inflate and bind overload
 * ends in a ViewDataBinding helper called with R.layout.activity_check_weight_plan, and the result
 * is cast to this type. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() and delegate to the one that takes it. A subclass finds
 * the views and hands them to the constructor.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;

public abstract class ActivityCheckWeightPlanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout otherLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RecyclerView orderList;

  @NonNull
  public final TextView totalView;

  @NonNull
  public final TextView totalCheckView;

  /**
   * Stores views that a subclass has already located and cast. The local field count goes to
   * ViewDataBinding unchanged.
   */
  protected ActivityCheckWeightPlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout orderLayout, LinearLayout otherLayout, RecyclerView recyclerView,
      RecyclerView orderList, TextView totalView, TextView totalCheckView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.orderLayout = orderLayout;
    this.otherLayout = otherLayout;
    this.recyclerView = recyclerView;
    this.orderList = orderList;
    this.totalView = totalView;
    this.totalCheckView = totalCheckView;
  }

  public static ActivityCheckWeightPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; only the binding component is filled in here.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only if the inflated layout produces a binding of this class.
    return (ActivityCheckWeightPlanBinding)inflateInternal(inflater, R.layout.activity_check_weight_plan, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCheckWeightPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller must add the returned root
    // view to a hierarchy itself.
    return (ActivityCheckWeightPlanBinding)inflateInternal(inflater, R.layout.activity_check_weight_plan, null, false, bindingComponent);
  }

  public static ActivityCheckWeightPlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckWeightPlanBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of activity_check_weight_plan, because the layout id is what the
    // lookup is keyed on.
    return (ActivityCheckWeightPlanBinding)bind(bindingComponent, view, R.layout.activity_check_weight_plan);
  }
}
