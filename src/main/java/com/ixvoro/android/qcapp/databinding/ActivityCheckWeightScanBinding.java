/*
 * Gives typed access to the views of the activity_check_weight_scan layout: three buttons, a
 * checkbox, weight and cubic edit fields, a scanner field of the app's EditTextScanner type,
 * several containers, a RecyclerView and a set of text views. Each inflate and bind overload ends
 * in a ViewDataBinding helper called with R.layout.activity_check_weight_scan, and the result is
 * cast to this type. The overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent(). A subclass locates the views by id and passes them to the
 * constructor in parameter order.
 */
package com.ixvoro.android.qcapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.ui.checkweight.EditTextScanner;

public abstract class ActivityCheckWeightScanBinding extends ViewDataBinding {
  @NonNull
  public final Button completeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final Button endButton;

  @NonNull
  public final CheckBox specialCheckBox;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final EditText cubicEdit;

  /**
   * Declared as EditTextScanner, so the view with id etScanner must be that class or a subclass,
   * or the cast in the subclass constructor throws ClassCastException.
   */
  @NonNull
  public final EditTextScanner scannerEdit;

  @NonNull
  public final EditText weightEdit;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final FrameLayout problemAddNineFrame;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView codeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView phoneViewText;

  @NonNull
  public final TextView photoText;

  @NonNull
  public final TextView sequenceText;

  @NonNull
  public final TextView siteNameText;

  @NonNull
  public final TextView sortCodeText;

  @NonNull
  public final TextView totalCheckText;

  @NonNull
  public final LinearLayout summaryPanel;

  @NonNull
  public final LinearLayout summaryBar;

  /**
   * The subclass supplies arguments strictly by position. Many of the parameters are TextViews, so
   * reordering parameters here or casts there would compile and still put the wrong view in a
   * field. For example, codeText takes slot 6 (tvCode), while the codeInfoText parameter next to
   * it takes slot 5 (tvCodeInfo).
   */
  protected ActivityCheckWeightScanBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button completeButton, Button confirmButton, Button endButton,
      CheckBox specialCheckBox, ConstraintLayout infoLayout, EditText cubicEdit,
      EditTextScanner scannerEdit, EditText weightEdit, LinearLayout orderLayout,
      FrameLayout problemAddNineFrame, RecyclerView recyclerView, TextView checkWeightInfoText,
      TextView codeText, TextView codeInfoText, TextView cubicInfoText, TextView dateText,
      TextView dateInfoText, TextView orderInfoText, TextView phoneViewText, TextView photoText,
      TextView sequenceText, TextView siteInfoText, TextView siteNameText, TextView sortCodeText,
      TextView sortInfoText, TextView totalCheckText, TextView weightInfoText,
      LinearLayout summaryPanel, LinearLayout summaryBar) {
    // The local field count is forwarded unchanged; the field assignments below run after
    // ViewDataBinding has set up the root.
    super(_bindingComponent, _root, _localFieldCount);
    this.completeButton = completeButton;
    this.confirmButton = confirmButton;
    this.endButton = endButton;
    this.specialCheckBox = specialCheckBox;
    this.infoLayout = infoLayout;
    this.cubicEdit = cubicEdit;
    this.scannerEdit = scannerEdit;
    this.weightEdit = weightEdit;
    this.orderLayout = orderLayout;
    this.problemAddNineFrame = problemAddNineFrame;
    this.recyclerView = recyclerView;
    this.codeText = codeText;
    this.dateText = dateText;
    this.phoneViewText = phoneViewText;
    this.photoText = photoText;
    this.sequenceText = sequenceText;
    this.siteNameText = siteNameText;
    this.sortCodeText = sortCodeText;
    this.totalCheckText = totalCheckText;
    this.summaryPanel = summaryPanel;
    this.summaryBar = summaryBar;
  }

  public static ActivityCheckWeightScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot pass through unchanged; only the default binding component is filled
    // in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // The cast holds only if the inflated layout produces a binding of this class.
    return (ActivityCheckWeightScanBinding)inflateInternal(inflater, R.layout.activity_check_weight_scan, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActivityCheckWeightScanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityCheckWeightScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with a null parent and attachToRoot false, so the caller attaches the returned root
    // itself.
    return (ActivityCheckWeightScanBinding)inflateInternal(inflater, R.layout.activity_check_weight_scan, null, false, bindingComponent);
  }

  public static ActivityCheckWeightScanBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCheckWeightScanBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The view must be the root of activity_check_weight_scan, because the lookup uses that layout
    // id.
    return (ActivityCheckWeightScanBinding)bind(bindingComponent, view, R.layout.activity_check_weight_scan);
  }
}
