/*
 * Typed handles on seven views of activity_check_weight_not_execute_plan: two LinearLayouts, two
 * TextViews, two RecyclerViews and a Button. Every factory overload ends in inflateInternal or
 * bind with this layout id and casts the result to this type. Overloads without a component fill
 * in DataBindingUtil.getDefaultComponent().
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;

/**
 * Typed holder for the views of activity_check_weight_not_execute_plan.
 * Each field is the view with the matching id in that layout, assigned once in the constructor.
 */
public abstract class ActivityCheckWeightNotExecutePlanBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout layoutCargoArea;

  @NonNull
  public final TextView tvCargoAreaCheckNum;

  @NonNull
  public final RecyclerView rvProject;

  @NonNull
  public final LinearLayout layoutTransOrder;

  @NonNull
  public final TextView tvTransOrderCount;

  @NonNull
  public final RecyclerView rvTransOrder;

  @NonNull
  public final Button btnExecute;

  /**
   * The seven views are stored in the order passed, so the subclass must hand them over in this
   * order. _localFieldCount is passed on to ViewDataBinding unchanged.
   */
  protected ActivityCheckWeightNotExecutePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutCargoArea, TextView tvCargoAreaCheckNum, RecyclerView rvProject,
      LinearLayout layoutTransOrder, TextView tvTransOrderCount, RecyclerView rvTransOrder,
      Button btnExecute) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutCargoArea = layoutCargoArea;
    this.tvCargoAreaCheckNum = tvCargoAreaCheckNum;
    this.rvProject = rvProject;
    this.layoutTransOrder = layoutTransOrder;
    this.tvTransOrderCount = tvTransOrderCount;
    this.rvTransOrder = rvTransOrder;
    this.btnExecute = btnExecute;
  }

  /**
   * attachToRoot true adds the inflated tree to root. With false, a non-null root only supplies
   * its layout params.
   */
  public static ActivityCheckWeightNotExecutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Deprecated overload taking an explicit binding component, which is passed on in place of the
   * default one.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckWeightNotExecutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityCheckWeightNotExecutePlanBinding)inflateInternal(inflater, R.layout.activity_check_weight_not_execute_plan, root, attachToRoot, bindingComponent);
  }

  /**
   * Parentless inflate; the caller attaches binding.getRoot() itself.
   */
  @NonNull
  public static ActivityCheckWeightNotExecutePlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightNotExecutePlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityCheckWeightNotExecutePlanBinding)inflateInternal(inflater, R.layout.activity_check_weight_not_execute_plan, null, false, bindingComponent);
  }

  /**
   * Wraps an existing view of this layout; the cast assumes the view came from it.
   */
  public static ActivityCheckWeightNotExecutePlanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckWeightNotExecutePlanBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityCheckWeightNotExecutePlanBinding)bind(bindingComponent, view, R.layout.activity_check_weight_not_execute_plan);
  }
}
