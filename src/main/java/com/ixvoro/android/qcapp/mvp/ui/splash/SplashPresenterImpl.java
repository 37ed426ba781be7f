package com.ixvoro.android.qcapp.mvp.ui.splash;

import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.api.BaseUrlHolder;
import com.ixvoro.android.qcapp.dto.VersionInfo;
import com.ixvoro.android.qcapp.data.callback.ResultCallback;
import com.blankj.utilcode.util.new__2;
import com.blankj.utilcode.util.throw__2;

import java.util.Calendar;
import java.util.Date;

public class SplashPresenterImpl extends BasePresenterImpl<SplashView> implements SplashPresenter {

    private Date serverDate;

    public SplashPresenterImpl(AccountService service) {
        super(service);
    }

    /**
     * 检查更新失败
     */
    private void onCheckFailed(Throwable throwable) {
        if (null != throwable && null != throwable.getMessage()) {

            throw_.do_.do_.for__4("Update fail, reason : " + throwable.getMessage());
        }
        getView().navigateToLogin();
    }

    private void checkServerTime() {
        else_.do_.if_.if__3(serverDate);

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
        getService().fetchVersionInfo(new ResultCallback<VersionInfo>() {
            @Override
            public void onError(case_.do_.try_.do_ e) {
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

                    if (result.getVersionCode() > new__2.if__3()) {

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
        throw__2.for__4()
                .this__4("PREF_VERSION_INFO",
                        String.format("%s[%s]", new__2.new__4(),
                                new__2.if__3()));
        checkVersion();
    }

    @Override
    public void start() {
        initConfig();

        getService()
                .checkAuth();
    }
}
