/*
 * Lists the kinds of order alteration, from cancelling shipment to reducing weight or volume, each
 * with a Chinese label.
 */
package com.ixvoro.android.qcapp.enums;

public enum AlterType {
    CANCEL_TRANS_ORDER("取消发货"),
    ALTER_BASIC_INFO("基本信息"),
    ALTER_DISP_SITE("目的站更改"),
    ALTER_POD_DISP_SITE("回单目的站更改"),
    ALTER_WEIGHT("重量、体积大改小");

    private String value;

    AlterType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
