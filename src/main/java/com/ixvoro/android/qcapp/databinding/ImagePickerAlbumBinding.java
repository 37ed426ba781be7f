/*
 * Exposes the single RecyclerView of the image_picker_album layout and provides the inflate and
 * bind entry points for that layout. Each inflate overload reaches ViewDataBinding.inflateInternal
 * with R.layout.image_picker_album. Each bind overload reaches ViewDataBinding.bind with the same
 * id. Overloads without a component pass DataBindingUtil's default component to the forms that
 * take one.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;

public abstract class ImagePickerAlbumBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Stores the RecyclerView supplied by the subclass and gives _localFieldCount to the base class.
   */
  protected ImagePickerAlbumBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ImagePickerAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, which may be null, and yields a tree with no parent that is not
    // attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImagePickerAlbumBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // attachToRoot true adds the tree to root; false uses root only for layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePickerAlbumBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast assumes that the binding for image_picker_album is of this type.
    return (ImagePickerAlbumBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_picker_album, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ImagePickerAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The caller must attach the returned root itself, since no parent is given.
    return (ImagePickerAlbumBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.image_picker_album, null, false, component);
  }

  public static ImagePickerAlbumBinding bind(@NonNull View view) {
    // Wraps an already inflated image_picker_album view.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePickerAlbumBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an image_picker_album tree for the layout id to apply.
    return (ImagePickerAlbumBinding)bind(component, view, R.layout.image_picker_album);
  }
}
