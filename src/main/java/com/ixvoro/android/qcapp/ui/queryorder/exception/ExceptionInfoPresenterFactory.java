package com.ixvoro.android.qcapp.ui.queryorder.exception;

import com.ixvoro.android.qcapp.account.AccountService;

import javax.inject.Provider;

/**
 * Provider that builds a new presenter on each get, using the account service supplied at
 * that moment.
 */
public final class ExceptionInfoPresenterFactory implements Provider<ExceptionInfoPresenter> {

    private final Provider<AccountService> provider;

    public ExceptionInfoPresenterFactory(Provider<AccountService> provider) {
        this.provider = provider;
    }

    public static ExceptionInfoPresenterFactory create(Provider<AccountService> accountServiceProvider) {
        return new ExceptionInfoPresenterFactory(accountServiceProvider);
    }

    public static ExceptionInfoPresenter createPresenter(AccountService accountService) {
        return new ExceptionInfoPresenter(accountService);
    }

    @Override
    public ExceptionInfoPresenter get() {
        // No caching: every call returns a fresh instance.
        return createPresenter(provider.get());
    }
}
