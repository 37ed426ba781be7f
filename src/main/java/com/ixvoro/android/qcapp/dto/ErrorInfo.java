/*
 * Extends ProblemUpload with three strings for a failure report: a message, a tag and a type.
 * JsonResponseHandler fills tag with the error type string and type with the caller-and-request
 * tag before FailInfoReporter sends the report.
 */
package com.ixvoro.android.qcapp.dto;

import com.ixvoro.android.qcapp.data.model.ProblemUpload;

/**
 * 错误信息
 */
public class ErrorInfo extends ProblemUpload {
    private String failMessage;
    private String tag;
    private String type;

    public String getFailMessage() {
        return failMessage;
    }

    public String getTag() {
        return tag;
    }

    public String getType() {
        return type;
    }

    public void setFailMessage(String failMessage) {
        this.failMessage = failMessage;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setType(String type) {
        this.type = type;
    }
}
