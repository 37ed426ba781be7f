/*
 * Models the progress of a task plan as Gson reads it: overall totals of planned, checked and
 * problem items, a list of per-cargo-area projects with their own counts, and a list of
 * per-waybill tasks. ProjectItem maps two fields from JSON keys that differ from their field
 * names. No method computes anything, so callers must derive any remaining count or percentage
 * from these raw counts.
 */
package com.ixvoro.android.qcapp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 任务计划
 */
public class TaskPlan {
    // 货区任务
    private List<ProjectItem> projectList;
    // 任务总件数
    private int totalCheckNum;
    // 已完成件数
    private int totalCheckedNum;
    // 总异常件数
    private int totalDiscrepancyNum;
    // 运单任务
    private List<TransOrderProject> transOrderProjectList;

    /**
     * Null if the key is absent. The stored list itself is returned, not a copy.
     */
    public List<ProjectItem> getProjectList() {
        return projectList;
    }

    /**
     * Read from the key "totalCheckNum" by default naming. ProjectItem's totalCheckNum differs; it
     * comes from "checkNum".
     */
    public int getTotalCheckNum() {
        return totalCheckNum;
    }

    /**
     * Nothing here keeps this within totalCheckNum. A caller wanting the unchecked count must
     * subtract: 20 total minus 15 checked gives 5.
     */
    public int getTotalCheckedNum() {
        return totalCheckedNum;
    }

    /**
     * Plan-wide problem count as sent; it is not summed from the projects' discrepancyNum.
     */
    public int getTotalDiscrepancyNum() {
        return totalDiscrepancyNum;
    }

    public List<TransOrderProject> getTransOrderProjectList() {
        return transOrderProjectList;
    }

    public void setProjectList(List<ProjectItem> projectList) {
        this.projectList = projectList;
    }

    public void setTotalCheckNum(int totalCheckNum) {
        this.totalCheckNum = totalCheckNum;
    }

    public void setTotalCheckedNum(int totalCheckedNum) {
        this.totalCheckedNum = totalCheckedNum;
    }

    public void setTotalDiscrepancyNum(int totalDiscrepancyNum) {
        this.totalDiscrepancyNum = totalDiscrepancyNum;
    }

    public void setTransOrderProjectList(List<TransOrderProject> transOrderProjectList) {
        this.transOrderProjectList = transOrderProjectList;
    }

    // 项目
    public static class ProjectItem {
        // 货区编码
        @SerializedName("cargoArea")
        private String cargoCode;
        // 已检件数
        @SerializedName("checkedNum")
        private int checkedNum;
        // 异常问题件数
        private int discrepancyNum;
        // 下一站编码
        private String nextSiteCode;
        // 下一站名称
        private String nextSiteName;
        // 是否专属货区项目
        private boolean projectCargo;
        // 总任务件数
        @SerializedName("checkNum")
        private int totalCheckNum;

        /**
         * Filled from the key "cargoArea".
         */
        public String getCargoCode() {
            return cargoCode;
        }

        /**
         * Its annotation names the same key as the field, so it reads "checkedNum" just as default
         * naming would.
         */
        public int getCheckedNum() {
            return checkedNum;
        }

        /**
         * Problem items in this area, 0 when the key is missing.
         */
        public int getDiscrepancyNum() {
            return discrepancyNum;
        }

        public String getNextSiteCode() {
            return nextSiteCode;
        }

        public String getNextSiteName() {
            return nextSiteName;
        }

        /**
         * Mapped from JSON "checkNum". The key "checkNum" here means the total, while the field
         * checkedNum holds "checkedNum". Swapping either annotation would switch the two counts.
         */
        public int getTotalCheckNum() {
            return totalCheckNum;
        }

        /**
         * False when the key is absent, since Gson leaves a missing boolean at its default.
         */
        public boolean isProjectCargo() {
            return projectCargo;
        }

        public void setCargoCode(String cargoCode) {
            this.cargoCode = cargoCode;
        }

        public void setCheckedNum(int checkedNum) {
            this.checkedNum = checkedNum;
        }

        public void setDiscrepancyNum(int discrepancyNum) {
            this.discrepancyNum = discrepancyNum;
        }

        public void setNextSiteCode(String nextSiteCode) {
            this.nextSiteCode = nextSiteCode;
        }

        public void setNextSiteName(String nextSiteName) {
            this.nextSiteName = nextSiteName;
        }

        public void setProjectCargo(boolean projectCargo) {
            this.projectCargo = projectCargo;
        }

        public void setTotalCheckNum(int totalCheckNum) {
            this.totalCheckNum = totalCheckNum;
        }
    }

    /**
     * One waybill task, shaped like CheckWeightPlanInfo.HubTransOrderItem: the key "cargoArea"
     * lands in cargoCode and type stays a raw string.
     */
    public static class TransOrderProject {
        // 货区编码
        @SerializedName("cargoArea")
        private String cargoCode;
        // 是否已检
        private boolean checked;
        // 下一站编码
        private String nextSiteCode;
        // 下一站名称
        private String nextSiteName;
        // 运单编码
        private String transOrderCode;
        // 类型
        private String type;

        public String getCargoCode() {
            return cargoCode;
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

        public String getType() {
            return type;
        }

        /**
         * False until set or when the key is missing.
         */
        public boolean isChecked() {
            return checked;
        }

        public void setCargoCode(String cargoCode) {
            this.cargoCode = cargoCode;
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

        public void setType(String type) {
            this.type = type;
        }
    }
}
