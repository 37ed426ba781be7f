/*
 * Text field that reacts to both hardware scanner input and manual entry, reporting each as a scan
 * to one `OnScanListener`. A scan reaches it only after `registerListener` installs its
 * `scanListener` on the single shared `ScannerReceiver`, which holds one listener at a time, so
 * the latest registration wins. A scanned code is echoed into the text according to `echoMode` and
 * `split`, can play a beep, and is passed on with `isHardware` true. An IME next or done action,
 * or releasing the Enter key, passes the current text with `isHardware` false. Detaching the view
 * removes its scanner listener and releases the shared beep player.
 */
package com.ixvoro.android.qcapp.ui.checkweight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

import com.ixvoro.android.androidlibs.common.view.ScannerReceiver;
import com.ixvoro.android.qcapp.R;

/**
 * description : 基于系统的EditText增加了扫描监听功能
 * <p>
 * EditText that receives codes from the shared ScannerReceiver, and also treats IME next/done
 * or the Enter key as a manual submit.
 */

public class EditTextScanner extends AppCompatEditText {

    /**
     * Same object as `this`, and it points at the view from inside the anonymous scanner listener.
     */
    private EditTextScanner self = this;

    //界面显示模式
    private int echoMode = 0;
    //编辑监听
    private boolean enableEditionListen = true;
    //回车监听
    private boolean enableEnterListen = true;
    //自动显示扫描文本
    private boolean autoShowText = true;
    //扫描文本分隔符
    private String split = null;
    //使能提示音
    private boolean enableSound = false;
    /**
     * Raw sound resource for the beep; 0 selects the built-in default beep sound.
     */
    private int soundResId = 0;

    //扫描结果
    private OnScanListener onScanListener = null;

    //播放器
    private static MediaPlayer beepPlayer;
    /**
     * Kept for creating the beep player outside the constructor.
     */
    private Context context;

    /**
     * This is the only constructor and it takes an attribute set, so the view is built from layout
     * attributes; any attribute left out keeps the default written beside its read.
     */
    public EditTextScanner(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // 获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EditTextScanner, 0, 0);
        if (typedArray != null) {
            try {
                // The EnableScanListen value is read and discarded.
                typedArray.getBoolean(R.styleable.EditTextScanner_EnableScanListen, true);
                this.enableEditionListen = typedArray.getBoolean(R.styleable.EditTextScanner_EnableEditionListen, true);
                this.enableEnterListen = typedArray.getBoolean(R.styleable.EditTextScanner_EnableEnterListen, true);
                this.autoShowText = typedArray.getBoolean(R.styleable.EditTextScanner_autoshowText, true);
                this.echoMode = typedArray.getInteger(R.styleable.EditTextScanner_echoMode, 0);
                this.split = typedArray.getString(R.styleable.EditTextScanner_split);
                this.enableSound = typedArray.getBoolean(R.styleable.EditTextScanner_enableSound, false);
                this.soundResId = typedArray.getInt(R.styleable.EditTextScanner_soundResID, 0);
            } finally {
                // release the TypedArray so that it can be reused.
                typedArray.recycle();
            }
        }
    }

    /**
     * 根据模式更新文本框
     */
    private void appendText(String text) {
        // With auto-show off, scanned codes are still reported to the listener but the text is
        // left as it is.
        if (!this.autoShowText)
            return;
        // Mode 1 appends: with text "A1", split "," and scan "B2", the field becomes "A1,B2",
        // while an empty field just gets "B2" with no separator. Mode 0 replaces the text, and any
        // other mode leaves it unchanged; either way the cursor moves to the end.
        if (this.echoMode == 1) {
            StringBuilder textBuilder = new StringBuilder(self.getText());
            if (!TextUtils.isEmpty(textBuilder.toString())) {
                if (!TextUtils.isEmpty(split)) {
                    textBuilder.append(split);
                }
            }
            textBuilder.append(text);
            self.setText(textBuilder.toString());
            self.setSelection(textBuilder.length());
        } else if (echoMode == 0) {
            self.setText(text);
            self.setSelection(self.length());
        }
    }

    /**
     * 注册监听
     */
    public void registerListener() {
        Log.d("EditTextScanner", "registerListener " + this);
        // Replaces whatever listener the shared receiver held, so a view must register again after
        // another scanner field has taken it.
        ScannerReceiver.getInstance().setListener(scanListener);
    }

