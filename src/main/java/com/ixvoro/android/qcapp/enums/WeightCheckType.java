/*
 * Holds the one weight-check outcome, cancellation of the check, with its Chinese name.
 */
package com.ixvoro.android.qcapp.enums;

public enum WeightCheckType {
    CHECK_WEIGHT_CANCEL("查重取消");
    private String name;

    WeightCheckType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
