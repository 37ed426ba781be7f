package com.ixvoro.android.kit.tool.sqlite;

/**
 * One row of the DataSource table; text01 holds column_text_01, the only column a query copies
 * into the row.
 */
public class DataSourceRow {

    /**
     * Public, so Room can set it without a setter.
     */
    public String text01;
}
