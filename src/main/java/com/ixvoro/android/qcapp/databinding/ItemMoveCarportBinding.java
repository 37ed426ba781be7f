/*
 * Gives typed access to four TextViews of R.layout.item_move_carport, plus static factories to
 * inflate the layout or bind an existing view. The protected constructor stores the views a
 * subclass passes in from its bindings array in public final fields that never change afterwards.
 * Short overloads supply DataBindingUtil's default component and forward to the deprecated ones,
 * which call inflateInternal or bind.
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
 * Typed holder for the views of item_move_carport. Each field is the view with the matching id.
 */
public abstract class ItemMoveCarportBinding extends ViewDataBinding {
  @NonNull
  public final TextView truckPortCode;

  @NonNull
  public final TextView workOrderNum;

  @NonNull
  public final TextView overtimeCount;

  @NonNull
  public final TextView workTeams;

  /**
   * Views arrive in declaration order, truckPortCode, workOrderNum, overtimeCount, then workTeams;
   * the implementation passes slots 1 to 4 in that order.
   */
  protected ItemMoveCarportBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView truckPortCode, TextView workOrderNum, TextView overtimeCount, TextView workTeams) {
    super(_bindingComponent, _root, _localFieldCount);
    this.truckPortCode = truckPortCode;
    this.workOrderNum = workOrderNum;
    this.overtimeCount = overtimeCount;
    this.workTeams = workTeams;
  }

  @NonNull
  public static ItemMoveCarportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A non-null root with attachToRoot false only lends layout parameters; the caller still adds
    // the view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoveCarportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemMoveCarportBinding)inflateInternal(inflater, R.layout.item_move_carport, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMoveCarportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoveCarportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemMoveCarportBinding)inflateInternal(inflater, R.layout.item_move_carport, null, false, bindingComponent);
  }

  public static ItemMoveCarportBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMoveCarportBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Works only on the root of this layout; any other view leads to a failed cast.
    return (ItemMoveCarportBinding)bind(bindingComponent, view, R.layout.item_move_carport);
  }
}
