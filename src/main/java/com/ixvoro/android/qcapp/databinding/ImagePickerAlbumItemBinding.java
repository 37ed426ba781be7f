/*
 * Provides inflate and bind entry points for the image_picker_album_item layout without exposing
 * any child view as a field. Each inflate overload reaches ViewDataBinding.inflateInternal with
 * R.layout.image_picker_album_item. Each bind overload reaches ViewDataBinding.bind with the same
 * id. Overloads without a component argument take DataBindingUtil's default component and delegate
 * to those that accept one.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public abstract class ImagePickerAlbumItemBinding extends ViewDataBinding {
  /**
   * ivImage and tvName are received but not stored; only the base class arguments are used.
   */
  protected ImagePickerAlbumItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivImage, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ImagePickerAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which may be null, and yields an unattached tree with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImagePickerAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // attachToRoot true adds the item tree to root; false takes only layout parameters from root.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePickerAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // The cast assumes that the binding made for image_picker_album_item is of this type.
    return (ImagePickerAlbumItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_picker_album_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImagePickerAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The returned root has no parent and no parent layout parameters.
    return (ImagePickerAlbumItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_picker_album_item, null, false, component);
  }

  public static ImagePickerAlbumItemBinding bind(@NonNull View view) {
    // Wraps an existing image_picker_album_item view tree.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePickerAlbumItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an image_picker_album_item tree.
    return (ImagePickerAlbumItemBinding)bind(component, view, R.layout.image_picker_album_item);
  }
}
