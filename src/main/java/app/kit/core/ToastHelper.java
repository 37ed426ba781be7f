/*
 * Shows short toast messages and keeps at most one of its own on screen at a time. showMessageRes
 * turns a string resource into text through UiHelper and hands it to showMessage. showMessage
 * skips a null context or empty text, then calls showToastNow directly on the main thread or posts
 * that call through the executor from any other thread. showToastNow cancels the toast kept in
 * currentToast before it creates and shows the new one, all inside callSafely.
 */
package app.kit.core;

import android.content.Context;
import android.widget.Toast;

import java.util.concurrent.Callable;

/**
 * Toast helper.
 */
public class ToastHelper extends KitBase {
    /**
     * The last toast this helper showed, or null before the first one. Only showToastNow reads or
     * replaces it, and it is the only way an earlier message can be cancelled.
     */
    private Toast currentToast;

    ToastHelper() {
    }

    /**
     * Returns the toast it showed. If callSafely catches a failure, the return value comes from
     * callSafely instead.
     */
    private Toast showToastNow(final Context context, final String message) {
        return callSafely(new Callable<Toast>() {
            @Override
            public Toast call() {
                // Cancelling first means a new message removes the previous one instead of leaving
                // it on screen.
                if (currentToast != null) {
                    currentToast.cancel();
                    currentToast = null;
                }
                currentToast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
                currentToast.show();
                return currentToast;
            }
        });
    }

    /**
     * Show message.
     *
     * @param message the message
     */
 public void showMessageRes(Context context, int message) {
     // Id 0 counts as "no message". getStringRes would return "" for 0 anyway, and showMessage
     // would then drop that empty text.
     if (!isNull(context) && message != 0) {
         showMessage(context, getUiHelper().getStringRes(context, message));
     }
 }

    /**
     * Show message.
     *
     * @param message the message
     */
 public void showMessage(final Context context, final String message) {
     if (!isNull(context) && !isEmpty(message)) {
         // showMessage calls showToastNow directly only when isMainThread() is true. From any
         // other thread it posts the same call as a Runnable.
         if (getExecutor().isMainThread()) {
             showToastNow(context, message);
         } else {
             getExecutor().post(new Runnable() {
                 @Override
                 public void run() {
                     showToastNow(context, message);
                 }
             });
         }
     }
 }
}
