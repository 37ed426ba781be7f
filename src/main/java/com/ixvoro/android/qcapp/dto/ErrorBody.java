/*
 * Error response body whose only field, message, is marked @Expose for Gson.
 */
package com.ixvoro.android.qcapp.dto;

import com.google.gson.annotations.Expose;

/**
 * 接口错误响应体
 */
public class ErrorBody {

    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
