/*
 * Supplies ExceptionCallback by fetching a NoOpExceptionCallback from the provider and passing it
 * through ActivityModule.provideException, which returns it unchanged. get and the static
 * provideException follow the same route, so the null check in provideException covers both.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionCallback;
import com.ixvoro.android.qcapp.ui.queryorder.exception.NoOpExceptionCallback;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ExceptionFactory implements Factory<ExceptionCallback> {
    private final ActivityModule module;

    private final Provider<NoOpExceptionCallback> provider;

    public ExceptionFactory(ActivityModule module, Provider<NoOpExceptionCallback> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override public ExceptionCallback get() {
        return provideException(module, provider.get());
    }

    public static ExceptionFactory create(ActivityModule module,
            Provider<NoOpExceptionCallback> provider) {
        return new ExceptionFactory(module, provider);
    }

    public static ExceptionCallback provideException(ActivityModule instance,
            NoOpExceptionCallback param) {
        // checkNotNull returns its first argument when it is not null and otherwise throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(instance.provideException(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
