package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import com.ixvoro.android.qcapp.account.AccountService;

import javax.inject.Provider;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CirculationPresenterFactory implements Provider<CirculationPresenter> {
    private final Provider<AccountService> presenterProvider;

    public CirculationPresenterFactory(Provider<AccountService> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CirculationPresenter get() {
        // Each call asks the provider again and returns a new presenter.
        return createPresenter(presenterProvider.get());
    }

    public static CirculationPresenterFactory create(Provider<AccountService> presenterProvider) {
        return new CirculationPresenterFactory(presenterProvider);
    }

    /**
     * Proxies {@link CirculationPresenter#CirculationPresenter(AccountService)}.
     */
    public static CirculationPresenter createPresenter(AccountService accountService) {
        return new CirculationPresenter(accountService);
    }
}
