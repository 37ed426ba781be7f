/*
 * Supplies an AccountService by fetching an AccountRepository from the injected provider and
 * passing it to AppModule.provideAccountService, which hands back that same repository as the
 * interface. The instance method get and the static provideAccountService share one path, so the
 * null check applies whichever entry point is used.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.account.AccountRepository;
import com.ixvoro.android.qcapp.account.AccountService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class AccountServiceFactory implements Factory<AccountService> {
    private final AppModule module;

    private final Provider<AccountRepository> provider;

    public AccountServiceFactory(AppModule module, Provider<AccountRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Asks the provider afresh on each call; no result is cached here, so any reuse of one
     * AccountService depends on how the provider is scoped.
     */
    @Override public AccountService get() {
        return provideAccountService(module, provider.get());
    }

    public static AccountServiceFactory create(AppModule module,
            Provider<AccountRepository> provider) {
        return new AccountServiceFactory(module, provider);
    }

    /**
     * Static so generated code can skip the factory object. The result is routed through
     * Preconditions.checkNotNull.
     */
    public static AccountService provideAccountService(AppModule instance,
            AccountRepository param) {
        return Preconditions.checkNotNull(instance.provideAccountService(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
