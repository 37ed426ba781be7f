/*
 * Holds a shorter form of a work order: teams, arrival status, planned and scanned weight, route,
 * trip code, one truck time, arrangement status, id, status and type. Shared fields use the same
 * JSON keys as WorkOrder. Unlike WorkOrder, no getter substitutes a default, so the team list and
 * both weights come back null when the server omitted them. Fields have package access and can be
 * read or set directly from the same package.
 */
package com.ixvoro.android.qcapp.dto;

import com.ixvoro.android.qcapp.enums.ArrangeStatus;
import com.ixvoro.android.qcapp.enums.OperateType;
import com.ixvoro.android.qcapp.enums.TaskStatus;
import com.ixvoro.android.qcapp.enums.VehicleArrivalStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class WorkOrderSummary implements Serializable {

    /**
     * 作业班组
     */
    @SerializedName(value = "v6WorkTeamList")
    List<WorkTeam> arrangedWorkTeams;

    /**
     * 到达状态
     */
    VehicleArrivalStatus exceptionRemind;

    /**
     * 系统计划重量
     */
    Double planWeight;

    /**
     * 路由
     */
    @SerializedName(value = "path")
    String route;

    /**
     * 车次编码
     */
    @SerializedName(value = "scanCode")
    String routineCarAttendanceCode;

    /**
     * 车辆已扫描重量
     */
    Double scannedWeight;

    /**
     * 车辆时间
     */
    Date truckTime;

    /**
     * 派班状态
     */
    @SerializedName(value = "v6WorkOrderArrangeStatus")
    ArrangeStatus workOrderArrangeStatus;

    /**
     * 工单id（或任务id）
     */
    @SerializedName(value = "id")
    long workOrderId;

    /**
     * 工单状态
     */
    @SerializedName(value = "status")
    TaskStatus workOrderStatus;

    /**
     * 作业类型
     */
    @SerializedName(value = "workOrderType")
    OperateType workOrderType;

    /**
     * Returns null, not an empty list, when "v6WorkTeamList" was absent, so callers must check
     * before iterating.
     */
    public List<WorkTeam> getArrangedWorkTeams() {
        return arrangedWorkTeams;
    }

    public VehicleArrivalStatus getExceptionRemind() {
        return exceptionRemind;
    }

    /**
     * A boxed Double that may be null; using it in arithmetic unboxes it and throws
     * NullPointerException in that case. The same holds for getScannedWeight.
     */
    public Double getPlanWeight() {
        return planWeight;
    }

    public String getRoute() {
        return route;
    }

    public String getRoutineCarAttendanceCode() {
        return routineCarAttendanceCode;
    }

    public Double getScannedWeight() {
        return scannedWeight;
    }

    /**
     * Returns the stored Date itself, so changes through the returned reference affect this
     * summary.
     */
    public Date getTruckTime() {
        return truckTime;
    }

    public ArrangeStatus getWorkOrderArrangeStatus() {
        return workOrderArrangeStatus;
    }

    /**
     * A primitive read from key "id"; it stays 0 when the key is absent.
     */
    public long getWorkOrderId() {
        return workOrderId;
    }

    public TaskStatus getWorkOrderStatus() {
        return workOrderStatus;
    }

    public OperateType getWorkOrderType() {
        return workOrderType;
    }

    public void setArrangedWorkTeams(List<WorkTeam> arrangedWorkTeams) {
        this.arrangedWorkTeams = arrangedWorkTeams;
    }

    public void setExceptionRemind(VehicleArrivalStatus exceptionRemind) {
        this.exceptionRemind = exceptionRemind;
    }

    public void setPlanWeight(Double planWeight) {
        this.planWeight = planWeight;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRoutineCarAttendanceCode(String routineCarAttendanceCode) {
        this.routineCarAttendanceCode = routineCarAttendanceCode;
    }

    public void setScannedWeight(Double scannedWeight) {
        this.scannedWeight = scannedWeight;
    }

    public void setTruckTime(Date truckTime) {
        this.truckTime = truckTime;
    }

    public void setWorkOrderArrangeStatus(ArrangeStatus workOrderArrangeStatus) {
        this.workOrderArrangeStatus = workOrderArrangeStatus;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setWorkOrderStatus(TaskStatus workOrderStatus) {
        this.workOrderStatus = workOrderStatus;
    }

    public void setWorkOrderType(OperateType workOrderType) {
        this.workOrderType = workOrderType;
    }

}
