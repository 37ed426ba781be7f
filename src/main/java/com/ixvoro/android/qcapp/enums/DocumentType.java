/*
 * Classifies scanned documents and codes, such as orders, receipts, seals and attendance codes,
 * with a Chinese description for each.
 */
package com.ixvoro.android.qcapp.enums;

public enum DocumentType {
    TransOrder("运单"),
    SubTransOrder("子单"),
    NewSubTransOrder("新子单"),
    ExpressOrder("快递运单"),
    OtherSubTransOrder("其他子单"),
    Receipt("回单"),
    RollContainerSeal("笼车封签"),
    Cargo("班车"),
    Employee("工卡"),
    Attendance_S("考勤码_S"),
    Attendance_P("考勤码_P"),
    Attendance_S_9("考勤码_S_9"),
    Attendance_P_9("考勤码_P_9"),
    ATTENDANCE_C("考勤码_C"),
    ATTENDANCE_M("考勤码_M"),
    ATTENDANCE_W("考勤码_W"),
    Invalid("无效");

    /**
     * No constructor sets this, so it starts false for every constant until setNewType is called.
     */
    private boolean newType;
    private String desc;

    DocumentType(String desc) {
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isNewType() {
        return newType;
    }

    /**
     * Enum constants are single shared instances, so changing the description here changes it for
     * every user of that constant for the rest of the process.
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setNewType(boolean newType) {
        this.newType = newType;
    }
}
