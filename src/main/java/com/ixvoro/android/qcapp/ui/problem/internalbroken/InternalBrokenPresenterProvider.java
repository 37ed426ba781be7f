package com.ixvoro.android.qcapp.ui.problem.internalbroken;

import com.ixvoro.android.qcapp.account.AccountService;

/**
 * Each get() builds a new presenter around the AccountService that the wrapped provider returns.
 */
public final class InternalBrokenPresenterProvider implements this_.do_.do_ {
    private final this_.do_.do_<AccountService> provider;

    public InternalBrokenPresenterProvider(this_.do_.do_<AccountService> provider) {
        this.provider = provider;
    }

    public static InternalBrokenPresenterProvider of(this_.do_.do_<AccountService> provider) {
        return new InternalBrokenPresenterProvider(provider);
    }

    /**
     * Static factory that builds a presenter without using the provider.
     */
    public static InternalBrokenPresenterImpl create(AccountService service) {
        return new InternalBrokenPresenterImpl(service);
    }

    @Override
    public InternalBrokenPresenterImpl get() {
        return create(provider.get());
    }
}
