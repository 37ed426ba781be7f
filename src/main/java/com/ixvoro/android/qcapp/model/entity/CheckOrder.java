/*
 * Carries one quality-check entry for a waybill: ordered weight, volume and chargeable weight next
 * to the measured ones, cargo area and hub, pickup and next sites, attachment ids, a task code and
 * two integer flags. It is a plain holder with matching getters and setters and no checks, so each
 * value leaves exactly as it was set or as Gson read it. Weights and volumes are kept as strings,
 * so no rounding or number parsing happens here, and callers comparing ordered with measured
 * values must parse them themselves.
 */
package com.ixvoro.android.qcapp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CheckOrder {
    // 实收体积
    private String actualCubic;
    // 实收计费重
    private String actualFeeWeight;
    // 实收重量
    private String actualWeight;
    // 附件id
    private List<Long> attachmentIds;
    // 货区编码
    @SerializedName("cargoArea")
    private String cargoCode;
    // 货号
    private String cargoId;
    // 质检结果
    private String checkResult;
    // 下单体积
    private String cubic;
    // 下单计费重
    private String feeWeight;
    // 枢纽编码
    private String hubCode;
    // 枢纽名称
    private String hubName;
    // 下一站编码
    private String nextSiteCode;
    // 下一站名称
    private String nextSiteName;
    // 来源
    private String origin;
    // 揽件站点编码
    private String sendSiteCode;
    // 揽件站点名称
    private String sendSiteName;
    // 揽件时间
    private Date sendTime;
    // 专人标记
    private int special;
    // 任务编码
    private String taskCode;
    // 运单编码
    private String transOrderCode;
    // 类型
    private int typeFlag;
    // 下单重量
    private String weight;

    /**
     * Measured volume as text, paired with getCubic for the ordered value. Nothing here checks
     * that either one is numeric.
     */
    public String getActualCubic() {
        return actualCubic;
    }

    public String getActualFeeWeight() {
        return actualFeeWeight;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object. It is null
     * when the field was never set or the key was absent from the JSON.
     */
    public List<Long> getAttachmentIds() {
        return attachmentIds;
    }

    /**
     * Filled from the JSON key "cargoArea" through the field annotation, not from "cargoCode".
     */
    public String getCargoCode() {
        return cargoCode;
    }

    public String getCargoId() {
        return cargoId;
    }

    public String getCheckResult() {
        return checkResult;
    }

    public String getCubic() {
        return cubic;
    }

    public String getFeeWeight() {
        return feeWeight;
    }

    public String getHubCode() {
        return hubCode;
    }

    public String getHubName() {
        return hubName;
    }

    public String getNextSiteCode() {
        return nextSiteCode;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public String getOrigin() {
        return origin;
    }

    public String getSendSiteCode() {
        return sendSiteCode;
    }

    public String getSendSiteName() {
        return sendSiteName;
    }

    /**
     * How the JSON text becomes a Date depends on the date settings of the Gson instance used, not
     * on this class.
     */
    public Date getSendTime() {
        return sendTime;
    }

    /**
     * A raw integer with no meaning attached here; CheckSubmission.isSpecial treats only 1 as set.
     * If the key is missing from the JSON, the value stays 0.
     */
    public int getSpecial() {
        return special;
    }

    public String getTaskCode() {
        return taskCode;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    /**
     * Also a raw integer, 0 when never set.
     */
    public int getTypeFlag() {
        return typeFlag;
    }

    public String getWeight() {
        return weight;
    }

    public void setActualCubic(String actualCubic) {
        this.actualCubic = actualCubic;
    }

    public void setActualFeeWeight(String actualFeeWeight) {
        this.actualFeeWeight = actualFeeWeight;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public void setAttachmentIds(List<Long> attachmentIds) {
        this.attachmentIds = attachmentIds;
    }

    public void setCargoCode(String cargoCode) {
        this.cargoCode = cargoCode;
    }

    public void setCargoId(String cargoId) {
        this.cargoId = cargoId;
    }

    public void setCheckResult(String checkResult) {
        this.checkResult = checkResult;
    }

    public void setCubic(String cubic) {
        this.cubic = cubic;
    }

    public void setFeeWeight(String feeWeight) {
        this.feeWeight = feeWeight;
    }

    public void setHubCode(String hubCode) {
        this.hubCode = hubCode;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setNextSiteCode(String nextSiteCode) {
        this.nextSiteCode = nextSiteCode;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setSendSiteCode(String sendSiteCode) {
        this.sendSiteCode = sendSiteCode;
    }

    public void setSendSiteName(String sendSiteName) {
        this.sendSiteName = sendSiteName;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }

    public void setTypeFlag(int typeFlag) {
        this.typeFlag = typeFlag;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
