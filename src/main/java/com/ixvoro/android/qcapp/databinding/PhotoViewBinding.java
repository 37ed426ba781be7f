/*
 * Declares the data-binding holder for the photo_view layout, which exposes a single ViewPager.
 * Every static factory ends in ViewDataBinding's inflateInternal or bind with R.layout.photo_view.
 * The overloads that take no component first look up DataBindingUtil's default component and then
 * delegate. PhotoViewBindingImpl supplies the concrete instance and hands the pager to the
 * constructor.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.ixvoro.android.qcapp.R;

/**
 * Binding for R.layout.photo_view: the pager of PhotoPreviewFragment.
 */
public abstract class PhotoViewBinding extends ViewDataBinding {
  /**
   * The pager view from the layout, passed in by the subclass constructor and never reassigned.
   */
  @NonNull
  public final ViewPager viewPager;

  protected PhotoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.viewPager = viewPager;
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload below, which inflates with no parent and attachToRoot
    // false, so the caller must add the returned root view itself.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Passes root and attachToRoot through unchanged. The cast relies on the layout id resolving
    // to a PhotoViewBinding subclass.
    return (PhotoViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.photo_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (PhotoViewBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.photo_view, null, false, component);
  }

  public static PhotoViewBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a root view that is already inflated instead of inflating a new one. The same cast
    // rule applies.
    return (PhotoViewBinding)bind(component, view, R.layout.photo_view);
  }
}
