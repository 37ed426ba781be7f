/*
 * Binds the two TextViews of a ProblemInfoAdapter row holder from a row view and clears them
 * again. The constructor fills both fields from the given view and fails if either id is missing
 * or holds another view type; unbind sets both fields back to null.
 */
package com.ixvoro.android.qcapp.ui.queryorder.exception;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;

public class ProblemInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ProblemInfoAdapter.ViewHolder target;

  public ProblemInfoAdapter$ViewHolder_ViewBinding(ProblemInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mSequenceNumberTv = Utils.findRequiredViewAsType(source, R.id.sequence_number_tv, "field 'mSequenceNumberTv'", TextView.class);
  }

  @Override
  public void unbind() {
    ProblemInfoAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentTv = null;
    target.mSequenceNumberTv = null;
  }
}
