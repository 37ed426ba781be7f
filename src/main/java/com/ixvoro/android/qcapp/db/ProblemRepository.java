/*
 * Reads and writes problem cargo records and their pictures through OrmLite DAOs, fetched from the
 * helper on each call. Pending uploads are rows whose upload_status is "uploading". They are read
 * five at a time in problem_id order, and each gets its added pictures attached before being
 * returned. Deletion removes a cargo and its pictures in one transaction. The duplicate check
 * looks for an accepted or warehoused record with the same waybill and problem type. Each public
 * method catches SQLException and then logs, or returns an empty list, zero or null.
 */
package com.ixvoro.android.qcapp.db;

import android.content.Context;

import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.SqlType;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import timber.log.Timber;

/**
 * 有关问题件的仓储
 */
public class ProblemRepository {

    public ProblemRepository(Context context) {
        this.context = context;
    }

    /**
     * Used by both DAO getters, and by deleteProblem to get the connection source.
     */
    private Context context;

    /**
     * Returns null instead of throwing when the DAO cannot be created.
     */
    private Dao<ProblemCargo, Long> getProblemDao() {
        Dao problemDao = null;
        try {
            problemDao = OpenHelperManager.getHelper(context, QcDatabaseHelper.class).getDao(ProblemCargo.class);
        } catch (SQLException e) {
            return null;
        }
        return problemDao;
    }

    private Dao<ProblemPicture, Long> getPictureDao() {
        Dao picDao = null;
        try {
            picDao = OpenHelperManager.getHelper(context, QcDatabaseHelper.class).getDao(ProblemPicture.class);
        } catch (SQLException e) {
            return null;
        }
        return picDao;
    }

    /**
     * Only pictures whose type is ADD are returned. The list is empty when nothing matches or the
     * query throws.
     */
    public List<ProblemPicture> listPicturesByProblem(Long problemId) {
        Dao<ProblemPicture, Long> pictureDao = getPictureDao();
        List<ProblemPicture> results = new ArrayList<>();
        try {
            List<ProblemPicture> listed = pictureDao.queryBuilder().where().eq("problem_id", problemId)
                    .and().eq("type", ProblemPicture.PictureSource.ADD).query();
            if(listed == null){
                return results;
            }
            results.addAll(listed);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return results;
    }

    public int updateProblem(ProblemCargo problemCargo) {
        Dao<ProblemCargo, Long> problemDao = getProblemDao();
        try {
            // Returns the count of rows updated; the DAO matches the row by the entity's id. A
            // result of 0 means no row matched or a SQL error occurred.
            return problemDao.update(problemCargo);
        } catch (SQLException e) {
            return 0;
        }
    }

    public void deleteProblem(final Long problemId) {
        try {
            // callInTransaction commits both deletes together, or rolls both back if call()
            // throws.
            TransactionManager.callInTransaction(OpenHelperManager.getHelper(context,QcDatabaseHelper.class).getConnectionSource(), new Callable<Void>() {
                @Override
                public Void call() throws SQLException {
                    Dao<ProblemCargo, Long> problemDao = getProblemDao();
                    Dao<ProblemPicture, Long> pictureDao = getPictureDao();

                    // deleteById returns 0 when no cargo has this id; the picture delete still
                    // runs after it.
                    int problemDeleted = problemDao.deleteById(problemId);
                    Timber.d("deleteProblem[%s], delete problem %d ", problemId , problemDeleted);

                    DeleteBuilder<ProblemPicture, Long> pictureDeleteBuilder = pictureDao.deleteBuilder();
                    pictureDeleteBuilder.where().eq("problem_id", problemId);
                    int pictureDeleted = pictureDeleteBuilder.delete();
                    Timber.d("deleteProblem[%s], delete according %d pictures", problemId , pictureDeleted);
                    return null;
                }
            });
        } catch (SQLException e) {
            e.printStackTrace();
            Timber.e(e);
        }
    }
    public long countUploading() {
        Dao<ProblemCargo, Long> dao = getProblemDao();
        // countOf needs a prepared query built with setCountOf(true), so the select becomes a
        // COUNT.
        QueryBuilder<ProblemCargo, Long> countUpQuery = dao.queryBuilder().setCountOf(true);
        Where<ProblemCargo, Long> countWhere = countUpQuery.where();
        try {
            countWhere.eq("upload_status", "uploading");
            return dao.countOf(countWhere.prepare());
        } catch (SQLException e) {
            return 0;
        }

    }

    /**
     * 获取问题件数据
     *
     * @param submitPerson 提交人
     */
    public List<ProblemCargo> listProblemsBySubmitter(String submitPerson) {
        // Returns every record of this submitter, with no limit or ordering. The list is empty on
        // a SQL error.
        try {
            Dao<ProblemCargo, Long> problemDao = getProblemDao();
            Where<ProblemCargo, Long> where = problemDao.queryBuilder().where();
            where.eq("submit_person", submitPerson);
            return problemDao.query(where.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    public List<ProblemCargo> listPendingUploads() {
        Dao<ProblemCargo, Long> problemDao = getProblemDao();
        // Batches hold at most 5 rows, in ascending problem_id order, so the lowest ids are taken
        // first.
        Where<ProblemCargo, Long> sqlWhere = problemDao.queryBuilder().limit(5L).orderBy("problem_id", true).where();
        try {
            sqlWhere.eq("upload_status", "uploading");
            List<ProblemCargo> listing = problemDao.query(sqlWhere.prepare());

            // 把图片放到上传数据里面去
            for (ProblemCargo problem : listing) {
                // Each cargo costs one extra picture query, so a full batch takes up to six
                // queries.
                problem.setAddPictures(listPicturesByProblem(problem.getId()));
            }
            return listing;
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<>();
    }

    /**
     * Finds the first record with the same v6 problem type whose cargo_id or dup_cargo_id equals
     * this cargo's id and whose status is ACCEPTED or IN_WAREHOUSE.
     */
    public ProblemCargo findDuplicateProblem(ProblemCargo problem) {
        try {
            Dao<ProblemCargo, Long> dao = getProblemDao();
            Where<ProblemCargo, Long> where = dao.queryBuilder().where();
            // 同一个运单的同一个问件，不允许重复提交。
            where.eq("v6_problem_type", problem.getProblemCargoType());
            // 运单号作为绑定参数传入
            where.and().raw(String.format("(%s = ? or %s = ?)", "cargo_id", "dup_cargo_id"),
                    new SelectArg(SqlType.STRING, problem.getCargoId()),
                    new SelectArg(SqlType.STRING, problem.getCargoId()));
            where.and().raw(String.format("%s in ('ACCEPTED','IN_WAREHOUSE')", "status"));
            // queryForFirst gives null when no row matches; a SQL error also gives null.
            return dao.queryForFirst(where.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
            return null;
        }
    }
}
