/*
 * Holds the Application and exposes it as the Context, and binds four service interfaces to the
 * implementations passed in; each provide method returns what it was given. The factories in this
 * package call these methods, so the Application passed to the constructor is the Context that
 * ContextFactory returns for this module.
 */
package com.ixvoro.android.qcapp.di.providers;

import android.app.Application;
import android.content.Context;
import com.ixvoro.android.qcapp.account.AccountRepository;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.api.ApiCallback;
import com.ixvoro.android.qcapp.api.QcServiceImpl;
import com.ixvoro.android.qcapp.db.DbProblemRepository;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.prefs.LoginPrefs;
import com.ixvoro.android.qcapp.prefs.LoginPrefsImpl;

// Application-wide bindings of implementations to the interfaces they are injected as.
public class AppModule {

    /**
     * Kept so getContext can return it; Application extends Context, so no conversion is needed.
     */
    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    Context getContext() {
        return application;
    }

    LoginPrefs provideLoginPrefs(LoginPrefsImpl prefs) {
        return prefs;
    }

    ProblemService provideProblemService(DbProblemRepository repository) {
        return repository;
    }

    AccountService provideAccountService(AccountRepository repository) {
        return repository;
    }

    ApiCallback provideApiCallback(QcServiceImpl service) {
        return service;
    }
}
