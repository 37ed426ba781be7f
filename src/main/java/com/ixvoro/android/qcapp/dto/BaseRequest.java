/*
 * Generic request envelope that carries a payload of type T, as one item or as a list, beside the
 * client's time, version, device and phone identifiers, site, user and login token. Every method
 * is a plain getter or setter, so callers fill the fields before handing the object to a
 * serializer, and nothing here checks or links them. Unlike RequestEnvelope, clientTime here is a
 * primitive long and no field carries a serializer annotation.
 */
package com.ixvoro.android.qcapp.dto;

import java.util.List;

/**
 * 请求信封.
 *
 *
 */
public class BaseRequest<T> {

    /**
     * 客户端时间.
     */
    private long clientTime;
    /**
     * 客户端版本号.
     */
    private Integer clientVersion;

    /**
     * Android设备号.
     */
    private String deviceID;

    /**
     * 客户端手机号码.
     */
    private String phoneNumber;

    /**
     * requstData.
     */
    private T requstData;

    /**
     * requstDataList.
     */
    private List<T> requstDataList;

    /**
     * 客户端请求类型.
     */
    private String requstType;

    /**
     * 网点ID.
     */
    private Long siteID;

    /**
     * 登录标识符.
     */
    private String token;

    /**
     * 用户ID.
     */
    private Long userID;

    /**
     * 设备IMEI.
     */
    private String iMEI;

    /**
     * 设备IMSI.
     */
    private String iMSI;

    /**
     * 客户端时间.
     * 
     * @return 客户端时间
     */
    public long getClientTime() {
        // Being a primitive, this reads 0 until setClientTime is called, never null.
        return clientTime;
    }

    /**
     * 客户端版本号.
     * 
     * @return 客户端版本号
     */
    public Integer getClientVersion() {
        // Boxed Integer, so a request whose version was never set returns null here.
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
        // The single payload; nothing keeps it in step with requstDataList, so a request may carry
        // either, both or neither.
        return requstData;
    }

    /**
     * requstDataList.
     * 
     * @return requstDataList
     */
    public List<T> getRequstDataList() {
        // Returns the stored list itself, so changes made through it show up in this request.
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
    public void setClientTime(long clientTime) {
        // Any long is accepted, including 0 or a negative value; no check is made.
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
        // Keeps the caller's list by reference, so later edits to that list change this request
        // too.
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
