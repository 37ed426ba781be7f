package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import com.ixvoro.android.qcapp.base.BasePresenter;

/**
 * Presenter of the circulation tab; loadCirculationInfo needs an attached view.
 */
public interface CirculationContract extends BasePresenter<CirculationView> {

    /**
     * Called by the fragment only once an order has been passed in.
     */
    void loadCirculationInfo();
}
