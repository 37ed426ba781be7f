/*
 * Supplies CirculationPresenter instances for dependency injection: each get() pulls an
 * AccountService from the held provider and builds a presenter through createPresenter.
 * createPresenter can also be called directly when an AccountService is already at hand.
 */
package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import com.ixvoro.android.qcapp.account.AccountService;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CirculationPresenterFactory implements Provider<CirculationPresenter> {
    private final Provider<AccountService> accountServiceProvider;

    public CirculationPresenterFactory(Provider<AccountService> accountServiceProvider) {
        this.accountServiceProvider = accountServiceProvider;
    }

    @Override
    public CirculationPresenter get() {
        // The factory keeps no presenter, so each call asks the provider again and returns a fresh
        // presenter.
        return createPresenter(accountServiceProvider.get());
    }

    public static CirculationPresenterFactory create(Provider<AccountService> accountServiceProvider) {
        return new CirculationPresenterFactory(accountServiceProvider);
    }

    /**
     * Proxies {@link CirculationPresenter#CirculationPresenter(AccountService)}.
     */
    public static CirculationPresenter createPresenter(AccountService accountService) {
        return new CirculationPresenter(accountService);
    }
}
