package com.ixvoro.android.kit.tool.sqlite;

import androidx.room.RoomDatabase;

/**
 * The Room database behind DataSourceStore ("DataSourceLite.db", table DataSource). Room's build()
 * looks for the generated DataSourceLite_Impl, which only room-compiler writes.
 */
public abstract class DataSourceLite extends RoomDatabase {

    /**
     * Room implements this in the generated class. Being package-private, only this package can
     * reach the DAO.
     */
    abstract DataSourceQuery getDao();
}
