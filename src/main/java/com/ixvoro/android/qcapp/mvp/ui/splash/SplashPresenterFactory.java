/*
 * Provider that builds a new SplashPresenterImpl on each get(), taking a fresh AccountService from
 * the held provider each time. The static newInstance builds one directly from an existing
 * service.
 */
package com.ixvoro.android.qcapp.mvp.ui.splash;

import com.ixvoro.android.qcapp.account.AccountService;
import javax.inject.Provider;

public final class SplashPresenterFactory implements Provider<SplashPresenterImpl> {

    private final Provider<AccountService> accountServiceProvider;

    public SplashPresenterFactory(Provider<AccountService> accountServiceProvider) {
        this.accountServiceProvider = accountServiceProvider;
    }

    public static SplashPresenterFactory create(Provider<AccountService> accountServiceProvider) {
        return new SplashPresenterFactory(accountServiceProvider);
    }

    public static SplashPresenterImpl newInstance(AccountService service) {
        return new SplashPresenterImpl(service);
    }

    @Override
    public SplashPresenterImpl get() {
        // Nothing is cached, so each get() returns a distinct presenter.
        return newInstance(this.accountServiceProvider.get());
    }
}
