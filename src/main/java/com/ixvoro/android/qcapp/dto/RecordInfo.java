/*
 * Holds a record's code, its site name and three lists of files, each file being a name and URL
 * pair in the nested FileItem. The SerializedName annotations fix the Gson keys; each matches its
 * Java field name, so renaming a Java field keeps the key unchanged. Both classes implement
 * Serializable, and FileItem must stay Serializable for the lists inside a RecordInfo to
 * serialize.
 */
package com.ixvoro.android.qcapp.dto;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class RecordInfo implements Serializable {
    /**
     * None of the three lists is initialized here, so a list the JSON leaves out stays null and
     * callers check it before iterating.
     */
    @SerializedName(value = "afterPackageList")
    private List<FileItem> afterPackageList;
    @SerializedName(value = "cushioningPackageList")
    private List<FileItem> cushioningPackageList;
    @SerializedName(value = "interiorPhotosList")
    private List<FileItem> interiorPhotosList;
    @SerializedName(value = "recordCode")
    private String recordCode;
    @SerializedName(value = "siteName")
    private String siteName;

    /**
     * Declared static, so a FileItem can be created on its own without an enclosing RecordInfo.
     */
    public static class FileItem implements Serializable {
        @SerializedName(value = "fileName")
        private String fileName;
        @SerializedName(value = "fileUrl")
        private String fileUrl;

        public String getFileName() {
            return fileName;
        }

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }
    }

    public List<FileItem> getAfterPackageList() {
        return afterPackageList;
    }

    public List<FileItem> getCushioningPackageList() {
        return cushioningPackageList;
    }

    public List<FileItem> getInteriorPhotosList() {
        return interiorPhotosList;
    }

    public String getRecordCode() {
        return recordCode;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setAfterPackageList(List<FileItem> afterPackageList) {
        this.afterPackageList = afterPackageList;
    }

    public void setCushioningPackageList(List<FileItem> cushioningPackageList) {
        this.cushioningPackageList = cushioningPackageList;
    }

    public void setInteriorPhotosList(List<FileItem> interiorPhotosList) {
        this.interiorPhotosList = interiorPhotosList;
    }

    public void setRecordCode(String recordCode) {
        this.recordCode = recordCode;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }
}
