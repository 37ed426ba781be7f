/*
 * Work order summary as read by Gson: a route, a scan code, a truck time, an id, and three enums
 * for arrange status, task status and operation type. The fields sit after the accessors, and
 * SerializedName maps the JSON keys path, scanCode, v6WorkOrderArrangeStatus, id and status onto
 * route, routineCarAttendanceCode, workOrderArrangeStatus, workOrderId and workOrderStatus, while
 * workOrderType keeps its own name.
 */
package com.ixvoro.android.qcapp.dto;

import com.ixvoro.android.qcapp.enums.ArrangeStatus;
import com.ixvoro.android.qcapp.enums.OperateType;
import com.ixvoro.android.qcapp.enums.TaskStatus;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;

public class WorkOrderRecord implements Serializable {
    public String getRoute() {
        return route;
    }

    public String getRoutineCarAttendanceCode() {
        return routineCarAttendanceCode;
    }

    public Date getTruckTime() {
        return truckTime;
    }

    public ArrangeStatus getWorkOrderArrangeStatus() {
        return workOrderArrangeStatus;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public TaskStatus getWorkOrderStatus() {
        return workOrderStatus;
    }

    public OperateType getWorkOrderType() {
        return workOrderType;
    }

    public void setRoute(String route) {
        this.route = route;
    }

    public void setRoutineCarAttendanceCode(String routineCarAttendanceCode) {
        this.routineCarAttendanceCode = routineCarAttendanceCode;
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

    @SerializedName(value = "path")
    String route;
    @SerializedName(value = "scanCode")
    String routineCarAttendanceCode;
    /**
     * Has no annotation, so its JSON key is truckTime, and reading it follows whatever date format
     * the Gson instance uses.
     */
    Date truckTime;

    /**
     * Gson matches enum values by constant name, or by the enum's own SerializedName values if it
     * declares them; a value it cannot match leaves the field null.
     */
    @SerializedName(value = "v6WorkOrderArrangeStatus")
    ArrangeStatus workOrderArrangeStatus;
    /**
     * A primitive long, so a record whose JSON has no id reads 0.
     */
    @SerializedName(value = "id")
    long workOrderId;
    @SerializedName(value = "status")
    TaskStatus workOrderStatus;
    @SerializedName(value = "workOrderType")
    OperateType workOrderType;
}
