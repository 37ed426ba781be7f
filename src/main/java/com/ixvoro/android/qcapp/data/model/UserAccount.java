/*
 * Maps one user to a row of the user table: login name, display name, password, creation time,
 * token and the owning site's id, name and code. ORMLite reads and writes every column through the
 * getters and setters. udf1 has no column, so its value lasts only while the object is in memory.
 */
package com.ixvoro.android.qcapp.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * 用户信息
 * 数据库表：user
 */
@DatabaseTable(tableName = "user")
public class UserAccount {

    /**
     * Only the user name has a column constant; the other columns are named after their fields,
     * such as userNameCN and ownerSiteId.
     */
    public final static String FIELD_USER_NAME = "userName";

    /**
     * The database generates the id when it is left null, but allowGeneratedIdInsert lets an
     * insert keep an id already set on the object, so a user can be stored under a chosen id.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, useGetSet = true)
    private Long id;
    @DatabaseField(columnName = FIELD_USER_NAME, useGetSet = true)
    private String userName;
    @DatabaseField(useGetSet = true)
    private String userNameCN;
    @DatabaseField(useGetSet = true)
    private String password;
    @DatabaseField(useGetSet = true)
    private Date createdTime;
    @DatabaseField(useGetSet = true)
    private String token;
    @DatabaseField(useGetSet = true)
    private String ownerSiteName;
    @DatabaseField(useGetSet = true)
    private Long ownerSiteId;
    @DatabaseField(useGetSet = true)
    private String ownerSiteCode;
    private String udf1;

    public Date getCreatedTime() {
        return createdTime;
    }

    public Long getId() {
        return id;
    }

    public String getOwnerSiteCode() {
        return ownerSiteCode;
    }

    public Long getOwnerSiteId() {
        return ownerSiteId;
    }

    public String getOwnerSiteName() {
        return ownerSiteName;
    }

    public String getPassword() {
        return password;
    }

    public String getToken() {
        return token;
    }

    public String getUdf1() {
        return udf1;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserNameCN() {
        return userNameCN;
    }

    public void setCreatedTime(Date createdTime) {
        this.createdTime = createdTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setOwnerSiteCode(String ownerSiteCode) {
        this.ownerSiteCode = ownerSiteCode;
    }

    public void setOwnerSiteId(Long ownerSiteId) {
        this.ownerSiteId = ownerSiteId;
    }

    public void setOwnerSiteName(String ownerSiteName) {
        this.ownerSiteName = ownerSiteName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUdf1(String udf1) {
        this.udf1 = udf1;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserNameCN(String userNameCN) {
        this.userNameCN = userNameCN;
    }
}
