/*
 * Supplies CirculationContract by pulling a CirculationPresenter from the provider and passing it
 * through ActivityModule.provideCirculation, which returns the same presenter typed as the
 * contract. The factory is built through create or the constructor, and get then repeats the
 * provider lookup and the null check on every call.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationContract;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Binds CirculationContract by way of ActivityModule.provideCirculation.
 */
public final class CirculationFactory implements Factory<CirculationContract> {
    private final ActivityModule module;

    private final Provider<CirculationPresenter> provider;

    public CirculationFactory(ActivityModule module, Provider<CirculationPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * No instance is cached here, so whether callers share a presenter depends on the scope of the
     * provider given to create.
     */
    @Override public CirculationContract get() {
        return provideCirculation(module, provider.get());
    }

    public static CirculationFactory create(ActivityModule module,
            Provider<CirculationPresenter> provider) {
        return new CirculationFactory(module, provider);
    }

    /**
     * Static so generated code can skip the factory. The result goes through
     * Preconditions.checkNotNull.
     */
    public static CirculationContract provideCirculation(ActivityModule instance,
            CirculationPresenter param) {
        return Preconditions.checkNotNull(instance.provideCirculation(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
