package com.ixvoro.android.qcapp.config;

import android.content.Context;

import com.ixvoro.android.qcapp.api.BaseUrlHolder;

/**
 * 配置帮助类
 */

public class ConfigHelper {
    
    /**
     * 根据服务器地址取得对应的数据库名
     */
    public static String getDatabaseName(Context context) {
        return BaseUrlHolder.getBaseUrl();
    }
}
