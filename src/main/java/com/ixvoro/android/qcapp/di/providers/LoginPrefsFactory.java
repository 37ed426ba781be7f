/*
 * Supplies LoginPrefs by obtaining a LoginPrefsImpl from the provider and passing it through
 * AppModule.provideLoginPrefs, which returns the same object as the interface. get funnels into
 * the static provideLoginPrefs, so every lookup repeats the provider call and the null check.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.prefs.LoginPrefs;
import com.ixvoro.android.qcapp.prefs.LoginPrefsImpl;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class LoginPrefsFactory implements Factory<LoginPrefs> {

    private final AppModule module;

    private final Provider<LoginPrefsImpl> provider;

    /**
     * The prefs parameter is stored as provider, and get is the only place that reads it.
     */
    public LoginPrefsFactory(AppModule module, Provider<LoginPrefsImpl> prefs) {
        this.module = module;
        this.provider = prefs;
    }

    @Override
    public LoginPrefs get() {
        return provideLoginPrefs(module, provider.get());
    }

    public static LoginPrefsFactory create(AppModule module, Provider<LoginPrefsImpl> prefs) {
        return new LoginPrefsFactory(module, prefs);
    }

    /**
     * Static entry point. The result passes through Preconditions.checkNotNull.
     */
    public static LoginPrefs provideLoginPrefs(AppModule instance, LoginPrefsImpl param) {
        return Preconditions.checkNotNull(instance.provideLoginPrefs(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
