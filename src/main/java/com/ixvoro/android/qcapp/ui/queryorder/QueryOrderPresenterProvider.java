/*
 * Supplies order-screen presenters by taking an account service from the wrapped provider and
 * building a new presenter from it.
 */
package com.ixvoro.android.qcapp.ui.queryorder;

import com.ixvoro.android.qcapp.account.AccountService;

import javax.inject.Provider;

public final class QueryOrderPresenterProvider implements Provider<QueryOrderPresenterImpl> {

    private final Provider<AccountService> provider;

    public QueryOrderPresenterProvider(Provider<AccountService> provider) {
        this.provider = provider;
    }

    public static QueryOrderPresenterProvider create(Provider<AccountService> provider) {
        return new QueryOrderPresenterProvider(provider);
    }

    public static QueryOrderPresenterImpl createPresenter(AccountService accountService) {
        return new QueryOrderPresenterImpl(accountService);
    }

    @Override
    public QueryOrderPresenterImpl get() {
        // Each call asks the wrapped provider again and builds a new presenter, so calls do not
        // share instances.
        return createPresenter(provider.get());
    }
}
