/*
 * Binds the content text view of a query record row to its holder and clears it on unbind.
 */
package com.ixvoro.android.qcapp.ui.queryorder.basic;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;

public class QueryRecordAdapter$ViewHolder_ViewBinding implements Unbinder {

    private QueryRecordAdapter.ViewHolder target;

    public QueryRecordAdapter$ViewHolder_ViewBinding(QueryRecordAdapter.ViewHolder target, View source) {
        this.target = target;

        // The row layout must contain content_tv as a TextView, or binding fails when the holder
        // is created.
        target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    }

    @Override
    public void unbind() {
        QueryRecordAdapter.ViewHolder target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.mContentTv = null;
    }
}
