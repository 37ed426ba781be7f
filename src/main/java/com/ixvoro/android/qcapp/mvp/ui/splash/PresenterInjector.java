/*
 * Assigns SplashActivity's package-private presenter field from outside the class.
 */
package com.ixvoro.android.qcapp.mvp.ui.splash;

public final class PresenterInjector {

    public static void setPresenter(SplashActivity instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }
}
