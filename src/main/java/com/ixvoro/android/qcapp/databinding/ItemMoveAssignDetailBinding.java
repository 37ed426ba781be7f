/*
 * Provides static factories for R.layout.item_move_assign_detail and declares no view fields, so
 * only the root is exposed. The inflate overloads create the tree and the bind overloads wrap an
 * inflated root. Overloads without a component add DataBindingUtil's default and delegate to the
 * deprecated ones.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Typed holder for the views of item_move_assign_detail. Each field is the view with the matching id.
 */
public abstract class ItemMoveAssignDetailBinding extends ViewDataBinding {
  /**
   * Takes only the base arguments because the binding exposes no typed views.
   */
  protected ItemMoveAssignDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ItemMoveAssignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Leaves attaching to the caller when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoveAssignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ItemMoveAssignDetailBinding)inflateInternal(inflater, R.layout.item_move_assign_detail, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemMoveAssignDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMoveAssignDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates unattached with no parent, so the root's layout_ attributes are not applied.
    return (ItemMoveAssignDetailBinding)inflateInternal(inflater, R.layout.item_move_assign_detail, null, false, bindingComponent);
  }

  public static ItemMoveAssignDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMoveAssignDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast holds only for the root of this layout; other views make it throw.
    return (ItemMoveAssignDetailBinding)bind(bindingComponent, view, R.layout.item_move_assign_detail);
  }
}
