/*
 * Builds the per-screen injector for the searched-problem list. The builder takes the
 * application-wide AppComponent, and inject() pulls ProblemService from it and writes it into the
 * activity through SearchedProblemFieldInjector. setAppComponent must be called before build(),
 * which fails otherwise.
 */
package com.ixvoro.android.qcapp.ui.problem.seach;

import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerSearchedProblemComponent implements SearchedProblemComponent {
    private final AppComponent appComponent;

    private DaggerSearchedProblemComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Asks AppComponent for the service again on each injection rather than caching it, and
     * rejects a null service before any field is written.
     */
    private SearchedProblemActivity injectSearchedProblemActivity(SearchedProblemActivity activity) {
        ProblemService problemService = appComponent.problemService();
        Preconditions.checkNotNull(problemService, "Cannot return null from a non-@Nullable component method");
        // Only problemService is injected. The router and API client are created by the activity
        // itself.
        SearchedProblemFieldInjector.injectProblemService(activity, problemService);
        return activity;
    }

    public static SearchedProblemComponentBuilder builder() {
        return new SearchedProblemComponentBuilder();
    }

    @Override
    public void inject(SearchedProblemActivity activity) {
        injectSearchedProblemActivity(activity);
    }

    public static final class SearchedProblemComponentBuilder {
        private AppComponent appComponent;

        private SearchedProblemComponentBuilder() {}

        public SearchedProblemComponentBuilder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Fails when setAppComponent was never called; a null argument has already been rejected
         * by setAppComponent itself.
         */
        public SearchedProblemComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSearchedProblemComponent(appComponent);
        }

    }
}
