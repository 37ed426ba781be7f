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

public interface Navigator {

    void toMain(MainActivity activity);

    void toLogin(LoginActivity activity);

    void toSplash(SplashActivity activity);

    void toInternalBroken(InternalBrokenActivity activity);

    void toQueryOrder(QueryOrderActivity activity);

    void toWorkOrderDispatch(WorkOrderDispatchActivity activity);

    void toWorkOrderDetail(WorkOrderDetailActivity activity);

    void toMonitorWorkOrders(MonitorWorkOrdersFragment fragment);

    void toDispatchWorkOrders(DispatchWorkOrdersFragment fragment);

    void toBasicInfo(BasicInfoFragment fragment);

    void toExceptionInfo(ExceptionInfoFragment fragment);

    void toCirculationInfo(CirculationInfoFragment fragment);
}
