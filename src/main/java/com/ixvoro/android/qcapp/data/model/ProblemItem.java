/*
 * ORMLite entity for one row of problem_specific_error, tied to its parent ProblemType through a
 * foreign column. Only id and name carry @Expose for Gson, and Serializable lets an instance be
 * written with Java serialization.
 */
package com.ixvoro.android.qcapp.data.model;

import com.google.gson.annotations.Expose;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * 问题件二级类目（具体错误）
 * 数据库表：problem_specific_error
 */
@DatabaseTable(tableName = ProblemItem.TABLE_NAME)
public class ProblemItem implements Serializable {
    public static final String TABLE_NAME = "problem_specific_error";

    public static final String FIELD_ID = "id";
    public static final String FIELD_NAME = "name";
    public static final String FIELD_PROBLEM_TYPE_ID = "problem_type_id";

    // 服务端类目 ID（作为 subIds 上报）
    @DatabaseField(columnName = FIELD_ID, id = true)
    @Expose
    private Long id;

    @DatabaseField(columnName = FIELD_PROBLEM_TYPE_ID, foreign = true)
    private ProblemType mProblemType;

    @DatabaseField(columnName = FIELD_NAME)
    @Expose
    private String name;

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setProblemType(ProblemType mProblemType) {
        this.mProblemType = mProblemType;
    }
}
