/*
 * Generic request envelope that wraps a payload of type T, as one item or a list, with the sending
 * client's time, version, device, phone, site, user and login token. FailInfoReporter creates one,
 * passes it with a Context to RequestParamsFiller.fillRequestParams, then sets the payload and
 * turns the whole object into JSON through JsonUtils.toJson. Each private field is marked
 * @JsonProperty so Jackson picks it up directly. Unlike BaseRequest, clientTime is a Date here,
 * not a long.
 */
package com.ixvoro.android.qcapp.dto;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;
import java.util.List;

/**
 * 请求信封.
 *
 *
 */
public class RequestEnvelope<T> {

    /**
     * The annotation sits above the Javadoc, but both still apply to the field that follows.
     */
    @JsonProperty
    /**
     * 客户端时间.
     */
    private Date clientTime;
    @JsonProperty
    /**
     * 客户端版本号.
     */
    private Integer clientVersion;

    @JsonProperty
    /**
     * Android设备号.
     */
    private String deviceID;

    @JsonProperty
    /**
     * 客户端手机号码.
     */
    private String phoneNumber;

    /**
     * FailInfoReporter places the ErrorInfo being reported in this single-item slot.
     */
    @JsonProperty
    /**
     * requstData.
     */
    private T requstData;

    @JsonProperty
    /**
     * requstDataList.
     */
    private List<T> requstDataList;

    @JsonProperty
    /**
     * 客户端请求类型.
     */
    private String requstType;

    @JsonProperty
    /**
     * 网点ID.
     */
    private Long siteID;

    @JsonProperty
    /**
     * 登录标识符.
     */
    private String token;

    @JsonProperty
    /**
     * 用户ID.
     */
    private Long userID;

    @JsonProperty
    /**
     * 设备IMEI.
     */
    private String iMEI;

    @JsonProperty
    /**
     * 设备IMSI.
     */
    private String iMSI;

    /**
     * 客户端时间.
     * 
     * @return 客户端时间
     */
    public Date getClientTime() {
        // Returns the held Date object itself, so changing it alters the time this envelope
        // carries.
        return clientTime;
    }

    /**
     * 客户端版本号.
     * 
     * @return 客户端版本号
     */
    public Integer getClientVersion() {
        // Boxed Integer, so an envelope whose version was never set returns null here.
        return clientVersion;
    }

    /**
     * Android设备号.
     * 
     * @return Android设备号
     */
    public String getDeviceID() {
        return deviceID;
    }

    /**
     * 客户端手机号码.
     * 
     * @return 客户端手机号码
     */
    public String getPhoneNumber() {
        return phoneNumber;
    }

    /**
     * requstData.
     * 
     * @return requstData
     */
    public T getRequstData() {
        return requstData;
    }

    /**
     * requstDataList.
     * 
     * @return requstDataList
     */
    public List<T> getRequstDataList() {
        // Returns the stored list itself, so edits made through it change this envelope.
        return requstDataList;
    }

    /**
     * 客户端请求类型.
     * 
     * @return 客户端请求类型
     */
    public String getRequstType() {
        return requstType;
    }

    /**
     * 网点ID.
     * 
     * @return 网点ID
     */
    public Long getSiteID() {
        // Boxed Long, so this stays null until a site id is set, as does getUserID.
        return siteID;
    }

    /**
     * 登录标识符.
     * 
     * @return 登录标识符
     */
    public String getToken() {
        return token;
    }

    /**
     * 用户ID.
     * 
     * @return 用户ID
     */
    public Long getUserID() {
        return userID;
    }

    /**
     * 设备IMEI.
     * 
     * @return 设备IMEI
     */
    public String getiMEI() {
        return iMEI;
    }

    /**
     * 设备IMSI.
     * 
     * @return 设备IMSI
     */
    public String getiMSI() {
        return iMSI;
    }

    /**
     * 客户端时间.
     */
    public void setClientTime(Date clientTime) {
        // Stores the caller's Date by reference; later changes to that Date show up in the
        // serialized time.
        this.clientTime = clientTime;
    }

    /**
     * 客户端版本号.
     */
    public void setClientVersion(Integer clientVersion) {
        this.clientVersion = clientVersion;
    }

    /**
     * Android设备号.
     */
    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    /**
     * 客户端手机号码.
     */
    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    /**
     * requstData.
     */
    public void setRequstData(T requstData) {
        this.requstData = requstData;
    }

    /**
     * requstDataList.
     */
    public void setRequstDataList(List<T> requstDataList) {
        // Keeps the caller's list by reference rather than copying it; nothing keeps it in step
        // with requstData.
        this.requstDataList = requstDataList;
    }

    /**
     * 客户端请求类型.
     */
    public void setRequstType(String requstType) {
        this.requstType = requstType;
    }

    /**
     * 网点ID.
     */
    public void setSiteID(Long siteID) {
        this.siteID = siteID;
    }

    /**
     * 登录标识符.
     */
    public void setToken(String token) {
        this.token = token;
    }

    /**
     * 用户ID.
     */
    public void setUserID(Long userID) {
        this.userID = userID;
    }

    /**
     * 设备IMEI.
     */
    public void setiMEI(String iMEI) {
        this.iMEI = iMEI;
    }

    /**
     * 设备IMSI.
     */
    public void setiMSI(String iMSI) {
        this.iMSI = iMSI;
    }

}
