/*
 * Holds typed references to views of the activity_move_car_port_dispatch layout and offers ways to
 * create or wrap that binding. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.activity_move_car_port_dispatch. Every bind overload ends in ViewDataBinding.bind with
 * the same id, so one layout id governs each entry point. The overloads without a component fetch
 * DataBindingUtil's default component and hand it to the forms that take one. A subclass looks up
 * the child views and passes them to the protected constructor, which fixes them in final fields.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;

public abstract class ActivityMoveCarPortDispatchBinding extends ViewDataBinding {
  @NonNull
  public final EditText scannerEdit;

  @NonNull
  public final ImageView countArrowView;

  @NonNull
  public final ImageView delayArrowView;

  @NonNull
  public final LinearLayout delayLayout;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Receives seven child views already looked up by the subclass but assigns only six of them to
   * fields; llTop is not stored. _localFieldCount goes to the base class, which uses it to size
   * its tracking of observed fields.
   */
  protected ActivityMoveCarPortDispatchBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText scannerEdit, ImageView countArrowView, ImageView delayArrowView,
      LinearLayout delayLayout, LinearLayout orderLayout, LinearLayout llTop,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.scannerEdit = scannerEdit;
    this.countArrowView = countArrowView;
    this.delayArrowView = delayArrowView;
    this.delayLayout = delayLayout;
    this.orderLayout = orderLayout;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ActivityMoveCarPortDispatchBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component may be null when none has been set; passing it on still inflates, with
    // no parent and no attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityMoveCarPortDispatchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root. With false, root only supplies
    // layout parameters for the new root view.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityMoveCarPortDispatchBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast assumes that the binding created for this layout id is of this type.
    return (ActivityMoveCarPortDispatchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_move_car_port_dispatch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityMoveCarPortDispatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean no parent layout parameters and no attachment, so the caller
    // must add getRoot() to the screen itself.
    return (ActivityMoveCarPortDispatchBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.activity_move_car_port_dispatch, null, false, component);
  }

  public static ActivityMoveCarPortDispatchBinding bind(@NonNull View view) {
    // Wraps a view tree that is already inflated instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMoveCarPortDispatchBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an activity_move_car_port_dispatch tree, because the layout id
    // tells the base class which binding to build.
    return (ActivityMoveCarPortDispatchBinding)bind(component, view, R.layout.activity_move_car_port_dispatch);
  }
}
