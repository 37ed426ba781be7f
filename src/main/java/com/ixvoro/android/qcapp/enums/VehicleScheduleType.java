/*
 * Separates trunk vehicles from branch-site vehicles, and ALL means no filter, with a Chinese
 * label and a one-letter short name for each.
 */
package com.ixvoro.android.qcapp.enums;

public enum VehicleScheduleType {
    ALL("全部", ""),
    SCH_TRUNK("干线车", "G"),
    SCH_BRANCH("网点车", "W");

    private String cnName;
    private String shortcutName;

    VehicleScheduleType(String cnName, String shortcutName) {
        this.cnName = cnName;
        this.shortcutName = shortcutName;
    }

    /**
     * Matches the Chinese label exactly, so "干线车" gives SCH_TRUNK; no match returns null.
     */
    public static VehicleScheduleType parseByCnName(String cnName) {
        VehicleScheduleType[] values = values();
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

    /**
     * Returns "G" for trunk and "W" for branch, but an empty string for ALL.
     */
    public String getShortcutName() {
        return shortcutName;
    }
}
