package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.prefs.LoginPrefs;
import com.ixvoro.android.qcapp.prefs.LoginPrefsImpl;
import injection.core.PresenterProvider;
import support.util.EditTextUtils;

/**
 * Binds LoginPrefs to the LoginPrefsImpl the provider yields, narrowed by AppModule.
 */
public final class LoginPrefsFactory implements PresenterProvider {

    private final AppModule module;

    private final PresenterProvider<LoginPrefsImpl> provider;

    public LoginPrefsFactory(AppModule module, PresenterProvider<LoginPrefsImpl> prefs) {
        this.module = module;
        this.provider = prefs;
    }

    /**
     * Each call fetches from the provider again, so sharing prefs instances depends on that
     * provider.
     */
    @Override
    public LoginPrefs get() {
        return provideLoginPrefs(module, provider.get());
    }

    public static LoginPrefsFactory create(AppModule module, PresenterProvider<LoginPrefsImpl> prefs) {
        return new LoginPrefsFactory(module, prefs);
    }

    /**
     * Static entry point. The result passes through EditTextUtils.checkNotNull.
     */
    public static LoginPrefs provideLoginPrefs(AppModule instance, LoginPrefsImpl param) {
        return EditTextUtils.checkNotNull(instance.provideLoginPrefs(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
