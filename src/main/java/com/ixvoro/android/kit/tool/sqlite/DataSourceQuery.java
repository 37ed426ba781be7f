package com.ixvoro.android.kit.tool.sqlite;

import java.util.List;

import new_.import_.do_.try__2;

/**
 * Runs a query and returns all matching rows.
 */
interface DataSourceQuery {

    /**
     * Returns one DataSourceRow per result row, in cursor order.
     */
    List<DataSourceRow> query(try__2 query);
}
