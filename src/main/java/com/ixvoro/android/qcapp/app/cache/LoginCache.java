/*
 * Caches the logged-in user in memory, backed by JSON in shared preferences under one key;
 * getLoginUser loads and keeps the stored user on the first call, while saveLoginUser and
 * clearLogin write both copies. A separate session flag lives only in memory.
 */
package com.ixvoro.android.qcapp.app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.AppInfo;

import com.ixvoro.android.qcapp.data.model.UserAccount;
import app.util.JsonUtils;
import com.blankj.utilcode.util.Utils;

public class LoginCache {

    private static UserAccount cachedUser;
    static boolean sessionFlag;

    public static UserAccount getLoginUser() {
        if (cachedUser != null) {
            return cachedUser;
        }
        SharedPreferences preferences = AppInfo.getPreferences(Utils.getApp());
        String value = preferences.getString("loginedUserInfo", null);
        if (TextUtils.isEmpty(value)) {
            // No stored user gives null, which is not cached, so each later call reads preferences
            // again.
            return null;
        } else {
            return cachedUser = JsonUtils.fromJson(value, UserAccount.class);
        }
    }

    public static void clearLogin(Context context) {
        SharedPreferences preferences = AppInfo.getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("loginedUserInfo");
        editor.commit();
        cachedUser = null;
    }

    public static boolean isSessionFlag() {
        return sessionFlag;
    }

    public static void saveLoginUser(UserAccount user, Context context) {
        cachedUser = user;
        // A null user clears the memory copy but leaves the stored JSON, so the next getLoginUser
        // reads the old user back.
        if (user == null) {
            return;
        }
        String json = JsonUtils.toJson(user);
        SharedPreferences preferences = AppInfo.getPreferences(context);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("loginedUserInfo", json);
        edit.commit();
    }

    public static void setSessionFlag(boolean sessionFlag) {
        LoginCache.sessionFlag = sessionFlag;
    }

}
