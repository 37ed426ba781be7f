/*
 * Helpers for app-wide settings: the private preferences file, the package info, looked up once
 * and then cached, and the device model with null turned into an empty string.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

public class AppInfo {

    public static SharedPreferences getPreferences(Context context) {
        //将配置从sharedpreference里获取
        String packageName = context.getPackageName();
        // For package a.b the file is named a.b_preferences.
        return context.getSharedPreferences(packageName + "_preferences",
                Context.MODE_PRIVATE);
    }

    private static PackageInfo packageInfo;

    public static PackageInfo getPackageInfo(Context context) {
        String packageName = context.getPackageName();

        // The first successful lookup is cached statically and returned on later calls whatever
        // context is passed.
        if (packageInfo == null) {
            try {
                packageInfo = context.getPackageManager().getPackageInfo(
                        packageName, PackageManager.GET_CONFIGURATIONS);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }

            // A failed lookup leaves the cache empty and throws, so the next call tries again.
            if (packageInfo == null) {
                throw new RuntimeException("Can't getPackageInfo");

            }
        }
        return packageInfo;
    }

    public static String getDeviceModel() {
        String model = Build.MODEL;
        if (model == null) {
            model = "";
        }
        return model;
    }

}
