/*
 * Keeps one store per database file name and runs SELECT queries against its DataSource table.
 * getInstance builds a Room database the first time a name is used and caches the store in a
 * static map. queryWhere assembles the SQL and hands it to executeQuery, which runs it through the
 * DAO and turns any failure into a logged empty list.
 */
package com.ixvoro.android.kit.tool.sqlite;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.kit.core.KitBase;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

public final class DataSourceStore {

    //////////////////////////////////////
    // 缓存
    //////////////////////////////////////

    private final static HashMap<String, DataSourceStore> instances = new HashMap<>();

    private DataSourceLite dataSource;

    //////////////////////////////////////
    // 构造函数
    //////////////////////////////////////

    /**
     * 创建数据库实例
     */
    private DataSourceStore(Context context, String databaseName) {
        RoomDatabase.Builder builder = Room.databaseBuilder(context.getApplicationContext(), DataSourceLite.class, databaseName);
        // Allows main-thread queries, so queryWhere can be called from the UI thread without Room
        // rejecting the call.
        builder.allowMainThreadQueries();
        this.dataSource = (DataSourceLite) builder.build();
    }

    //////////////////////////////////////
    // 缓存内部工具方法
    //////////////////////////////////////

    /**
     * 执行查询语句，出错时记录错误并返回空列表。
     *
     * @param sql    查询语句
     * @param params 查询参数
     */
    private List<DataSourceRow> executeQuery(String sql, Object... params) {
        List<DataSourceRow> list;
        try {
            list = getDataSource().getDao().query(new SimpleSQLiteQuery(sql, params));
        } catch (Throwable e) {
            getHelper().logError(e, sql, params);
            list = new ArrayList<>();
        }
        return list;
    }

    //////////////////////////////////////
    // 缓存新建工具方法
    //////////////////////////////////////

    public static DataSourceStore getInstance() {
        return getInstance(KitBase.getKit().getContext(), "DataSourceLite.db");
    }

    private DataSourceLite getDataSource() {
        return dataSource;
    }

    public static DataSourceStore getInstance(Context applicationContext, String databaseName) {
        synchronized (instances) {
            DataSourceStore instance = instances.get(databaseName);
            // A cached entry is rebuilt when its dataSource is null; otherwise the same instance
            // is returned for repeated calls with that name.
            if (instance == null || instance.dataSource == null) {
                instance = new DataSourceStore(applicationContext, databaseName);
                instances.put(databaseName, instance);
            }
            return instance;
        }
    }

    //////////////////////////////////////
    // DataSourceStore - KitBase 访问
    //////////////////////////////////////

    private KitBase getHelper() {
        return KitBase.getKit();
    }

    //////////////////////////////////////
    // DataSourceStore - 辅助方法
    //////////////////////////////////////

    public List<DataSourceRow> queryWhere(String where, Object... params) {
        String sql = "SELECT * FROM DataSource";
        // A null or empty where clause selects every row; otherwise, for example, "column_type =
        // ?" with one param becomes SELECT * FROM DataSource WHERE column_type = ? with that value
        // bound.
        if (!TextUtils.isEmpty(where)) {
            sql = sql + " WHERE " + where;
        }
        return executeQuery(sql, params);
    }
}
