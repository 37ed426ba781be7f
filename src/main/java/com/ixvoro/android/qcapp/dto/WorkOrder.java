/*
 * Describes a work order as sent by the server: vehicle plate and type, route, trip code, planned
 * against scanned amount, volume and weight, actual and expected times, and the arrangement
 * status, task status and type. Gson fills fields from the @SerializedName keys where given ("id",
 * "status", "path", "scanCode", "scheduleType", "v6WorkTeamList", "v6WorkOrderArrangeStatus") and
 * otherwise from field names. Three getters replace null: the team list becomes an empty list and
 * both weights become Constants.ZERO_WEIGHT. Fields have package access, so same-package code
 * reading them directly sees the raw nulls.
 */
package com.ixvoro.android.qcapp.dto;

import com.ixvoro.android.qcapp.config.Constants;
import com.ixvoro.android.qcapp.enums.ArrangeStatus;
import com.ixvoro.android.qcapp.enums.OperateType;
import com.ixvoro.android.qcapp.enums.TaskStatus;
import com.ixvoro.android.qcapp.enums.VehicleArrivalStatus;
import com.ixvoro.android.qcapp.enums.VehicleScheduleType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 工单实体
 */
public class WorkOrder implements Serializable {

    /**
     * 实际到达时间
     */
    Date actualArriveTime;

    /**
     * 实际出发时间
     */
    Date actualDepartureTime;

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
     * 预计完成时间
     */
    Date expectedEndTime;

    /**
     * 车牌号码
     */
    String licensePlate;

    /**
     * 系统计划件量
     */
    Integer planAmount;

    /**
     * 体积方数
     */
    Double planCubic;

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
     * 已扫描件量
     */
    Integer scannedAmount;

    /**
     * 已扫描体积
     */
    Double scannedCubic;

    /**
     * 已扫描重量
     */
    Double scannedWeight;

    /**
     * 车辆类型
     */
    String truckType;

    /**
     * 车辆排班类型
     */
    @SerializedName(value = "scheduleType")
    VehicleScheduleType vehicleType;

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
     * Returns the stored Date itself, not a copy; the same holds for actualDepartureTime and
     * expectedEndTime.
     */
    public Date getActualArriveTime() {
        return actualArriveTime;
    }

    public Date getActualDepartureTime() {
        return actualDepartureTime;
    }

    /**
     * When the field is null, a new empty list is built on every call and not stored. Items added
     * to that returned list are therefore lost, and teams must be set through setArrangedWorkTeams
     * to be kept.
     */
    public List<WorkTeam> getArrangedWorkTeams() {
        // 避免空指针返回一个空的列表而不是直接返回null
        return arrangedWorkTeams == null ? new ArrayList<>(0) : arrangedWorkTeams;
    }

    public VehicleArrivalStatus getExceptionRemind() {
        return exceptionRemind;
    }

    public Date getExpectedEndTime() {
        return expectedEndTime;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    /**
     * Has no null fallback, unlike the weights, so unboxing this Integer directly can throw
     * NullPointerException.
     */
    public Integer getPlanAmount() {
        return planAmount;
    }

    public Double getPlanCubic() {
        return planCubic;
    }

    /**
     * Falls back to Constants.ZERO_WEIGHT, so weight arithmetic with getScannedWeight unboxes
     * without a null check. getPlanCubic and getPlanAmount can still return null.
     */
    public Double getPlanWeight() {
        // 避免空指针返回一个常量而不是直接返回null
        return planWeight == null ? Constants.ZERO_WEIGHT : planWeight;
    }

    public String getRoute() {
        return route;
    }

    public String getRoutineCarAttendanceCode() {
        return routineCarAttendanceCode;
    }

    /**
     * No default is applied: a missing scanned amount comes back as null, not 0.
     */
    public Integer getScannedAmount() {
        return scannedAmount;
    }

    public Double getScannedCubic() {
        return scannedCubic;
    }

    /**
     * Uses the same fallback as getPlanWeight. scannedCubic and scannedAmount have no such
     * fallback.
     */
    public Double getScannedWeight() {
        // 避免空指针返回一个常量而不是直接返回null
        return scannedWeight == null ? Constants.ZERO_WEIGHT : scannedWeight;
    }

    public String getTruckType() {
        return truckType;
    }

    /**
     * Filled from JSON key "scheduleType". Despite the Java name, the value is a
     * VehicleScheduleType.
     */
    public VehicleScheduleType getVehicleType() {
        return vehicleType;
    }

    public ArrangeStatus getWorkOrderArrangeStatus() {
        return workOrderArrangeStatus;
    }

    /**
     * A primitive long read from key "id". When the key is absent it stays 0, so a zero id cannot
     * be told apart from a missing one.
     */
    public long getWorkOrderId() {
        return workOrderId;
    }

    /**
     * Read from JSON key "status"; returns null when the server sent none.
     */
    public TaskStatus getWorkOrderStatus() {
        return workOrderStatus;
    }

    public OperateType getWorkOrderType() {
        return workOrderType;
    }

    public void setActualArriveTime(Date actualArriveTime) {
        this.actualArriveTime = actualArriveTime;
    }

    public void setActualDepartureTime(Date actualDepartureTime) {
        this.actualDepartureTime = actualDepartureTime;
    }

    public void setArrangedWorkTeams(List<WorkTeam> arrangedWorkTeams) {
        this.arrangedWorkTeams = arrangedWorkTeams;
    }

    public void setExceptionRemind(VehicleArrivalStatus exceptionRemind) {
        this.exceptionRemind = exceptionRemind;
    }

    public void setExpectedEndTime(Date expectedEndTime) {
        this.expectedEndTime = expectedEndTime;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setPlanAmount(Integer planAmount) {
        this.planAmount = planAmount;
    }

    public void setPlanCubic(Double planCubic) {
        this.planCubic = planCubic;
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

    public void setScannedAmount(Integer scannedAmount) {
        this.scannedAmount = scannedAmount;
    }

    public void setScannedCubic(Double scannedCubic) {
        this.scannedCubic = scannedCubic;
    }

    public void setScannedWeight(Double scannedWeight) {
        this.scannedWeight = scannedWeight;
    }

    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }

    public void setVehicleType(VehicleScheduleType vehicleType) {
        this.vehicleType = vehicleType;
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
