/*
 * Pairs an attachment's numeric id with a file UUID string as plain mutable data; the id is a
 * boxed Long, so it reads null until set.
 */
package com.ixvoro.android.qcapp.dto;

public class AttachmentInfo {
    private Long attachmentId;
    private String fileUuid;

    public Long getAttachmentId() {
        return attachmentId;
    }

    public String getFileUuid() {
        return fileUuid;
    }

    public void setAttachmentId(Long attachmentId) {
        this.attachmentId = attachmentId;
    }

    public void setFileUuid(String fileUuid) {
        this.fileUuid = fileUuid;
    }
}
