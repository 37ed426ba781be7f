/*
 * Builds a basic info presenter from an account service taken from the wrapped provider; of wraps
 * a provider, and get creates the presenter.
 */
package com.ixvoro.android.qcapp.ui.queryorder.basic;

import com.ixvoro.android.qcapp.account.AccountService;

import javax.inject.Provider;

public final class BasicInfoComponentProvider implements Provider<BasicInfoPresenter> {

    private final Provider<AccountService> provider;

    public BasicInfoComponentProvider(Provider<AccountService> provider) {
        this.provider = provider;
    }

    public static BasicInfoComponentProvider of(Provider<AccountService> provider) {
        return new BasicInfoComponentProvider(provider);
    }

    public static BasicInfoPresenter createPresenter(AccountService accountService) {
        return new BasicInfoPresenter(accountService);
    }

    @Override
    public BasicInfoPresenter get() {
        // Every call makes a new presenter, so callers that need one shared instance must keep it
        // themselves.
        return createPresenter(provider.get());
    }
}
