/*
 * Supplies InternalBrokenPresenter by taking an InternalBrokenPresenterImpl from the provider and
 * routing it through ActivityModule.provideInternalBroken, which returns the same object as the
 * interface. Calls to get pass through the static provideInternalBroken, keeping the null check in
 * one method.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenPresenter;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class InternalBrokenFactory implements Factory<InternalBrokenPresenter> {
    private final ActivityModule module;

    private final Provider<InternalBrokenPresenterImpl> provider;

    public InternalBrokenFactory(ActivityModule module, Provider<InternalBrokenPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Queries the provider on each call and caches nothing, so whether a presenter is fresh or
     * shared depends entirely on that provider.
     */
    @Override public InternalBrokenPresenter get() {
        return provideInternalBroken(module, provider.get());
    }

    public static InternalBrokenFactory create(ActivityModule module,
        Provider<InternalBrokenPresenterImpl> provider) {
        return new InternalBrokenFactory(module, provider);
    }

    public static InternalBrokenPresenter provideInternalBroken(ActivityModule instance,
        InternalBrokenPresenterImpl param) {
        return Preconditions.checkNotNull(instance.provideInternalBroken(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
