/*
 * Holds typed references to the ten views of R.layout.item_check_weight_task and offers static
 * factories to inflate that layout or bind an existing view. Subclasses pass the views in through
 * the protected constructor, which stores each one in a public final field, so references never
 * change after construction. The short inflate and bind overloads supply DataBindingUtil's default
 * component and forward to the deprecated ones, which call inflateInternal or bind with the layout
 * id and cast the result.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Typed holder for the views of item_check_weight_task.
 * Each field is the view with the matching id in that layout, assigned once in the constructor.
 */
public abstract class ItemCheckWeightTaskBinding extends ViewDataBinding {
  /**
   * Field names differ from the layout ids and the link is positional: this field receives the
   * first view the subclass passes, the one with id tvTaskCode.
   */
  @NonNull
  public final TextView taskCodeText;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final LinearLayout activeContainer;

  /**
   * Filled from id llItem, while activeContainer is filled from llActive.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TextView checkNumText;

  @NonNull
  public final TextView totalCheckNumText;

  @NonNull
  public final TextView createdTimeText;

  @NonNull
  public final Button problemButton;

  @NonNull
  public final Button closeButton;

  /**
   * Arguments arrive in the same order as the fields are declared; the subclass casts each one
   * before passing it, so a type mismatch fails there rather than here.
   */
  protected ItemCheckWeightTaskBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView taskCodeText, ImageView statusIcon, TextView statusText,
      LinearLayout activeContainer, LinearLayout itemLayout, TextView checkNumText,
      TextView totalCheckNumText, TextView createdTimeText, Button problemButton,
      Button closeButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.taskCodeText = taskCodeText;
    this.statusIcon = statusIcon;
    this.statusText = statusText;
    this.activeContainer = activeContainer;
    this.itemLayout = itemLayout;
    this.checkNumText = checkNumText;
    this.totalCheckNumText = totalCheckNumText;
    this.createdTimeText = createdTimeText;
    this.problemButton = problemButton;
    this.closeButton = closeButton;
  }

  public static ItemCheckWeightTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckWeightTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // With attachToRoot true the view is added to root; false with a non-null root only borrows
    // its layout parameters.
    return (ItemCheckWeightTaskBinding)inflateInternal(inflater, R.layout.item_check_weight_task, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ItemCheckWeightTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemCheckWeightTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ItemCheckWeightTaskBinding)inflateInternal(inflater, R.layout.item_check_weight_task, null, false, bindingComponent);
  }

  public static ItemCheckWeightTaskBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemCheckWeightTaskBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ItemCheckWeightTaskBinding)bind(bindingComponent, view, R.layout.item_check_weight_task);
  }
}
