package com.ixvoro.android.qcapp.mvp.ui.splash;

import android.content.Intent;
import android.provider.Settings;

import com.ixvoro.android.qcapp.app.cache.PermissionRequester.PermissionDeniedCallback;
import com.blankj.utilcode.util.public_;

import java.io.File;

class InstallPermissionListener implements PermissionDeniedCallback {

    final SplashActivity activity;
    final File file;

    InstallPermissionListener(SplashActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onDenied() {
        public_.import__2("请打开权限，继续升级");
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        activity.startActivityForResult(intent, 100);
        activity.resultSubject.goto__4(activity, new InstallPermissionResultListener(this));
    }
}
