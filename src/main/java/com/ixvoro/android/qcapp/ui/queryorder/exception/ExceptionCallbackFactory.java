/*
 * Supplies NoOpExceptionCallback presenters for injection code. get asks the wrapped
 * account-service provider for a service on every call and passes it to createPresenter, so each
 * call yields a separate presenter. The static create wraps a provider in a new factory, and the
 * static createPresenter builds a presenter from a service the caller already holds.
 */
package com.ixvoro.android.qcapp.ui.queryorder.exception;

import com.ixvoro.android.qcapp.account.AccountService;

import javax.inject.Provider;

/**
 * Provider that builds a new presenter on each get, using the account service supplied at
 * that moment.
 */
public final class ExceptionCallbackFactory implements Provider<NoOpExceptionCallback> {

    private final Provider<AccountService> provider;

    public ExceptionCallbackFactory(Provider<AccountService> provider) {
        this.provider = provider;
    }

    public static ExceptionCallbackFactory create(Provider<AccountService> accountServiceProvider) {
        return new ExceptionCallbackFactory(accountServiceProvider);
    }

    public static NoOpExceptionCallback createPresenter(AccountService accountService) {
        return new NoOpExceptionCallback(accountService);
    }

    @Override
    public NoOpExceptionCallback get() {
        return createPresenter(provider.get());
    }
}
