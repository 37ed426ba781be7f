/*
 * Connects the monitor fragment's fields to its layout. The constructor finds each required view
 * by id, casts it, and routes camera-button clicks through a debouncing listener to onViewClicked.
 * unbind clears the fields and removes that click listener, and it may be called only once.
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
import com.mivolio.dropdownmenu.DropDownMenu;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MonitorWorkOrdersFragment_ViewBinding implements Unbinder {
    private MonitorWorkOrdersFragment target;

    /**
     * The camera button is kept here so that unbind can detach its click listener.
     */
    private View clickSource;

    public MonitorWorkOrdersFragment_ViewBinding(final MonitorWorkOrdersFragment target, View source) {
        this.target = target;

        target.mSearchScanner = Utils.findRequiredViewAsType(source, R.id.search_scanner, "field 'mSearchScanner'", EditTextScanner.class);
        View view;
        view = Utils.findRequiredView(source, R.id.camera_scan_btn, "field 'mCameraScanBtn' and method 'onViewClicked'");
        target.mCameraScanBtn = Utils.castView(view, R.id.camera_scan_btn, "field 'mCameraScanBtn'", ImageView.class);
        clickSource = view;
        // The debouncing listener drops extra clicks that come right after an accepted one, so
        // quick repeated taps do not start several scans.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // The empty view is bound as a plain View, so the layout may use any view type for it.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
        target.mMenu = Utils.findRequiredViewAsType(source, R.id.menu, "field 'mMenu'", DropDownMenu.class);
    }

    @Override
    public void unbind() {
        MonitorWorkOrdersFragment target = this.target;
        // A second call throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSearchScanner = null;
        target.mCameraScanBtn = null;
        target.mListView = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
        target.mMenu = null;

        // Removing the listener stops clicks from reaching a fragment whose fields are already
        // null.
        clickSource.setOnClickListener(null);
        clickSource = null;
    }
}
