/*
 * Offers static factories that either inflate R.layout.image_picker_item or attach to an already
 * inflated view, each returning the binding cast to this type. The short overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * inflateInternal or bind with the layout id.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Binding for R.layout.image_picker_item, one cell of the picker grid. It holds no views besides the root.
 */
public abstract class ImagePickerItemBinding extends ViewDataBinding {
  /**
   * The local field count tells the base class how many observable fields the binding tracks;
   * ImagePickerItemBindingImpl passes 0.
   */
  protected ImagePickerItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ImagePickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImagePickerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePickerItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (ImagePickerItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_picker_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImagePickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so layout_ attributes on the layout's root are not applied and the
    // view comes back unattached.
    return (ImagePickerItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_picker_item, null, false, component);
  }

  public static ImagePickerItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePickerItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view is the root of this layout; a view from another layout yields a
    // different binding and the cast throws.
    return (ImagePickerItemBinding)bind(component, view, R.layout.image_picker_item);
  }
}
