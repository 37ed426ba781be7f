/*
 * Abstract binding type for item_task_plan_code that exposes four text views as public final
 * fields, assigned once through the protected constructor. The static inflate overloads all call
 * inflateInternal with R.layout.item_task_plan_code. The overloads without a component use
 * DataBindingUtil.getDefaultComponent(). bind wraps a view that was already inflated from this
 * layout, and the inflate overloads create a new tree.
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
 * Typed holder for the views of item_task_plan_code.
 * Each field is the view with the matching id in that layout, assigned once in the constructor.
 */
public abstract class ItemTaskPlanCodeBinding extends ViewDataBinding {
  @NonNull
  public final TextView indexText;

  @NonNull
  public final TextView cargoCodeText;

  @NonNull
  public final TextView nextSiteText;

  @NonNull
  public final TextView transOrderCodeText;

  protected ItemTaskPlanCodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView indexText, TextView cargoCodeText, TextView nextSiteText,
      TextView transOrderCodeText) {
    // ItemTaskPlanCodeBindingImpl passes 0, so the parent watches no observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.indexText = indexText;
    this.cargoCodeText = cargoCodeText;
    this.nextSiteText = nextSiteText;
    this.transOrderCodeText = transOrderCodeText;
  }

  public static ItemTaskPlanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only lends its layout params, and the caller adds the
    // returned root view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskPlanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemTaskPlanCodeBinding)inflateInternal(inflater, R.layout.item_task_plan_code, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemTaskPlanCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to resolve against.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemTaskPlanCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null root with false means the new tree is neither attached nor sized by any container.
    return (ItemTaskPlanCodeBinding)inflateInternal(inflater, R.layout.item_task_plan_code, null, false, bindingComponent);
  }

  public static ItemTaskPlanCodeBinding bind(@NonNull View view) {
    // Expects the root view of an item_task_plan_code layout, because the lookup is keyed by that
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemTaskPlanCodeBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast narrows the library's general binding to this type for callers of either bind
    // overload.
    return (ItemTaskPlanCodeBinding)bind(bindingComponent, view, R.layout.item_task_plan_code);
  }
}
