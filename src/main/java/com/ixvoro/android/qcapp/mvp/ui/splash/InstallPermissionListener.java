/*
 * Handles a refused install-sources permission. It opens the system settings screen with request
 * code 100, then waits on the activity's resultSubject, which onActivityResult sets, to retry
 * installing the same file.
 */
package com.ixvoro.android.qcapp.mvp.ui.splash;

import android.content.Intent;
import android.provider.Settings;

import com.ixvoro.android.qcapp.app.cache.PermissionRequester.PermissionDeniedCallback;
import com.blankj.utilcode.util.ToastUtils;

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
        ToastUtils.showShort("请打开权限，继续升级");
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        activity.startActivityForResult(intent, 100);
        // Earlier observers are dropped first, so repeated denials do not stack several install
        // retries onto one result.
        activity.resultSubject.removeObservers(activity);
        activity.resultSubject.observe(activity, new InstallPermissionResultListener(this));
    }
}
