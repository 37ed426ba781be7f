/*
 * Lists the causes of cargo damage and maps each one to and from its Chinese label.
 */
package com.ixvoro.android.qcapp.enums;

public enum CargoDamageType {
    FALL_OR_THROW_CARGO("摔扔货"),
    DRAG_CARGO("拖货"),
    TREAD_CARGO("踩货"),
    UNLOADING_DAMAGE_IS_NOT_REPAIRED("卸车破损未修复"),
    FORKLIFT_FORK("叉车叉坏"),
    FORKLIFT_TOP_CARGO("叉车顶货"),
    OTHER("其他");

    private String name;

    CargoDamageType(String name) {
        this.name = name;
    }


    /**
     * Scans the constants in declaration order and returns the first one whose label equals the
     * argument exactly, so "拖货" gives DRAG_CARGO; an unknown label or null gives null.
     */
    public static CargoDamageType parse(String name) {
        CargoDamageType[] values = values();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].name.equals(name)) {
                return values[i];
            }
        }
        return null;
    }

    public String getName() {
        return name;
    }
}
