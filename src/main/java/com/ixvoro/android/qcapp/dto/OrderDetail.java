/*
 * Holds one order's shipping details: addresses, sending and delivery sites, weights, volume,
 * packaging, product, receipt settings and a remark. Every value except id is kept as a String,
 * weights, counts and the receipt-required flag included, so callers parse or compare text
 * themselves. Getters and setters pass values through unchanged, with no checks or defaults. Some
 * fields carry @SerializedName so Gson reads JSON keys that differ from the Java names; the rest
 * map by their own names.
 */
package com.ixvoro.android.qcapp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson reads these keys into these fields: "cargo" into cargoType, "weight" into chargedWeight,
 * "amount" into orderAmount, "podCode" into receiptNumber, "podSignRequired" into receiptRequired,
 * "checkOrder" into receiptType and "dispSiteName" into deliverySiteName. Renaming these fields is
 * harmless, but changing an annotation value changes which JSON key fills the field.
 */
public class OrderDetail implements Serializable {
    /**
     * 收货地址
     */
    private String acceptAddress;

    /**
     * 实际重量
     */
    private String actualWeight;
    /**
     * 货物类型
     */
    @SerializedName(value = "cargo")
    private String cargoType;
    /**
     * 计费重量
     */
    @SerializedName(value = "weight")
    private String chargedWeight;
    /**
     * 立方数
     */
    private String cubic;
    /**
     * 交货网点
     */
    @SerializedName(value = "dispSiteName")
    private String deliverySiteName;

    /**
     * A boxed Long, so id stays null when the JSON has no id instead of defaulting to 0.
     */
    private Long id;

    /**
     * 运单数量
     */
    @SerializedName(value = "amount")
    private String orderAmount;
    /**
     * 包装形式
     */
    private String pack;
    /**
     * 产品名称
     */
    private String productName;

    /**
     * 回单编号
     */
    @SerializedName(value = "podCode")
    private String receiptNumber;

    /**
     * 是否回单
     */
    @SerializedName(value = "podSignRequired")
    private String receiptRequired;

    /**
     * 回单类型
     */
    @SerializedName(value = "checkOrder")
    private String receiptType;

    /**
     * 备注信息
     */
    private String remark;

    /**
     * 发货地址
     */
    private String sendAddress;
    /**
     * 发货网点名称
     */
    private String sendSiteName;
    /**
     * 服务方式
     */
    private String serviceMode;

    public String getAcceptAddress() {
        return acceptAddress;
    }

    public String getActualWeight() {
        return actualWeight;
    }

    public String getCargoType() {
        return cargoType;
    }

    /**
     * Returns the text read from key "weight", unparsed. This is separate from actualWeight, which
     * Gson fills from its own field name.
     */
    public String getChargedWeight() {
        return chargedWeight;
    }

    public String getCubic() {
        return cubic;
    }

    public String getDeliverySiteName() {
        return deliverySiteName;
    }

    public Long getId() {
        return id;
    }

    /**
     * Returns the text from key "amount"; it must be parsed before any arithmetic.
     */
    public String getOrderAmount() {
        return orderAmount;
    }

    public String getPack() {
        return pack;
    }

    public String getProductName() {
        return productName;
    }

    public String getReceiptNumber() {
        return receiptNumber;
    }

    /**
     * Returns the raw text from "podSignRequired", not a boolean, so any yes/no test is up to the
     * caller.
     */
    public String getReceiptRequired() {
        return receiptRequired;
    }

    public String getReceiptType() {
        return receiptType;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendAddress() {
        return sendAddress;
    }

    public String getSendSiteName() {
        return sendSiteName;
    }

    public String getServiceMode() {
        return serviceMode;
    }

    public void setAcceptAddress(String acceptAddress) {
        this.acceptAddress = acceptAddress;
    }

    public void setActualWeight(String actualWeight) {
        this.actualWeight = actualWeight;
    }

    public void setCargoType(String cargoType) {
        this.cargoType = cargoType;
    }

    public void setChargedWeight(String chargedWeight) {
        this.chargedWeight = chargedWeight;
    }

    public void setCubic(String cubic) {
        this.cubic = cubic;
    }

    public void setDeliverySiteName(String deliverySiteName) {
        this.deliverySiteName = deliverySiteName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOrderAmount(String orderAmount) {
        this.orderAmount = orderAmount;
    }

    public void setPack(String pack) {
        this.pack = pack;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public void setReceiptNumber(String receiptNumber) {
        this.receiptNumber = receiptNumber;
    }

    public void setReceiptRequired(String receiptRequired) {
        this.receiptRequired = receiptRequired;
    }

    public void setReceiptType(String receiptType) {
        this.receiptType = receiptType;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendAddress(String sendAddress) {
        this.sendAddress = sendAddress;
    }

    public void setSendSiteName(String sendSiteName) {
        this.sendSiteName = sendSiteName;
    }

    public void setServiceMode(String serviceMode) {
        this.serviceMode = serviceMode;
    }
}
