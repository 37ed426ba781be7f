package app.kit.core;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Build;

import java.util.concurrent.Callable;

/**
 * Clipboard helper.
 */
public class ClipboardHelper extends KitBase {
    /**
     * Cached after the first lookup and reused for later calls.
     */
    private ClipboardManager clipboardManager;

    ClipboardHelper() {
    }

    /**
     * Is nougat or later boolean.
     *
     * @return the boolean
     */
 public boolean isNougatOrLater() {
     // API 24 and above; also used by LocaleHelper to choose the locale list accessor.
     return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
 }


    /**
     * Copy text boolean.
     *
     * @param context the context
     * @param text    the text
     * @return the boolean
     */
 public boolean copyText(Context context, final CharSequence text) {
     // Returns true only when the clip was set; any failure inside the call yields a non-TRUE
     // result, so false.
     return callSafely(new Callable<Boolean>() {
         @Override
         public Boolean call() {
             // The clip label is empty; only the text is carried.
             getClipboardManager(context).setPrimaryClip(ClipData.newPlainText("", text));
             return Boolean.TRUE;
         }
     }) == Boolean.TRUE;
 }

    /**
     * Gets clipboard manager.
     *
     * @param context the context
     * @return the clipboard manager
     */
 public ClipboardManager getClipboardManager(Context context) {
     // The first context given fixes the manager; later context arguments are ignored once it is
     // cached.
     if (isNull(clipboardManager)) {
         clipboardManager = (ClipboardManager) orContext(context)
                 .getSystemService(Context.CLIPBOARD_SERVICE);
     }
     return clipboardManager;
 }
}
