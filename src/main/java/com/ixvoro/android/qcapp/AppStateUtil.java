package com.ixvoro.android.qcapp;

import com.ixvoro.android.qcapp.account.AccountService;

public final class AppStateUtil {
    /**
     * Sets the injected account service field from outside, overwriting what injection gave.
     */
    public static void setAppState(BestApp application, AccountService appState){
        application.appState = appState;
    }
}
