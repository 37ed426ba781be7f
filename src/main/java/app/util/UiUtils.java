/*
 * UI helpers: error hints on text fields in black text, message and two-button dialogs, soft
 * keyboard hiding, switching an EditText between editable and read-only, and trimming text input.
 */
package app.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;

public class UiUtils {
    public static void setAutoCompleteError(AutoCompleteTextView textView, String text) {
        // Focus is requested after the error is set so the error popup is shown for this field.
        textView.setError(formatErrorHtml(text));
        textView.requestFocus();

    }

    public static void setSoftInputAlwaysHidden(Activity act) {

        act.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }

    public static void setEditTextError(EditText editText, String text) {
        editText.setError(formatErrorHtml(text));
        editText.requestFocusFromTouch();
    }

    private static CharSequence formatErrorHtml(String text) {
        //把提示框设置成黑色字体
        if (AppInfo.getDeviceModel().equals("my_android")) {
            return text;
        }
        // The text is escaped so markup characters in it are shown as typed; the spans keep the colour.
        return Html.fromHtml("<font color=\"#000000\">" + TextUtils.htmlEncode(text) + "</font> ");

    }

    /**
     * Returns without showing anything if the Activity is finishing or destroyed; non-Activity
     * contexts skip that check. Building the dialog inside a Handler on the main looper lets it be
     * called from any thread.
     */
    public static void showMessageDialog(final Context context, final String message,
                                         final OnClickListener onClick) {
        if (context instanceof Activity) {
            Activity ctx = (Activity) context;
            if (ctx.isFinishing() || ctx.isDestroyed()) {
                //do nothing if the destroyed activity get the message
                return;
            }
        }
        Handler handler = new Handler(context.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // Reads the captured message, not msg.obj.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                        context);
                // A null listener is replaced with an empty one, so the button only closes the
                // dialog.
                builder.setNeutralButton(
                        "确定",
                        onClick == null ? new OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        } : onClick);

                builder.setMessage(message);
                AlertDialog dialog = builder.create();
                // Not cancelable, so the back key does not close it; only the button does.
                dialog.setCancelable(false);
                dialog.show();
            }
        };
        Message msg = new Message();
        msg.obj = message;
        handler.sendMessage(msg);
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides only while the input method has an active view, using the given view's window
        // token.
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Null or empty input gives an empty string. Trimming runs before line breaks are removed: "
     * ab\r\ncd " becomes "ab\r\ncd", then "ab\ncd", then "abcd", while spaces around an inner line
     * break are kept.
     */
    public static String trimToString(CharSequence charSequence) {
        String ret = "";
        if (null == charSequence) {
            return ret;
        }

        if (TextUtils.isEmpty(charSequence)) {
            return ret;
        }

        ret = charSequence.toString().trim().replace("\r", "").replace("\n", "");
        return ret;
    }

    public static void showTwoButtonDialog(Context context, String msg, OnClickListener onNeutral,
                                           OnClickListener onNegative, String neutral, String negative) {

        // Unlike showMessageDialog, the dialog is shown directly on the calling thread; null
        // listeners become empty ones, so either button just closes the dialog.
        new AlertDialog.Builder(context).setMessage(msg)
                .setNeutralButton(neutral, onNeutral == null ?
                                new OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                } :
                                onNeutral)

                .setNegativeButton(negative, onNegative == null ?
                        new OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                            }
                        } :
                        onNegative).create()
                .show();
    }

    //控制editext 能否编辑
    public static void setEditTextEnabled(EditText editText, boolean enabled) {

        if (editText instanceof EditText) {
            // Disabling removes the cursor and focus so the field cannot be typed into; the text
            // stays and turns gray, and enabling makes it black again.
            editText.setCursorVisible(enabled);
            editText.setFocusable(enabled);
            editText.setFocusableInTouchMode(enabled);
        }
        editText.setTextColor(enabled ? Color.BLACK : Color.GRAY);
    }

}
