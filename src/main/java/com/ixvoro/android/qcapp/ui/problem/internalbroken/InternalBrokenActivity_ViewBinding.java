/*
 * Binds the activity's layout views to its fields and routes clicks on the phase field, the
 * violation field and the submit button to onViewClicked; unbind reverses all of this.
 */
package com.ixvoro.android.qcapp.ui.problem.internalbroken;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;

public class InternalBrokenActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which marks the binding as cleared.
   */
  private InternalBrokenActivity target;

  private View submitView;

  private View violationTypeView;

  private View operationPhaseView;

  /**
   * Each required view is looked up and cast to its field type, so a missing or mistyped view
   * fails at bind time rather than on later use.
   */
  public InternalBrokenActivity_ViewBinding(final InternalBrokenActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSubOrderCodeTv = Utils.findRequiredViewAsType(source, R.id.sub_order_code_tv, "field 'mSubOrderCodeTv'", TextView.class);
    target.mReporterTv = Utils.findRequiredViewAsType(source, R.id.reporter_tv, "field 'mReporterTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.operation_phase_tv, "field 'mOperationPhaseTv' and method 'onViewClicked'");
    target.mOperationPhaseTv = Utils.castView(view, R.id.operation_phase_tv, "field 'mOperationPhaseTv'", TextView.class);
    // The clickable views are kept in their own fields so that unbind can remove their listeners
    // after the target's fields are cleared.
    operationPhaseView = view;
    // The debouncing listener forwards the click to the activity's shared handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.voilation_type_tv, "field 'mVoilationTypeTv' and method 'onViewClicked'");
    target.mVoilationTypeTv = Utils.castView(view, R.id.voilation_type_tv, "field 'mVoilationTypeTv'", TextView.class);
    violationTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
    target.mPictureContainer = Utils.findRequiredViewAsType(source, R.id.picture_container, "field 'mPictureContainer'", LinearLayout.class);
    // The submit button has no field on the activity; it is found only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.submit_btn, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InternalBrokenActivity target = this.target;
    // A second unbind throws, because target is already null by then.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSubOrderCodeTv = null;
    target.mReporterTv = null;
    target.mOperationPhaseTv = null;
    target.mVoilationTypeTv = null;
    target.mRemarkEt = null;
    target.mPictureContainer = null;

    // Removes each click listener so that no view keeps a reference to the activity.
    operationPhaseView.setOnClickListener(null);
    operationPhaseView = null;
    violationTypeView.setOnClickListener(null);
    violationTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
