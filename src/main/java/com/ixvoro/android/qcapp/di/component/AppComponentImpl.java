/*
 * Builds the application-level graph: an AppModule goes in through the Builder, initialize chains
 * factories into providers, and the component hands out AccountService and ProblemService and
 * injects BestApp. Every provider except contextProvider is wrapped in DoubleCheck, so each such
 * object is made on its first get() and the same instance is returned afterwards for this
 * component's lifetime.
 */
package com.ixvoro.android.qcapp.di.component;

import android.content.Context;

import com.ixvoro.android.qcapp.AppStateUtil;
import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.account.AccountRepository;
import com.ixvoro.android.qcapp.account.AccountRepositoryProvider;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.api.ApiCallback;
import com.ixvoro.android.qcapp.api.QcProblemProvider;
import com.ixvoro.android.qcapp.api.QcServiceImpl;
import com.ixvoro.android.qcapp.db.DbHelperFactory;
import com.ixvoro.android.qcapp.db.DbHelperProvider;
import com.ixvoro.android.qcapp.db.DbProblemRepository;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.db.QcDatabaseHelper;
import com.ixvoro.android.qcapp.prefs.LoginPrefs;
import com.ixvoro.android.qcapp.prefs.LoginPrefsImpl;
import com.ixvoro.android.qcapp.prefs.LoginPrefsProvider;
import com.ixvoro.android.qcapp.di.providers.AccountServiceFactory;
import com.ixvoro.android.qcapp.di.providers.ApiCallbackFactory;
import com.ixvoro.android.qcapp.di.providers.AppModule;
import com.ixvoro.android.qcapp.di.providers.ContextFactory;
import com.ixvoro.android.qcapp.di.providers.LoginPrefsFactory;
import com.ixvoro.android.qcapp.di.providers.ProblemServiceFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppComponentImpl implements AppComponent {
  private Provider<AccountService> accountServiceProvider;

  private Provider<LoginPrefs> loginPrefsProvider;

  private Provider<ProblemService> problemServiceProvider;

  private Provider<QcDatabaseHelper> qcDatabaseHelperProvider;

  private Provider<ApiCallback> apiCallbackProvider;

  private Provider<DbProblemRepository> dbProblemRepositoryProvider;

  private Provider<AccountRepository> accountRepositoryProvider;

  private Provider<QcServiceImpl> qcServiceImplProvider;

  private Provider<Context> contextProvider;

  private Provider<LoginPrefsImpl> loginPrefsImplProvider;

  /**
   * Private so the only caller is Builder.build(), which has already checked appModule is set.
   */
  private AppComponentImpl(AppModule appModule) {
    initialize(appModule);
  }

  private BestApp injectApp(BestApp instance) {
    // The app receives the same cached AccountService that accountService() later hands to child
    // injectors.
    AppStateUtil.setAccountService(instance, accountServiceProvider.get());
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order follows dependencies: contextProvider is assigned inside the first line and read by the
   * database helper, QcServiceImpl and AccountRepository lines; the problem service, login prefs
   * and api callback providers must be set before the AccountRepository line reads them, and that
   * provider before the AccountService line. Moving a line earlier would hand a null provider to
   * its factory.
   */
  private void initialize(final AppModule appModule) {
    this.qcDatabaseHelperProvider = DoubleCheck.provider(DbHelperFactory.of(contextProvider = ContextFactory.create(appModule)));
    this.problemServiceProvider = DoubleCheck.provider(ProblemServiceFactory.create(appModule, dbProblemRepositoryProvider = DoubleCheck.provider(DbHelperProvider.of(qcDatabaseHelperProvider))));
    this.loginPrefsImplProvider = DoubleCheck.provider(LoginPrefsProvider.getInstance());
    this.loginPrefsProvider = DoubleCheck.provider(LoginPrefsFactory.create(appModule, loginPrefsImplProvider));
    this.qcServiceImplProvider = DoubleCheck.provider(QcProblemProvider.of(contextProvider));
    this.apiCallbackProvider = DoubleCheck.provider(ApiCallbackFactory.create(appModule, qcServiceImplProvider));
    this.accountRepositoryProvider = DoubleCheck.provider(AccountRepositoryProvider.create(contextProvider, problemServiceProvider, loginPrefsProvider, apiCallbackProvider));
    this.accountServiceProvider = DoubleCheck.provider(AccountServiceFactory.create(appModule, accountRepositoryProvider));
  }

  /**
   * Returns the same cached instance on every call; ActivitiesInjectorImpl calls this once per
   * activity injection and inside ComponentProvider.
   */
  @Override
  public AccountService accountService() {
    return accountServiceProvider.get();
  }

  @Override
  public void inject(BestApp application) {
    injectApp(application);
  }

  /**
   * The repository and database helper behind this service are also cached, so repeated calls
   * share one database helper.
   */
  @Override
  public ProblemService problemService() {
    return problemServiceProvider.get();
  }

  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Throws IllegalStateException when setAppModule was never called; each call creates a new
     * component with its own set of cached objects.
     */
    public AppComponent build() {
      Preconditions.checkBuilderRequirement(this.appModule, AppModule.class);
      return new AppComponentImpl(this.appModule);
    }
  }
}
