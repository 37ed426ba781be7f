/*
 * Maps one site of the site table, with its code, name, owning company, parent site, company tree
 * path and creation time. The row is keyed by an id that the caller supplies rather than one the
 * database generates. The class is also read from JSON, where the operateType key fills
 * operationType. That field has no column, so its value is lost when a Site is stored and read
 * back.
 */
package com.ixvoro.android.qcapp.data.model;

import com.ixvoro.android.qcapp.enums.DbOperation;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 站点信息
 * 数据库表：site
 */
@DatabaseTable(tableName = Site.TABLE_NAME)
public class Site {
    public static final String TABLE_NAME = "site";
    public static final String OLD_TABLE_NAME = "t_SysSite";

    public static final String FIELD_ID = "id";
    public static final String FIELD_CODE = "code";
    public static final String FIELD_NAME = "name";
    /**
     * These constants give camel-case column names, while the creation time uses create_time.
     * Queries should take the names from the constants rather than guess the spelling.
     */
    public static final String FIELD_COMPANY_ID = "companyId";
    public static final String FIELD_COMPANY_NAME = "companyName";
    public static final String FIELD_PARENT_SITE_ID = "parentSiteId";
    public static final String FIELD_PARENT_SITE_NAME = "parentSiteName";
    public static final String FIELD_COMPANY_TREE_PATH = "companyTreePath";
    public static final String FIELD_CREATE_TIME = "create_time";

    @DatabaseField(columnName = FIELD_CODE)
    private String code;
    @DatabaseField(columnName = FIELD_COMPANY_ID)
    private Long companyId;
    @DatabaseField(columnName = FIELD_COMPANY_NAME)
    private String companyName;
    @DatabaseField(columnName = FIELD_COMPANY_TREE_PATH)
    private String companyTreePath;
    @DatabaseField(columnName = FIELD_CREATE_TIME)
    private Date createdTime;
    /**
     * With id = true and no generation, each Site must have its id set before insert, and
     * inserting an id already in the table fails. An update or a create-or-update keyed on the id
     * replaces the row instead.
     */
    @DatabaseField(columnName = FIELD_ID, id = true)
    private Long id;
    @DatabaseField(columnName = FIELD_NAME)
    private String name;
    @SerializedName("operateType")
    private DbOperation operationType;
    @DatabaseField(columnName = FIELD_PARENT_SITE_ID)
    private Long parentSiteId;
    @DatabaseField(columnName = FIELD_PARENT_SITE_NAME)
    private String parentSiteName;
    /**
     * No column name is given, so the column is named type after the field, and ORMLite reaches it
     * through getType and setType.
     */
    @DatabaseField(useGetSet = true)
    private Long type;

    public String getCode() {
        return code;
    }

    public Long getCompanyId() {
        return companyId;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyTreePath() {
        return companyTreePath;
    }

    public Date getCreatedTime() {
        return createdTime;
    }

    public Long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public DbOperation getOperationType() {
        return operationType;
    }

    public Long getParentSiteId() {
        return parentSiteId;
    }

    public String getParentSiteName() {
        return parentSiteName;
    }

    public Long getType() {
        return type;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setCompanyTreePath(String companyTreePath) {
        this.companyTreePath = companyTreePath;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOperationType(DbOperation operationType) {
        this.operationType = operationType;
    }

    public void setParentSiteId(Long parentSiteId) {
        this.parentSiteId = parentSiteId;
    }

    public void setParentSiteName(String parentSiteName) {
        this.parentSiteName = parentSiteName;
    }

    public void setType(Long type) {
        this.type = type;
    }

}
