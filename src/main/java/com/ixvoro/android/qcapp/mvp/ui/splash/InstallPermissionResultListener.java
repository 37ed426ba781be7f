/*
 * Observer that retries installing the listener's APK through its activity whenever any value
 * arrives.
 */
package com.ixvoro.android.qcapp.mvp.ui.splash;

import androidx.lifecycle.Observer;

class InstallPermissionResultListener implements Observer<Boolean> {

    final InstallPermissionListener listener;

    InstallPermissionResultListener(InstallPermissionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onChanged(Boolean aBoolean) {
        listener.activity.installApk(listener.file);
    }
}
