/*
 * Holds one waybill item in a check plan, with its cargo area, next site and whether it has been
 * checked. It is a plain holder with no logic.
 */
package com.ixvoro.android.qcapp.model.entity;

/**
 * 质检明细
 */
public class CheckWeightItem {
    // 货区编码
    private String cargoArea;
    // 是否已检
    private boolean checked;
    // 下一站编码
    private String nextSiteCode;
    // 下一站名称
    private String nextSiteName;
    // 运单编码
    private String transOrderCode;

    /**
     * Has no annotation, so the key is "cargoArea", matching the field. The nested plan item
     * classes instead map that key to a field named cargoCode.
     */
    public String getCargoArea() {
        return cargoArea;
    }

    public String getNextSiteCode() {
        return nextSiteCode;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    /**
     * False when never set.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setCargoArea(String cargoArea) {
        this.cargoArea = cargoArea;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setNextSiteCode(String nextSiteCode) {
        this.nextSiteCode = nextSiteCode;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }
}
