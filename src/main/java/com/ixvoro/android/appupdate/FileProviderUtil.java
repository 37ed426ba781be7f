/*
 * Builds a shareable Uri for a file and, when the system creates this provider, calls
 * AppUpdater.initAsync.
 */
package com.ixvoro.android.appupdate;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * 更新安装包路径工具
 */
public class FileProviderUtil extends FileProvider {

    /**
     * 获取文件Uri
     *
     * @param context 上下文
     * @param file    文件
     * @return Uri
     */
    public static Uri getFileUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String authority = context.getPackageName() + ".fileprovider";
            return FileProvider.getUriForFile(context.getApplicationContext(), authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    @Override
    public boolean onCreate() {
        AppUpdater.initAsync(getContext());
        return super.onCreate();
    }
}
