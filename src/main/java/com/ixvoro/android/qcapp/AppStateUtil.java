/*
 * Sets BestApp's package-private accountService field directly, without going through component
 * injection.
 */
package com.ixvoro.android.qcapp;

import com.ixvoro.android.qcapp.account.AccountService;

public final class AppStateUtil {
    public static void setAccountService(BestApp application, AccountService accountService){
        application.accountService = accountService;
    }
}
