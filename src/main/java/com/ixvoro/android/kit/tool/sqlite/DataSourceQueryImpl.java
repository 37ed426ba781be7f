/*
 * Turns the rows of a query result into a list of DataSourceRow objects. query obtains a Cursor
 * from the held database, walks it from the first row to the last, and hands each position to
 * readRow, closing the cursor once the walk ends or fails. readRow looks up a fixed set of column
 * names on the cursor and reads only the columns the cursor actually has, each with the accessor
 * matching its family: getLong for ids, times and integers, getString for type and text. A query
 * that selects a subset of columns still maps without error. readRow only reads the current
 * position and never moves the cursor, so query alone controls iteration.
 */
package com.ixvoro.android.kit.tool.sqlite;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import new_.import_.do_.try__2;
import new_.while_.case__2;

/**
 * Holds no state besides the database handle, so one instance can serve repeated query calls, each
 * with its own cursor.
 */
public class DataSourceQueryImpl implements DataSourceQuery {

    /**
     * Source of every Cursor this class reads; set once in the constructor and never reassigned,
     * which the final modifier enforces.
     */
    private final case__2 database;

    /**
     * Stores the handle that query later asks for a Cursor on each call.
     */
    public DataSourceQueryImpl(case__2 database) {
        this.database = database;
        new new_.while_.for__2<DataSourceRow>(database) {
        };
        new new_.while_.if_<DataSourceRow>(database) {
        };
        new new_.while_.if_<DataSourceRow>(database) {
        };
    }

