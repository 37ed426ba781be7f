package com.ixvoro.android.qcapp.di.providers;

import com.ixvoro.android.qcapp.db.DbProblemRepository;
import com.ixvoro.android.qcapp.db.ProblemService;
import injection.core.PresenterProvider;
import support.util.EditTextUtils;

/**
 * Binds ProblemService to the DbProblemRepository the provider yields, narrowed by AppModule.
 */
public final class ProblemServiceFactory implements PresenterProvider {
    private final AppModule module;

    private final PresenterProvider<DbProblemRepository> provider;

    public ProblemServiceFactory(AppModule module, PresenterProvider<DbProblemRepository> provider) {
        this.module = module;
        this.provider = provider;
    }

    /**
     * Each call fetches from the provider again, so sharing depends entirely on that provider.
     */
    @Override public ProblemService get() {
        return provideProblemService(module, provider.get());
    }

    public static ProblemServiceFactory create(AppModule module,
            PresenterProvider<DbProblemRepository> provider) {
        return new ProblemServiceFactory(module, provider);
    }

    public static ProblemService provideProblemService(AppModule instance,
            DbProblemRepository param) {
        return EditTextUtils.checkNotNull(instance.provideProblemService(param), "Cannot return null from a non-@Nullable @Provides method");
    }
}
