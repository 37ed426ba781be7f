/*
 * Builds the activity-level injector that fills activities and fragments with an AccountService
 * and per-screen presenters. The Builder takes an ActivityModule and an AppComponent; the
 * constructor stores the component and runs initialize, which chains presenter factories into
 * cached providers. Each public inject overload hands its target to a private helper that writes
 * members through static injector helpers. Activities get an AccountService read from the
 * AppComponent on every injection, and four of the seven also get a presenter; the circulation,
 * exception and basic-info fragments get only a presenter or callback. Presenters are cached per
 * injector instance, so screens injected through one instance share them.
 */
package com.ixvoro.android.qcapp.di.component;

import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.base.activity.BaseInjector;
import com.ixvoro.android.qcapp.di.providers.ActivityModule;
import com.ixvoro.android.qcapp.di.providers.BasicQueryOrderFactory;
import com.ixvoro.android.qcapp.di.providers.CirculationFactory;
import com.ixvoro.android.qcapp.di.providers.ExceptionFactory;
import com.ixvoro.android.qcapp.di.providers.InternalBrokenFactory;
import com.ixvoro.android.qcapp.di.providers.LoginFactory;
import com.ixvoro.android.qcapp.di.providers.QueryOrderFactory;
import com.ixvoro.android.qcapp.di.providers.SplashFactory;
import com.ixvoro.android.qcapp.mvp.ui.splash.PresenterInjector;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashActivity;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashPresenter;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashPresenterFactory;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashPresenterImpl;
import com.ixvoro.android.qcapp.ui.login.LoginActivity;
import com.ixvoro.android.qcapp.ui.login.LoginPresenter;
import com.ixvoro.android.qcapp.ui.login.LoginPresenterBinder;
import com.ixvoro.android.qcapp.ui.login.LoginPresenterFactory;
import com.ixvoro.android.qcapp.ui.login.LoginPresenterImpl;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenActivity;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenInjector;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenPresenter;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenPresenterImpl;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenPresenterProvider;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderInjector;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderPresenter;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderPresenterImpl;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderPresenterProvider;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoComponent;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoComponentProvider;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoFragment;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoInjector;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoPresenter;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationContract;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationInfoFragment;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationInfoMembersInjector;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationPresenter;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationPresenterFactory;
import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionCallback;
import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionCallbackFactory;
import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionInfoFragment;
import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionInfoFragmentHelper;
import com.ixvoro.android.qcapp.ui.queryorder.exception.NoOpExceptionCallback;
import com.ixvoro.android.qcapp.ui.workorderdispatch.DispatchWorkOrdersFragment;
import com.ixvoro.android.qcapp.ui.workorderdispatch.MonitorWorkOrdersFragment;
import com.ixvoro.android.qcapp.ui.workorderdispatch.WorkOrderDetailActivity;
import com.ixvoro.android.qcapp.ui.workorderdispatch.WorkOrderDispatchActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * The provider fields below are written only in initialize and only read afterwards; the public
 * inject overloads are the entry points.
 */
public final class ActivitiesInjectorImpl implements Navigator {
  /**
   * Seven of these fields are DoubleCheck-wrapped providers read by the inject helpers, such as
   * this one for CirculationInfoFragment; seven more hold the unwrapped inner factories those
   * wrap, such as circulationPresenterProvider; accountServiceProvider holds the uncached
   * ComponentProvider.
   */
  private Provider<CirculationContract> circulationContractProvider;

  private Provider<LoginPresenter> loginPresenterProvider;

  private Provider<BasicInfoPresenter> basicInfoPresenterProvider;

  private Provider<BasicInfoComponent> basicInfoComponentProvider;

  private Provider<NoOpExceptionCallback> noOpExceptionCallbackProvider;

  private Provider<QueryOrderPresenterImpl> queryOrderPresenterImplProvider;

  private Provider<ExceptionCallback> exceptionCallbackProvider;

  private Provider<SplashPresenterImpl> splashPresenterImplProvider;

  private Provider<QueryOrderPresenter> queryOrderPresenterProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() asks the AppComponent again instead of keeping its
   * own copy.
   */
  private Provider<AccountService> accountServiceProvider;

  private Provider<InternalBrokenPresenter> internalBrokenPresenterProvider;

  private Provider<SplashPresenter> splashPresenterProvider;

  private Provider<CirculationPresenter> circulationPresenterProvider;

  private Provider<LoginPresenterImpl> loginPresenterImplProvider;

  private Provider<InternalBrokenPresenterImpl> internalBrokenPresenterImplProvider;

  /**
   * Kept so the inject helpers can fetch AccountService directly from the component rather than
   * through accountServiceProvider.
   */
  private final AppComponent appComponent;

