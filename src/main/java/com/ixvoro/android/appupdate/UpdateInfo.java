/*
 * Holds a parsed update response: flags for an available update and a forced update, release
 * notes, and the names and MD5 values of the full package and of the incremental patch. Outside
 * this package, instances come only from parse, since the constructor is package-private.
 */
package com.ixvoro.android.appupdate;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 更新信息实体类
 */
public class UpdateInfo {
    /*有更新标志*/
    public boolean hasUpdate;
    /*强制更新标志*/
    public boolean forceUpdate;
    /*更新日志*/
    public String description;
    /*App安装包文件名*/
    public String apkFileName;
    /*App安装包MD5*/
    public String apkFileMd5;
    /*增量补丁包文件名*/
    public String patchFileName;
    /*增量补丁包MD5*/
    public String patchFileMd5;

    UpdateInfo() {
    }

    /**
     * 根据传进来的json解析
     */
    public static UpdateInfo parse(String json) throws JSONException {
        // Throws JSONException if the text is not a JSON object. Missing keys default to false or
        // "", so {"hasupdate":true} gives hasUpdate true, forceUpdate false and empty strings.
        UpdateInfo info = new UpdateInfo();
        JSONObject jsonObject = new JSONObject(new JSONTokener(json));
        info.hasUpdate = jsonObject.optBoolean("hasupdate");
        jsonObject.optDouble("currentrevision", 0.0D);
        info.forceUpdate = jsonObject.optBoolean("forceupdate");
        jsonObject.optBoolean("backgroudupdate");
        jsonObject.optString("publishdate");
        info.description = jsonObject.optString("description");
        info.apkFileName = jsonObject.optString("apkfilename");
        info.apkFileMd5 = jsonObject.optString("apkfilemd5");
        info.patchFileName = jsonObject.optString("patchfilename");
        info.patchFileMd5 = jsonObject.optString("patchfilemd5");
        jsonObject.optLong("apkfilelength");
        jsonObject.optLong("patchfilelength");
        jsonObject.optInt("serverflag");
        jsonObject.optString("servermessage");
        return info;
    }
}
