/*
 * Maps one row of the data_sync_info table through ORMLite, pairing a data type string with a
 * version number; the database assigns the id on insert, and ORMLite reads and writes the other
 * two columns through the getters and setters.
 */
package com.ixvoro.android.qcapp.data.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 数据同步信息
 * 数据库表：data_sync_info
 */
@DatabaseTable(tableName = DataSyncInfo.TABLE_NAME)
public class DataSyncInfo {

    public static final String TABLE_NAME = "data_sync_info";
    public static final String OLD_TABLE_NAME = "t_SyncDataInfo";

    public static final String FIELD_ID = "id";
    public static final String FIELD_DATA_TYPE = "data_type";
    /**
     * The column name comes from the constant's value, not its name, so the version is stored in a
     * column called version.
     */
    public static final String FIELD_CURRENT_VERSION = "version";

    @DatabaseField(columnName = FIELD_ID, generatedId = true)
    private Long id;
    @DatabaseField(columnName = FIELD_DATA_TYPE, useGetSet = true)
    private String dataType;
    @DatabaseField(columnName = FIELD_CURRENT_VERSION, useGetSet = true)
    private Long version;

    public DataSyncInfo() {
    }

    public DataSyncInfo(String dataType, Long version) {
        this.dataType = dataType;
        this.version = version;
    }

    public String getDataType() {
        return dataType;
    }

    public Long getVersion() {
        return version;
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

}
