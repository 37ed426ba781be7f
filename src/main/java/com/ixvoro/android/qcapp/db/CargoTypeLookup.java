/*
 * Finds the problem type, and the problem item, whose name is "重量不符". It loads every ProblemType
 * row and compares names in Java rather than in SQL. DAOs come from OpenHelperManager with the
 * stored context. SQL errors are printed and then treated the same as finding no match.
 */
package com.ixvoro.android.qcapp.db;

import android.content.Context;

import com.ixvoro.android.qcapp.data.model.ProblemItem;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;
import java.util.List;

/**
 * 问题件类型查询
 */
public class CargoTypeLookup {

    private Context context;

    public CargoTypeLookup(Context context) {
        this.context = context;
    }

    /**
     * Returns the v5 type id of the first type whose name matches. When no type matches, or the
     * query fails, it returns the fixed value 1009 instead.
     */
    public Long findWeightMismatchTypeId() {
        try {
            Dao<ProblemType, Long> problemTypeDao = OpenHelperManager.getHelper(context,
                    QcDatabaseHelper.class).getDao(ProblemType.class);
            // The query has no filter; all type rows are loaded, and the name test happens in the
            // loop.
            List<ProblemType> types = problemTypeDao.query(problemTypeDao.queryBuilder().prepare());
            for (ProblemType type : types) {
                if ("重量不符".equals(type.getTypeName())) {
                    return type.getV5TypeId();
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();

        }
        return 1009L;
    }

    public ProblemItem findWeightMismatchProblem() {
        try {
            Dao<ProblemType, Long> problemTypeDao = OpenHelperManager.getHelper(context,
                    QcDatabaseHelper.class).getDao(ProblemType.class);
            Dao<ProblemItem, Long> problemItemDao = OpenHelperManager.getHelper(context,
                    QcDatabaseHelper.class).getDao(ProblemItem.class);
            List<ProblemType> types = problemTypeDao.query(problemTypeDao.queryBuilder().prepare());
            for (ProblemType type : types) {
                if ("重量不符".equals(type.getTypeName())) {
                    // Items are linked through problem_type_id, which holds the type's own id, not
                    // its v5 id.
                    List<ProblemItem> items = problemItemDao.queryBuilder().where()
                            .eq("problem_type_id", type.getId()).query();
                    if (items != null) {
                        // Only an item also named "重量不符" is returned; other items of that type are
                        // skipped. If none matches, the search goes on to any later type with the
                        // same name.
                        for (ProblemItem item : items) {
                            if ("重量不符".equals(item.getName())) {
                                return item;
                            }
                        }
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();

        }
        // Returns null when no matching type or item exists, or when a query failed.
        return null;
    }

}
