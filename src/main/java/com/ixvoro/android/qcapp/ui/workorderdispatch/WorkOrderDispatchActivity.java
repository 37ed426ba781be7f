/*
 * Hosts two fragment tabs for the user's site's work orders in a ViewPager linked to a TabLayout.
 * The pager adapter receives the fragment list and the title list together, so tab i shows
 * fragment i under title i.
 */
package com.ixvoro.android.qcapp.ui.workorderdispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseViewActivity;
import com.ixvoro.android.qcapp.common.base.BaseFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Work orders of the user's site in two tabs: dispatch (search by code) and monitor (filters and
 * progress).
 */
public class WorkOrderDispatchActivity extends BaseViewActivity {

    /**
     * Matched by index to the fragments added in onCreate.
     */
    private static final String[] tabTitles = new String[]{"派工", "监控"};

    /**
     * Needs no extras; each tab fragment is made by newInstance without arguments.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, WorkOrderDispatchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_work_order_dispatch);
        getActivityComponent().inject(this);
        setTitle(R.string.work_order_dispatch_title);

        List<Fragment> fragments = new ArrayList<>();
        fragments.add(DispatchWorkOrdersFragment.newInstance());
        // Added in the order of tabTitles, dispatch first and monitor second.
        fragments.add(MonitorWorkOrdersFragment.newInstance());
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabLayout = findViewById(R.id.tab_layout);
        viewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles)));
        // Called after setAdapter, so the tabs are created from the adapter's pages and titles and
        // stay in step with the pager.
        tabLayout.setupWithViewPager(viewPager);
    }
}
