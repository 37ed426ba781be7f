/*
 * Reports the outcome of an operation: typed data on success, or a RequestException on failure.
 */
package com.ixvoro.android.qcapp.callback;

import app.request.error.RequestException;

/**
 * 处理结果回调
 */

public interface ResultCallback<Data> {

    void onSuccess(Data data);
    
    void onError(RequestException exception);
}
