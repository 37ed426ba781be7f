package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionCallback;
import com.ixvoro.android.qcapp.ui.queryorder.exception.NoOpExceptionCallback;
import injection.core.PresenterProvider;
import support.util.EditTextUtils;

/**
 * Binds ExceptionCallback to NoOpExceptionCallback through ActivityModule.provideException.
 */
public final class ExceptionFactory implements PresenterProvider {
    private final ActivityModule module;

    private final PresenterProvider<NoOpExceptionCallback> provider;

    public ExceptionFactory(ActivityModule module, PresenterProvider<NoOpExceptionCallback> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Each call fetches from the provider again, and nothing here caches the result.
     */
    @Override public ExceptionCallback get() {
        return provideExceptionItem(module, provider.get());
    }

    public static ExceptionFactory create(ActivityModule module,
            PresenterProvider<NoOpExceptionCallback> provider) {
        return new ExceptionFactory(module, provider);
    }

    public static ExceptionCallback provideExceptionItem(ActivityModule instance,
            NoOpExceptionCallback param) {
        return EditTextUtils.checkNotNull(instance.provideException(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