  /**
   * Private so instances come only from Builder.build(), which has already checked both arguments
   * are non-null; initialize only links providers, so no presenter exists until an inject helper
   * first calls get().
   */
  private ActivitiesInjectorImpl(ActivityModule activityModule, AppComponent appComponent) {
    this.appComponent = appComponent;
    initialize(activityModule, appComponent);
  }

  /**
   * Writes the AccountService first, then the cached splash presenter; that presenter is built on
   * the first call and the same one is set on every later SplashActivity injected through this
   * injector.
   */
  private SplashActivity injectSplashMembers(SplashActivity splashActivity) {
    AccountService accountService = appComponent.accountService();
    // Turns a null from the component into a NullPointerException carrying this message, so a
    // missing service fails at injection instead of later inside the activity; the other activity
    // helpers repeat this check.
    Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
    BaseInjector.injectAccountService(splashActivity, accountService);
    PresenterInjector.setPresenter(splashActivity, splashPresenterProvider.get());
    return splashActivity;
  }

  /**
   * Only the AccountService is injected; this activity gets no presenter from this injector.
   */
  private WorkOrderDetailActivity injectWorkOrderDetailMembers(
      WorkOrderDetailActivity workOrderDetailActivity) {
    AccountService accountService = appComponent.accountService();
    Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
    BaseInjector.injectAccountService(workOrderDetailActivity, accountService);
    return workOrderDetailActivity;
  }

  /**
   * Fragments do not go through BaseInjector, so no AccountService is set here; only the cached
   * circulation contract is injected.
   */
  private CirculationInfoFragment injectCirculationInfoMembers(
      CirculationInfoFragment circulationInfoFragment) {
    CirculationInfoMembersInjector.injectMembers(circulationInfoFragment, circulationContractProvider.get());
    return circulationInfoFragment;
  }

  private WorkOrderDispatchActivity injectWorkOrderDispatchMembers(
      WorkOrderDispatchActivity workOrderDispatchActivity) {
    AccountService accountService = appComponent.accountService();
    Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
    BaseInjector.injectAccountService(workOrderDispatchActivity, accountService);
    return workOrderDispatchActivity;
  }

  /**
   * Sets the cached ExceptionCallback that ExceptionFactory builds around
   * noOpExceptionCallbackProvider; repeated injections receive the same callback instance.
   */
  private ExceptionInfoFragment injectExceptionInfoMembers(
      ExceptionInfoFragment exceptionInfoFragment) {
    ExceptionInfoFragmentHelper.setPresenter(exceptionInfoFragment, exceptionCallbackProvider.get());
    return exceptionInfoFragment;
  }

  /**
   * AccountService first, then the cached internal-broken presenter shared by every
   * InternalBrokenActivity injected through this instance.
   */
  private InternalBrokenActivity injectInternalBrokenMembers(
      InternalBrokenActivity internalBrokenActivity) {
    AccountService accountService = appComponent.accountService();
    Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
    BaseInjector.injectAccountService(internalBrokenActivity, accountService);
    InternalBrokenInjector.injectPresenter(internalBrokenActivity, internalBrokenPresenterProvider.get());
    return internalBrokenActivity;
  }

  /**
   * AccountService first, then the cached login presenter, created on first use from LoginFactory
   * and the LoginPresenterImpl factory.
   */
  private LoginActivity injectLoginMembers(LoginActivity loginActivity) {
    AccountService accountService = appComponent.accountService();
    Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
    BaseInjector.injectAccountService(loginActivity, accountService);
    LoginPresenterBinder.setPresenter(loginActivity, loginPresenterProvider.get());
    return loginActivity;
  }

  /**
   * Both setters must be called before build(), otherwise build() throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Like the work-order activities, MainActivity receives only the AccountService.
   */
  private MainActivity injectMainMembers(MainActivity mainActivity) {
    AccountService accountService = appComponent.accountService();
    Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
    BaseInjector.injectAccountService(mainActivity, accountService);
    return mainActivity;
  }

