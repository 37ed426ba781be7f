/*
 * Every inflate and bind overload funnels into the ViewDataBinding helpers inflateInternal or bind
 * with R.layout.activity_check_weight and casts the result, while a subclass maps the layout's ids
 * to the four public views. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent(), so callers normally need only inflate(inflater),
 * inflate(inflater, root, attachToRoot) or bind(view).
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
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;

/**
 * Typed holder for the views of activity_check_weight.
 * Each field is the view with the matching id in that layout, assigned once in the constructor.
 */
public abstract class ActivityCheckWeightBinding extends ViewDataBinding {
  @NonNull
  public final TextView userNameText;

  @NonNull
  public final TextView taskCountText;

  @NonNull
  public final TextView executingCountText;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Arguments are stored in the order given, so a subclass must pass the views in exactly this
   * order. _localFieldCount goes to ViewDataBinding as the count of observed fields.
   */
  protected ActivityCheckWeightBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView userNameText, TextView taskCountText, TextView executingCountText,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.userNameText = userNameText;
    this.taskCountText = taskCountText;
    this.executingCountText = executingCountText;
    this.recyclerView = recyclerView;
  }

  /**
   * With attachToRoot true the layout is added to root. With false, a non-null root only lends its
   * layout params.
   */
  public static ActivityCheckWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityCheckWeightBinding)inflateInternal(inflater, R.layout.activity_check_weight, root, attachToRoot, bindingComponent);
  }

  /**
   * Inflates with no parent, so the root view stays detached until the caller adds it, for example
   * through setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCheckWeightBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityCheckWeightBinding)inflateInternal(inflater, R.layout.activity_check_weight, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from activity_check_weight; the cast relies on that.
   */
  public static ActivityCheckWeightBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckWeightBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityCheckWeightBinding)bind(bindingComponent, view, R.layout.activity_check_weight);
  }
}
