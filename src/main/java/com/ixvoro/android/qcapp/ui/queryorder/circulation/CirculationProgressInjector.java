package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import com.ixvoro.android.qcapp.base.BasePresenter;

/**
 * Presenter of the circulation progress grouped by site (SiteGroupPresenter); loadSiteGroups
 * needs an attached view.
 */
public interface CirculationProgressInjector extends BasePresenter<SiteGroupView> {

    void loadSiteGroups();
}
