/*
 * Serializable base for entities: an ORMLite generated id plus four free string fields, reached
 * through plain getters and setters.
 */
package com.ixvoro.android.qcapp.dto;

import com.j256.ormlite.field.DatabaseField;

import java.io.Serializable;

/**
 * 实体基类：主键 id 与扩展字段 udf1 ~ udf4
 */
public class BaseEntity implements Serializable {

    /**
     * generatedId makes the database assign the key on insert, so a new entity carries a null id
     * until then.
     */
    @DatabaseField(generatedId = true)
    private Long id;

    /**
     * udf1 to udf4 carry no DatabaseField annotation, so ORMLite does not map them to columns.
     */
    private String udf1;

    private String udf2;

    private String udf3;

    private String udf4;

    public Long getId() {
        return id;
    }

    public String getUdf1() {
        return udf1;
    }

    public String getUdf2() {
        return udf2;
    }

    public String getUdf3() {
        return udf3;
    }

    public String getUdf4() {
        return udf4;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public void setUdf2(String udf2) {
        this.udf2 = udf2;
    }

    public void setUdf3(String udf3) {
        this.udf3 = udf3;
    }

    public void setUdf4(String udf4) {
        this.udf4 = udf4;
    }
}
