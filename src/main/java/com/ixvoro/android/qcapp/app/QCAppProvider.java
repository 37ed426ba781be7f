/*
 * Turns a File into a Uri that other apps can open: from API 24 on it asks this FileProvider for a
 * content URI under the package-based authority, and before that it returns a plain file URI.
 */
package com.ixvoro.android.qcapp.app;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.io.File;

import androidx.core.content.FileProvider;

public class QCAppProvider extends FileProvider {

    public static String getAuthority(Context context) {
        return context.getPackageName() + ".QCAppProvider";
    }

    public static Uri getUriForFile(Context context, File file) {
        Uri fileUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileUri = getUriForFile(context, getAuthority(context), file);
        } else {
            fileUri = Uri.fromFile(file);
        }
        return fileUri;
    }

}
