// Stand-in for com.ixvoro.android.v5.v5comm.Views (the V5 common view library, not in the tree or
// served). Only ConfirmDialog.show(String, Context) is called: a modal confirm dialog that blocks the
// caller until a button is pressed and returns the pressed button (DialogInterface.BUTTON_POSITIVE,
// -1, for OK; BUTTON_NEGATIVE or 0 when dismissed otherwise). While it waits it runs the thread's
// queued messages itself, so an answer already queued (as a test queues it) is taken at once.
package com.ixvoro.android.v5.v5comm;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public final class Views {
    private Views() {
    }

    public static final class ConfirmDialog {
        private ConfirmDialog() {
        }

        public static int show(String message, Context context) {
            final int[] result = {0};
            final boolean[] closed = {false};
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
                    closed[0] = true;
                }
            });
            dialog.show();
            // Runs the thread's messages (the taps on the dialog among them) until the dialog is
            // closed, and returns without leaving the thread's loop (which cannot be left on the
            // main thread, and which Robolectric treats as crashed when thrown out of).
            try {
                MessageQueue queue = Looper.myQueue();
                Method next = MessageQueue.class.getDeclaredMethod("next");
                next.setAccessible(true);
                while (!closed[0]) {
                    Message msg = (Message) next.invoke(queue);
                    if (msg == null) {
                        break; // the loop was quit
                    }
                    msg.getTarget().dispatchMessage(msg);
                }
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            return result[0];
        }
    }
}
