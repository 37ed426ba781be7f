package com.ixvoro.android.qcapp.api;

public final class BaseUrlHolder {

    /**
     * Starts empty, so prefixUrl returns the bare path until setBaseUrl is called.
     */
    private static String baseUrl = "";

    public static String getBaseUrl(){
        return baseUrl;
    }

    /**
     * Returns its argument so a call can be used inline.
     */
    public static String setBaseUrl(String url){
        baseUrl = url;
        return url;
    }

    public static String prefixUrl(String url){
        return getBaseUrl() + url;
    }

}
