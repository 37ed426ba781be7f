package com.ixvoro.android.qcapp.ui.problem.internalbroken;

import com.ixvoro.android.qcapp.account.AccountService;

import javax.inject.Provider;

/**
 * Creates presenters from a provider of the account service.
 */
public final class InternalBrokenPresenterProvider implements Provider<InternalBrokenPresenterImpl> {
    private final Provider<AccountService> provider;

    public InternalBrokenPresenterProvider(Provider<AccountService> provider) {
        this.provider = provider;
    }

    /**
     * Wraps the given account service provider in a new factory.
     */
    public static InternalBrokenPresenterProvider of(Provider<AccountService> provider) {
        return new InternalBrokenPresenterProvider(provider);
    }

    public static InternalBrokenPresenterImpl create(AccountService service) {
        return new InternalBrokenPresenterImpl(service);
    }

    @Override
    public InternalBrokenPresenterImpl get() {
        return create(provider.get());
    }
}
