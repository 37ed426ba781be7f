package com.ixvoro.android.qcapp.dto;

import java.util.Date;

/**
 * 查重事件日志
 */
public class CheckWeightRecord {

    private String appName;

    private String eventName;

    private Date eventTime;

    private Long userId;

    private String userName;

    private String siteCode;

    private String siteName;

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
}
