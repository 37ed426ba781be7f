/*
 * Injector built from the application component that supplies Scan1Activity with its
 * ProblemService. The builder must be given a non-null component before build. injectMembers then
 * copies problemService from that component into the activity through Scan1ActivityHelper, and
 * fails if the component returns null.
 */
package com.ixvoro.android.qcapp.ui.scan;

import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.di.component.AppComponent;

import dagger.internal.Preconditions;

public final class ScanActivityInjector implements Scan1ActivityInjector {
  private final AppComponent component;

  private ScanActivityInjector(AppComponent component) {
    this.component = component;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void injectMembers(Scan1Activity instance) {
    injectScan1Activity(instance);
  }

  private Scan1Activity injectScan1Activity(Scan1Activity instance) {
    ProblemService dataSource = this.component.problemService();
    Preconditions.checkNotNull(dataSource, "Cannot return null from a non-@Nullable component method");
    Scan1ActivityHelper.setDataSource(instance, dataSource);
    return instance;
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder component(AppComponent appComponent) {
      // A null component is rejected here at once.
      Preconditions.checkNotNull(appComponent);
      component = appComponent;
      return this;
    }

    public Scan1ActivityInjector build() {
      // build fails if component was never called.
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new ScanActivityInjector(
          component);
    }
  }
}
