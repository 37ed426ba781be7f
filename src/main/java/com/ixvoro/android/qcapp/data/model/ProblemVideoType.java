/*
 * Describes one kind of video that can be requested for a problem type, stored as a row of
 * problem_video_type and linked to its ProblemType through problem_type_id. It matches the picture
 * type class column for column. Gson exposure covers only the type id, name and prompt, so the
 * local id and the parent link stay out of expose-only JSON.
 */
package com.ixvoro.android.qcapp.data.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = ProblemVideoType.TABLE_NAME)
public class ProblemVideoType implements Serializable {
    public static final String TABLE_NAME = "problem_video_type";

    public static final String FIELD_TYPE_ID = "type_id";
    public static final String FIELD_TYPE_NAME = "type_name";
    public static final String FIELD_PROMPT = "prompt";
    public static final String FIELD_PROBLEM_TYPE_ID = "problem_type_id";

    @DatabaseField(generatedId = true)
    private Long id;
    /**
     * ORMLite writes only the parent's id into this column, so a loaded video type holds a
     * ProblemType with only that id set until the parent is refreshed.
     */
    @DatabaseField(columnName = FIELD_PROBLEM_TYPE_ID, foreign = true)
    private ProblemType mProblemType;
    @DatabaseField(columnName = FIELD_TYPE_ID, canBeNull = false)
    @Expose
    private Long typeId;
    @DatabaseField(columnName = FIELD_TYPE_NAME)
    @Expose
    private String typeName;
    @DatabaseField(columnName = FIELD_PROMPT)
    @Expose
    private String prompt;

    public ProblemVideoType() {
    }

    public ProblemVideoType(Long typeId, String typeName, String prompt) {
        this.typeId = typeId;
        this.typeName = typeName;
        this.prompt = prompt;
    }

    public ProblemType getProblemType() {
        return mProblemType;
    }

    public String getPrompt() {
        return prompt;
    }

    public Long getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setProblemType(ProblemType mProblemType) {
        this.mProblemType = mProblemType;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public void setTypeId(Long typeId) {
        this.typeId = typeId;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
