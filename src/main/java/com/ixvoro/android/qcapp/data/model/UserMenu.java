/*
 * Stores one menu entry tied to a user through userId as a row of t_User_Menu, holding the menu
 * id, display name, command string and class name.
 */
package com.ixvoro.android.qcapp.data.model;

import com.ixvoro.android.qcapp.dto.BaseEntity;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 用户菜单
 * 数据库表：t_User_Menu
 */
@DatabaseTable(tableName = "t_User_Menu")
public class UserMenu extends BaseEntity {

    /**
     * No field names a column, so each column takes its field's name, and ORMLite goes through the
     * matching getter and setter for all five of them.
     */
    @DatabaseField(useGetSet = true)
    private String className;
    @DatabaseField(useGetSet = true)
    private String menuCmd;
    @DatabaseField(useGetSet = true)
    private Long menuId;
    @DatabaseField(useGetSet = true)
    private String name;
    @DatabaseField(useGetSet = true)
    private Long userId;

    public String getClassName() {
        return className;
    }

    public String getMenuCmd() {
        return menuCmd;
    }

    public Long getMenuId() {
        return menuId;
    }

    public String getName() {
        return name;
    }

    public Long getUserId() {
        return userId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMenuCmd(String menuCmd) {
        this.menuCmd = menuCmd;
    }

    public void setMenuId(Long menuId) {
        this.menuId = menuId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }
}
