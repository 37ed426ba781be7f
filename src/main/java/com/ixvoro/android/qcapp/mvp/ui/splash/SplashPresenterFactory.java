package com.ixvoro.android.qcapp.mvp.ui.splash;

import com.ixvoro.android.qcapp.account.AccountService;
import this_.do_.do_;

public final class SplashPresenterFactory implements do_<SplashPresenterImpl> {

    private final do_<AccountService> presenterProvider;

    public SplashPresenterFactory(do_<AccountService> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static SplashPresenterFactory create(do_<AccountService> presenterProvider) {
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
