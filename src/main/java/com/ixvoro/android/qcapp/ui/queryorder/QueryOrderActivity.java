/*
 * Shows one order, looked up by a scanned code, in three swipeable tabs. start() puts the code
 * into the intent, and onCreate reads it, injects and binds. onCreate then attaches the presenter
 * and, through initToolbar, asks it to load the order. The presenter later calls back getScanCode,
 * getSiteCode and showOrder. The tabs are built only when showOrder receives a result, and
 * onDestroy detaches the presenter.
 */
package com.ixvoro.android.qcapp.ui.queryorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.OrderTypeParser;
import com.ixvoro.android.qcapp.base.BaseViewActivity;
import com.ixvoro.android.qcapp.common.base.BaseFragmentPagerAdapter;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoFragment;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationInfoFragment;
import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionInfoFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class QueryOrderActivity extends BaseViewActivity implements QueryOrderView {

    /**
     * Titles are matched to pages by index, so their order must follow the order in which
     * showOrder adds the fragments.
     */
    private static final String[] tabTitles = new String[]{"流转信息", "基础信息", "异常信息"};

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    QueryOrderPresenter presenter;

    /**
     * Raw code from the intent; it stays null when the activity is started without the extra.
     */
    String scanCode;

    private void readScanCode() {
        Intent intent = getIntent();
        if (intent != null) {
            scanCode = intent.getStringExtra("scanCode");
        }
    }

    public static void start(Activity activity, String scanCode) {
        Intent intent = new Intent(activity, QueryOrderActivity.class);
        intent.putExtra("scanCode", scanCode);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_query_order);

        // Read before initToolbar, which uses the code as the toolbar title.
        readScanCode();

        getActivityComponent().inject(this);
        // Binding must come before initToolbar and showOrder, because both use the bound views.
        setUnbinder(ButterKnife.bind(this));

        // Attaching before initToolbar matters: loadOrder runs there, and the presenter reads the
        // view straight away.
        presenter.attachView(this);

        initToolbar();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @Override
    public String getScanCode() {
        // The presenter gets the code after OrderTypeParser.trimCode, while the toolbar title
        // shows the raw code.
        return OrderTypeParser.trimCode(scanCode);
    }

    @Override
    public String getSiteCode() {
        return LoginCache.getLoginUser().getOwnerSiteCode();
    }

    @Override
    public void showOrder(OrderQueryResult orderInfo) {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(CirculationInfoFragment.newInstance(orderInfo));
        fragments.add(BasicInfoFragment.newInstance(orderInfo));
        fragments.add(ExceptionInfoFragment.newInstance(orderInfo));
        // A new adapter replaces any earlier one, so a second result rebuilds all three pages.
        mViewPager.setAdapter(new BaseFragmentPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(tabTitles)));
        mTabLayout.setupWithViewPager(mViewPager);
    }

    protected void initToolbar() {
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(scanCode);

        // Loading starts from here, so the order request runs once for each onCreate.
        presenter.loadOrder();
    }
}