    public void playBeep() {
        try {
            if (beepPlayer != null) {
                beepPlayer.stop();
                beepPlayer.release();
                beepPlayer = null;
            }
            // A new player is created for every beep after the previous one is stopped and
            // released; the player is static, so all instances share one.
            if (soundResId == 0) {
                beepPlayer = MediaPlayer.create(context, R.raw.beep);
            } else {
                beepPlayer = MediaPlayer.create(context, soundResId);
            }
            beepPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Order on each scanned code: echo it into the text, beep if enabled, then notify the scan
     * listener with the hardware flag set.
     */
    ScannerReceiver.ScanListener scanListener = new ScannerReceiver.ScanListener() {
        @Override
        public void onData(String code) {
            appendText(code);
            if (enableSound) {
                playBeep();
            }
            if (onScanListener != null)
                onScanListener.onScan(self, code, true);
        }
    };

    /**
     * 获取显示模式
     */
    public int getEchoMode() {
        return echoMode;
    }

    /**
     * 获取扫描监听
     */
    public OnScanListener getOnScanListener() {
        return onScanListener;
    }

    /**
     * 获取扫描文本分隔符
     */
    public String getSplit() {
        return split;
    }

    /**
     * 释放监听
     */
    public void unregisterListener() {
        Log.d("EditTextScanner", "unregisterListener " + this);
        // Clears the shared listener even if another view registered after this one.
        ScannerReceiver.getInstance().setListener(null);
    }

    @Override
    protected void onAttachedToWindow() {
        if (!isInEditMode()) {
            Log.d("EditTextScanner", "onAttachedToWindow  " + this);
        }
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (!isInEditMode()) {
            Log.d("EditTextScanner", "onDetachedFromWindow  " + this);
            // Only clears the receiver when it still holds this view's listener, so a field
            // detaching does not cut off a field that registered later.
            if (ScannerReceiver.getInstance().getListener() != null && ScannerReceiver.getInstance().getListener() == this.scanListener) {
                ScannerReceiver.getInstance().setListener(null);
            }
            // The beep player is created again by the next beep.
            if (beepPlayer != null) {
                // Releasing here frees the shared player when the view leaves the window.
                beepPlayer.release();
                beepPlayer = null;
            }
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onEditorAction(int actionCode) {
        // Only next and done are taken as a manual submit, and only when edition listening is on
        // and a listener is set; every other action goes to the default handling.
        if (enableEditionListen && onScanListener != null) {
            if (actionCode == EditorInfo.IME_ACTION_NEXT || actionCode == EditorInfo.IME_ACTION_DONE) {
                onScanListener.onScan(self, getText() == null ? null : getText().toString(), false);
            } else {
                super.onEditorAction(actionCode);
            }
        } else {
            super.onEditorAction(actionCode);
        }
    }


    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (enableEnterListen && onScanListener != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_ENTER:
                    onScanListener.onScan(self, getText() == null ? null : getText().toString(), false);
                    // Returning true consumes the Enter release, so the default key handling does
                    // not also act on it.
                    return true;
                default:
                    break;
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * 设置 是否自动显示文本
     */
    public void setAutoshowText(boolean autoshowText) {
        this.autoShowText = autoshowText;
        // Only redraws the view; the new setting affects the next scanned code, not the text
        // already shown.
        invalidate();
    }

    /**
     * 设置显示模式
     */
    public void setEchoMode(int echoMode) {
        this.echoMode = echoMode;
        invalidate();
    }

    /**
     * 设置编辑监听
     */
    public void setEnableEditionListen(boolean enableEditionListen) {
        this.enableEditionListen = enableEditionListen;
    }

    /**
     * 设置回车监听
     */
    public void setEnableEnterListen(boolean enableEnterListen) {
        this.enableEnterListen = enableEnterListen;
    }

    /**
     * 设置使能声音
     */
    public void setEnableSound(boolean enableSound) {
        this.enableSound = enableSound;
    }

    /**
     * 设置扫描监听
     */
    public void setOnScanListener(OnScanListener onScanListener) {
        this.onScanListener = onScanListener;
    }

    /**
     * 设置扫描文本分隔符
     */
    public void setSplit(String split) {
        this.split = split;
    }

    /**
     * 扫描监听回调接口
     */
    public interface OnScanListener {
        /**
         * `editable` holds the scanned code for hardware input, or the whole current text for a
         * manual submit, which can be null when the field has no text object.
         */
        void onScan(EditTextScanner editor, String editable, boolean isHardware);
    }
}
