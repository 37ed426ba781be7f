/*
 * Records the outcome of an upload, namely the error type, its source and the failure message. The
 * three @DatabaseField columns use useGetSet, so ORMLite reads and writes them through their
 * getters and setters, and those accessor names must stay unchanged. The remaining fields have no
 * @DatabaseField, so this class does not map them.
 */
package com.ixvoro.android.qcapp.data.model;

import com.ixvoro.android.qcapp.dto.BaseEntity;
import com.j256.ormlite.field.DatabaseField;

import java.util.Date;

/**
 * Description: 上传记录表
 */
public class ProblemUpload extends BaseEntity {

    /**
     * 问题件类型
     */
    @DatabaseField(useGetSet = true)
    private String errorType;

    /**
     * 数据来源
     */
    @DatabaseField(useGetSet = true)
    private String uploadSource;

    /**
     * 通知信息（失败信息）
     */
    @DatabaseField(useGetSet = true)
    private String errorMsg;

    /**
     * 上传时间
     */
    private Date uploadTime;

    /**
     * Starts at 0 for a new object rather than null, and is not mapped to a column here.
     */
    private Long lockVersion = 0L;

    private String udf1;

    private String udf2;

    private String udf3;

    private String udf4;

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getErrorType() {
        return errorType;
    }

    public Long getLockVersion() {
        return lockVersion;
    }

    /**
     * Overrides a getter declared in BaseEntity, and returns this class's own udf1 field.
     */
    @Override
    public String getUdf1() {
        return udf1;
    }

    @Override
    public String getUdf2() {
        return udf2;
    }

    @Override
    public String getUdf3() {
        return udf3;
    }

    @Override
    public String getUdf4() {
        return udf4;
    }

    public String getUploadSource() {
        return uploadSource;
    }

    public Date getUploadTime() {
        return uploadTime;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }

    public void setLockVersion(Long lockVersion) {
        this.lockVersion = lockVersion;
    }

    /**
     * Overrides BaseEntity's setter and writes only this class's own field.
     */
    @Override
    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    @Override
    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    @Override
    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    @Override
    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }

    public void setUploadSource(String uploadSource) {
        this.uploadSource = uploadSource;
    }

    public void setUploadTime(Date uploadTime) {
        this.uploadTime = uploadTime;
    }
}
