/*
 * Records one transport order alteration: the order code, the kind of change, the result of
 * submitting it, the intercept status and a list of detail entries. Status values are enum-typed.
 * Getters and setters store and return every value unchanged, with no null defaults.
 */
package com.ixvoro.android.qcapp.dto;

import com.ixvoro.android.qcapp.enums.AlterResult;
import com.ixvoro.android.qcapp.enums.AlterType;
import com.ixvoro.android.qcapp.enums.InterceptStatus;

import java.io.Serializable;
import java.util.List;

public class TransOrderAlter implements Serializable {
    /* 提交修改结果 */
    private AlterResult alterStatus;
    /* 拦截明细 */
    private List<AlterRecord> alterTransOrderDetailVoList;
    /* 修改类型 */
    private AlterType alterType;
    /* 拦截状态 */
    private InterceptStatus interceptStatus;
    /* 运输单号 */
    private String transOrderCode;

    public AlterResult getAlterStatus() {
        return alterStatus;
    }

    /**
     * Returns the stored list as is: null when never set, and shared with whoever passed it in, so
     * changes to it show up here.
     */
    public List<AlterRecord> getAlterTransOrderDetailVoList() {
        return alterTransOrderDetailVoList;
    }

    public AlterType getAlterType() {
        return alterType;
    }

    public InterceptStatus getInterceptStatus() {
        return interceptStatus;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    /**
     * The field is named alterStatus but holds an AlterResult, the outcome of submitting the
     * change.
     */
    public void setAlterStatus(AlterResult alterStatus) {
        this.alterStatus = alterStatus;
    }

    public void setAlterTransOrderDetailVoList(List<AlterRecord> alterTransOrderDetailVoList) {
        this.alterTransOrderDetailVoList = alterTransOrderDetailVoList;
    }

    public void setAlterType(AlterType alterType) {
        this.alterType = alterType;
    }

    public void setInterceptStatus(InterceptStatus interceptStatus) {
        this.interceptStatus = interceptStatus;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }

}
