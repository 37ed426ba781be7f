/*
 * Models a hub's quality-check plan as Gson reads it: hub code and name, two counts, a list of
 * per-cargo-area tasks and a list of per-waybill tasks. The two nested classes each describe one
 * entry of these lists. Nothing here sums the list entries or compares them with the counts.
 * checkNum and cargoAreaCheckNum are taken as sent and may disagree with the lists.
 */
package com.ixvoro.android.qcapp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 质检计划相关信息
 */
public class CheckWeightPlanInfo {
    // 运单任务
    private List<HubTransOrderItem> transOrderProjectList;
    // 货区号任务
    private List<CargoAreaCheck> projectList;
    // 枢纽货区任务件数
    private int cargoAreaCheckNum;
    // 任务件数
    private int checkNum;
    // 枢纽号
    private String hubCode;
    // 枢纽名称
    private String hubName;

    /**
     * The count sent for cargo-area work at the hub; it is not derived from projectList.
     */
    public int getCargoAreaCheckNum() {
        return cargoAreaCheckNum;
    }

    public int getCheckNum() {
        return checkNum;
    }

    public String getHubCode() {
        return hubCode;
    }

    public String getHubName() {
        return hubName;
    }

    /**
     * Read from the key "projectList". It is null if the key is absent and empty if the server
     * sent an empty array.
     */
    public List<CargoAreaCheck> getProjectList() {
        return projectList;
    }

    /**
     * Per-waybill tasks from "transOrderProjectList"; the same null-versus-empty rule applies.
     */
    public List<HubTransOrderItem> getTransOrderProjectList() {
        return transOrderProjectList;
    }

    public void setCargoAreaCheckNum(int cargoAreaCheckNum) {
        this.cargoAreaCheckNum = cargoAreaCheckNum;
    }

    public void setCheckNum(int checkNum) {
        this.checkNum = checkNum;
    }

    public void setHubCode(String hubCode) {
        this.hubCode = hubCode;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setProjectList(List<CargoAreaCheck> projectList) {
        this.projectList = projectList;
    }

    public void setTransOrderProjectList(List<HubTransOrderItem> transOrderProjectList) {
        this.transOrderProjectList = transOrderProjectList;
    }

    /**
     * One cargo-area task: its area code, item count and the next site the area feeds. cargoCode
     * is filled from the key "cargoArea".
     */
    public static class CargoAreaCheck {
        // 货区号
        @SerializedName("cargoArea")
        private String cargoCode;
        // 任务件数
        private int checkNum;
        // 对应下一站编码
        private String nextSiteCode;
        // 对应下一站名称
        private String nextSiteName;

        public String getCargoCode() {
            return cargoCode;
        }

        /**
         * Per-area item count, separate from the plan-level cargoAreaCheckNum.
         */
        public int getCheckNum() {
            return checkNum;
        }

        public String getNextSiteCode() {
            return nextSiteCode;
        }

        public String getNextSiteName() {
            return nextSiteName;
        }

        public void setCargoCode(String cargoCode) {
            this.cargoCode = cargoCode;
        }

        public void setCheckNum(int checkNum) {
            this.checkNum = checkNum;
        }

        public void setNextSiteCode(String nextSiteCode) {
            this.nextSiteCode = nextSiteCode;
        }

        public void setNextSiteName(String nextSiteName) {
            this.nextSiteName = nextSiteName;
        }
    }

    /**
     * One waybill task with the same fields as CheckWeightItem plus a type string. Its area key
     * "cargoArea" lands in cargoCode rather than in a field of that name.
     */
    public static class HubTransOrderItem {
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

        /**
         * Type kept as a raw string; no values are checked or interpreted here.
         */
        public String getType() {
            return type;
        }

        /**
         * False when the key is missing.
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
