/*
 * Wraps one sync response for Gson: the changed records of type T come from key "syncData" and the
 * server's highest version from key "maxVersiong".
 */
package com.ixvoro.android.qcapp.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SyncData<T> {

    /**
     * 修改记录
     */
    @SerializedName(value = "syncData")
    private List<T> modificationRecords;

    /**
     * 服务端最大版本号
     */
    @SerializedName(value = "maxVersiong")
    private Long serverVersion;

    /**
     * On the first call with a null list, stores a new empty list in the field. Later calls return
     * that same list, so items added to it persist, until setModificationRecords(null) clears it
     * again.
     */
    public List<T> getModificationRecords() {
        // 为null时生成一个0长度的列表
        if (null == modificationRecords) {
            modificationRecords = new ArrayList<>(0);
        }
        return modificationRecords;
    }

    public Long getServerVersion() {
        return serverVersion;
    }

    public void setModificationRecords(List<T> modificationRecords) {
        this.modificationRecords = modificationRecords;
    }

    public void setServerVersion(Long serverVersion) {
        this.serverVersion = serverVersion;
    }

}
