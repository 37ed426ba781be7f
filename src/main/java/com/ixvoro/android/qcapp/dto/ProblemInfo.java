/*
 * Plain serializable record of one problem item: its code, scan code, problem type name, source,
 * creation time and the registering site's id, code and name. All fields start null and are only
 * read or written through the accessors.
 */
package com.ixvoro.android.qcapp.dto;

import java.io.Serializable;

/**
 * 问题件响应基本数据
 *
 *
 */
public class ProblemInfo implements Serializable {
    private String code;
    /**
     * The creation time is kept as the string received rather than a Date, so callers parse it
     * themselves when they need a time value.
     */
    private String createdTime;
    private String problemTypeName;
    private String registerSiteCode;
    /**
     * Boxed Long, so a missing site id reads null, just as the string site code and name beside it
     * do.
     */
    private Long registerSiteId;
    private String registerSiteName;
    private String scanCode;
    private String source;

    public String getCode() {
        return code;
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public String getProblemTypeName() {
        return problemTypeName;
    }

    public String getRegisterSiteCode() {
        return registerSiteCode;
    }

    public Long getRegisterSiteId() {
        return registerSiteId;
    }

    public String getRegisterSiteName() {
        return registerSiteName;
    }

    public String getScanCode() {
        return scanCode;
    }

    public String getSource() {
        return source;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }

    public void setProblemTypeName(String problemTypeName) {
        this.problemTypeName = problemTypeName;
    }

    public void setRegisterSiteCode(String registerSiteCode) {
        this.registerSiteCode = registerSiteCode;
    }

    public void setRegisterSiteId(Long registerSiteId) {
        this.registerSiteId = registerSiteId;
    }

    public void setRegisterSiteName(String registerSiteName) {
        this.registerSiteName = registerSiteName;
    }

    public void setScanCode(String scanCode) {
        this.scanCode = scanCode;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
