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
    public static UpdateInfo parse(String oldString) throws JSONException {
        UpdateInfo info = new UpdateInfo();
        JSONObject jSONObject = new JSONObject(new JSONTokener(oldString));
        info.hasUpdate = jSONObject.optBoolean("hasupdate");
        jSONObject.optDouble("currentrevision", 0.0D);
        info.forceUpdate = jSONObject.optBoolean("forceupdate");
        jSONObject.optBoolean("backgroudupdate");
        jSONObject.optString("publishdate");
        info.description = jSONObject.optString("description");
        info.apkFileName = jSONObject.optString("apkfilename");
        info.apkFileMd5 = jSONObject.optString("apkfilemd5");
        info.patchFileName = jSONObject.optString("patchfilename");
        info.patchFileMd5 = jSONObject.optString("patchfilemd5");
        jSONObject.optLong("apkfilelength");
        jSONObject.optLong("patchfilelength");
        jSONObject.optInt("serverflag");
        jSONObject.optString("servermessage");
        return info;
    }
}
