/*
 * Plain holder for one weight-check event entry. It carries the application and event names, event
 * time, user, site, device, upload time and eight generic string slots. Every field can be set,
 * but getters exist only for the app, event, time, site and user fields. The rest cannot be read
 * back through any method here.
 */
package com.ixvoro.android.qcapp.dto;

import java.util.Date;

/**
 * 查重事件日志
 */
public class CheckWeightRecord {

    private String appName;

    private String eventName;

    /**
     * A java.util.Date holds only the instant; formatting and time zone are left to whoever reads
     * or serializes it.
     */
    private Date eventTime;

    /**
     * Boxed Long, so an unset user id is null rather than 0.
     */
    private Long userId;

    private String userName;

    private String siteCode;

    private String siteName;

    /**
     * Has a setter but no getter, as do deviceId, deviceName, uploadTime and str1 to str8.
     */
    private Long id;

    private String deviceId;

    private String deviceName;

    /**
     * Independent of eventTime; nothing in this class links the two.
     */
    private Date uploadTime;

    /**
     * str1 to str8 have no fixed meaning in this class; callers decide what each one holds.
     */
    private String str1;

    private String str2;

    private String str3;

    private String str4;

    private String str5;

    private String str6;

    private String str7;

    private String str8;

    public String getAppName() {
        return appName;
    }

    public String getEventName() {
        return eventName;
    }

    public Date getEventTime() {
        return eventTime;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public Long getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventTime(Date eventTime) {
        this.eventTime = eventTime;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }

    public void setStr1(String str1) {
        this.str1 = str1;
    }

    public void setStr2(String str2) {
        this.str2 = str2;
    }

    public void setStr3(String str3) {
        this.str3 = str3;
    }

    public void setStr4(String str4) {
        this.str4 = str4;
    }

    public void setStr5(String str5) {
        this.str5 = str5;
    }

    public void setStr6(String str6) {
        this.str6 = str6;
    }

    public void setStr7(String str7) {
        this.str7 = str7;
    }

    public void setStr8(String str8) {
        this.str8 = str8;
    }
}
