/*
 * Builds the injector that fills MyProblemsActivity's ProblemService from the application's
 * AppComponent. The builder refuses a null component, and build refuses one that was never set.
 * inject then asks the component for the service, rejects a null one, and stores it through
 * ProblemsModule.
 */
package com.ixvoro.android.qcapp.ui.problem.mine;

import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.di.component.AppComponent;

import dagger.internal.Preconditions;

// Dagger依赖注入
public final class MyProblemsActivityInjector implements ActivityInjector {
    private final AppComponent appComponent;

    private MyProblemsActivityInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Returns the same activity it was given, once its problemRepository field is set.
     */
    private MyProblemsActivity injectActivity(MyProblemsActivity myProblemsActivity) {
        ProblemService problemService = appComponent.problemService();
        Preconditions.checkNotNull(problemService, "Cannot return null from a non-@Nullable component method");
        ProblemsModule.injectProblemRepository(myProblemsActivity, problemService);
        return myProblemsActivity;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(MyProblemsActivity activity) {
        injectActivity(activity);
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {
        }

        public Builder appComponent(AppComponent appComponent) {
            // Nulls are rejected here, so build's check only catches a builder that never received
            // a component.
            this.appComponent = Preconditions.checkNotNull(appComponent);
            return this;
        }

        public ActivityInjector build() {
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new MyProblemsActivityInjector(appComponent);
        }
    }
}
