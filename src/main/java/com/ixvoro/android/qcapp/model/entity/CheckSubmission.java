/*
 * Holds the data for submitting one quality-check result: ordered and measured weights and
 * volumes, cargo area and id, pickup and next sites, attachment URLs, a source URL, the special
 * marker and whether it was already submitted. Many fields share names and types with CheckOrder.
 * This class keeps attachment URLs instead of ids and has no hub, task, origin or type fields.
 * Apart from isSpecial, every accessor returns or stores its field unchanged.
 */
package com.ixvoro.android.qcapp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class CheckSubmission {
    // 实方
    private String actualCubic;
    // 实际计费重
    private String actualFeeWeight;
    // 实际重量
    private String actualWeight;
    // 附件路径
    private List<String> attachmentUrls;
    // 货区号
    @SerializedName("cargoArea")
    private String cargoCode;
    /**
     * Separate from cargoCode. With no annotation it is read from the key "cargoId", while
     * cargoCode above comes from "cargoArea".
     */
    private String cargoId;
    // 质检结果
    private String checkResult;
    // 下单体积
    private String cubic;
    // 下单计费重
    private String feeWeight;
    // 下一站编码
    private String nextSiteCode;
    // 下一站名称
    private String nextSiteName;
    // 揽件站点编码
    private String sendSiteCode;
    // 揽件站点名称
    private String sendSiteName;
    /**
     * Pickup time, parsed from JSON according to the Gson instance's date settings.
     */
    private Date sendTime;
    // 下单重量
    private String weight;
    // 源文件路径
    private String sourceUrl;
    // 专人
    private int special;
    // 是否已提交
    private boolean submitFlag;
    // 运单号
    private String transOrderCode;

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
     * Returns the stored list itself, not a copy, or null when the field is unset.
     */
    public List<String> getAttachmentUrls() {
        return attachmentUrls;
    }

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

    public String getNextSiteCode() {
        return nextSiteCode;
    }

    public String getNextSiteName() {
        return nextSiteName;
    }

    public String getSendSiteCode() {
        return sendSiteCode;
    }

    public String getSendSiteName() {
        return sendSiteName;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getTransOrderCode() {
        return transOrderCode;
    }

    public String getWeight() {
        return weight;
    }

    /**
     * Turns the integer into a flag: 1 gives true, while 0, 2 or -1 all give false. The setter
     * takes the raw int, and Gson reads and writes the field directly, so the JSON still carries a
     * number, not a boolean.
     */
    public boolean isSpecial() {
        return special == 1;
    }

    /**
     * False until set, including when the key is absent from the JSON.
     */
    public boolean isSubmitFlag() {
        return submitFlag;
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

    public void setAttachmentUrls(List<String> attachmentUrls) {
        this.attachmentUrls = attachmentUrls;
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

    public void setNextSiteCode(String nextSiteCode) {
        this.nextSiteCode = nextSiteCode;
    }

    public void setNextSiteName(String nextSiteName) {
        this.nextSiteName = nextSiteName;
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

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSpecial(int special) {
        this.special = special;
    }

    public void setSubmitFlag(boolean submitFlag) {
        this.submitFlag = submitFlag;
    }

    public void setTransOrderCode(String transOrderCode) {
        this.transOrderCode = transOrderCode;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
}
