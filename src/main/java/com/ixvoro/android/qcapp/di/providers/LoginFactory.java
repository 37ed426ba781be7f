/*
 * Supplies LoginPresenter from a LoginPresenterImpl obtained through the provider and handed to
 * ActivityModule.provideLogin, which returns that implementation as the interface. get delegates
 * to the static provideLogin, so the module call and its null check sit on a single path.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.ui.login.LoginPresenter;
import com.ixvoro.android.qcapp.ui.login.LoginPresenterImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LoginFactory implements Factory<LoginPresenter> {
    private final ActivityModule module;

    private final Provider<LoginPresenterImpl> provider;

    public LoginFactory(ActivityModule module, Provider<LoginPresenterImpl> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Each call asks the provider again; this factory keeps no instance of its own.
     */
    @Override public LoginPresenter get() {
        return provideLogin(module, provider.get());
    }

    public static LoginFactory create(ActivityModule module,
        Provider<LoginPresenterImpl> provider) {
        return new LoginFactory(module, provider);
    }

    /**
     * Static so generated code can call it directly. The result passes through
     * Preconditions.checkNotNull.
     */
    public static LoginPresenter provideLogin(ActivityModule instance,
        LoginPresenterImpl param) {
        return Preconditions.checkNotNull(instance.provideLogin(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
