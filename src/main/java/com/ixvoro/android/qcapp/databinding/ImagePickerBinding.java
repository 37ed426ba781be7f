/*
 * Provides inflate and bind entry points for the image_picker layout without keeping any of its
 * child views as fields. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.image_picker. Each bind overload reaches ViewDataBinding.bind with that same id. The
 * overloads without a component fetch DataBindingUtil's default component and hand it to the forms
 * that take one.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;

public abstract class ImagePickerBinding extends ViewDataBinding {
  /**
   * back, pickerRecyclerView, toolbar and tvTitle are received but none is assigned; only the base
   * class arguments are used.
   */
  protected ImagePickerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, RecyclerView pickerRecyclerView, Toolbar toolbar, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with the default component, which may be null, and with no parent or attachment.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes that the binding built for image_picker is of this type.
    return (ImagePickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_picker, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImagePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the returned root itself.
    return (ImagePickerBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_picker, null, false, component);
  }

  public static ImagePickerBinding bind(@NonNull View view) {
    // Wraps an image_picker tree that is already inflated.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePickerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an image_picker tree for the layout id to match.
    return (ImagePickerBinding)bind(component, view, R.layout.image_picker);
  }
}
