/*
 * Lists the task states used for filtering, including the catch-all ALL, and maps each one from
 * its Chinese label.
 */
package com.ixvoro.android.qcapp.enums;

public enum TaskStatus {
    DISPATCHED("未执行"), PIN("执行中"), DONE("已完成"), NOT_DONE("未完成"), ALL("全部");

    private String cnName;

    TaskStatus(String cnName) {
        this.cnName = cnName;
    }

    /**
     * Returns the first constant whose label equals cnName, so "未完成" gives NOT_DONE; unknown text
     * or null returns null.
     */
    public static TaskStatus parseByCnName(String cnName) {
        TaskStatus[] values = values();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].getCnName().equals(cnName)) {
                return values[i];
            }
        }
        return null;
    }

    public String getCnName() {
        return cnName;
    }
}
