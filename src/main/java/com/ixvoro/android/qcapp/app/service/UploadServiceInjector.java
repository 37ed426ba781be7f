/*
 * Builds an injector around an AppComponent and uses it to fill UploadService's account service.
 * Builder rejects a null component both in the setter and in build. inject reads accountService
 * from the component and writes it through UploadServiceFieldSetter. UploadService.onCreate is the
 * caller.
 */
package com.ixvoro.android.qcapp.app.service;

import com.ixvoro.android.qcapp.di.component.AppComponent;

import dagger.internal.Preconditions;

/**
 * Injects the app component's account service into UploadService.
 */
public final class UploadServiceInjector implements ServiceInjector {
  /**
   * Set once by the Builder and never null after build.
   */
  private final AppComponent applicationComponent;

  private UploadServiceInjector(AppComponent applicationComponent) {

    this.applicationComponent = applicationComponent;

  }

  private UploadService injectService(UploadService service) {
    // A null account service fails here instead of leaving the field null.
    UploadServiceFieldSetter.injectAccountService(service, Preconditions.checkNotNull(applicationComponent.accountService(), "Cannot return null from a non-@Nullable component method"));
    return service;
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(UploadService service) {
    injectService(service);
  }

  public static final class Builder {
    private AppComponent applicationComponent;

    private Builder() {
    }

    public Builder setApplicationComponent(AppComponent applicationComponent) {
      Preconditions.checkNotNull(applicationComponent);
      this.applicationComponent = applicationComponent;
      return this;
    }

    public ServiceInjector build() {
      // Throws IllegalStateException when setApplicationComponent was never called.
      Preconditions.checkBuilderRequirement(applicationComponent, AppComponent.class);
      return new UploadServiceInjector(applicationComponent);
    }
  }
}
