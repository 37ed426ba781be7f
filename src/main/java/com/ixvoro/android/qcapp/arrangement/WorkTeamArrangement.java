/*
 * Holds one team-ordering arrangement for a truck port as a plain bean: who arranged it, which
 * site it belongs to, the normal and overtime loading work-order counts, and the list of teams
 * with their porter details. It has no logic of its own, and each field is read and written only
 * through its getter and setter.
 */
package com.ixvoro.android.qcapp.arrangement;

import com.ixvoro.android.qcapp.dto.WorkTeam;

import java.util.List;

/**
 * 班组顺序安排
 */
public class WorkTeamArrangement {

    /**
     * 安排人
     */
    private String arranger;

    /**
     * 安排人ID
     */
    private Long arrangerId;

    /**
     * 安排网点Code
     */
    private String centerCode;

    /**
     * 安排网点Name
     */
    private String centerName;

    /**
     * 装车加班工单数量
     */
    private Long overtimeWorkOrderNum;

    /**
     * 车口唯一编码
     */
    private String truckPortCode;

    /**
     * 装车工单数量
     */
    private Long workOrderNum;

    /**
     * 班组搬运工信息
     */
    private List<WorkTeam> workTeamVOs;

    public String getArranger() {
        return arranger;
    }

    public void setArranger(String arranger) {
        this.arranger = arranger;
    }

    public Long getArrangerId() {
        return arrangerId;
    }

    public void setArrangerId(Long arrangerId) {
        this.arrangerId = arrangerId;
    }

    public String getCenterCode() {
        return centerCode;
    }

    public void setCenterCode(String centerCode) {
        this.centerCode = centerCode;
    }

    public String getCenterName() {
        return centerName;
    }

    public void setCenterName(String centerName) {
        this.centerName = centerName;
    }

    /**
     * The counts are boxed Long, so an unset count reads as null, not zero, and unboxing it into a
     * primitive throws.
     */
    public Long getOvertimeWorkOrderNum() {
        return overtimeWorkOrderNum;
    }

    public void setOvertimeWorkOrderNum(Long overtimeWorkOrderNum) {
        this.overtimeWorkOrderNum = overtimeWorkOrderNum;
    }

    public String getTruckPortCode() {
        return truckPortCode;
    }

    public void setTruckPortCode(String truckPortCode) {
        this.truckPortCode = truckPortCode;
    }

    public Long getWorkOrderNum() {
        return workOrderNum;
    }

    public void setWorkOrderNum(Long workOrderNum) {
        this.workOrderNum = workOrderNum;
    }

    /**
     * Returns the stored list itself, so changes made through the result also change this
     * arrangement.
     */
    public List<WorkTeam> getWorkTeamVOs() {
        return workTeamVOs;
    }

    /**
     * Keeps the caller's list by reference without copying it, and null is accepted as is.
     */
    public void setWorkTeamVOs(List<WorkTeam> workTeamVOs) {
        this.workTeamVOs = workTeamVOs;
    }
}
