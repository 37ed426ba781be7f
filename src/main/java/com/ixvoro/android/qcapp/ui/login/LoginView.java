/*
 * Callbacks the presenter uses to fill and update the login screen; BaseView supplies the shared
 * loading, sound, toast and message calls.
 */
package com.ixvoro.android.qcapp.ui.login;

import com.ixvoro.android.qcapp.base.BaseView;

public interface LoginView extends BaseView {
    void showIpAddress(String ip);
    void showUserNameError(String message);
    void showPasswordError(String message);
    void navigateToMain();
    void showDeviceId(String deviceId);
    void setPassword(String password);
    
    void showVersion(String version);
    void setUserName(String userName);
    
}
