/*
 * Lists the states of an intercept request, from waiting to closed, each with a Chinese label.
 */
package com.ixvoro.android.qcapp.enums;

public enum InterceptStatus {

    WAITING_INTERCEPT("待拦截"), INTERCEPTING("拦截中"), INTERCEPT_SUCCESS("拦截成功"), INTERCEPT_CLOSE("拦截关闭");

    private String value;

    InterceptStatus(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
