/*
 * RequestException whose status code and message text are both supplied by the caller.
 */
package com.ixvoro.android.qcapp.result;

import app.request.error.RequestException;

/**
 * 参数错误
 */

public class ParamError extends RequestException {
    
    public ParamError(int statusCode, String message) {
        setStatusCode(statusCode);
        setText(message);
    }
}
