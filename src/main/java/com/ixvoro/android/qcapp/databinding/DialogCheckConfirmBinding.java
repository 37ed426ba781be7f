/*
 * Exposes the two buttons and six value text views of the dialog_check_confirm layout as final
 * fields and provides inflate and bind entry points for that layout. Every inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.dialog_check_confirm. Every bind overload
 * reaches ViewDataBinding.bind with the same id. The overloads without a component argument take
 * DataBindingUtil's default component and delegate to the forms that accept one. A subclass
 * supplies the child views through the protected constructor, which stores them once.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

public abstract class DialogCheckConfirmBinding extends ViewDataBinding {
  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final TextView calWeightText;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView cubicText;

  @NonNull
  public final TextView luCubicText;

  @NonNull
  public final TextView luWeightText;

  @NonNull
  public final TextView weightText;

  /**
   * Takes sixteen views in a fixed order. Only the two buttons and the six value texts are
   * assigned to fields; the scroll view, tvInfo and the info labels are not kept.
   */
  protected DialogCheckConfirmBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button cancelButton, Button commitButton, ScrollView scrollView, TextView calWeightText,
      TextView tvCalWeightInfo, TextView codeText, TextView tvCodeInfo, TextView cubicText,
      TextView tvCubicInfo, TextView tvInfo, TextView luCubicText, TextView tvLuCubicInfo,
      TextView luWeightText, TextView tvLuWeightInfo, TextView weightText, TextView tvWeightInfo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.commitButton = commitButton;
    this.calWeightText = calWeightText;
    this.codeText = codeText;
    this.cubicText = cubicText;
    this.luCubicText = luCubicText;
    this.luWeightText = luWeightText;
    this.weightText = weightText;
  }

  @NonNull
  public static DialogCheckConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which may be null, and produces an unattached tree
    // with no parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogCheckConfirmBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the dialog tree is added to root. With false, root only provides
    // layout parameters.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogCheckConfirmBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The cast relies on the binding built for dialog_check_confirm being of this type.
    return (DialogCheckConfirmBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_check_confirm, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogCheckConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent means the root gets no parent layout parameters and is not attached anywhere.
    return (DialogCheckConfirmBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.dialog_check_confirm, null, false, component);
  }

  public static DialogCheckConfirmBinding bind(@NonNull View view) {
    // Use this when the dialog view is already inflated and only typed access to its children is
    // needed.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogCheckConfirmBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of a dialog_check_confirm tree, because the layout id selects
    // which binding is built.
    return (DialogCheckConfirmBinding)bind(component, view, R.layout.dialog_check_confirm);
  }
}
