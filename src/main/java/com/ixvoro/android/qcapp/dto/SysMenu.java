/*
 * Describes a menu entry built on BaseEntity, which supplies the id. It holds a class name, menu
 * command, display name, position number and optional parent id.
 */
package com.ixvoro.android.qcapp.dto;

public class SysMenu extends BaseEntity {

    /**
     * 类名
     */
    private String className;

    /**
     * 菜单命令
     */
    private String menuCmd;

    /**
     * 菜单名称
     */
    private String name;

    /**
     * 位置
     */
    private long number;

    /**
     * 父id
     */
    private Long parentId;

    public String getClassName() {
        return className;
    }

    public String getMenuCmd() {
        return menuCmd;
    }

    public String getName() {
        return name;
    }

    /**
     * number is a primitive long, so it reads 0 when never set, whereas parentId is a boxed Long
     * and may be null.
     */
    public long getNumber() {
        return number;
    }

    public Long getParentId() {
        return parentId;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setMenuCmd(String menuCmd) {
        this.menuCmd = menuCmd;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(long number) {
        this.number = number;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    /**
     * Prints only className, the inherited id and menuCmd, leaving out name, number and parentId.
     * For example: SysMenu{className='A', id=5, menuCmd='B'}.
     */
    @Override
    public String toString() {
        return "SysMenu{" +
                "className='" + className + '\'' +
                ", id=" + this.getId() +
                ", menuCmd='" + menuCmd + '\'' +
                '}';
    }
}
