/*
 * Tracks one quality-check task: its code, creation time, execution status and two pairs of
 * counts, current and total, each with a waybill share. The counts of other items are not stored;
 * they are derived by subtraction on every call.
 */
package com.ixvoro.android.qcapp.model.entity;

import com.ixvoro.android.qcapp.enums.ExecuteStatus;

import java.util.Date;

/**
 * 质检任务
 */
public class CheckTask {
    // 当前需检件数量
    private int checkNum;
    // 创建时间
    private Date createdTime;
    // 执行状态：ExecuteStatus
    private ExecuteStatus status;
    // 任务编码
    private String taskCode;
    // 总任务件数
    private int totalCheckNum;
    // 运单任务件数
    private int transOrderCheckNum;
    /**
     * Total waybill items, subtracted in getOtherTotalCheckNum.
     */
    private int transOrderTotalCheckNum;

    public int getCheckNum() {
        return checkNum;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    /**
     * Current items that are not waybill items. For example, checkNum 10 with transOrderCheckNum 4
     * gives 6, and the result goes negative if the waybill count exceeds the total.
     */
    public int getOtherCheckNum() {
        return checkNum - transOrderCheckNum;
    }

    /**
     * Same split for the totals: totalCheckNum 50 and transOrderTotalCheckNum 20 give 30.
     */
    public int getOtherTotalCheckNum() {
        return totalCheckNum - transOrderTotalCheckNum;
    }

    public ExecuteStatus getStatus() {
        return status;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public int getTotalCheckNum() {
        return totalCheckNum;
    }

    public int getTransOrderCheckNum() {
        return transOrderCheckNum;
    }

    public int getTransOrderTotalCheckNum() {
        return transOrderTotalCheckNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setStatus(ExecuteStatus status) {
        this.status = status;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTotalCheckNum(int totalCheckNum) {
        this.totalCheckNum = totalCheckNum;
    }

    public void setTransOrderCheckNum(int transOrderCheckNum) {
        this.transOrderCheckNum = transOrderCheckNum;
    }

    public void setTransOrderTotalCheckNum(int transOrderTotalCheckNum) {
        this.transOrderTotalCheckNum = transOrderTotalCheckNum;
    }
}
