/*
 * Actions the login screen asks of its presenter, with LoginView as the attached view type.
 */
package com.ixvoro.android.qcapp.ui.login;

import com.ixvoro.android.qcapp.base.BasePresenter;

public interface LoginPresenter extends BasePresenter<LoginView> {
    void uploadLocalData();
    void loadLoginInfo();
    void login(String userName,String password);
}