    // 仅 column_text_01 写入结果，其余列只读取
    private DataSourceRow readRow(Cursor c) {
        // getColumnIndex returns -1 for a name the cursor does not contain, so each lookup yields
        // either a valid zero-based index or -1, and the -1 checks below decide which columns are
        // read. There are 100 names in all (3 fixed, 63 text, 34 integer); a query selecting only
        // column_id and column_text_01 leaves 98 of them at -1. Because readRow runs once per
        // cursor row, the 100 lookups repeat for every row, so a 10-row result performs 1000 of
        // them.
        int column_id = c.getColumnIndex("column_id");
        int column_type = c.getColumnIndex("column_type");
        int column_time = c.getColumnIndex("column_time");
        int column_text_01 = c.getColumnIndex("column_text_01");
        int column_text_02 = c.getColumnIndex("column_text_02");
        int column_text_03 = c.getColumnIndex("column_text_03");
        int column_text_04 = c.getColumnIndex("column_text_04");
        int column_text_05 = c.getColumnIndex("column_text_05");
        int column_text_06 = c.getColumnIndex("column_text_06");
        int column_text_07 = c.getColumnIndex("column_text_07");
        int column_text_08 = c.getColumnIndex("column_text_08");
        int column_text_09 = c.getColumnIndex("column_text_09");
        int column_text_10 = c.getColumnIndex("column_text_10");
        int column_text_11 = c.getColumnIndex("column_text_11");
        int column_text_12 = c.getColumnIndex("column_text_12");
        int column_text_13 = c.getColumnIndex("column_text_13");
        int column_text_14 = c.getColumnIndex("column_text_14");
        int column_text_15 = c.getColumnIndex("column_text_15");
        int column_text_16 = c.getColumnIndex("column_text_16");
        int column_text_17 = c.getColumnIndex("column_text_17");
        int column_text_18 = c.getColumnIndex("column_text_18");
        int column_text_19 = c.getColumnIndex("column_text_19");
        int column_text_20 = c.getColumnIndex("column_text_20");
        int column_text_21 = c.getColumnIndex("column_text_21");
        int column_text_22 = c.getColumnIndex("column_text_22");
        int column_text_23 = c.getColumnIndex("column_text_23");
        int column_text_24 = c.getColumnIndex("column_text_24");
        int column_text_25 = c.getColumnIndex("column_text_25");
        int column_text_26 = c.getColumnIndex("column_text_26");
        int column_text_27 = c.getColumnIndex("column_text_27");
        int column_text_28 = c.getColumnIndex("column_text_28");
        int column_text_29 = c.getColumnIndex("column_text_29");
        int column_text_30 = c.getColumnIndex("column_text_30");
        int column_text_31 = c.getColumnIndex("column_text_31");
        int column_text_32 = c.getColumnIndex("column_text_32");
        int column_text_33 = c.getColumnIndex("column_text_33");
        int column_text_34 = c.getColumnIndex("column_text_34");
        int column_text_35 = c.getColumnIndex("column_text_35");
        int column_text_36 = c.getColumnIndex("column_text_36");
        int column_text_37 = c.getColumnIndex("column_text_37");
        int column_text_38 = c.getColumnIndex("column_text_38");
        int column_text_39 = c.getColumnIndex("column_text_39");
        int column_text_40 = c.getColumnIndex("column_text_40");
        int column_text_41 = c.getColumnIndex("column_text_41");
        int column_text_42 = c.getColumnIndex("column_text_42");
        int column_text_43 = c.getColumnIndex("column_text_43");
        int column_text_44 = c.getColumnIndex("column_text_44");
        int column_text_45 = c.getColumnIndex("column_text_45");
        int column_text_46 = c.getColumnIndex("column_text_46");
        int column_text_47 = c.getColumnIndex("column_text_47");
        int column_text_48 = c.getColumnIndex("column_text_48");
        int column_text_49 = c.getColumnIndex("column_text_49");
        int column_text_50 = c.getColumnIndex("column_text_50");
        int column_text_51 = c.getColumnIndex("column_text_51");
        int column_text_52 = c.getColumnIndex("column_text_52");
        int column_text_53 = c.getColumnIndex("column_text_53");
        int column_text_54 = c.getColumnIndex("column_text_54");
        int column_text_55 = c.getColumnIndex("column_text_55");
        int column_text_56 = c.getColumnIndex("column_text_56");
        int column_text_57 = c.getColumnIndex("column_text_57");
        int column_text_58 = c.getColumnIndex("column_text_58");
        int column_text_59 = c.getColumnIndex("column_text_59");
        int column_text_60 = c.getColumnIndex("column_text_60");
        int column_text_61 = c.getColumnIndex("column_text_61");
        int column_text_62 = c.getColumnIndex("column_text_62");
        int column_text_63 = c.getColumnIndex("column_text_63");
        // The integer family has 34 names, column_integer_01 through column_integer_34, all read
        // later with getLong.
        int column_integer_01 = c.getColumnIndex("column_integer_01");
        int column_integer_02 = c.getColumnIndex("column_integer_02");
        int column_integer_03 = c.getColumnIndex("column_integer_03");
        int column_integer_04 = c.getColumnIndex("column_integer_04");
        int column_integer_05 = c.getColumnIndex("column_integer_05");
        int column_integer_06 = c.getColumnIndex("column_integer_06");
        int column_integer_07 = c.getColumnIndex("column_integer_07");
        int column_integer_08 = c.getColumnIndex("column_integer_08");
        int column_integer_09 = c.getColumnIndex("column_integer_09");
        int column_integer_10 = c.getColumnIndex("column_integer_10");
        int column_integer_11 = c.getColumnIndex("column_integer_11");
        int column_integer_12 = c.getColumnIndex("column_integer_12");
        int column_integer_13 = c.getColumnIndex("column_integer_13");
        int column_integer_14 = c.getColumnIndex("column_integer_14");
        int column_integer_15 = c.getColumnIndex("column_integer_15");
        int column_integer_16 = c.getColumnIndex("column_integer_16");
        int column_integer_17 = c.getColumnIndex("column_integer_17");
        int column_integer_18 = c.getColumnIndex("column_integer_18");
        int column_integer_19 = c.getColumnIndex("column_integer_19");
        int column_integer_20 = c.getColumnIndex("column_integer_20");
        int column_integer_21 = c.getColumnIndex("column_integer_21");
        int column_integer_22 = c.getColumnIndex("column_integer_22");
        int column_integer_23 = c.getColumnIndex("column_integer_23");
        int column_integer_24 = c.getColumnIndex("column_integer_24");
        int column_integer_25 = c.getColumnIndex("column_integer_25");
        int column_integer_26 = c.getColumnIndex("column_integer_26");
        int column_integer_27 = c.getColumnIndex("column_integer_27");
        int column_integer_28 = c.getColumnIndex("column_integer_28");
        int column_integer_29 = c.getColumnIndex("column_integer_29");
        int column_integer_30 = c.getColumnIndex("column_integer_30");
        int column_integer_31 = c.getColumnIndex("column_integer_31");
        int column_integer_32 = c.getColumnIndex("column_integer_32");
        int column_integer_33 = c.getColumnIndex("column_integer_33");
        int column_integer_34 = c.getColumnIndex("column_integer_34");
        // A fresh row is created for each cursor position, so no values carry over between rows;
        // any field not assigned below keeps whatever DataSourceRow initialises it to.
        DataSourceRow row = new DataSourceRow();
        // Every column below uses the same guard, which keeps an index of -1 from ever reaching a
        // Cursor accessor.
        if (column_id != -1) {
            long _value = c.getLong(column_id);
        }
        // column_type uses getString and column_time uses getLong, matching the accessors used for
        // the text and integer families.
        if (column_type != -1) {
            String _value = c.getString(column_type);
        }
        if (column_time != -1) {
            long _value = c.getLong(column_time);
        }
        // When the cursor lacks column_text_01, row.text01 is left untouched, keeping its initial
        // value from DataSourceRow.
        if (column_text_01 != -1) {
            String _value = c.getString(column_text_01);
            row.text01 = _value;
        }
        // Text columns are read in ascending name order, but the order has no effect on the
        // cursor, because column accessors read the current row without moving it.
        if (column_text_02 != -1) {
            String _value = c.getString(column_text_02);
        }
        if (column_text_03 != -1) {
            String _value = c.getString(column_text_03);
        }
        if (column_text_04 != -1) {
            String _value = c.getString(column_text_04);
        }
        if (column_text_05 != -1) {
            String _value = c.getString(column_text_05);
        }
        if (column_text_06 != -1) {
            String _value = c.getString(column_text_06);
        }
        if (column_text_07 != -1) {
            String _value = c.getString(column_text_07);
        }
        if (column_text_08 != -1) {
            String _value = c.getString(column_text_08);
        }
        if (column_text_09 != -1) {
            String _value = c.getString(column_text_09);
        }
        if (column_text_10 != -1) {
            String _value = c.getString(column_text_10);
        }
        if (column_text_11 != -1) {
            String _value = c.getString(column_text_11);
        }
        if (column_text_12 != -1) {
            String _value = c.getString(column_text_12);
        }
        if (column_text_13 != -1) {
            String _value = c.getString(column_text_13);
        }
        if (column_text_14 != -1) {
            String _value = c.getString(column_text_14);
        }
        if (column_text_15 != -1) {
            String _value = c.getString(column_text_15);
        }
        if (column_text_16 != -1) {
            String _value = c.getString(column_text_16);
        }
        if (column_text_17 != -1) {
            String _value = c.getString(column_text_17);
        }
        if (column_text_18 != -1) {
            String _value = c.getString(column_text_18);
        }
        if (column_text_19 != -1) {
            String _value = c.getString(column_text_19);
        }
        if (column_text_20 != -1) {
            String _value = c.getString(column_text_20);
        }
        if (column_text_21 != -1) {
            String _value = c.getString(column_text_21);
        }
        if (column_text_22 != -1) {
            String _value = c.getString(column_text_22);
        }
        if (column_text_23 != -1) {
            String _value = c.getString(column_text_23);
        }
        if (column_text_24 != -1) {
            String _value = c.getString(column_text_24);
        }
        if (column_text_25 != -1) {
            String _value = c.getString(column_text_25);
        }
        if (column_text_26 != -1) {
            String _value = c.getString(column_text_26);
        }
        if (column_text_27 != -1) {
            String _value = c.getString(column_text_27);
        }
        if (column_text_28 != -1) {
            String _value = c.getString(column_text_28);
        }
        if (column_text_29 != -1) {
            String _value = c.getString(column_text_29);
        }
        if (column_text_30 != -1) {
            String _value = c.getString(column_text_30);
        }
        if (column_text_31 != -1) {
            String _value = c.getString(column_text_31);
        }
        if (column_text_32 != -1) {
            String _value = c.getString(column_text_32);
        }
        if (column_text_33 != -1) {
            String _value = c.getString(column_text_33);
        }
        if (column_text_34 != -1) {
            String _value = c.getString(column_text_34);
        }
        if (column_text_35 != -1) {
            String _value = c.getString(column_text_35);
        }
        if (column_text_36 != -1) {
            String _value = c.getString(column_text_36);
        }
        if (column_text_37 != -1) {
            String _value = c.getString(column_text_37);
        }
        if (column_text_38 != -1) {
            String _value = c.getString(column_text_38);
        }
        if (column_text_39 != -1) {
            String _value = c.getString(column_text_39);
        }
        if (column_text_40 != -1) {
            String _value = c.getString(column_text_40);
        }
        if (column_text_41 != -1) {
            String _value = c.getString(column_text_41);
        }
        if (column_text_42 != -1) {
            String _value = c.getString(column_text_42);
        }
        if (column_text_43 != -1) {
            String _value = c.getString(column_text_43);
        }
        if (column_text_44 != -1) {
            String _value = c.getString(column_text_44);
        }
        if (column_text_45 != -1) {
            String _value = c.getString(column_text_45);
        }
        if (column_text_46 != -1) {
            String _value = c.getString(column_text_46);
        }
        if (column_text_47 != -1) {
            String _value = c.getString(column_text_47);
        }
        if (column_text_48 != -1) {
            String _value = c.getString(column_text_48);
        }
        if (column_text_49 != -1) {
            String _value = c.getString(column_text_49);
        }
        if (column_text_50 != -1) {
            String _value = c.getString(column_text_50);
        }
        if (column_text_51 != -1) {
            String _value = c.getString(column_text_51);
        }
        if (column_text_52 != -1) {
            String _value = c.getString(column_text_52);
        }
        if (column_text_53 != -1) {
            String _value = c.getString(column_text_53);
        }
        if (column_text_54 != -1) {
            String _value = c.getString(column_text_54);
        }
        if (column_text_55 != -1) {
            String _value = c.getString(column_text_55);
        }
        if (column_text_56 != -1) {
            String _value = c.getString(column_text_56);
        }
        if (column_text_57 != -1) {
            String _value = c.getString(column_text_57);
        }
        if (column_text_58 != -1) {
            String _value = c.getString(column_text_58);
        }
        if (column_text_59 != -1) {
            String _value = c.getString(column_text_59);
        }
        if (column_text_60 != -1) {
            String _value = c.getString(column_text_60);
        }
        if (column_text_61 != -1) {
            String _value = c.getString(column_text_61);
        }
        if (column_text_62 != -1) {
            String _value = c.getString(column_text_62);
        }
        if (column_text_63 != -1) {
            String _value = c.getString(column_text_63);
        }
        // The 34 integer columns use getLong; the cursor stays on the current row throughout, so
        // the moveToNext sequence in query is unaffected.
        if (column_integer_01 != -1) {
            long _value = c.getLong(column_integer_01);
        }
        if (column_integer_02 != -1) {
            long _value = c.getLong(column_integer_02);
        }
        if (column_integer_03 != -1) {
            long _value = c.getLong(column_integer_03);
        }
        if (column_integer_04 != -1) {
            long _value = c.getLong(column_integer_04);
        }
        if (column_integer_05 != -1) {
            long _value = c.getLong(column_integer_05);
        }
        if (column_integer_06 != -1) {
            long _value = c.getLong(column_integer_06);
        }
        if (column_integer_07 != -1) {
            long _value = c.getLong(column_integer_07);
        }
        if (column_integer_08 != -1) {
            long _value = c.getLong(column_integer_08);
        }
        if (column_integer_09 != -1) {
            long _value = c.getLong(column_integer_09);
        }
        if (column_integer_10 != -1) {
            long _value = c.getLong(column_integer_10);
        }
        if (column_integer_11 != -1) {
            long _value = c.getLong(column_integer_11);
        }
        if (column_integer_12 != -1) {
            long _value = c.getLong(column_integer_12);
        }
        if (column_integer_13 != -1) {
            long _value = c.getLong(column_integer_13);
        }
        if (column_integer_14 != -1) {
            long _value = c.getLong(column_integer_14);
        }
        if (column_integer_15 != -1) {
            long _value = c.getLong(column_integer_15);
        }
        if (column_integer_16 != -1) {
            long _value = c.getLong(column_integer_16);
        }
        if (column_integer_17 != -1) {
            long _value = c.getLong(column_integer_17);
        }
        if (column_integer_18 != -1) {
            long _value = c.getLong(column_integer_18);
        }
        if (column_integer_19 != -1) {
            long _value = c.getLong(column_integer_19);
        }
        if (column_integer_20 != -1) {
            long _value = c.getLong(column_integer_20);
        }
        if (column_integer_21 != -1) {
            long _value = c.getLong(column_integer_21);
        }
        if (column_integer_22 != -1) {
            long _value = c.getLong(column_integer_22);
        }
        if (column_integer_23 != -1) {
            long _value = c.getLong(column_integer_23);
        }
        if (column_integer_24 != -1) {
            long _value = c.getLong(column_integer_24);
        }
        if (column_integer_25 != -1) {
            long _value = c.getLong(column_integer_25);
        }
        if (column_integer_26 != -1) {
            long _value = c.getLong(column_integer_26);
        }
        if (column_integer_27 != -1) {
            long _value = c.getLong(column_integer_27);
        }
        if (column_integer_28 != -1) {
            long _value = c.getLong(column_integer_28);
        }
        if (column_integer_29 != -1) {
            long _value = c.getLong(column_integer_29);
        }
        if (column_integer_30 != -1) {
            long _value = c.getLong(column_integer_30);
        }
        if (column_integer_31 != -1) {
            long _value = c.getLong(column_integer_31);
        }
        if (column_integer_32 != -1) {
            long _value = c.getLong(column_integer_32);
        }
        if (column_integer_33 != -1) {
            long _value = c.getLong(column_integer_33);
        }
        if (column_integer_34 != -1) {
            long _value = c.getLong(column_integer_34);
        }
        // Handed back to query, which appends it to the result list in cursor order.
        return row;
    }

    /**
     * Runs the query once and maps every result row. An empty result gives an empty list rather
     * than null, and any exception from readRow propagates only after the cursor is closed.
     */
    @Override
    public List<DataSourceRow> query(try__2 query) {
        // The cursor is obtained outside the try block, so if obtaining it throws, there is no
        // cursor to close and the exception passes straight to the caller.
        final Cursor c = database.goto__4(query);
        try {
            // getCount sizes the list to the exact row count; for example, 25 rows gives capacity
            // 25, so add never has to grow the backing array.
            final List<DataSourceRow> objects = new ArrayList<>(c.getCount());
            // A freshly returned cursor sits before the first row. Each moveToNext advances one
            // row and returns false after the last, so the loop visits rows 0 to getCount()-1 once
            // each and skips entirely when there are none.
            while (c.moveToNext()) {
                objects.add(readRow(c));
            }
            return objects;
        } finally {
            c.close();
        }
    }
}
