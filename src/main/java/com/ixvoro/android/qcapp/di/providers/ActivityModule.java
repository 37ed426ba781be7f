/*
 * Maps each presenter or callback implementation to the interface that screens depend on; every
 * method returns its argument, so the object handed in is the object injected. The factory classes
 * in this package call these methods by name and null-check the result, so a renamed method or a
 * changed signature must be matched in its factory.
 */
package com.ixvoro.android.qcapp.di.providers;

import androidx.appcompat.app.AppCompatActivity;
import com.ixvoro.android.qcapp.ui.login.LoginPresenter;
import com.ixvoro.android.qcapp.ui.login.LoginPresenterImpl;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenPresenter;
import com.ixvoro.android.qcapp.ui.problem.internalbroken.InternalBrokenPresenterImpl;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderPresenter;
import com.ixvoro.android.qcapp.ui.queryorder.QueryOrderPresenterImpl;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoComponent;
import com.ixvoro.android.qcapp.ui.queryorder.basic.BasicInfoPresenter;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationContract;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationPresenter;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.CirculationProgressInjector;
import com.ixvoro.android.qcapp.ui.queryorder.circulation.SiteGroupPresenter;
import com.ixvoro.android.qcapp.ui.queryorder.exception.ExceptionCallback;
import com.ixvoro.android.qcapp.ui.queryorder.exception.NoOpExceptionCallback;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashPresenter;
import com.ixvoro.android.qcapp.mvp.ui.splash.SplashPresenterImpl;

// Activity-level bindings of presenter implementations to their interfaces.
public class ActivityModule {

    public ActivityModule(AppCompatActivity activity) {
    }

    LoginPresenter provideLogin(LoginPresenterImpl presenter) {
        return presenter;
    }

    SplashPresenter provideSplash(SplashPresenterImpl presenter) {
        return presenter;
    }

    /**
     * BasicInfoComponent is supplied by BasicInfoPresenter; BasicQueryOrderFactory reaches this
     * binding under the name provideBasicQueryOrder.
     */
    BasicInfoComponent provideBasicQueryOrder(BasicInfoPresenter presenter) {
        return presenter;
    }

    QueryOrderPresenter provideQueryOrder(QueryOrderPresenterImpl presenter) {
        return presenter;
    }

    /**
     * The interface and its implementation have unrelated names here: CirculationProgressInjector
     * is backed by SiteGroupPresenter.
     */
    CirculationProgressInjector provideCirculationProgress(SiteGroupPresenter presenter) {
        return presenter;
    }

    CirculationContract provideCirculation(CirculationPresenter presenter) {
        return presenter;
    }

    /**
     * ExceptionCallback is bound to NoOpExceptionCallback, so any screen that injects the callback
     * receives that implementation.
     */
    ExceptionCallback provideException(NoOpExceptionCallback presenter) {
        return presenter;
    }

    InternalBrokenPresenter provideInternalBroken(InternalBrokenPresenterImpl presenter) {
        return presenter;
    }
}
