/*
 * Declares the contract that runs one SQLite query and returns its mapped rows.
 */
package com.ixvoro.android.kit.tool.sqlite;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

interface DataSourceQuery {

    List<DataSourceRow> query(SupportSQLiteQuery query);
}
