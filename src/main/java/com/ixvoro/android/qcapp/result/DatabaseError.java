/*
 * RequestException with a fixed status code of -4 and a fixed database-error text.
 */
package com.ixvoro.android.qcapp.result;

import app.request.error.RequestException;

/**
 * 数据库错误
 */

public class DatabaseError extends RequestException {
    
    public DatabaseError() {
        setStatusCode(-4);
        setText("数据库错误");
    }
}
