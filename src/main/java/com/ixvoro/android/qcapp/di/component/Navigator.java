/*
 * Declares member-injection entry points, one overload for each of seven activities and five
 * fragments, each taking the instance whose dependencies are to be filled in. Java picks the
 * overload from the argument's static type, so a caller must pass the concrete screen type.
 * SplashActivity calls inject(this) on its activity component in onCreate, before it first uses
 * its presenter.
 */
package com.ixvoro.android.qcapp.di.component;

import com.ixvoro.android.qcapp.mvp.ui.splash.SplashActivity;
import com.ixvoro.android.qcapp.ui.login.LoginActivity;
import com.ixvoro.android.qcapp.ui.main.MainActivity;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenActivity;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderActivity;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoFragment;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationInfoFragment;
import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionInfoFragment;
import com.ixvoro.android.qcapp.ui.workorderdispatch.DispatchWorkOrdersFragment;
import com.ixvoro.android.qcapp.ui.workorderdispatch.MonitorWorkOrdersFragment;
import com.ixvoro.android.qcapp.ui.workorderdispatch.WorkOrderDetailActivity;
import com.ixvoro.android.qcapp.ui.workorderdispatch.WorkOrderDispatchActivity;

/**
 * Each method returns nothing, so injection can only work by writing into the passed object's
 * fields.
 */
public interface Navigator {

    void inject(MainActivity activity);

    void inject(LoginActivity activity);

    void inject(SplashActivity activity);

    void inject(InternalBrokenActivity activity);

    void inject(QueryOrderActivity activity);

    void inject(WorkOrderDispatchActivity activity);

    void inject(WorkOrderDetailActivity activity);

    void inject(MonitorWorkOrdersFragment fragment);

    void inject(DispatchWorkOrdersFragment fragment);

    void inject(BasicInfoFragment fragment);

    void inject(ExceptionInfoFragment fragment);

    void inject(CirculationInfoFragment fragment);
}
