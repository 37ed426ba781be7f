/*
 * Drives the splash flow. start() sets the base URL, records the installed version string in
 * preferences, asks the account service for the latest version and then calls checkAuth. A higher
 * server versionCode shows the update prompt. Otherwise the server time is compared with the
 * device clock, leading either to a warning or to login. Request errors and null results go
 * straight to login.
 */
package com.ixvoro.android.qcapp.mvp.ui.splash;

import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.api.BaseUrlHolder;
import com.ixvoro.android.qcapp.dto.VersionInfo;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPUtils;

import app.request.error.RequestException;
import dagger.internal.Preconditions;
import timber.log.Timber;

import java.util.Calendar;
import java.util.Date;

public class SplashPresenterImpl extends BasePresenterImpl<SplashView> implements SplashPresenter {

    /**
     * Set only in onSuccess, before checkServerTime runs, which is why its non-null check holds on
     * that path.
     */
    private Date serverDate;

    public SplashPresenterImpl(AccountService service) {
        super(service);
    }

    /**
     * 检查更新失败
     */
    private void onCheckFailed(Throwable throwable) {
        if (null != throwable && null != throwable.getMessage()) {

            Timber.e("Update fail, reason : " + throwable.getMessage());
        }
        getView().navigateToLogin();
    }

    private void checkServerTime() {
        Preconditions.checkNotNull(serverDate);

        // For example, server time 12:00 with device time 15:30 gives an offset of 3.5 hours. That
        // is over the 3-hour limit, so the warning appears.
        long offset = Math.abs(Calendar.getInstance()
                .getTimeInMillis() - serverDate.getTime());
        SplashView view = getView();
        // 与服务端时间相差超过3小时
        if (offset > 10800000L) {

            view.showTimeWarning();
        } else {
            view.navigateToLogin();
        }
    }

    /**
     * 版本检查
     */
    private void checkVersion() {
        getAccountService().checkAppVersion(new ResultCallback<VersionInfo>() {
            @Override
            public void onError(RequestException e) {
                SplashPresenterImpl.this.onCheckFailed(e);
            }

            @Override
            public void onSuccess(VersionInfo result) {
                if (null == result) {

                    // 服务器错误，跳转到登录页面
                    onCheckFailed(null);
                } else {
                    //  存储服务端时间
                    serverDate = new Date(result.getServerTime());

                    // Only a strictly higher server code prompts an update; an equal or lower code
                    // continues to the clock check.
                    if (result.getVersionCode() > AppUtils.getAppVersionCode()) {

                        // 有新版本
                        SplashView view = getView();
                        view.showUpdateDialog(result);
                    } else {
                        // 当前版本跟最新版本一样
                        checkServerTime();
                    }
                }
            }
        });
    }

    private void initConfig() {
        BaseUrlHolder.setBaseUrl("https://app-server.example/");
        // 把当前版本的信息记录下来
        SPUtils.getInstance()
                .put("PREF_VERSION_INFO",
                        String.format("%s[%s]", AppUtils.getAppVersionName(),
                                AppUtils.getAppVersionCode()));
        checkVersion();
    }

    @Override
    public void start() {
        initConfig();

        // Called as soon as checkVersion returns, whether or not the version callback has already
        // run.
        getAccountService()
                .checkAuth();
    }
}
