/*
 * Abstract binding type for nine_photo_item that exposes a photo ImageView and a delete ImageView
 * as public final fields, assigned once through the protected constructor. The inflate overloads
 * all end in inflateInternal with R.layout.nine_photo_item. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). bind wraps an already inflated nine_photo_item root and
 * does not create a new tree.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Binding for R.layout.nine_photo_item: one photo tile with its delete button.
 */
public abstract class NinePhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView deleteButton;

  @NonNull
  public final ImageView photoImage;

  protected NinePhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView deleteButton,
      ImageView photoImage) {
    // NinePhotoItemBindingImpl passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.deleteButton = deleteButton;
    this.photoImage = photoImage;
  }

  @NonNull
  public static NinePhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root's layout attributes have no container to resolve against.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NinePhotoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout params and the caller attaches the
    // returned view.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NinePhotoItemBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (NinePhotoItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nine_photo_item, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NinePhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false keeps the new tree detached.
    return (NinePhotoItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nine_photo_item, null, false, component);
  }

  public static NinePhotoItemBinding bind(@NonNull View view) {
    // The view must be the root of a nine_photo_item layout, because the lookup is keyed by that
    // layout id.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NinePhotoItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NinePhotoItemBinding)bind(component, view, R.layout.nine_photo_item);
  }
}
