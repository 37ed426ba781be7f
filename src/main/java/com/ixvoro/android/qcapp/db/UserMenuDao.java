/*
 * Reads and writes per-user menu rows (UserMenu) through ORMLite, converting them to and from
 * SysMenu objects. Each call fetches the QcDatabaseHelper from OpenHelperManager using the stored
 * context. A SQLException is printed and turned into 0 or an empty list. saveMenus replaces a
 * user's menus by calling deleteByUserId and then addMenu for each entry.
 */
package com.ixvoro.android.qcapp.db;

import android.content.Context;

import com.ixvoro.android.qcapp.dto.SysMenu;
import com.ixvoro.android.qcapp.data.model.UserMenu;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户可操作的菜单
 */

public class UserMenuDao {
    private Context context;
    
    public UserMenuDao(Context context) {
        this.context = context;
    }
    
    /**
     * 删除用户的菜单记录
     */
    public int deleteByUserId(Long userId) {
        // Returns the number of rows deleted for userId. A return of 0 can mean the user had no
        // rows or that a SQLException was caught.
        try {
            Dao<UserMenu, Long> userMenuDao = OpenHelperManager.getHelper(context, QcDatabaseHelper.class).getDao(UserMenu.class);
            DeleteBuilder<UserMenu, Long> builder = userMenuDao.deleteBuilder();
            Where<UserMenu, Long> where = builder.where();
            where.eq("userId", userId);
            return userMenuDao.delete(builder.prepare());
        } catch (java.sql.SQLException ex) {
            ex.printStackTrace();
        }
        
        return 0;
    }
    
    /**
     * 根据用户 id 获取用户的菜单列表
     */
    public List<SysMenu> getMenusByUserId(Long userId) {
        try {
            Dao<UserMenu, Long> userMenuDao = OpenHelperManager.getHelper(context, QcDatabaseHelper.class).getDao(UserMenu.class);
            QueryBuilder<UserMenu, Long> builder = userMenuDao.queryBuilder();
            Where<UserMenu, Long> where = builder.where();
            where.eq("userId", userId);
            
            List<UserMenu> menus = userMenuDao.query(builder.prepare());
            List<SysMenu> sysMenus = new ArrayList<>();
            // Only menuId, className, name and menuCmd are copied, with menuId becoming the
            // SysMenu id; userId is not carried over.
            for (UserMenu item : menus) {
                SysMenu sysMenu = new SysMenu();
                sysMenu.setId(item.getMenuId());
                sysMenu.setClassName(item.getClassName());
                sysMenu.setName(item.getName());
                sysMenu.setMenuCmd(item.getMenuCmd());
                sysMenus.add(sysMenu);
            }
            return sysMenus;
        } catch (java.sql.SQLException ex) {
            ex.printStackTrace();
        }
        
        // On a SQLException the caller gets a new empty list, never null.
        return new ArrayList<>();
    }
    
    /**
     * 新增用户菜单
     */
    public int addMenu(UserMenu userMenu) {
        try {
            Dao<UserMenu, Long> userMenuDao = OpenHelperManager.getHelper(context, QcDatabaseHelper.class).getDao(UserMenu.class);
            // create returns the number of rows inserted, 1 for a saved menu; 0 means a caught
            // SQLException.
            return userMenuDao.create(userMenu);
        } catch (java.sql.SQLException ex) {
            ex.printStackTrace();
        }
        
        return 0;
    }

    /**
     * 保存用户菜单（先删除该用户已有的菜单）
     */
    public int saveMenus(List<SysMenu> menus, Long userId) {
        int count = 0;
        // Old rows are removed first. The deletion and each insert are separate statements, so if
        // an insert fails, the old menus are already gone and the loop carries on with the rest.
        deleteByUserId(userId);
        for (SysMenu menu : menus) {
            UserMenu userMenu = new UserMenu();
            userMenu.setMenuId(menu.getId());
            userMenu.setUserId(userId);
            userMenu.setMenuCmd(menu.getMenuCmd());
            userMenu.setClassName(menu.getClassName());
            userMenu.setName(menu.getName());
            // count sums the addMenu results: 3 menus with one failed insert return 2, and an
            // empty list returns 0 after clearing the user's menus.
            count += addMenu(userMenu);
        }
        return count;
    }
}
