package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.mvp.ui.splash.SplashPresenter;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashPresenterImpl;
import injection.core.PresenterProvider;
import support.util.EditTextUtils;

/**
 * Binds SplashPresenter through ActivityModule.provideSplash, with SplashPresenterImpl as the
 * source.
 */
public final class SplashFactory implements PresenterProvider {
    private final ActivityModule module;

    private final PresenterProvider<SplashPresenterImpl> provider;

    public SplashFactory(ActivityModule module, PresenterProvider<SplashPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Each call fetches from the provider again, and nothing here caches the result.
     */
    @Override public SplashPresenter get() {
        return provideSplashItem(module, provider.get());
    }

    public static SplashFactory create(ActivityModule module,
            PresenterProvider<SplashPresenterImpl> provider) {
        return new SplashFactory(module, provider);
    }

    public static SplashPresenter provideSplashItem(ActivityModule instance,
            SplashPresenterImpl param) {
        return EditTextUtils.checkNotNull(instance.provideSplash(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
