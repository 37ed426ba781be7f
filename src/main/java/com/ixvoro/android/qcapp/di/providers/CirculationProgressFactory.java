/*
 * Supplies CirculationProgressInjector with a SiteGroupPresenter taken from the provider and
 * passed through ActivityModule.provideCirculationProgress. The interface and the implementation
 * have unrelated names, and this factory together with that module method is what ties them; get
 * delegates to the static provideCirculationProgress, which applies the null check.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationProgressInjector;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.SiteGroupPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class CirculationProgressFactory implements Factory<CirculationProgressInjector> {
    private final ActivityModule module;

    private final Provider<SiteGroupPresenter> provider;

    public CirculationProgressFactory(ActivityModule module, Provider<SiteGroupPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override public CirculationProgressInjector get() {
        return provideCirculationProgress(module, provider.get());
    }

    public static CirculationProgressFactory create(ActivityModule module,
            Provider<SiteGroupPresenter> provider) {
        return new CirculationProgressFactory(module, provider);
    }

    public static CirculationProgressInjector provideCirculationProgress(ActivityModule instance,
            SiteGroupPresenter param) {
        // The module returns its argument, so a NullPointerException here means the
        // SiteGroupPresenter provider produced null.
        return Preconditions.checkNotNull(instance.provideCirculationProgress(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
