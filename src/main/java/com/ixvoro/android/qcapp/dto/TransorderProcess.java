/*
 * Serializable record of a process step for transport orders: a process string, the recording
 * site's id and name, and both a single transorderCode and a transorderCodes list, which nothing
 * here keeps consistent with each other.
 */
package com.ixvoro.android.qcapp.dto;

import java.io.Serializable;
import java.util.List;

public class TransorderProcess implements Serializable {

    private String process;
    /**
     * Boxed Long, so the site id reads null until set.
     */
    private Long recordSiteId;
    private String recordSiteName;
    private String transorderCode;
    /**
     * Stored and returned by reference, so edits to the list after setTransorderCodes show through
     * getTransorderCodes.
     */
    private List<String> transorderCodes;

    public String getProcess() {
        return process;
    }

    public Long getRecordSiteId() {
        return recordSiteId;
    }

    public String getRecordSiteName() {
        return recordSiteName;
    }

    public String getTransorderCode() {
        return transorderCode;
    }

    public List<String> getTransorderCodes() {
        return transorderCodes;
    }

    public void setProcess(String process) {
        this.process = process;
    }

    public void setRecordSiteId(Long recordSiteId) {
        this.recordSiteId = recordSiteId;
    }

    public void setRecordSiteName(String recordSiteName) {
        this.recordSiteName = recordSiteName;
    }

    public void setTransorderCode(String transorderCode) {
        this.transorderCode = transorderCode;
    }

    public void setTransorderCodes(List<String> transorderCodes) {
        this.transorderCodes = transorderCodes;
    }

}
