/*
 * Fills the activity's toolbar, tab and pager fields from a view tree by id, and clears them again
 * on unbind.
 */
package com.ixvoro.android.qcapp.ui.queryorder;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;
import com.google.android.material.tabs.TabLayout;

public class QueryOrderActivity_ViewBinding implements Unbinder {

    private QueryOrderActivity target;

    public QueryOrderActivity_ViewBinding(QueryOrderActivity target, View source) {
        this.target = target;

        // The quoted field name is used in the error raised when a view with this id is missing or
        // has another type.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        QueryOrderActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Dropping the reference means the binding no longer holds the activity once it is
        // unbound.
        this.target = null;

        target.mToolbar = null;
        target.mTabLayout = null;
        target.mViewPager = null;
    }
}
