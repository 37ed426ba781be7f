/*
 * Returns the server base URL held by BaseUrlHolder; the Context argument is accepted but not
 * used.
 */
package com.ixvoro.android.qcapp.config;

import android.content.Context;

import com.ixvoro.android.qcapp.api.BaseUrlHolder;

/**
 * 配置帮助类
 */

public class ConfigHelper {
    
    /**
     * 取得服务器地址
     */
    public static String getServerUrl(Context context) {
        return BaseUrlHolder.getBaseUrl();
    }
}
