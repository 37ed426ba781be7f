/*
 * Request body for editing a work order. It names the order by id, the acting user by id, name and
 * site code, the edit type, and a list of WorkTeam entries. SerializedName maps the Java names
 * onto the Gson keys arrangerId, arranger, centerCode, id and workTeamVOs; editType has no
 * annotation and keeps its own name.
 */
package com.ixvoro.android.qcapp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 工单编辑请求包
 */
public class WorkOrderEditRequest implements Serializable {
    /**
     * The fields are package-private, so classes in this package can set them directly without the
     * setters.
     */
    @SerializedName(value = "arrangerId")
    long currentUserId;
    @SerializedName(value = "arranger")
    String currentUserName;
    @SerializedName(value = "centerCode")
    String currentUserSiteCode;
    /**
     * A plain int with no named constants here; it is 0 until setEditType is called.
     */
    int editType;
    /**
     * A primitive long, so a request whose id was never set sends 0 instead of leaving the key
     * out.
     */
    @SerializedName(value = "id")
    long workOrderId;
    @SerializedName(value = "workTeamVOs")
    List<WorkTeam> workTeams;

    public long getCurrentUserId() {
        return currentUserId;
    }

    public String getCurrentUserName() {
        return currentUserName;
    }

    public String getCurrentUserSiteCode() {
        return currentUserSiteCode;
    }

    public int getEditType() {
        return editType;
    }

    public long getWorkOrderId() {
        return workOrderId;
    }

    public List<WorkTeam> getWorkTeams() {
        return workTeams;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setCurrentUserName(String currentUserName) {
        this.currentUserName = currentUserName;
    }

    public void setCurrentUserSiteCode(String currentUserSiteCode) {
        this.currentUserSiteCode = currentUserSiteCode;
    }

    public void setEditType(int editType) {
        this.editType = editType;
    }

    public void setWorkOrderId(long workOrderId) {
        this.workOrderId = workOrderId;
    }

    public void setWorkTeams(List<WorkTeam> workTeams) {
        this.workTeams = workTeams;
    }
}
