package com.ixvoro.android.qcapp.base.activity;

import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.base.BaseActivity;

/**
 * Members injection for the base activity: the AccountService that getApi() hands out.
 */
public final class BaseInjector {

    private BaseInjector() {
    }

    /**
     * Writes the field directly, so instance must not be null. Run it before the activity uses its
     * AccountService.
     */
    public static void injectAccountService(BaseActivity instance, AccountService accountService) {
        instance.accountService = accountService;
    }
}
