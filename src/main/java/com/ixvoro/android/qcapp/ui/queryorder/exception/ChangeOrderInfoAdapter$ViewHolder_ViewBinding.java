/*
 * Fills the three text view fields of a ChangeOrderInfoAdapter row holder from a row view, and
 * nulls them again on unbind; ButterKnife.bind in the holder's constructor reaches this class.
 */
package com.ixvoro.android.qcapp.ui.queryorder.exception;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;

public class ChangeOrderInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ChangeOrderInfoAdapter.ViewHolder target;

    public ChangeOrderInfoAdapter$ViewHolder_ViewBinding(ChangeOrderInfoAdapter.ViewHolder target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is absent from the row or the view is
        // not a TextView.
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
        target.mSequenceNumberTv = Utils.findRequiredViewAsType(source, R.id.sequence_number_tv, "field 'mSequenceNumberTv'", TextView.class);
        target.mDetailTv = Utils.findRequiredViewAsType(source, R.id.detail_tv, "field 'mDetailTv'", TextView.class);
    }

    @Override
    public void unbind() {
        ChangeOrderInfoAdapter.ViewHolder target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContentTv = null;
        target.mSequenceNumberTv = null;
        target.mDetailTv = null;
    }
}
