/*
 * Holds one problem type as a row of problem_type, together with the picture types, video types
 * and specific errors that belong to it. Only the id, the name and the two type ids are columns.
 * The three lists have no database mapping and are filled through Gson or the setters. Stored
 * picture and video types point back to this row through their own foreign column.
 */
package com.ixvoro.android.qcapp.data.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 问题类型
 * 数据库表：problem_type
 */
@DatabaseTable(tableName = ProblemType.TABLE_NAME)
public class ProblemType implements Serializable {
    public static final String TABLE_NAME = "problem_type";
    public static final String FIELD_TYPE_NAME = "type_name";
    public static final String FIELD_V5_TYPE_ID = "v5_type_id";
    public static final String FIELD_V6_TYPE_ID = "v6_type_id";

    @DatabaseField(generatedId = true)
    private Long id;
    @Expose
    private List<ProblemPictureType> pictureTypes;
    @Expose
    private List<ProblemItem> specificErrors;
    @DatabaseField(columnName = FIELD_TYPE_NAME)
    @Expose
    private String typeName;
    /**
     * The column is declared unique and non-null, so the table accepts only one row per v5 type
     * id, whereas v6 type ids may repeat.
     */
    @DatabaseField(columnName = FIELD_V5_TYPE_ID, canBeNull = false, unique = true)
    @Expose
    private Long v5TypeId;
    @DatabaseField(columnName = FIELD_V6_TYPE_ID, canBeNull = false)
    @Expose
    private Long v6TypeId;
    @Expose
    private List<ProblemVideoType> videoTypes;

    public Long getId() {
        return id;
    }

    public List<ProblemPictureType> getPictureTypes() {
        // A null list is replaced by an empty ArrayList that is kept in the field, so these
        // getters never return null and an item added to the returned list stays on this object. A
        // setter given null restores the null until the next get.
        if (pictureTypes == null) {
            pictureTypes = new ArrayList<>(0);
        }
        return pictureTypes;
    }

    public List<ProblemItem> getSpecificErrors() {
        if (specificErrors == null) {
            specificErrors = new ArrayList<>(0);
        }
        return specificErrors;
    }

    public String getTypeName() {
        return typeName;
    }

    public Long getV5TypeId() {
        return v5TypeId;
    }

    public Long getV6TypeId() {
        return v6TypeId;
    }

    public List<ProblemVideoType> getVideoTypes() {
        if (videoTypes == null) {
            videoTypes = new ArrayList<>(0);
        }
        return videoTypes;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setPictureTypes(List<ProblemPictureType> pictureTypes) {
        this.pictureTypes = pictureTypes;
    }

    public void setSpecificErrors(List<ProblemItem> specificErrors) {
        this.specificErrors = specificErrors;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setV5TypeId(Long v5TypeId) {
        this.v5TypeId = v5TypeId;
    }

    public void setV6TypeId(Long v6TypeId) {
        this.v6TypeId = v6TypeId;
    }

    public void setVideoTypes(List<ProblemVideoType> videoTypes) {
        this.videoTypes = videoTypes;
    }

}
