/*
 * Declares the data-binding holder for the update layout. Its text view, button row and two
 * buttons are exposed as final fields, filled once by the subclass constructor. Each factory
 * resolves to ViewDataBinding's inflateInternal or bind with R.layout.update. The overloads
 * without a component first look up DataBindingUtil's default component.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Binding for R.layout.update: the message text and the button row (layComment) with the close
 * and update buttons.
 */
public abstract class UpdateBinding extends ViewDataBinding {
  @NonNull
  public final Button btnClose;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final LinearLayout layComment;

  @NonNull
  public final TextView text;

  /**
   * Parameters arrive in the order btnClose, btnUpdate, layComment, text. UpdateBindingImpl feeds
   * them from binding slots 3, 4, 2 and 1.
   */
  protected UpdateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnClose, Button btnUpdate, LinearLayout layComment, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.btnUpdate = btnUpdate;
    this.layComment = layComment;
    this.text = text;
  }

  @NonNull
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static UpdateBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated view is added to root. The cast relies on the layout id
    // resolving to an UpdateBinding subclass.
    return (UpdateBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.update, root, attachToRoot, component);
  }

  public static UpdateBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static UpdateBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a root view that is already inflated rather than inflating a new one.
    return (UpdateBinding)bind(component, view, R.layout.update);
  }
}
