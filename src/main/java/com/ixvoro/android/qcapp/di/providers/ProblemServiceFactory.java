/*
 * Supplies ProblemService by taking a DbProblemRepository from the provider and passing it to
 * AppModule.provideProblemService, which returns the repository itself as the service. create
 * builds the factory, and its get runs the static provideProblemService, where the null check
 * lives.
 */
package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.db.DbProblemRepository;
import com.ixvoro.android.qcapp.db.ProblemService;
import dagger.internal.Factory;
import javax.inject.Provider;
import dagger.internal.Preconditions;

public final class ProblemServiceFactory implements Factory<ProblemService> {
    private final AppModule module;

    private final Provider<DbProblemRepository> provider;

    public ProblemServiceFactory(AppModule module, Provider<DbProblemRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    @Override public ProblemService get() {
        return provideProblemService(module, provider.get());
    }

    public static ProblemServiceFactory create(AppModule module,
            Provider<DbProblemRepository> provider) {
        return new ProblemServiceFactory(module, provider);
    }

    public static ProblemService provideProblemService(AppModule instance,
            DbProblemRepository param) {
        // Because the module returns its argument, a NullPointerException here traces back to the
        // DbProblemRepository provider.
        return Preconditions.checkNotNull(instance.provideProblemService(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
