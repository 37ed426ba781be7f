/*
 * Supplies AccountRepository instances from four injected providers, in the style of a
 * dependency-injection factory. Each call to get() reads the current value of every provider and
 * builds a new repository, so any sharing or scoping depends on whatever supplies this factory.
 * The static create wraps the providers, and newInstance builds a repository directly from values
 * already at hand.
 */
package com.ixvoro.android.qcapp.account;

import android.content.Context;

import com.ixvoro.android.qcapp.api.ApiCallback;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.prefs.LoginPrefs;

import javax.inject.Provider;

public final class AccountRepositoryProvider implements Provider<AccountRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ProblemService> localStoreProvider;

  private final Provider<LoginPrefs> loginPrefsProvider;

  private final Provider<ApiCallback> remoteApiProvider;

  public AccountRepositoryProvider(
      Provider<Context> contextProvider,
      Provider<ProblemService> localStoreProvider,
      Provider<LoginPrefs> loginPrefsProvider,
      Provider<ApiCallback> remoteApiProvider) {
    this.contextProvider = contextProvider;
    this.localStoreProvider = localStoreProvider;
    this.loginPrefsProvider = loginPrefsProvider;
    this.remoteApiProvider = remoteApiProvider;
  }

  /**
   * Values go to the constructor in its parameter order: context, local store, prefs, remote API.
   */
  @Override public AccountRepository get() {
    return newInstance(
        contextProvider.get(), localStoreProvider.get(), loginPrefsProvider.get(), remoteApiProvider.get());
  }

  public static AccountRepositoryProvider create(
      Provider<Context> contextProvider,
      Provider<ProblemService> localStoreProvider,
      Provider<LoginPrefs> loginPrefsProvider,
      Provider<ApiCallback> remoteApiProvider) {
    return new AccountRepositoryProvider(contextProvider, localStoreProvider, loginPrefsProvider, remoteApiProvider);
  }

  public static AccountRepository newInstance(
      Context context,
      ProblemService localStore,
      LoginPrefs loginPrefs,
      ApiCallback remoteApi) {
    return new AccountRepository(context, localStore, loginPrefs, remoteApi);
  }
}
