package com.ixvoro.android.qcapp.common;

import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.data.model.UserAccount;

import app.router.RouterConfig;

/**
 * App settings singleton. The app and update servers can be overridden with the system properties
 * "qcapp.server.url" and "qcapp.update.url"; without them the url given by the caller is used.
 */
public final class SettingsStore {
    private static final SettingsStore instance = new SettingsStore();

    private SettingsStore() {
    }

    public static SettingsStore getInstance() {
        return instance;
    }

    public String getServerUrl(String url) {
        return override("qcapp.server.url", url);
    }

    public String getUpdateUrl(String url) {
        return override("qcapp.update.url", url);
    }

    /**
     * Settings of the request library: connect and read timeouts in milliseconds.
     */
    public RouterConfig getConfig() {
        // A new object on every call. 30 * 1000 gives a 30 s connect timeout, and 60 * 1000 a 60 s
        // read timeout.
        return new RouterConfig(30 * 1000, 60 * 1000);
    }

    /**
     * The session token is the one the server gave the logged-in user (kept by LoginCache); null
     * when nobody is logged in.
     */
    public String getSessionToken() {
        // LoginCache is read on every call, so a logout shows at once.
        UserAccount user = LoginCache.getLoginUser();
        return user == null ? null : user.getToken();
    }

    private static String override(String property, String url) {
        String value = System.getProperty(property);
        // An empty property counts as unset, so "" never replaces the caller's url.
        return value == null || value.isEmpty() ? url : value;
    }
}
