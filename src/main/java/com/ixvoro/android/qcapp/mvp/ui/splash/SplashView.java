/*
 * Screen callbacks the splash presenter uses: update prompt, login navigation or clock warning.
 */
package com.ixvoro.android.qcapp.mvp.ui.splash;

import com.ixvoro.android.qcapp.base.BaseView;
import com.ixvoro.android.qcapp.dto.VersionInfo;

public interface SplashView extends BaseView {

    void showUpdateDialog(VersionInfo versionInfo);
    void navigateToLogin();

    void showTimeWarning();
}
