package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationContract;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationPresenter;
import injection.core.PresenterProvider;
import support.util.EditTextUtils;

/**
 * Binds CirculationContract by way of ActivityModule.provideCirculation, even though this class's
 * helper is named provideCirculationItem.
 */
public final class CirculationFactory implements PresenterProvider {
    private final ActivityModule module;

    private final PresenterProvider<CirculationPresenter> provider;

    public CirculationFactory(ActivityModule module, PresenterProvider<CirculationPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Each call asks the provider again, and nothing here caches the result.
     */
    @Override public CirculationContract get() {
        return provideCirculationItem(module, provider.get());
    }

    public static CirculationFactory create(ActivityModule module,
            PresenterProvider<CirculationPresenter> provider) {
        return new CirculationFactory(module, provider);
    }

    /**
     * Static so generated code can skip the factory. The result goes through
     * EditTextUtils.checkNotNull.
     */
    public static CirculationContract provideCirculationItem(ActivityModule instance,
            CirculationPresenter param) {
        return EditTextUtils.checkNotNull(instance.provideCirculation(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
