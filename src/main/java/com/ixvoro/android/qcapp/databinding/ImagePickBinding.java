/*
 * Exposes the three text views of the image_pick layout, cancelText, imagePickText and
 * takePhotoText, as final fields and gives inflate and bind entry points for it. Each inflate
 * overload reaches ViewDataBinding.inflateInternal with R.layout.image_pick. Each bind overload
 * reaches ViewDataBinding.bind with the same id. Overloads without a component use
 * DataBindingUtil's default component and delegate to those that take one.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public abstract class ImagePickBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView imagePickText;

  @NonNull
  public final TextView takePhotoText;

  /**
   * The parameter order is cancel, pick, take photo, and the subclass must pass views in that
   * order.
   */
  protected ImagePickBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelText, TextView imagePickText, TextView takePhotoText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelText = cancelText;
    this.imagePickText = imagePickText;
    this.takePhotoText = takePhotoText;
  }

  @NonNull
  public static ImagePickBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component, which may be null.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImagePickBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the tree is added to root; otherwise root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePickBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes that the binding created for image_pick is of this type.
    return (ImagePickBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_pick, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImagePickBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent and must be added to a window or container by the caller.
    return (ImagePickBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_pick, null, false, component);
  }

  public static ImagePickBinding bind(@NonNull View view) {
    // Wraps an existing image_pick view tree instead of inflating a new one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePickBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an image_pick tree for the layout id to match.
    return (ImagePickBinding)bind(component, view, R.layout.image_pick);
  }
}
