/*
 * Lists the steps a processed item passes through, from not yet accepted to finished, each with a
 * Chinese label.
 */
package com.ixvoro.android.qcapp.enums;

public enum ProcessStatus {
    NOT_ACCEPTED("未受理"), ACCEPTED("已受理"), CLOSED("已关闭"),
    IN_WAREHOUSE("已入库"), FEEDBACK("已反馈"), OUT_WAREHOUSE("已出库"), DONE("已完结");

    private String name;

    ProcessStatus(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * The label lives on the shared enum constant, so any change here is seen everywhere that
     * constant is used.
     */
    public void setName(String name) {
        this.name = name;
    }
}
