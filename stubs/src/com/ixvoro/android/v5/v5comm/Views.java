// Stand-in for com.ixvoro.android.v5.v5comm.Views (the V5 common view library, not in the tree or
// served). Only ConfirmDialog.show(String, Context) is called: a modal confirm dialog that blocks the
// caller until a button is pressed and returns the pressed button (DialogInterface.BUTTON_POSITIVE,
// -1, for OK; BUTTON_NEGATIVE or 0 when dismissed otherwise).
package com.ixvoro.android.v5.v5comm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class Views {
    private Views() {
    }

    public static final class ConfirmDialog {
        private ConfirmDialog() {
        }

        /** Thrown out of the nested message loop to end it once the dialog is answered. */
        private static final class DialogClosed extends RuntimeException {
        }

        public static int show(String message, Context context) {
            final int[] result = {0};
            final Handler handler = new Handler(Looper.myLooper()) {
                @Override
                public void handleMessage(Message msg) {
                    throw new DialogClosed();
                }
            };
            DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    result[0] = which;
                }
            };
            AlertDialog dialog = new AlertDialog.Builder(context)
                    .setMessage(message)
                    .setPositiveButton("确定", listener)
                    .setNegativeButton("取消", listener)
                    .setCancelable(false)
                    .create();
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    handler.sendMessage(handler.obtainMessage());
                }
            });
            dialog.show();
            try {
                Looper.loop();
            } catch (DialogClosed closed) {
                // the dialog was answered
            }
            return result[0];
        }
    }
}
