/*
 * Shows an alert that cannot be dismissed by tapping outside or pressing back, asking the user to
 * re-enable disabled permissions; its positive button opens this app's system settings page.
 */
package com.ixvoro.android.qcapp.app.cache;

import android.app.AlertDialog;
import android.content.Context;

public class PermissionDialog {

    public static final PermissionDialog INSTANCE = new PermissionDialog();

    private PermissionDialog() {
    }


    public final void showPermissionDialog(Context context) {
        // A null context shows nothing and does not throw.
        if (context != null) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage("系统检测到部分权限已被禁用，到设置-应用-示例应用-权限，打开所有权限，即可继续使用哦！")
                    .setPositiveButton("去设置", (dialog, which) -> com.blankj.utilcode.util.PermissionUtils.launchAppDetailsSettings())
                    .setNegativeButton("不了", null)
                    .show();
        }


    }
}
