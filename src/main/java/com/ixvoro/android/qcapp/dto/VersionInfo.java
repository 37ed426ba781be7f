/*
 * Version data from the server, readable only through getters.
 */
package com.ixvoro.android.qcapp.dto;

/**
 * 服务端版本信息
 */
public class VersionInfo {

    // 版本名称
    private String versionName;

    // 版本号
    private int versionCode;

    // 安装包下载地址
    private String updateUrl;

    // 服务端时间（毫秒）
    private long serverTime;

    public long getServerTime() {
        return serverTime;
    }

    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Primitive int, so a value absent from the source reads as 0; serverTime likewise reads as
     * 0L.
     */
    public int getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }
}
