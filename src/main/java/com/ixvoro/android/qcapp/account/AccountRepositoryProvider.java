package com.ixvoro.android.qcapp.account;

import android.content.Context;

import com.ixvoro.android.qcapp.api.ApiCallback;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.prefs.LoginPrefs;

import javax.inject.Provider;

public final class AccountRepositoryProvider implements Provider<AccountRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<ProblemService> localStoreProvider;

  private final Provider<LoginPrefs> remoteServiceProvider;

  private final Provider<ApiCallback> fileStoreProvider;

  public AccountRepositoryProvider(
      Provider<Context> contextProvider,
      Provider<ProblemService> localStoreProvider,
      Provider<LoginPrefs> remoteServiceProvider,
      Provider<ApiCallback> fileStoreProvider) {
    this.contextProvider = contextProvider;
    this.localStoreProvider = localStoreProvider;
    this.remoteServiceProvider = remoteServiceProvider;
    this.fileStoreProvider = fileStoreProvider;
  }

  @Override public AccountRepository get() {
    return newInstance(
        contextProvider.get(), localStoreProvider.get(), remoteServiceProvider.get(), fileStoreProvider.get());
  }

  public static AccountRepositoryProvider create(
      Provider<Context> contextProvider,
      Provider<ProblemService> localStoreProvider,
      Provider<LoginPrefs> remoteServiceProvider,
      Provider<ApiCallback> fileStoreProvider) {
    return new AccountRepositoryProvider(contextProvider, localStoreProvider, remoteServiceProvider, fileStoreProvider);
  }

  public static AccountRepository newInstance(
      Context context,
      ProblemService localStore,
      LoginPrefs remoteService,
      ApiCallback fileStore) {
    return new AccountRepository(context, localStore, remoteService, fileStore);
  }
}
