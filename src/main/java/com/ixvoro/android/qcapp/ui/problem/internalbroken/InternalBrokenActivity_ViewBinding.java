package com.ixvoro.android.qcapp.ui.problem.internalbroken;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.ixvoro.android.qcapp.R;

/**
 * Binds the activity's views and click handlers, and every click goes to onViewClicked; unbind
 * undoes all of it.
 */
public class InternalBrokenActivity_ViewBinding implements Unbinder {
  private InternalBrokenActivity target;

  private View submitView;

  private View violationTypeView;

  private View operationPhaseView;

  public InternalBrokenActivity_ViewBinding(final InternalBrokenActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = butterknife.for_.for__2.for__4(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSubOrderCodeTv = butterknife.for_.for__2.for__4(source, R.id.sub_order_code_tv, "field 'mSubOrderCodeTv'", TextView.class);
    target.mReporterTv = butterknife.for_.for__2.for__4(source, R.id.reporter_tv, "field 'mReporterTv'", TextView.class);
    // These views carry both a field and a click handler, and the fetched view is kept so its
    // listener can be cleared in unbind.
    view = butterknife.for_.for__2.if__3(source, R.id.operation_phase_tv, "field 'mOperationPhaseTv' and method 'onViewClicked'");
    target.mOperationPhaseTv = butterknife.for_.for__2.do__4(view, R.id.operation_phase_tv, "field 'mOperationPhaseTv'", TextView.class);
    operationPhaseView = view;
    view.setOnClickListener(new butterknife.for_.if_() {
      @Override
      public void do__4(View v) {
        target.onViewClicked(v);
      }
    });
    view = butterknife.for_.for__2.if__3(source, R.id.voilation_type_tv, "field 'mVoilationTypeTv' and method 'onViewClicked'");
    target.mVoilationTypeTv = butterknife.for_.for__2.do__4(view, R.id.voilation_type_tv, "field 'mVoilationTypeTv'", TextView.class);
    violationTypeView = view;
    view.setOnClickListener(new butterknife.for_.if_() {
      @Override
      public void do__4(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRemarkEt = butterknife.for_.for__2.for__4(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
    target.mPictureContainer = butterknife.for_.for__2.for__4(source, R.id.picture_container, "field 'mPictureContainer'", LinearLayout.class);
    view = butterknife.for_.for__2.if__3(source, R.id.submit_btn, "method 'onViewClicked'");
    submitView = view;
    view.setOnClickListener(new butterknife.for_.if_() {
      @Override
      public void do__4(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InternalBrokenActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSubOrderCodeTv = null;
    target.mReporterTv = null;
    target.mOperationPhaseTv = null;
    target.mVoilationTypeTv = null;
    target.mRemarkEt = null;
    target.mPictureContainer = null;

    // Clearing listeners drops the inner classes that still hold the activity.
    operationPhaseView.setOnClickListener(null);
    operationPhaseView = null;
    violationTypeView.setOnClickListener(null);
    violationTypeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
