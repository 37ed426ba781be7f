/*
 * Request entity that adds a source string to the fields it inherits from BaseEntity; source stays
 * null until setSource is called.
 */
package com.ixvoro.android.qcapp.data.remote.dto;

import com.ixvoro.android.qcapp.dto.BaseEntity;

/**
 * 问题件附件上传请求：来源与扩展字段 udf1 ~ udf4
 */
public class ProblemUploadRequest extends BaseEntity {

    // 数据来源
    private String source;

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