  /**
   * Each line assigns the inner factory field inside the argument list, so that field is set
   * before the outer DoubleCheck wrapper is stored. The first line also creates
   * accountServiceProvider, which every later line reads; moving it down would pass null into
   * those factories.
   */
  private void initialize(final ActivityModule activityModule, final AppComponent appComponent) {
    this.splashPresenterProvider = DoubleCheck.provider(SplashFactory.create(activityModule, splashPresenterImplProvider = SplashPresenterFactory.create(this.accountServiceProvider = new ComponentProvider(appComponent))));
    this.loginPresenterProvider = DoubleCheck.provider(LoginFactory.create(activityModule, loginPresenterImplProvider = LoginPresenterFactory.of(accountServiceProvider)));
    this.queryOrderPresenterProvider = DoubleCheck.provider(QueryOrderFactory.create(activityModule, queryOrderPresenterImplProvider = QueryOrderPresenterProvider.create(accountServiceProvider)));
    this.circulationContractProvider = DoubleCheck.provider(CirculationFactory.create(activityModule, circulationPresenterProvider = CirculationPresenterFactory.create(accountServiceProvider)));
    this.basicInfoComponentProvider = DoubleCheck.provider(BasicQueryOrderFactory.create(activityModule, basicInfoPresenterProvider = BasicInfoComponentProvider.of(accountServiceProvider)));
    this.exceptionCallbackProvider = DoubleCheck.provider(ExceptionFactory.create(activityModule, noOpExceptionCallbackProvider = ExceptionCallbackFactory.create(accountServiceProvider)));
    this.internalBrokenPresenterProvider = DoubleCheck.provider(InternalBrokenFactory.create(activityModule, internalBrokenPresenterImplProvider = InternalBrokenPresenterProvider.of(accountServiceProvider)));
  }

  /**
   * AccountService first, then the cached query-order presenter; both come from providers shared
   * with no other screen type.
   */
  private QueryOrderActivity injectQueryOrderMembers(QueryOrderActivity queryOrderActivity) {
    AccountService accountService = appComponent.accountService();
    Preconditions.checkNotNull(accountService, "Cannot return null from a non-@Nullable component method");
    BaseInjector.injectAccountService(queryOrderActivity, accountService);
    QueryOrderInjector.injectPresenter(queryOrderActivity, queryOrderPresenterProvider.get());
    return queryOrderActivity;
  }

  /**
   * Only the cached BasicInfoComponent is injected; no AccountService is set on this fragment.
   */
  private BasicInfoFragment injectBasicInfoMembers(BasicInfoFragment basicInfoFragment) {
    BasicInfoInjector.injectPresenter(basicInfoFragment, basicInfoComponentProvider.get());
    return basicInfoFragment;
  }

  /**
   * Each overload delegates to its helper and discards the returned target, which is the same
   * object passed in.
   */
  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashMembers(splashActivity);
  }

  @Override
  public void inject(WorkOrderDispatchActivity workOrderDispatchActivity) {
    injectWorkOrderDispatchMembers(workOrderDispatchActivity);
  }

  @Override
  public void inject(MonitorWorkOrdersFragment monitorWorkOrdersFragment) {
  }

  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginMembers(loginActivity);
  }

  @Override
  public void inject(ExceptionInfoFragment exceptionInfoFragment) {
    injectExceptionInfoMembers(exceptionInfoFragment);
  }

  @Override
  public void inject(WorkOrderDetailActivity workOrderDetailActivity) {
    injectWorkOrderDetailMembers(workOrderDetailActivity);
  }

  @Override
  public void inject(QueryOrderActivity queryOrderActivity) {
    injectQueryOrderMembers(queryOrderActivity);
  }

  @Override
  public void inject(CirculationInfoFragment circulationInfoFragment) {
    injectCirculationInfoMembers(circulationInfoFragment);
  }

  @Override
  public void inject(DispatchWorkOrdersFragment dispatchWorkOrdersFragment) {
  }

  @Override
  public void inject(BasicInfoFragment basicInfoFragment) {
    injectBasicInfoMembers(basicInfoFragment);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    injectMainMembers(mainActivity);
  }

  @Override
  public void inject(InternalBrokenActivity internalBrokenActivity) {
    injectInternalBrokenMembers(internalBrokenActivity);
  }

  /**
   * Bridges AppComponent.accountService() into a Provider so the presenter factories receive a
   * dependency that is resolved only when a presenter is created. It caches nothing itself;
   * whether calls return one instance depends on the AppComponent, and AppComponentImpl returns
   * its single cached service.
   */
  private static class ComponentProvider implements Provider<AccountService> {
    private final AppComponent appComponent;

    ComponentProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AccountService get() {
      AccountService provided = appComponent.accountService();
      // A null from the component becomes a NullPointerException here instead of reaching a
      // presenter constructor.
      Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable component method");
      return provided;
    }
  }

  /**
   * Setters can be called in any order and each rejects null at once with a NullPointerException;
   * build() then reports whichever dependency was never set.
   */
  public static final class Builder {
    private ActivityModule activityModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder setActivityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    public Navigator build() {
      // checkBuilderRequirement throws IllegalStateException naming the class when the field is
      // still null; for example, calling build() after only setActivityModule fails on
      // AppComponent.
      Preconditions.checkBuilderRequirement(this.activityModule, ActivityModule.class);
      Preconditions.checkBuilderRequirement(this.appComponent, AppComponent.class);
      // Each build() makes a fresh injector whose cached presenters start empty, so screens
      // injected through different injectors do not share presenters.
      return new ActivitiesInjectorImpl(this.activityModule, this.appComponent);
    }

    public Builder setAppComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
