/*
 * Implements ProblemService on an ORMLite SQLite database, storing synced sites, the problem-type
 * tree with its picture, video and specific-error children, problem cargo records with their
 * pictures, users, and sync info records. saveModificationRecords, replaceCargoTypes,
 * saveProblemCargo and findFilteredCargoTypes each run in an AsyncTask inside one transaction.
 * They report to a ResultCallback on the main thread, sending DatabaseError on failure. The
 * per-type lookups take the external v6_type_id, resolve it to the local ProblemType row, then
 * read child rows whose problem_type_id equals that row's id. findUserByName, saveUser and
 * findDataType throw SQLException to the caller; the other synchronous methods catch it and return
 * null or an empty list.
 */
package com.ixvoro.android.qcapp.db;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.ixvoro.android.qcapp.dto.SyncData;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.config.Constants;
import com.ixvoro.android.qcapp.data.model.DataSyncInfo;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemItem;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.data.model.ProblemPictureType;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.data.model.ProblemVideoType;
import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.enums.DbOperation;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.result.DatabaseError;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.j256.ormlite.table.TableUtils;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * 基于数据库存储的异常、摄像操作。
 */
public class DbProblemRepository implements ProblemService {
    
    /**
     * Every DAO, and the connection source used for transactions and table clearing, comes from
     * this helper.
     */
    private QcDatabaseHelper dbHelper;
    
    public DbProblemRepository(QcDatabaseHelper dbHelper) {
        this.dbHelper = dbHelper;
        // Opens the writable database while the repository is being built, so that cost is paid
        // here and not inside the first query; the returned database is not kept.
        dbHelper.getWritableDatabase();
    }
    
    /**
     * DAO getters are called fresh in each operation rather than cached in fields; each one
     * delegates to dbHelper.getDao, which can throw SQLException.
     */
    private Dao<UserAccount, Long> getUserDao() throws SQLException {
        return dbHelper.getDao(UserAccount.class);
    }
    
    private Dao<ProblemVideoType, Long> getVideoTypeDao() throws SQLException {
        return dbHelper.getDao(ProblemVideoType.class);
    }
    
    private Dao<ProblemCargo, Long> getProblemCargoDao() throws SQLException {
        return dbHelper.getDao(ProblemCargo.class);
    }
    
    private Dao<ProblemPicture, Long> getPictureDao() throws SQLException {
        return dbHelper.getDao(ProblemPicture.class);
    }
    
    private Dao<ProblemType, Long> getCargoTypeDao() throws SQLException {
        return dbHelper.getDao(ProblemType.class);
    }
    
    private Dao<Site, Long> getSiteDao() throws SQLException {
        return dbHelper.getDao(Site.class);
    }
    
    private Dao<ProblemItem, Long> getSpecificErrorDao() throws SQLException {
        return dbHelper.getDao(ProblemItem.class);
    }
    
    private Dao<DataSyncInfo, Long> getDataTypeDao() throws SQLException {
        return dbHelper.getDao(DataSyncInfo.class);
    }
    
    private Dao<ProblemPictureType, Long> getPictureTypeDao() throws SQLException {
        return dbHelper.getDao(ProblemPictureType.class);
    }
    
    /**
     * 保存修改记录。
     */
    @Override
    public void saveModificationRecords(final SyncData<Site> data, final DataSyncInfo dataType, final ResultCallback<Boolean> callback) {
        // doInBackground runs off the main thread and onPostExecute runs back on the main thread,
        // so callback code may update the UI directly.
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    // Site changes and the sync info save share one transaction. If any statement
                    // fails, all of them roll back, so the stored sync info never moves past site
                    // changes that were not applied.
                    TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new Callable<Void>() {
                        @Override
                        public Void call() throws SQLException {
                            // 修改记录
                            for (Site site : data.getModificationRecords()) {
                                DbOperation op = site.getOperationType();
                                // INSERT and UPDATE both go through createOrUpdate, which matches
                                // on id. A row flagged INSERT whose id already exists is therefore
                                // updated, not duplicated. Any other operation, including null, is
                                // skipped.
                                if (DbOperation.INSERT == op || DbOperation.UPDATE == op) {
                                    getSiteDao().createOrUpdate(site);
                                } else if (DbOperation.DELETE == op) {
                                    getSiteDao().delete(site);
                                }
                            }
                            
                            // 更新时间戳
                            getDataTypeDao().createOrUpdate(dataType);
                            
                            return null;
                        }
                    });
                    
