package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionInfoContract;
import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionInfoPresenter;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * Binds ExceptionInfoContract to ExceptionInfoPresenter through ActivityModule.provideException.
 */
public final class ExceptionFactory implements Factory<ExceptionInfoContract> {
    private final ActivityModule module;

    private final Provider<ExceptionInfoPresenter> provider;

    public ExceptionFactory(ActivityModule module, Provider<ExceptionInfoPresenter> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Each call fetches from the provider again, and nothing here caches the result.
     */
    @Override public ExceptionInfoContract get() {
        return provideException(module, provider.get());
    }

    public static ExceptionFactory create(ActivityModule module,
            Provider<ExceptionInfoPresenter> provider) {
        return new ExceptionFactory(module, provider);
    }

    public static ExceptionInfoContract provideException(ActivityModule instance,
            ExceptionInfoPresenter param) {
        return Preconditions.checkNotNull(instance.provideException(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
