package com.ixvoro.android.qcapp.ui.problem.detail;

import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * Hand-written injector that takes the service from an AppComponent and sets it on the activity.
 */
public final class DetailInjectorImpl implements DetailInjector {

    private final AppComponent module;

    private DetailInjectorImpl(AppComponent module) {
        this.module = module;
    }

    private ProblemDetailBaseActivity injectInstance(ProblemDetailBaseActivity instance) {
        // The component method must not return null; a null fails immediately instead of surfacing
        // later as a missing service.
        AccountService problemService = module.activityComponent();
        Preconditions.checkNotNull(problemService, "Cannot return null from a non-@Nullable component method");
        DetailInjections.injectPackage(instance, problemService);
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(ProblemDetailBaseActivity activity) {
        injectInstance(activity);
    }

    public static final class Builder {
        private AppComponent module;

        private Builder() {
        }

        public Builder setModule(AppComponent module) {
            Preconditions.checkNotNull(module);
            this.module = module;
            return this;
        }

        public DetailInjector build() {
            // Building without a module fails here instead of at injection time.
            Preconditions.checkBuilderRequirement(module, AppComponent.class);
            return new DetailInjectorImpl(module);
        }
    }
}