                    // Reached only when the transaction committed; a SQLException from any step
                    // inside is caught below and turned into false.
                    return true;
                } catch (SQLException ex) {
                    // The cause is printed and logged through Timber; the callback only receives a
                    // generic DatabaseError.
                    ex.printStackTrace();
                    Timber.e(ex);
                }
                
                return false;
            }
            
            @Override
            protected void onPostExecute(Boolean result) {
                // false comes only from a caught SQLException; the callback gets exactly one call,
                // either onSuccess(true) or onError.
                if (result) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(new DatabaseError());
                }
            }
        }.execute();
    }
    
    /**
     * 替换货物类型、拍照类型、视频类型、问题件类型。
     * <p>清除货物类型、拍照类型、视频类型、问题件类型，并重新插入所有的数据。
     */
    @Override
    public void replaceCargoTypes(final List<ProblemType> cargoTypes, final ResultCallback<Boolean> callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    // Clearing and reinserting share one transaction, so a failure rolls back to
                    // the previous type tree rather than leaving emptied tables.
                    TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new Callable<Void>() {
                        @Override
                        public Void call() throws SQLException {
                            // 删除之后插入
                            TableUtils.clearTable(dbHelper.getConnectionSource(), ProblemPictureType.class);
                            TableUtils.clearTable(dbHelper.getConnectionSource(), ProblemVideoType.class);
                            TableUtils.clearTable(dbHelper.getConnectionSource(), ProblemItem.class);
                            // The parent ProblemType table is cleared last, after the three child
                            // tables whose rows point at it.
                            TableUtils.clearTable(dbHelper.getConnectionSource(), ProblemType.class);
                            
                            // 重新插入
                            Dao<ProblemType, Long> cargoTypeDao = getCargoTypeDao();
                            Dao<ProblemPictureType, Long> pictureTypeDao = getPictureTypeDao();
                            Dao<ProblemVideoType, Long> videoTypeDao = getVideoTypeDao();
                            Dao<ProblemItem, Long> specificErrorDao = getSpecificErrorDao();
                            // With an empty list, all four tables end up empty and the call still
                            // reports success.
                            for (ProblemType cargoType : cargoTypes) {
                                // The parent is inserted before its children, so its row, and the
                                // id the child queries filter on, exist before anything is linked
                                // to it.
                                cargoTypeDao.create(cargoType);
                                
                                for (ProblemPictureType pictureType : cargoType.getPictureTypes()) {
                                    // Each child is pointed at its freshly inserted parent before
                                    // its own insert, so the stored child refers to this parent.
                                    // The same pattern is used for video types and specific errors
                                    // below.
                                    pictureType.setProblemType(cargoType);
                                    pictureTypeDao.create(pictureType);
                                }
                                
                                for (ProblemVideoType videoType : cargoType.getVideoTypes()) {
                                    videoType.setProblemType(cargoType);
                                    videoTypeDao.create(videoType);
                                }
                                
                                for (ProblemItem specificError : cargoType.getSpecificErrors()) {
                                    specificError.setProblemType(cargoType);
                                    specificErrorDao.create(specificError);
                                }
                            }
                            
                            return null;
                        }
                    });
                    
                    // Only reached if every delete and insert succeeded and the transaction
                    // committed.
                    return true;
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    Timber.e(ex);
                }
                return false;
            }
            
            @Override
            protected void onPostExecute(Boolean result) {
                if (result) {
                    callback.onSuccess(true);
                } else {
                    callback.onError(new DatabaseError());
                }
            }
        }.execute();
    }
    
    @Override
    public UserAccount findUserByName(String userName) throws SQLException {

        // Names are uppercased to match saveUser, which stores them uppercased; for example
        // "admin" and "Admin" both look up "ADMIN". A null or empty name is queried unchanged.
        String newUserName = userName;
        if (!TextUtils.isEmpty(userName)) {
            newUserName = userName.toUpperCase();
        }
        Dao<UserAccount, Long> dao = getUserDao();
        Where<UserAccount, Long> where = dao.queryBuilder().where();
        where.eq("userName", newUserName);
        // queryForFirst gives the first matching user, or null when no user has that name.
        return dao.queryForFirst(where.prepare());
    }
    
    @Override
    public ProblemType findCargoTypeById(Long typeId) {
        try {
            // Matches the external v6_type_id column, not the local primary key. Returns null both
            // for no match and for a SQLException, which here is only printed, not logged through
            // Timber.
            return getCargoTypeDao().queryBuilder().where().eq("v6_type_id", typeId).queryForFirst();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        
        return null;
    }
    
    @Override
    public void saveProblemCargo(final ProblemCargo problemCargo, final ResultCallback<String> callback) {
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                try {
                    // The callable's true becomes the task result; only a SQLException, caught
                    // below, leads to false.
                    return TransactionManager.callInTransaction(dbHelper.getConnectionSource(), new Callable<Boolean>() {
                        @Override
                        public Boolean call() throws SQLException {
                            Dao<ProblemCargo, Long> cargoDao = getProblemCargoDao();
                            Dao<ProblemPicture, Long> pictureDao = getPictureDao();
                            // 创建或更新异常件记录
                            cargoDao.createOrUpdate(problemCargo);
                            
                            // 删除该异常件已有的照片
                            DeleteBuilder<ProblemPicture, Long> pictureDeleteBuilder = pictureDao.deleteBuilder();
                            // Runs after createOrUpdate, so a new cargo already has its id to
                            // filter on. Every stored picture of this cargo is removed, whatever
                            // its source type, before the current list is inserted.
                            pictureDeleteBuilder.where().eq("problem_id", problemCargo.getId());
                            // deletedCount is only used for the log line; zero is the normal value
                            // for a cargo saved for the first time.
                            int deletedCount = pictureDeleteBuilder.delete();
                            Timber.d("delete old pictures[%d] of problem cargo[id=%d]", deletedCount, problemCargo.getId());
                            
                            // 插入新的添加照片
                            for (ProblemPicture picture : problemCargo.getAddPictures()) {
                                // Every inserted picture is marked ADD and linked to this cargo,
                                // so the stored set ends up matching getAddPictures(). For
                                // example, 3 old pictures and a list of 2 leave 2 rows.
                                picture.setType(ProblemPicture.PictureSource.ADD);
                                picture.setProblemCargo(problemCargo);
                                pictureDao.create(picture);
                            }
                            
                            return true;
                        }
                    });
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    Timber.e(ex);
                }
                return false;
            }
            
            @Override
            protected void onPostExecute(Boolean result) {
                // Success carries no value: onSuccess always receives null as its String argument.
                if (result) {
                    // 保存成功
                    callback.onSuccess(null);
                } else {
                    callback.onError(new DatabaseError());
                }
            }
        }.execute();
    }
    
    @Override
    public List<ProblemPictureType> listAttachments(Long cargoTypeId) {
        // Never returns null: an unknown type id, no matching rows, or a SQLException all give an
        // empty list.
        List<ProblemPictureType> results = new ArrayList<>();
        try {
            Dao<ProblemType, Long> cargoTypeDao = getCargoTypeDao();
            Dao<ProblemPictureType, Long> pictureTypeDao = getPictureTypeDao();
            
            // 找出货物类型
            ProblemType cargoType = cargoTypeDao.queryBuilder().where().eq("v6_type_id", cargoTypeId).queryForFirst();
            // No ProblemType row has this v6_type_id, so there are no children to look up.
            if (cargoType == null) {
                return results;
            }
            
            // 找出问题件分类下的拍照类型
            List<ProblemPictureType> pictureTypes = pictureTypeDao.queryBuilder().where().eq("problem_type_id", cargoType.getId()).query();
            if (pictureTypes != null) {
                results.addAll(pictureTypes);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Timber.e(ex);
        }
        
        return results;
    }
    
    @Override
    public List<ProblemItem> findSpecificErrorsByCargoType(Long typeId) {
        // Uses the same two steps as listAttachments: v6_type_id to the local type row, then child
        // rows by that row's id. It returns an empty list on a miss or an error.
        List<ProblemItem> results = new ArrayList<>();
        try {
            Dao<ProblemType, Long> cargoTypeDao = getCargoTypeDao();
            Dao<ProblemItem, Long> specificErrorDao = getSpecificErrorDao();
            
            // 找出货物类型
            ProblemType cargoType = cargoTypeDao.queryBuilder().where().eq("v6_type_id", typeId).queryForFirst();
            if (cargoType == null) {
                return results;
            }
            
            // 找出货物类型关联的具体错误
            List<ProblemItem> specificErrors = specificErrorDao.queryBuilder().where().eq("problem_type_id", cargoType.getId()).query();
            if (specificErrors != null) {
                results.addAll(specificErrors);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Timber.e(ex);
        }
        return results;
    }
    
    @Override
    public void saveUser(UserAccount user) throws SQLException {
        // Uppercases the name in place on the caller's object, so the caller sees the change too;
        // findUserByName depends on this to find the user again.
        if (user != null && !TextUtils.isEmpty(user.getUserName())) {
            user.setUserName(user.getUserName().toUpperCase());
        }
        // createOrUpdate updates the row with the same id or inserts a new one; a SQLException
        // propagates to the caller.
        getUserDao().createOrUpdate(user);
    }
    
    @Override
    public ProblemPictureType findPictureTypeByCargoType(Long typeId) {
        // Returns one picture type of the cargo type whose type_id differs from
        // Constants.DEFAULT_TYPE_ID. For example, children with type ids DEFAULT_TYPE_ID and 12
        // yield the one with 12. Returns null when the type is unknown, no child qualifies, or a
        // SQLException occurs.
        try {
            Dao<ProblemType, Long> cargoTypeDao = getCargoTypeDao();
            Dao<ProblemPictureType, Long> pictureTypeDao = getPictureTypeDao();
            
            // 找出货物类型
            ProblemType cargoType = cargoTypeDao.queryBuilder().where().eq("v6_type_id", typeId).queryForFirst();
            if (cargoType == null) {
                return null;
            }
            
            // 找出拍照类型
            return pictureTypeDao.queryBuilder()
                    .where().eq("problem_type_id", cargoType.getId())
                    .and().ne("type_id", Constants.DEFAULT_TYPE_ID)
                    .queryForFirst();
        } catch (SQLException ex) {
            ex.printStackTrace();
            Timber.e(ex);
        }
        return null;
    }
    
    @Override
    public DataSyncInfo findDataType(String dataTypeName) throws SQLException {
        // Looks up the sync info record by its data_type name; a SQLException propagates.
        DataSyncInfo dataSyncInfo = getDataTypeDao().queryBuilder().where().eq("data_type", dataTypeName).queryForFirst();
        if (dataSyncInfo == null) {
            // A missing record yields a new DataSyncInfo built with 0, so callers never get null.
            // It is not saved here; it is stored only when later passed to
            // saveModificationRecords.
            dataSyncInfo = new DataSyncInfo(dataTypeName, 0L);
        }
        return dataSyncInfo;
    }
    
    @Override
    public List<ProblemVideoType> findVideoTypesByCargoType(Long typeId) {
        // Never returns null; an unknown type id or a SQLException gives an empty list.
        List<ProblemVideoType> results = new ArrayList<>();
        try {
            Dao<ProblemType, Long> cargoTypeDao = getCargoTypeDao();
            Dao<ProblemVideoType, Long> videoTypeDao = getVideoTypeDao();
            
            // 找出货物类型
            ProblemType cargoType = cargoTypeDao.queryBuilder().where().eq("v6_type_id", typeId).queryForFirst();
            if (cargoType == null) {
                return results;
            }
            // 找出问题件分类下的视频类型
            List<ProblemVideoType> videoTypes = videoTypeDao.queryBuilder().where().eq("problem_type_id", cargoType.getId()).query();
            if (videoTypes != null) {
                results.addAll(videoTypes);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
            Timber.e(ex);
        }
        return results;
    }
    
    @Override
    public void findFilteredCargoTypes(final List<ProblemCargoType> filteredTypes,
                                       final ResultCallback<List<ProblemType>> callback) {
        new AsyncTask<Void, Void, List<ProblemType>>() {
            @Override
            protected List<ProblemType> doInBackground(Void... params) {
                try {
                    // Runs a single read inside a transaction and returns its list; null is the
                    // error signal that onPostExecute checks.
                    return TransactionManager.callInTransaction(dbHelper.getConnectionSource(),
                            new Callable<List<ProblemType>>() {
                                @Override
                                public List<ProblemType> call() throws SQLException {
                                    Dao<ProblemType, Long> cargoTypeDao = getCargoTypeDao();
                                    QueryBuilder<ProblemType, Long> queryBuilder = cargoTypeDao.queryBuilder();
                                    // With an empty filter list no WHERE clause is added, and
                                    // every cargo type is returned.
                                    if (!filteredTypes.isEmpty()) {
                                        Where<ProblemType, Long> where = queryBuilder.where();
                                        // Builds "v6_type_id <> a AND v6_type_id <> b ...",
                                        // calling and() between clauses but never after the last.
                                        // For three types the calls are ne, and, ne, and, ne.
                                        for (int i = 0; i < filteredTypes.size(); i++) {
                                            where.ne("v6_type_id", filteredTypes.get(i).getId());
                                            if (i != filteredTypes.size() - 1) {
                                                where.and();
                                            }
                                        }
                                    }
                                    return cargoTypeDao.query(queryBuilder.prepare());
                                }
                            });
                } catch (SQLException ex) {
                    ex.printStackTrace();
                    Timber.e(ex);
                }
                // Reached only after a caught SQLException; a query with no matches returns an
                // empty list instead.
                return null;
            }
            
            @Override
            protected void onPostExecute(List<ProblemType> problemTypes) {
                // An empty list still counts as success; only null, from a caught SQLException,
                // becomes DatabaseError.
                if (problemTypes != null) {
                    callback.onSuccess(problemTypes);
                } else {
                    callback.onError(new DatabaseError());
                }
            }
        }.execute();
    }
    
    @Override
    public void clearCache() {
        // Runs synchronously on the caller's thread and reports nothing back.
        try {
            Dao<ProblemCargo, Long> problemCargoDao = getProblemCargoDao();
            // Counts ProblemCargo rows. The photo cache folder is deleted only when the count is
            // zero, so its files are kept while any problem cargo record remains.
            if (problemCargoDao.countOf(problemCargoDao.queryBuilder().setCountOf(true).prepare()) == 0) {
                // 仅在本地没有异常件记录时才删除拍照缓存目录
                File cacheDir = Utils.getApp().getCacheDir();
                if (cacheDir != null) {
                    File takePhotoCacheDir = new File(cacheDir, "takephoto_cache");
                    // Deletes only an existing directory named takephoto_cache inside the app
                    // cache dir; a plain file with that name is left alone.
                    if (takePhotoCacheDir.exists() && takePhotoCacheDir.isDirectory()) {
                        FileUtils.delete(takePhotoCacheDir);
                    }
                }
            }
        } catch (SQLException ex) {
            // A SQLException during the count skips the deletion and is only printed.
            ex.printStackTrace();
        }
    }
}
