/*
 * Produces the ApiCallback binding by taking a QcServiceImpl from its provider and running it
 * through AppModule.provideApiCallback, which returns that service unchanged as the interface. get
 * and the static provideApiCallback share one path, so both see the same null check.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.api.ApiCallback;
import com.ixvoro.android.qcapp.api.QcServiceImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ApiCallbackFactory implements Factory<ApiCallback> {
    private final AppModule module;

    private final Provider<QcServiceImpl> provider;

    public ApiCallbackFactory(AppModule module, Provider<QcServiceImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override public ApiCallback get() {
        return provideApiCallback(module, provider.get());
    }

    public static ApiCallbackFactory create(AppModule module,
            Provider<QcServiceImpl> provider) {
        return new ApiCallbackFactory(module, provider);
    }

    public static ApiCallback provideApiCallback(AppModule instance,
            QcServiceImpl param) {
        // checkNotNull throws NullPointerException carrying this message if the module returns
        // null; otherwise the value passes through untouched.
        return Preconditions.checkNotNull(instance.provideApiCallback(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
