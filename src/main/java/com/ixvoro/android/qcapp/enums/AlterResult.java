/*
 * Lists the states an alteration or cancellation request can be in, each with a Chinese label for
 * display.
 */
package com.ixvoro.android.qcapp.enums;

public enum AlterResult {
    UN_PROCESSED("待处理"),
    CANCEL_SUCCESS("取消发货成功"),
    CANCEL_FAILED("取消发货失败"),
    WAITING_ALTER("待更改"),
    SUCCESS("更改成功"),
    ALTER_FAILED("更改失败"),
    ALTER_CLOSE("更改关闭");

    private String value;

    AlterResult(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
