/*
 * Opens the SQLite file qcapp.db at schema version 12 through OrmLite and keeps its tables in step
 * with the model classes. A fresh install creates all tables in onCreate. On upgrade, every step
 * whose version test the old version passes runs in ascending order. For example, a device at
 * version 5 skips the first four steps and runs all the rest. After the steps, or after one fails,
 * onCreate runs again to create any missing table. A failed step is logged, reported through
 * FailInfoReporter, and followed by clearing the cached login.
 */
package com.ixvoro.android.qcapp.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.data.model.DataSyncInfo;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemItem;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.data.model.ProblemPictureType;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.data.model.ProblemVideoType;
import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.data.model.UserMenu;
import com.ixvoro.android.qcapp.for_.break_.callback.FailInfoReporter;
import com.ixvoro.android.qcapp.dto.ErrorInfo;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * OrmLite 数据库Helper
 */
public class QcDatabaseHelper extends OrmLiteSqliteOpenHelper {

    /**
     * Kept for the failure report and the login clear in onUpgrade.
     */
    private Context context = null;

    public QcDatabaseHelper(Context context) {
        // Raising 12 makes SQLiteOpenHelper call onUpgrade on the next open, with the stored
        // version as oldVersion.
        super(context, "qcapp.db", null, 12);
        this.context = context;
    }

    @Override
    public void close() {
        super.close();
    }

    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource connectionSource) {
        try {// 建表
            // Every create here is if-not-exists, so onUpgrade can call this method again without
            // failing on tables that already exist.
            TableUtils.createTableIfNotExists(connectionSource, DataSyncInfo.class);
            TableUtils.createTableIfNotExists(connectionSource, Site.class);//站点信息
            TableUtils.createTableIfNotExists(connectionSource, UserAccount.class);
            TableUtils.createTableIfNotExists(connectionSource, ProblemCargo.class);
            TableUtils.createTableIfNotExists(connectionSource, ProblemPicture.class);
            TableUtils.createTableIfNotExists(connectionSource, UserMenu.class);

            TableUtils.createTableIfNotExists(connectionSource, ProblemType.class);
            TableUtils.createTableIfNotExists(connectionSource, ProblemPictureType.class);
            TableUtils.createTableIfNotExists(connectionSource, ProblemItem.class);
            TableUtils.createTableIfNotExists(connectionSource, ProblemVideoType.class);

            Log.i("DB", "onCreate: ");
        } catch (SQLException sqlE) {
            Log.e("DB", "Can't create database", sqlE);
            // Wrapped because the override cannot declare SQLException. The call from onUpgrade
            // catches this wrapper, so there it is only logged.
            throw new RuntimeException(sqlE);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            if (oldVersion <= 1) {
                // This drop has no "if exists" and no local try. If the user table is absent, the
                // outer catch ends the remaining steps.
                db.execSQL("drop table user");
                TableUtils.createTableIfNotExists(connectionSource, UserAccount.class);
            }
            if (oldVersion <= 2) {
                // add new packageType column
                try {
                    // Each add-column step has its own try, so a column that already exists does
                    // not stop the later steps.
                    db.execSQL(String.format("alter table %s add %s VARCHAR(200)",
                            "qc_problem_cargo", "packageType"));
                } catch (Exception ignored) {
                }
            }
            if (oldVersion <= 3) {
                try {
                    //add new userNameCN column
                    db.execSQL(String.format("alter table %s add %s VARCHAR(200)", "user", "userNameCN"));
                } catch (Exception ignored) {
                }
            }
            if (oldVersion <= 4) {
                try {
                    //clear old data
                    db.execSQL("DELETE FROM user");
                } catch (Exception ignored) {
                }
            }
            // Both drops share one try, so if the first table is absent, the second drop is
            // skipped.
            if (oldVersion < 6) {
                try {
                    // 删除临时表
                    db.execSQL("DROP TABLE t_SyncDataInfo");
                    db.execSQL("DROP TABLE t_SysSite");
                } catch (Exception ignored) {

                }
            }
            if (oldVersion < 7) {
                String sql = String.format("ALTER TABLE %s Add %s VARCHAR", "problem_cargo", "upload_time");
                try {
                    db.execSQL(sql);
                } catch (Exception ignored) {
                }
            }
            if (oldVersion < 8) {
                String sql = String.format("ALTER TABLE %s Add %s VARCHAR", "problem_cargo", "cubic");
                try {
                    db.execSQL(sql);
                } catch (Exception ignored) {
                }
            }
            if (oldVersion < 9) {
                String sql = String.format("ALTER TABLE %s Add %s VARCHAR", "problem_cargo", "mobile");
                try {
                    db.execSQL(sql);
                } catch (Exception ignored) {
                }
                String sql2 = String.format("ALTER TABLE %s Add %s VARCHAR", "problem_cargo", "no_title_code");
                try {
                    db.execSQL(sql2);
                } catch (Exception ignored) {
                }
            }
            if (oldVersion < 10) {
                String sql = String.format("ALTER TABLE %s Add %s VARCHAR", "problem_cargo", "check_out_reason");
                try {
                    db.execSQL(sql);
                } catch (Exception ignored) {
                }
            }
            if (oldVersion < 11) {
                // Not wrapped: a failure here skips the version-12 step; onCreate still runs
                // afterwards and creates any table that is missing. The table may not exist yet.
                db.execSQL(String.format("drop table if exists %s", "problem_specific_error"));
                // Recreates the table from the ProblemItem mapping after the drop above.
                TableUtils.createTableIfNotExists(connectionSource, ProblemItem.class);

                db.execSQL(String.format("ALTER TABLE %s Add %s VARCHAR",
                        "problem_cargo", "specific_error_id"));
            }
            if (oldVersion < 12) {
                // Runs only if every earlier unwrapped step succeeded; otherwise the onCreate call
                // below creates this table.
                TableUtils.createTableIfNotExists(connectionSource, ProblemVideoType.class);
            }
        } catch (Exception ex) {
            // Both versions are inserted with %s, so an upgrade from 8 to 12 gives "Unable to
            // upgrade database from version 8 to new 12".
            String message = String.format("Unable to upgrade database from version %s to new %s", oldVersion, newVersion);

            Log.e(QcDatabaseHelper.class.getName(), message, ex);
            ErrorInfo errorInfo = new ErrorInfo();
            errorInfo.setErrorType("qcapp_error");
            errorInfo.setType("qcapp_error");
            errorInfo.setTag("Database upgrade error");
            errorInfo.setFailMessage(message);

            // The report carries only the version message; the exception itself goes only to the
            // log.
            FailInfoReporter reportManager = new FailInfoReporter(context);
            reportManager.report(errorInfo, "reportError");
            // At this point the schema may be only partly upgraded, since the steps before the
            // failure are kept.
            LoginCache.clearLogin(context);
        }
        try {
            // Runs whether the steps succeeded or not. Because every create is if-not-exists, it
            // only adds tables that are still missing.
            onCreate(db, connectionSource);
        } catch (Exception ex) {
            Log.e(QcDatabaseHelper.class.getName(), String.format("Unable to upgrade database from version %s to new %s", oldVersion, newVersion), ex);
        }
    }

}
