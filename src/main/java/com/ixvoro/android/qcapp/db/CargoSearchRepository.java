/*
 * Looks up Site rows for a search box: prefix matches on code or name give suggestions, exact
 * matches give a final lookup, and formatLabel builds the display text. Each query fetches the
 * Site DAO through OpenHelperManager with the stored context. SQL errors are printed and
 * swallowed.
 */
package com.ixvoro.android.qcapp.db;

import android.content.Context;

import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.widgets.ItemsHolder;
import com.j256.ormlite.android.apptools.OpenHelperManager;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 存放问题件查询的数据库相关操作
 */
public class CargoSearchRepository {

    public CargoSearchRepository(Context context) {
        this.context = context;
    }

    /**
     * Passed to OpenHelperManager on every query to reach the QcDatabaseHelper.
     */
    private Context context;

    public ItemsHolder<Site> searchSuggestions(String query) {
        // 根据当前的查询语句,分别提供名称或代码的匹配
        ItemsHolder<Site> suggestions = new ItemsHolder<>();
        // Starts empty, so a failed query still leaves the holder with an empty list.
        List<Site> sites = new ArrayList<>();
        // The trailing % makes LIKE a prefix match: the query "SH" becomes "SH%", which matches
        // code "SH01". A % or _ typed by the user also acts as a wildcard.
        String exp = query + "%";
        try {
            Dao<Site, Object> siteDao = OpenHelperManager.getHelper(context, QcDatabaseHelper.class).getDao(Site.class);
            // The limit of 5 applies to both conditions together, not to each one.
            Where<Site, Object> subQuery = siteDao.queryBuilder().limit(5L).where();
            subQuery.like("code", exp);
            subQuery.or().like("name", exp);
            sites = siteDao.query(subQuery.prepare());
        } catch (SQLException e) {
            e.printStackTrace();
        }
        suggestions.setItems(sites);
        return suggestions;
    }

    public String formatLabel(Site suggestion) {
        // Joins code and name with one space, so code A01 and name X give "A01 X".
        return suggestion.getCode() + " " + suggestion.getName();
    }

    public List<Site> findByCodeOrName(String query) {
        List<Site> sites = null;
        try {
            Dao<Site, Object> siteDao = OpenHelperManager.getHelper(context, QcDatabaseHelper.class).getDao(Site.class);
            // Exact code matches come first and exact name matches are appended after them. Each
            // query is capped at 10, so up to 20 rows come back, and a row whose code and name
            // both equal the query appears twice.
            sites = siteDao.query(siteDao.queryBuilder().limit(10L).where().eq("code", query).prepare());

            sites.addAll(siteDao.query(siteDao.queryBuilder().limit(10L).where().eq("name", query).prepare()));
        } catch (SQLException e) {
            // If the first query throws, sites stays null and null is returned. If only the second
            // throws, the code matches alone are returned.
            e.printStackTrace();
        }
        return sites;
    }
}
