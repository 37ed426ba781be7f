/*
 * Builds an injector around an AppComponent, and on each injectMembers call takes the
 * AccountService from that component and hands it to DetailInjections to set on the activity. A
 * component must be passed through setAppComponent before build, and the built injector keeps it
 * for every later injection.
 */
package com.ixvoro.android.qcapp.ui.problem.detail;

import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class DetailInjectorImpl implements DetailInjector {

    private final AppComponent appComponent;

    private DetailInjectorImpl(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    private ProblemDetailBaseActivity injectInstance(ProblemDetailBaseActivity instance) {
        AccountService problemService = appComponent.accountService();
        // A null service from the component fails here with a NullPointerException instead of
        // leaving the activity's field null.
        Preconditions.checkNotNull(problemService, "Cannot return null from a non-@Nullable component method");
        DetailInjections.injectProblemService(instance, problemService);
        return instance;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void injectMembers(ProblemDetailBaseActivity activity) {
        injectInstance(activity);
    }

    /**
     * setAppComponent rejects null at once, and build refuses to run while no component has been
     * set.
     */
    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder setAppComponent(AppComponent appComponent) {
            Preconditions.checkNotNull(appComponent);
            this.appComponent = appComponent;
            return this;
        }

        public DetailInjector build() {
            // Building without an app component fails here instead of at injection time.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DetailInjectorImpl(appComponent);
        }
    }
}
