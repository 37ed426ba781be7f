/*
 * Describes one picture or video attached to a problem cargo, stored by ORMLite in problem_picture
 * and linked to its ProblemCargo through the foreign problem_id column. The type field starts as
 * PictureSource.SERVER, and ORMLite's default enum handling saves the constant's name. sourceType
 * and recordId have no @DatabaseField, so they exist only in memory or JSON. specificType is the
 * String that ProblemCargo's filter methods compare against a decimal id.
 */
package com.ixvoro.android.qcapp.data.model;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = ProblemPicture.TABLE_NAME)
public class ProblemPicture implements Serializable {

    public static final String TABLE_NAME = "problem_picture";

    /**
     * Differs from TABLE_NAME; the class annotation maps only to TABLE_NAME.
     */
    public static final String OLD_TABLE_NAME = "v6_attachment";

    /**
     * The same column name that ProblemCargo uses for its primary key; here it holds the foreign
     * reference to that key.
     */
    public static final String FIELD_PROBLEM_ID = "problem_id";
    public static final String FIELD_PICTURE_TYPE_ID = "picture_type_id";
    public static final String FIELD_PICTURE_TYPE_NAME = "picture_type_name";
    public static final String FIELD_IMAGE_URI = "image_uri";
    public static final String FIELD_TYPE = "type";


    // source type, contains "video" for videos
    @Expose
    private String sourceType;

    /**
     * Exposed to Gson but not stored in problem_picture.
     */
    @Expose
    private Long recordId;

    // 本地主键 ID
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true)
    private Long id;

    /**
     * 图片来源状态
     */
    @DatabaseField(columnName = FIELD_TYPE)
    private PictureSource type = PictureSource.SERVER;

    /**
     * With foreign = true, ORMLite stores only the referenced ProblemCargo's id in this column, so
     * the cargo should have its generated id before this picture is saved.
     */
    @DatabaseField(columnName = FIELD_PROBLEM_ID, foreign = true)
    private ProblemCargo problemCargo;

    /**
     * 小类 ID
     * 问题上传中图片类型 ID
     */
    @Expose
    @DatabaseField(columnName = FIELD_PICTURE_TYPE_ID)
    private String specificType;

    /**
     * 小类 Name
     * 问题上传中图片类型 Name
     */
    @DatabaseField(columnName = FIELD_PICTURE_TYPE_NAME)
    private String specificTypeName;

    // 远程 URL 地址
    @Expose
    @DatabaseField(columnName = FIELD_IMAGE_URI)
    private String sourceUrl;


    public Long getId() {
        return id;
    }

    public ProblemCargo getProblemCargo() {
        return problemCargo;
    }

    public Long getRecordId() {
        return recordId;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getSpecificType() {
        return specificType;
    }

    public String getSpecificTypeName() {
        return specificTypeName;
    }

    public PictureSource getType() {
        return type;
    }

    /**
     * Returns false for null or empty, and otherwise does a case-sensitive substring check:
     * "video/mp4" gives true, "VIDEO" gives false.
     */
    public boolean isVideo() {
        return !TextUtils.isEmpty(sourceType) && sourceType.contains("video");
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setProblemCargo(ProblemCargo problemCargo) {
        this.problemCargo = problemCargo;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public void setSpecificType(String specificType) {
        this.specificType = specificType;
    }

    public void setSpecificTypeName(String specificTypeName) {
        this.specificTypeName = specificTypeName;
    }

    public void setType(PictureSource type) {
        this.type = type;
    }

    /**
     * 问题件图片来源状态
     */
    public enum PictureSource {
        // source from remote server
        SERVER,
        // 删除未确认
        REMOVE,
        // 新增未上传
        ADD,
    }
    
}
