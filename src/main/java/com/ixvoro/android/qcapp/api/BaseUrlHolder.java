package com.ixvoro.android.qcapp.api;

import com.ixvoro.android.qcapp.common.SettingsStore;

public final class BaseUrlHolder {

    /**
     * Starts empty, so prefixUrl returns the bare path until setBaseUrl is called.
     */
    private static String baseUrl = "";

    public static String getBaseUrl(){
        return baseUrl;
    }

    /**
     * Stores the server url from the settings (the given url unless the settings override it).
     * Returns its argument so a call can be used inline.
     */
    public static String setBaseUrl(String url){
        baseUrl = SettingsStore.getInstance().getServerUrl(url);
        return url;
    }

    public static String prefixUrl(String url){
        return getBaseUrl() + url;
    }

}
