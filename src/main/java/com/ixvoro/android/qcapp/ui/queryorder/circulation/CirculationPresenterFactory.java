package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import com.ixvoro.android.qcapp.account.AccountService;

@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
public final class CirculationPresenterFactory implements this_.do_.do_<CirculationPresenter> {
    private final this_.do_.do_<AccountService> presenterProvider;

    public CirculationPresenterFactory(this_.do_.do_<AccountService> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public CirculationPresenter get() {
        // Each call asks the provider again and returns a new presenter.
        return createPresenter(presenterProvider.get());
    }

    public static CirculationPresenterFactory create(this_.do_.do_<AccountService> presenterProvider) {
        return new CirculationPresenterFactory(presenterProvider);
    }

    /**
     * Proxies {@link CirculationPresenter#CirculationPresenter(AccountService)}.
     */
    public static CirculationPresenter createPresenter(AccountService accountService) {
        return new CirculationPresenter(accountService);
    }
}
