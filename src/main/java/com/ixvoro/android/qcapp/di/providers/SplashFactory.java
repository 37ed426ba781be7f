/*
 * Supplies SplashPresenter from a SplashPresenterImpl obtained through the provider and passed
 * through ActivityModule.provideSplash, which returns the same object as the interface. get
 * delegates to the static provideSplash, so the null check covers both the instance and the static
 * route.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.mvp.ui.splash.SplashPresenter;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class SplashFactory implements Factory<SplashPresenter> {
    private final ActivityModule module;

    private final Provider<SplashPresenterImpl> provider;

    public SplashFactory(ActivityModule module, Provider<SplashPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override public SplashPresenter get() {
        return provideSplash(module, provider.get());
    }

    public static SplashFactory create(ActivityModule module,
            Provider<SplashPresenterImpl> provider) {
        return new SplashFactory(module, provider);
    }

    public static SplashPresenter provideSplash(ActivityModule instance,
            SplashPresenterImpl param) {
        // checkNotNull hands back the presenter when it is present and throws NullPointerException
        // with this message when it is null.
        return Preconditions.checkNotNull(instance.provideSplash(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
