/*
 * Lists the execution states of a task, each with a Chinese label for display.
 */
package com.ixvoro.android.qcapp.enums;

public enum ExecuteStatus {
    NOT_ACTIVE("未执行"), ACTIVE("执行中"), DONE("已完成"), CLOSED("已关闭");

    private String name;

    ExecuteStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
