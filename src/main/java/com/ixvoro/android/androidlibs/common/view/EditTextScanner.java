/*
 * Ties an EditText to the shared ScannerReceiver so that scanned codes land in whichever field has
 * focus. Gaining focus registers this view's scanListener on the singleton receiver, and losing
 * focus or detaching clears it. Each scan is echoed into the text according to echoMode, may beep,
 * and then reaches the OnScanListener with isScanner true. Pressing Enter, or the IME Next or Done
 * action, reports the typed text to the same listener with isScanner false. Behaviour flags come
 * from XML attributes in the constructor and can be changed through setters.
 */
package com.ixvoro.android.androidlibs.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.ixvoro.android.qcapp.R;

/**
 * 把扫描器连接到EditText
 */
public class EditTextScanner extends EditText {
    /**
     * Reference to this view, used inside the anonymous listener and passed to every
     * OnScanListener call.
     */
    private EditTextScanner scanner = this;
    /**
     * 0 replaces the text with each scan and 1 appends the scan after split; any other value
     * leaves the text unchanged.
     */
    private int echoMode = 0;
    private boolean enableScan = true;
    private boolean enableEdition = true;
    private boolean enableEnter = true;
    private boolean autoshowText = true;
    /**
     * Separator for echo mode 1; when it is null or empty, appended scans are joined with nothing
     * between them.
     */
    private String split = null;
    private boolean enableSound = false;
    /**
     * Raw resource for the beep; 0 falls back to R.raw.beep.
     */
    private int soundResId = 0;
    private OnScanListener onScanListener = null;
    private Context context;

    /**
     * 扫描事件回调
     */
    public interface OnScanListener {
        /**
         * 扫描事件回调
         *
         * @param editTextScanner controller
         * @param msg             扫描结果字符串
         * @param isScanner       true表示是扫描器  false表示是键盘
         */
        void onScan(EditTextScanner editTextScanner, String msg, boolean isScanner);
    }

    public EditTextScanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Reads the custom attributes with the same defaults as the field initializers; recycling
        // in finally releases the TypedArray even if a read throws.
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextScanner, 0, 0);
        if (a != null) {
            try {
                enableScan = a.getBoolean(R.styleable.EditTextScanner_EnableScanListen, true);
                enableEdition = a.getBoolean(R.styleable.EditTextScanner_EnableEditionListen, true);
                enableEnter = a.getBoolean(R.styleable.EditTextScanner_EnableEnterListen, true);
                autoshowText = a.getBoolean(R.styleable.EditTextScanner_autoshowText, true);
                echoMode = a.getInteger(R.styleable.EditTextScanner_echoMode, 0);
                split = a.getString(R.styleable.EditTextScanner_split);
                enableSound = a.getBoolean(R.styleable.EditTextScanner_enableSound, false);
                soundResId = a.getInt(R.styleable.EditTextScanner_soundResID, 0);
            } finally {
                a.recycle();
            }
        }
    }


    /**
     * Field initializers run before the constructor body, so this listener already exists before
     * any focus change can register it. For each scan the order is echo the text, then beep, then
     * notify.
     */
    ScannerReceiver.ScanListener scanListener = new ScannerReceiver.ScanListener() {
        @Override
        public void onData(String data) {
            handleScanData(data);
            if (enableSound) playBeep();
            if (onScanListener != null) onScanListener.onScan(scanner, data, true);
        }
    };

    private void handleScanData(String data) {
        if (!autoshowText){
            return;
        }
        // Example: with text "A1", split "," and scan "B2", the result is "A1,B2"; on empty text
        // the separator is skipped and the result is just "B2". The cursor is moved to the end.
        if (echoMode == 1) {
            StringBuilder sb = new StringBuilder(scanner.getText());
            if (!TextUtils.isEmpty(sb.toString()) && !TextUtils.isEmpty(split)) sb.append(split);
            sb.append(data);
            scanner.setText(sb.toString());
            scanner.setSelection(sb.length());
        } else if (echoMode == 0) {
            scanner.setText(data);
            scanner.setSelection(scanner.length());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) Log.d("EditTextScanner", "onAttachedToWindow  " + scanner);
        super.onAttachedToWindow();
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Next or Done reports the current text as typed input and returns early, so the default
        // handling of the action is skipped; other actions, or no listener, fall through to super.
        if (enableEdition && onScanListener != null
                && (actionCode == EditorInfo.IME_ACTION_NEXT || actionCode == EditorInfo.IME_ACTION_DONE)) {
            onScanListener.onScan(scanner, getText() == null ? null : getText().toString(), false);
            return;
        }
        super.onEditorAction(actionCode);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            Log.d("EditTextScanner", "onDetachedFromWindow  " + scanner);
            // Clears the shared listener only if it is still this view's, so a field that has
            // since taken focus keeps its registration.
            if (ScannerReceiver.getInstance().getListener() != null && ScannerReceiver.getInstance().getListener() == scanListener)
                ScannerReceiver.getInstance().setListener(null);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (!isInEditMode()) {
            Log.d("EditTextScanner", "onFocusChanged  " + scanner + "  focused:" + focused);
            // Registration follows focus; losing focus clears the receiver's listener no matter
            // which view set it.
            if (enableScan && focused) ScannerReceiver.getInstance().setListener(scanListener);
            if (!focused) ScannerReceiver.getInstance().setListener(null);
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Enter is reported on key up and consumed by returning true.
        if (enableEnter && onScanListener != null && keyCode == KeyEvent.KEYCODE_ENTER) {
            onScanListener.onScan(scanner, getText() == null ? null : getText().toString(), false);
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }
    /**
     * Static, so all instances share one player; a new beep stops and releases the previous player
     * before creating another.
     */
    private static MediaPlayer player;
    public void playBeep() {
        try {
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }
            // MediaPlayer.create returns null when it fails, and start then throws; the catch only
            // prints the error, so onData still goes on to notify the listener.
            player = soundResId == 0 ? MediaPlayer.create(context, R.raw.beep) : MediaPlayer.create(context, soundResId);
            player.start();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public int getEchoMode() {
        return echoMode;
    }

    public OnScanListener getOnScanListener() {
        return onScanListener;
    }

    public String getSplit() {
        return split;
    }

    public void setEnableSound(boolean enableSound) {
        this.enableSound = enableSound;
    }

    public void setSplit(String split) {
        this.split = split;
    }

    /**
     * Echo settings are read on each scan, so a change applies from the next scan on and does not
     * rewrite the current text.
     */
    public void setAutoshowText(boolean autoshowText) {
        this.autoshowText = autoshowText;
        invalidate();
    }

    public void setEchoMode(int echoMode) {
        this.echoMode = echoMode;
        invalidate();
    }

    public void setEnableEditionListen(boolean enableEditionListen) {
        this.enableEdition = enableEditionListen;
    }


    public void setEnableEnterListen(boolean enableEnterListen) {
        this.enableEnter = enableEnterListen;
    }

    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }
}
