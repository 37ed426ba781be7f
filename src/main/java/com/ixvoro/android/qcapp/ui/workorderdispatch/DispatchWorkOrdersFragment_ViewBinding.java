/*
 * Looks up the fragment's five views and stores them on the fragment, and routes clicks on the
 * camera scan button to onViewClicked. Unbind nulls every field and removes the click listener. It
 * works only once, because the stored target is cleared and a second call throws
 * IllegalStateException.
 */
package com.ixvoro.android.qcapp.ui.workorderdispatch;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class DispatchWorkOrdersFragment_ViewBinding implements Unbinder {
    private DispatchWorkOrdersFragment target;

    /**
     * The button is kept here so that unbind can detach its click listener.
     */
    private View cameraScanBtnView;

    public DispatchWorkOrdersFragment_ViewBinding(final DispatchWorkOrdersFragment target, View source) {
        this.target = target;

        target.mSearchScanner = Utils.findRequiredViewAsType(source, R.id.search_scanner, "field 'mSearchScanner'", EditTextScanner.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        View view;
        // One lookup serves both the field and the click handler, so the error message for a
        // missing id names both.
        view = Utils.findRequiredView(source, R.id.camera_scan_btn, "field 'mCameraScanBtn' and method 'onViewClicked'");
        target.mCameraScanBtn = Utils.castView(view, R.id.camera_scan_btn, "field 'mCameraScanBtn'", ImageView.class);
        cameraScanBtnView = view;
        // DebouncingOnClickListener drops rapid repeat clicks, so one tap should launch the
        // scanner only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        DispatchWorkOrdersFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchScanner = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
        target.mCameraScanBtn = null;

        // Removing the listener stops the button from keeping a reference to the fragment through
        // the anonymous listener.
        cameraScanBtnView.setOnClickListener(null);
        cameraScanBtnView = null;
    }
}
