/*
 * Carries a filter for looking up work orders. It holds the current user's site code (sent as
 * "centerCode"), a free-text search, and lists of schedule types, work order statuses and work
 * order types sent under "scheduleTypes", "v6WorkOrderStatuses" and "v6WorkOrderTypes". Lists are
 * stored and returned as given, so changing a list after setting it changes the query. With Gson's
 * default settings, a null field is left out of the JSON.
 */
package com.ixvoro.android.qcapp.dto;

import com.ixvoro.android.qcapp.enums.OperateType;
import com.ixvoro.android.qcapp.enums.TaskStatus;
import com.ixvoro.android.qcapp.enums.VehicleScheduleType;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class WorkOrderQuery implements Serializable {

    /**
     * 当前登录人所在网点
     */
    @SerializedName(value = "centerCode")
    String currentUserSiteCode;

    /**
     * 搜索内容
     */
    String searchCondition;

    /**
     * 运输工具类型
     */
    @SerializedName(value = "scheduleTypes")
    List<VehicleScheduleType> vehicleTypes;

    /**
     * 工单状态
     */
    @SerializedName(value = "v6WorkOrderStatuses")
    List<TaskStatus> workOrderStatuses;

    /**
     * 任务类型
     */
    @SerializedName(value = "v6WorkOrderTypes")
    List<OperateType> workOrderTypes;

    public String getCurrentUserSiteCode() {
        return currentUserSiteCode;
    }

    public String getSearchCondition() {
        return searchCondition;
    }

    /**
     * Returns the caller's list itself, null when never set.
     */
    public List<VehicleScheduleType> getVehicleTypes() {
        return vehicleTypes;
    }

    public List<TaskStatus> getWorkOrderStatuses() {
        return workOrderStatuses;
    }

    public List<OperateType> getWorkOrderTypes() {
        return workOrderTypes;
    }

    public void setCurrentUserSiteCode(String currentUserSiteCode) {
        this.currentUserSiteCode = currentUserSiteCode;
    }

    public void setSearchCondition(String searchCondition) {
        this.searchCondition = searchCondition;
    }

    public void setVehicleTypes(List<VehicleScheduleType> vehicleTypes) {
        this.vehicleTypes = vehicleTypes;
    }

    public void setWorkOrderStatuses(List<TaskStatus> workOrderStatuses) {
        this.workOrderStatuses = workOrderStatuses;
    }

    public void setWorkOrderTypes(List<OperateType> workOrderTypes) {
        this.workOrderTypes = workOrderTypes;
    }

    /**
     * Labels the output "GetMonitorWorkOrdersRequest" and prints Java field names rather than JSON
     * keys. For example, with only a site code set it prints
     * GetMonitorWorkOrdersRequest{currentUserSiteCode='A1', searchCondition='null',
     * workOrderTypes=null, workOrderStatuses=null, vehicleTypes=null}.
     */
    @Override
    public String toString() {
        return "GetMonitorWorkOrdersRequest{" +
                "currentUserSiteCode='" + currentUserSiteCode + '\'' +
                ", searchCondition='" + searchCondition + '\'' +
                ", workOrderTypes=" + workOrderTypes +
                ", workOrderStatuses=" + workOrderStatuses +
                ", vehicleTypes=" + vehicleTypes +
                '}';
    }
}
