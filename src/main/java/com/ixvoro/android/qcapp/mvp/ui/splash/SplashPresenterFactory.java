package com.ixvoro.android.qcapp.mvp.ui.splash;

import com.ixvoro.android.qcapp.account.AccountService;
import javax.inject.Provider;

public final class SplashPresenterFactory implements Provider<SplashPresenterImpl> {

    private final Provider<AccountService> presenterProvider;

    public SplashPresenterFactory(Provider<AccountService> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static SplashPresenterFactory create(Provider<AccountService> presenterProvider) {
        return new SplashPresenterFactory(presenterProvider);
    }

    public static SplashPresenterImpl newInstance(AccountService service) {
        return new SplashPresenterImpl(service);
    }

    @Override
    public SplashPresenterImpl get() {
        return newInstance(this.presenterProvider.get());
    }
}
