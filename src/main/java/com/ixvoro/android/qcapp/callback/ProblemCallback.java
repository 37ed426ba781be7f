/*
 * Receives the result of a login: the account and an offline flag on success, or a
 * RequestException on failure.
 */
package com.ixvoro.android.qcapp.callback;

import app.request.error.RequestException;
import com.ixvoro.android.qcapp.data.model.UserAccount;

/**
 * 登录结果回调
 */

public interface ProblemCallback {
    
    /**
     * 登录成功
     */
    void onLoggedIn(UserAccount user, boolean offline);
    
    void onError(RequestException exception);
}
