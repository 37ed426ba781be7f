/*
 * Presenter contract for the order screen; loadOrder starts fetching the order for the attached
 * view.
 */
package com.ixvoro.android.qcapp.ui.queryorder;

import com.ixvoro.android.qcapp.base.BasePresenter;

public interface QueryOrderPresenter extends BasePresenter<QueryOrderView> {

    void loadOrder();

}
