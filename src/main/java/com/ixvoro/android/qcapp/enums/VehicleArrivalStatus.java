/*
 * Lists vehicle arrival outcomes: normal, or a truck that has arrived but has not been loaded or
 * unloaded, or whose loading or unloading is late.
 */
package com.ixvoro.android.qcapp.enums;

public enum VehicleArrivalStatus {
    NORMAL("正常"), NOT_UNLOAD("车到未卸"), UNLOAD_TIMEOUT("卸车超时"),
    NOT_LOAD("车到未装"), LOAD_TIMEOUT("装车超时");

    private String cnName;

    VehicleArrivalStatus(String cnName) {
        this.cnName = cnName;
    }

    public String getCnName() {
        return cnName;
    }
}
