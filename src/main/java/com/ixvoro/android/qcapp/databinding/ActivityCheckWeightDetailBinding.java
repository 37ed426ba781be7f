/*
 * Gives a screen typed references to sixteen views of activity_check_weight_detail: an image and a
 * text for the check result, texts named in pairs such as weightText and actualWeightText, further
 * texts, an attachment FrameLayout and a submit Button. Every inflate and bind overload funnels
 * into the ViewDataBinding helpers with this layout id and casts the result. Overloads without a
 * component fill in DataBindingUtil.getDefaultComponent().
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.ixvoro.android.qcapp.R;

/**
 * Typed holder for the views of activity_check_weight_detail.
 * Each field is the view with the matching id in that layout, assigned once in the constructor.
 */
public abstract class ActivityCheckWeightDetailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView checkResultIcon;

  @NonNull
  public final TextView checkResultText;

  @NonNull
  public final TextView transOrderCodeText;

  @NonNull
  public final TextView sendSiteNameText;

  @NonNull
  public final TextView sendTimeText;

  @NonNull
  public final TextView weightText;

  @NonNull
  public final TextView cubicText;

  @NonNull
  public final TextView feeWeightText;

  @NonNull
  public final TextView cargoCodeText;

  @NonNull
  public final TextView actualWeightText;

  @NonNull
  public final TextView actualCubicText;

  @NonNull
  public final TextView actualFeeWeightText;

  @NonNull
  public final TextView specialTag;

  @NonNull
  public final TextView attachmentLabel;

  /**
   * Typed as FrameLayout rather than a text view, so it is used as a container; only FrameLayout
   * operations are available without a cast.
   */
  @NonNull
  public final FrameLayout attachmentContainer;

  @NonNull
  public final Button submitButton;

  /**
   * The view arguments are positional and stored in the order given, so a subclass must pass them
   * in exactly this order. _localFieldCount goes to ViewDataBinding as the number of observed
   * fields.
   */
  protected ActivityCheckWeightDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView checkResultIcon, TextView checkResultText, TextView transOrderCodeText,
      TextView sendSiteNameText, TextView sendTimeText, TextView weightText, TextView cubicText,
      TextView feeWeightText, TextView cargoCodeText, TextView actualWeightText,
      TextView actualCubicText, TextView actualFeeWeightText, TextView specialTag,
      TextView attachmentLabel, FrameLayout attachmentContainer, Button submitButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkResultIcon = checkResultIcon;
    this.checkResultText = checkResultText;
    this.transOrderCodeText = transOrderCodeText;
    this.sendSiteNameText = sendSiteNameText;
    this.sendTimeText = sendTimeText;
    this.weightText = weightText;
    this.cubicText = cubicText;
    this.feeWeightText = feeWeightText;
    this.cargoCodeText = cargoCodeText;
    this.actualWeightText = actualWeightText;
    this.actualCubicText = actualCubicText;
    this.actualFeeWeightText = actualFeeWeightText;
    this.specialTag = specialTag;
    this.attachmentLabel = attachmentLabel;
    this.attachmentContainer = attachmentContainer;
    this.submitButton = submitButton;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. With false, a non-null root only
   * supplies layout params. In both cases the binding of this layout is returned.
   */
  public static ActivityCheckWeightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Marked deprecated; a non-null bindingComponent is handed to the binding in place of the
   * default component.
   */
  @NonNull
  @Deprecated
  public static ActivityCheckWeightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityCheckWeightDetailBinding)inflateInternal(inflater, R.layout.activity_check_weight_detail, root, attachToRoot, bindingComponent);
  }

  /**
   * No parent is given, so the root view has no parent layout params and stays detached until the
   * caller adds it, for example with setContentView(binding.getRoot()).
   */
  @NonNull
  public static ActivityCheckWeightDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (ActivityCheckWeightDetailBinding)inflateInternal(inflater, R.layout.activity_check_weight_detail, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from activity_check_weight_detail; the cast assumes the view
   * belongs to this layout.
   */
  public static ActivityCheckWeightDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckWeightDetailBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (ActivityCheckWeightDetailBinding)bind(bindingComponent, view, R.layout.activity_check_weight_detail);
  }
}
