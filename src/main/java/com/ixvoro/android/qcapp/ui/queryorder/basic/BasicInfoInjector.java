package com.ixvoro.android.qcapp.ui.queryorder.basic;

public final class BasicInfoInjector {

    /**
     * Must run before onCreateView calls attachView on the component.
     */
    public static void injectComponent(BasicInfoFragment fragment, BasicInfoComponent component) {
        fragment.component = component;
    }
}
