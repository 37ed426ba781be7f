/*
 * Presenter contract adding start(), which SplashActivity calls on its first permission grant.
 */
package com.ixvoro.android.qcapp.mvp.ui.splash;

import com.ixvoro.android.qcapp.base.BasePresenter;

public interface SplashPresenter extends BasePresenter<SplashView> {

    void start();
}
