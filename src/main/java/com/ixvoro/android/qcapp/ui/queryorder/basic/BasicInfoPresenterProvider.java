package com.ixvoro.android.qcapp.ui.queryorder.basic;

import com.ixvoro.android.qcapp.account.AccountService;

import javax.inject.Provider;

/**
 * Builds a new BasicInfoPresenter on every get().
 */
public final class BasicInfoPresenterProvider implements Provider<BasicInfoPresenter> {

    private final Provider<AccountService> provider;

    public BasicInfoPresenterProvider(Provider<AccountService> provider) {
        this.provider = provider;
    }

    public static BasicInfoPresenterProvider of(Provider<AccountService> provider) {
        return new BasicInfoPresenterProvider(provider);
    }

    public static BasicInfoPresenter createPresenter(AccountService accountService) {
        return new BasicInfoPresenter(accountService);
    }

    @Override
    public BasicInfoPresenter get() {
        // AccountService is fetched anew for each presenter.
        return createPresenter(provider.get());
    }
}
