/*
 * What the order presenter needs from its screen: the code and site to query, and a way to show
 * the result.
 */
package com.ixvoro.android.qcapp.ui.queryorder;

import com.ixvoro.android.qcapp.base.BaseView;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;

public interface QueryOrderView extends BaseView {

    String getScanCode();

    String getSiteCode();

    void showOrder(OrderQueryResult orderInfo);

}
