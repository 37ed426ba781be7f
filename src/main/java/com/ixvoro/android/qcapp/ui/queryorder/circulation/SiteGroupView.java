package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import com.ixvoro.android.qcapp.base.BaseView;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;
import com.ixvoro.android.qcapp.dto.ScanRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * View of the circulation progress grouped by scan site: holds the order and shows the groups.
 */
public interface SiteGroupView extends BaseView {

    /**
     * The order whose scan records get grouped. The two lists given to showSiteGroups must have
     * the same length.
     */
    OrderQueryResult getOrderDetail();

    /**
     * @param siteNames  the site of each group
     * @param siteGroups the records of each group, index i belonging to siteNames[i]
     */
    void showSiteGroups(List<String> siteNames, ArrayList<ArrayList<ScanRecord>> siteGroups);
}
