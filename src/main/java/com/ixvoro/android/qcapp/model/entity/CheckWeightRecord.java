/*
 * Stores one check result for a waybill together with its origin and submitted flag. Whether it
 * counts as a waybill record is worked out from origin, not from the stored flag.
 */
package com.ixvoro.android.qcapp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CheckWeightRecord {
    // 来源
    private String origin;
    // 质检结果
    @SerializedName("checkResult")
    private String result;
    // 是否已提交
    private boolean submitFlag;
    // 运单号
    private String transOrderCode;
    // 读取时由来源判断，不使用该字段
    private boolean transOrderFlag;

    public String getOrigin() {
        return origin;
    }

    /**
     * Filled from the key "checkResult".
     */
    public String getResult() {
        return result;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    public boolean isSubmitFlag() {
        return submitFlag;
    }

    /**
     * Null-safe and case-sensitive: origin "TRANS_ORDER" gives true, while null or "trans_order"
     * gives false.
     */
    public boolean isTransOrderFlag() {
        return Objects.equals(origin, "TRANS_ORDER");
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSubmitFlag(boolean submitFlag) {
        this.submitFlag = submitFlag;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }

    public void setTransOrderFlag(boolean transOrderFlag) {
        this.transOrderFlag = transOrderFlag;
    }
}
