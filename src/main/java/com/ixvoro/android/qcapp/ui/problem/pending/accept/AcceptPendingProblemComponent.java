/*
 * Builds the injector that supplies AcceptPendingProblemActivity with a ProblemService taken from
 * the application's AppComponent. The Builder must receive a non-null AppComponent before build().
 * inject then fetches the service and writes it into the activity through AcceptActivityInjector.
 */
package com.ixvoro.android.qcapp.ui.problem.pending.accept;

import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.di.component.AppComponent;
import dagger.internal.Preconditions;

/**
 * 差错详情的Activity依赖于App的Component
 */
public final class AcceptPendingProblemComponent implements AcceptPendingProblemInjector {
  private final AppComponent appComponent;

  private AcceptPendingProblemComponent(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  private AcceptPendingProblemActivity injectActivity(AcceptPendingProblemActivity instance) {
    // problemService() is called again on every injection, so AppComponent's own scoping decides
    // whether activities share one instance.
    ProblemService problemService = appComponent.problemService();
    // A null from problemService() fails here at injection time instead of later in onResult.
    Preconditions.checkNotNull(problemService, "Cannot return null from a non-@Nullable component method");
    AcceptActivityInjector.injectProblemService(instance, problemService);
    return instance;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(AcceptPendingProblemActivity activity) {
    injectActivity(activity);
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once, and build() rejects a builder whose appComponent was never set, so
      // the component's field cannot be null.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public AcceptPendingProblemInjector build() {
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new AcceptPendingProblemComponent(appComponent);
    }
  }
}
