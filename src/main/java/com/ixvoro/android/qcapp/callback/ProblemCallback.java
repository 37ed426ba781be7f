package com.ixvoro.android.qcapp.callback;

import app.request.error.RequestException;
import com.ixvoro.android.qcapp.data.model.UserAccount;

/**
 * 异常处理回调
 */

public interface ProblemCallback {
    
    /**
     * 保存成功
     */
    void onSaved(UserAccount user, boolean offline);
    
    void onError(RequestException exception);
}
