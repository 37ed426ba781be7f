/*
 * Holds one goods record read by Gson: a goods name, a record code, a site name and a list of
 * attachment file entries. Each getter returns its field exactly as stored, so any field, the list
 * included, is null when its JSON key was absent.
 */
package com.ixvoro.android.qcapp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GoodsRecord implements Serializable {

    /**
     * The annotation value matches the field name. The JSON key "attachmentFileVoList" therefore
     * stays fixed even if the Java field is renamed.
     */
    @SerializedName(value = "attachmentFileVoList")
    private List<RecordInfo.FileItem> attachmentFileVoList;

    /**
     * 货物名称
     */
    @SerializedName(value = "goodsName")
    private String goodsName;


    @SerializedName(value = "recordCode")
    private String recordCode;

    @SerializedName(value = "siteName")
    private String siteName;


    public List<RecordInfo.FileItem> getAttachmentFileVoList() {
        return attachmentFileVoList;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setAttachmentFileVoList(List<RecordInfo.FileItem> attachmentFileVoList) {
        this.attachmentFileVoList = attachmentFileVoList;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

}
