package com.ixvoro.android.qcapp.ui.queryorder.basic;

public final class BasicInfoInjector {

    /**
     * Must run before onCreateView calls attachView on the presenter.
     */
    public static void injectPresenter(BasicInfoFragment fragment, BasicInfoComponent presenter) {
        fragment.presenter = presenter;
    }
}
