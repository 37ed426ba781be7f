/*
 * Holds one scan event: the scan type, time, scanning person and site, the piece number, cargo
 * origin, shuttle number, current house, operator, and the previous or next site by id and name.
 * There are no Gson annotations, so any JSON mapping uses the field names as they stand. Only
 * getShuttleNo changes what it returns. The other getters return fields as stored, so the Long
 * ids, the Date and the strings may be null.
 */
package com.ixvoro.android.qcapp.dto;

import com.ixvoro.android.qcapp.enums.ScanType;

import java.io.Serializable;
import java.util.Date;

/**
 * 扫描记录数据
 *
 */
public class ScanRecord implements Serializable {
    // 扫描类型
    private ScanType scanType;
    // 扫描时间
    private Date scanDate;
    // 扫描人员
    private String scanPerson;
    // 扫码网点
    private String scanSiteName;
    // 件号
    private String subCode;
    // 货物来源
    private String origin;
    // 班次
    private String shuttleNo;
    // 当前网点
    private String curHouseName;
    // 前一站/下一站网点
    private String preOrNextHouseName;
    // 操作人员
    private String movePerson;
    // 前一站/下一站网点id
    private Long preOrNextSiteId;
    // 前一站/下一站网点名称
    private String preOrNextSiteName;
    // 扫码网点id
    private Long scanSiteId;

    public String getCurHouseName() {
        return curHouseName;
    }


    public String getMovePerson() {
        return movePerson;
    }

    public String getOrigin() {
        return origin;
    }

    public String getPreOrNextHouseName() {
        return preOrNextHouseName;
    }

    /**
     * preOrNextSiteId is a boxed Long, so this returns null until a value is set; unboxing it
     * directly would throw NullPointerException.
     */
    public Long getPreOrNextSiteId() {
        return preOrNextSiteId;
    }

    public String getPreOrNextSiteName() {
        return preOrNextSiteName;
    }

    /**
     * Returns the stored Date object itself, so changing it through the returned reference changes
     * this record.
     */
    public Date getScanDate() {
        return scanDate;
    }

    public String getScanPerson() {
        return scanPerson;
    }

    public Long getScanSiteId() {
        return scanSiteId;
    }

    public String getScanSiteName() {
        return scanSiteName;
    }

    public ScanType getScanType() {
        return scanType;
    }

    /**
     * Turns null into "" so callers can concatenate or compare without a null check. As a result,
     * an unset shuttle number and an empty one look the same to callers, even though the field
     * itself still holds null.
     */
    public String getShuttleNo() {
        return shuttleNo == null ? "" : shuttleNo;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setCurHouseName(String curHouseName) {
        this.curHouseName = curHouseName;
    }

    public void setMovePerson(String movePerson) {
        this.movePerson = movePerson;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setPreOrNextHouseName(String preOrNextHouseName) {
        this.preOrNextHouseName = preOrNextHouseName;
    }

    public void setPreOrNextSiteId(Long preOrNextSiteId) {
        this.preOrNextSiteId = preOrNextSiteId;
    }

    public void setPreOrNextSiteName(String preOrNextSiteName) {
        this.preOrNextSiteName = preOrNextSiteName;
    }

    public void setScanDate(Date scanDate) {
        this.scanDate = scanDate;
    }

    public void setScanPerson(String scanPerson) {
        this.scanPerson = scanPerson;
    }

    public void setScanSiteId(Long scanSiteId) {
        this.scanSiteId = scanSiteId;
    }

    public void setScanSiteName(String scanSiteName) {
        this.scanSiteName = scanSiteName;
    }

    public void setScanType(ScanType scanType) {
        this.scanType = scanType;
    }

    /**
     * Stores the value as given, null included; the empty-string substitution happens only on
     * read.
     */
    public void setShuttleNo(String shuttleNo) {
        this.shuttleNo = shuttleNo;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }
}
