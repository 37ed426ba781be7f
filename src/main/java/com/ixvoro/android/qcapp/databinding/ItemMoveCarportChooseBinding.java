/*
 * Exposes the TextView and ImageView of R.layout.item_move_carport_choose as public final fields,
 * with static factories to inflate the layout or bind an inflated view. The protected constructor
 * stores the two views a subclass passes in, after the base class has taken the component, root
 * and field count. Overloads without a component use DataBindingUtil's default component and
 * forward to deprecated versions, which call inflateInternal or bind and cast the result.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Typed holder for the views of item_move_carport_choose. Each field is the view with the matching id.
 */
public abstract class ItemMoveCarportChooseBinding extends ViewDataBinding {
  /**
   * Field names are not layout ids; which views these are depends on the order a subclass passes
   * them.
   */
  @NonNull
  public final TextView text;

  @NonNull
  public final ImageView imgCheck;

  protected ItemMoveCarportChooseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView text, ImageView imgCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.imgCheck = imgCheck;
  }

  @NonNull
  public static ItemMoveCarportChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoveCarportChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemMoveCarportChooseBinding)inflateInternal(inflater, R.layout.item_move_carport_choose, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMoveCarportChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoveCarportChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates without a parent, so the root's layout_ attributes are ignored and the view is not
    // attached.
    return (ItemMoveCarportChooseBinding)inflateInternal(inflater, R.layout.item_move_carport_choose, null, false, bindingComponent);
  }

  public static ItemMoveCarportChooseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMoveCarportChooseBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast succeeds only when view is this layout's root.
    return (ItemMoveCarportChooseBinding)bind(bindingComponent, view, R.layout.item_move_carport_choose);
  }
}
