/*
 * Holds one order lookup response as Gson fills it: the order's basic details, two goods records,
 * a cargo record, lists of transit progress, scan, problem, order-change and lookup entries, and a
 * sub code. Most fields carry @SerializedName with a JSON key that differs from the Java name. A
 * field can be renamed freely, but the annotation string must keep matching the key in the
 * response. isInvalid is the only logic here; it judges whether the response carried any of the
 * main sections.
 */
package com.ixvoro.android.qcapp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Because the class is Serializable, Java serialization of an instance also needs each referenced
 * object and list element to be serializable, or it fails at that point.
 */
public class OrderQueryResult implements Serializable {
    // 基础信息
    @SerializedName("transOrderVo")
    private OrderDetail basicInfo;

    @SerializedName("releaseGoodsRecord")
    private GoodsRecord releaseGoodsRecord; // 放货记录

    @SerializedName("promotionRecord")
    private GoodsRecord promotionRecord;

    /**
     * Typed RecordInfo, unlike the two GoodsRecord fields above it.
     */
    @SerializedName("cargoRecord")
    private RecordInfo cargoRecord;

    // 流转进度信息
    @SerializedName("transRecordVoList")
    private List<ScanRecord> circulationProgressInfo;

    // 流转信息
    @SerializedName("scanRecordVoList")
    private List<ScanRecord> circulationScanRecords;

    // 异常信息
    @SerializedName("problemNewVoList")
    private List<ProblemInfo> problemInfo;

    // 改单信息
    @SerializedName("alterTransOrderList")
    private List<TransOrderAlter> changeOrderInfo;

    // 查单信息
    @SerializedName("dealTransOrderList")
    private List<TransorderProcess> queryRecords;

    /**
     * Has no annotation, so under Gson's default naming it is read from the key "subCode".
     * isInvalid ignores it.
     */
    private String subCode;

    public OrderDetail getBasicInfo() {
        return basicInfo;
    }

    public RecordInfo getCargoRecord() {
        return cargoRecord;
    }

    public List<TransOrderAlter> getChangeOrderInfo() {
        return changeOrderInfo;
    }

    public List<ScanRecord> getCirculationProgressInfo() {
        return circulationProgressInfo;
    }

    public List<ScanRecord> getCirculationScanRecords() {
        return circulationScanRecords;
    }

    public List<ProblemInfo> getProblemInfo() {
        return problemInfo;
    }

    public GoodsRecord getPromotionRecord() {
        return promotionRecord;
    }

    public List<TransorderProcess> getQueryRecords() {
        return queryRecords;
    }

    public GoodsRecord getReleaseGoodsRecord() {
        return releaseGoodsRecord;
    }

    public String getSubCode() {
        return subCode;
    }

    /**
     * True only when all six listed fields are null. releaseGoodsRecord, promotionRecord,
     * cargoRecord and subCode are not checked, so a response carrying only a cargo record still
     * counts as invalid. A response whose lists are present but empty counts as valid, because an
     * empty list is not null.
     */
    public boolean isInvalid() {
        return circulationProgressInfo == null && circulationScanRecords == null && basicInfo == null && queryRecords == null && problemInfo == null && changeOrderInfo == null;
    }

    public void setBasicInfo(OrderDetail basicInfo) {
        this.basicInfo = basicInfo;
    }

    public void setCargoRecord(RecordInfo cargoRecord) {
        this.cargoRecord = cargoRecord;
    }

    public void setChangeOrderInfo(List<TransOrderAlter> changeOrderInfo) {
        this.changeOrderInfo = changeOrderInfo;
    }

    public void setCirculationProgressInfo(List<ScanRecord> circulationProgressInfo) {
        this.circulationProgressInfo = circulationProgressInfo;
    }

    public void setCirculationScanRecords(List<ScanRecord> circulationScanRecords) {
        this.circulationScanRecords = circulationScanRecords;
    }

    public void setProblemInfo(List<ProblemInfo> problemInfo) {
        this.problemInfo = problemInfo;
    }

    public void setPromotionRecord(GoodsRecord promotionRecord) {
        this.promotionRecord = promotionRecord;
    }

    public void setQueryRecords(List<TransorderProcess> queryRecords) {
        this.queryRecords = queryRecords;
    }

    public void setReleaseGoodsRecord(GoodsRecord releaseGoodsRecord) {
        this.releaseGoodsRecord = releaseGoodsRecord;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }
}
