/*
 * Names the types a scanned code can be recognised as, including order, truck and attendance
 * codes, with INVALID for unrecognised input.
 */
package com.ixvoro.android.qcapp.enums;

public enum ScanCodeType {

    NEW_SUB_TRANS_ORDER("新子单"),
    SUB_TRANS_ORDER("子单"),
    TRUCK_SCAN_CODE("班车码"),
    ATTENDANCE_CODE_S("考勤码_S"),
    ATTENDANCE_CODE_P("考勤码_P"),

    NO_TITLE_ID("无头件编号"),
    ATTENDANCE_S_9("考勤码_S_9"),
    ATTENDANCE_P_9("考勤码_P_9"),
    ATTENDANCE_C("考勤码_C"),
    ATTENDANCE_M("考勤码_M"),
    INVALID("无效");

    private String name;

    ScanCodeType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /**
     * Changing the name affects the shared constant for the whole process.
     */
    public void setName(String name) {
        this.name = name;
    }
}
