/*
 * Abstract binding type for nine_photo that exposes an ImageView add button and a LinearLayout
 * container as public final fields, set once through the protected constructor. The static inflate
 * overloads all reach inflateInternal with R.layout.nine_photo. The overloads without a component
 * pass DataBindingUtil.getDefaultComponent(). bind wraps an already inflated nine_photo root and
 * does not inflate anew.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Binding for R.layout.nine_photo: the tile row and the add button that stays its last child.
 */
public abstract class NinePhotoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView addButton;

  @NonNull
  public final LinearLayout photoContainer;

  protected NinePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView addButton,
      LinearLayout photoContainer) {
    // NinePhotoBindingImpl passes 0, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.photoContainer = photoContainer;
  }

  @NonNull
  public static NinePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout attributes have no container to resolve against.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NinePhotoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot false, root only lends layout params and the caller adds the returned view
    // itself.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NinePhotoBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return (NinePhotoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nine_photo, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static NinePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false leaves the inflated tree detached.
    return (NinePhotoBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.nine_photo, null, false, component);
  }

  public static NinePhotoBinding bind(@NonNull View view) {
    // Expects the root view of a nine_photo layout, because the lookup is keyed by that layout id.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NinePhotoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (NinePhotoBinding)bind(component, view, R.layout.nine_photo);
  }
}
