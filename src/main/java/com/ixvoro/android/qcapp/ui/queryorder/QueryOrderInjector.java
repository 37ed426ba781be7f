/*
 * Places a presenter into the activity's field, which onCreate needs set before it calls
 * attachView.
 */
package com.ixvoro.android.qcapp.ui.queryorder;

public final class QueryOrderInjector {

    public static void injectPresenter(QueryOrderActivity activity, QueryOrderPresenter presenter) {
        activity.presenter = presenter;
    }
}
