/*
 * Builds the injector for the problem-type selection screen. The builder takes the
 * application-wide AppComponent, and inject() fetches AccountService from it and stores it as the
 * activity's typeRepository through SelectProblemTypeFieldInjector. setAppComponent must be called
 * before build().
 */
package com.ixvoro.android.qcapp.ui.problem.typeselect;

import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DaggerSelectProblemTypeComponent implements SelectProblemTypeComponent {
    private final AppComponent appComponent;

    private DaggerSelectProblemTypeComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * The service is looked up again on each injection, and a null one is rejected before the
     * field is written.
     */
    private SelectProblemTypeActivity injectSelectProblemTypeActivity(SelectProblemTypeActivity activity) {
        AccountService accountService = appComponent.accountService();
        Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
        SelectProblemTypeFieldInjector.injectTypeRepository(activity, accountService);
        return activity;
    }

    public static SelectProblemTypeComponentBuilder builder() {
        return new SelectProblemTypeComponentBuilder();
    }

    @Override
    public void inject(SelectProblemTypeActivity activity) {
        injectSelectProblemTypeActivity(activity);
    }

    public static final class SelectProblemTypeComponentBuilder {
        private AppComponent appComponent;

        private SelectProblemTypeComponentBuilder() {}

        public SelectProblemTypeComponentBuilder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        /**
         * Fails if setAppComponent was never called; null arguments are rejected earlier by
         * setAppComponent.
         */
        public SelectProblemTypeComponent build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSelectProblemTypeComponent(appComponent);
        }

    }
}
