/*
 * Filters by operation kind, all, load or unload, and maps each value to and from its Chinese
 * label.
 */
package com.ixvoro.android.qcapp.enums;

public enum OperateType {
    ALL("全部"), LOAD("装车"), UNLOAD("卸车");

    private String mCnName;

    OperateType(String cnName) {
        this.mCnName = cnName;
    }

    /**
     * Compares each label in declaration order, so "卸车" gives UNLOAD; no match, or null input,
     * returns null.
     */
    public static OperateType parseByCnName(String cnName) {
        OperateType[] values = values();
        for (int i = 0; i < values.length; ++i) {
            if (values[i].getCnName().equals(cnName)) {
                return values[i];
            }
        }
        return null;
    }

    public String getCnName() {
        return mCnName;
    }
}
