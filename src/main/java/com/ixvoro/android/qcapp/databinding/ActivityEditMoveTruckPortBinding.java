/*
 * Gives typed access to the views of the activity_edit_move_truck_port layout through public final
 * fields: a cancel and a confirm Button, an EditText for scanning and a RecyclerView. Each inflate
 * and bind overload ends in a ViewDataBinding helper called with
 * R.layout.activity_edit_move_truck_port, and the result is cast to this type. Overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent().
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;

public abstract class ActivityEditMoveTruckPortBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final EditText scanEdit;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores views that a subclass has already located and cast, in the order that subclass passes
   * them; the local field count goes to ViewDataBinding unchanged.
   */
  protected ActivityEditMoveTruckPortBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button cancelButton, Button confirmButton, EditText scanEdit,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.scanEdit = scanEdit;
    this.recyclerView = recyclerView;
  }

  public static ActivityEditMoveTruckPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; only the default binding component is added.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditMoveTruckPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast succeeds only if the inflated layout yields a binding of this class.
    return (ActivityEditMoveTruckPortBinding)inflateInternal(inflater, R.layout.activity_edit_move_truck_port, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityEditMoveTruckPortBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityEditMoveTruckPortBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent and no attach: the caller must add the returned root to a hierarchy itself.
    return (ActivityEditMoveTruckPortBinding)inflateInternal(inflater, R.layout.activity_edit_move_truck_port, null, false, bindingComponent);
  }

  public static ActivityEditMoveTruckPortBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityEditMoveTruckPortBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of activity_edit_move_truck_port, since the lookup is keyed on
    // that layout id.
    return (ActivityEditMoveTruckPortBinding)bind(bindingComponent, view, R.layout.activity_edit_move_truck_port);
  }
}
