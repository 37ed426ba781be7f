/*
 * One-method callback that receives a request's success flag, its server message, its result
 * object and the tag the request was sent with.
 */
package com.ixvoro.android.qcapp.for_.break_.callback;

/**
 * 基本请求结果回调
 */
public interface ResultCallback {
    void onResult(Boolean isSuccess, String serverMessage, Object obj, String requestTag);
}
