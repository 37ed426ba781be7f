/*
 * Runs a camera barcode-scanning screen that decodes preview frames in the background and returns
 * the collected codes to the caller. Each preview frame reaches frameListener, which uses the
 * volatile decoding flag to let only one DecodeTask run at a time. decodeFrame rotates the frame,
 * crops it to the preview area and decodes it, and onPostExecute passes an alphanumeric result to
 * handleResult on the main thread. Accepted codes go into RecordAdapter, which backs the on-screen
 * list and supplies the result intent. In single mode the first handled result ends the screen; in
 * continuous mode a TipTimer shows a message for the scan interval and then restarts the preview
 * through the main-thread handler.
 */
package com.ixvoro.android.qcapp.app.barcapture;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvoro.android.qcapp.R;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import barcode.support.result.format.util.ResultFormatter;

/**
 * When it finishes with RESULT_OK, the caller reads the formatted codes from the SCAN_RESULT
 * extra.
 */
public class CaptureActivity extends Activity {
    /**
     * Created in onCreate on the main thread, so runnables posted through it run there even when
     * decodeFrame posts them from its background thread.
     */
    private Handler handler;

    /**
     * Seconds a tip stays up before scanning resumes; readIntent sets it and replaces any value of
     * zero or below with 1.0.
     */
    private float scanInterval;
    /**
     * Holds until readIntent replaces it from the best_startmode extra.
     */
    private StartMode scanMode = StartMode.BEST_STARTMODE_SINGLE;
    private Vibrator vibrator;
    private SoundPool soundPool;
    private int beepSoundId;

    /**
     * While true, a finishing TipTimer does not restart the preview.
     */
    private boolean resultPending;
    private Context context = this;

    private boolean tipShowing;
    private Point screenSize;
    /**
     * Written by decodeFrame on the background thread and read by onPostExecute once the task has
     * completed.
     */
    private com.google.zxing.Result lastResult;

    /**
     * Set on the preview callback path and cleared in onPostExecute; while it is true, incoming
     * frames are dropped.
     */
    private volatile boolean decoding;
    /**
     * Computed on the first decoded frame and reused for every later frame.
     */
    private Rect cropRect;

    private PlanarYUVLuminanceSource luminanceSource;

    private View previewContainer;

    private CameraPreview previewView;
    private ListView recordList;
    private Button okButton;

    private TextView countView;
    private TextView countDownView;
    private TextView titleView;
    private ImageView flashLightView;
    private ImageView backButton;

    private RecordAdapter recordAdapter;

    /**
     * Shown by initViews; readIntent overwrites it with the caller's title when one is given.
     */
    private String defaultTitle = "扫描";

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.activity_capture_btnOk:
                    sendResultAndFinish();
                    break;
                case R.id.activity_capture_ivBack:
                    onBackPressed();
                    break;
                case R.id.activity_capture_ivFlashLight:
                    toggleFlash();
                    break;
                default:
                    break;

            }
        }
    };


    CameraPreview.PreviewFrameListener frameListener = new CameraPreview.PreviewFrameListener() {
        @Override
        public void onRestart() {
            scheduleRestart();
        }

        @Override
        public void onPreviewFrame(byte[] data, int width, int height) {
            // Frames that arrive while a decode is in flight are discarded rather than queued.
            if (decoding) {
                return;
            }

            decoding = true;

            FrameData frameData = new FrameData();

            frameData.data = data;
            frameData.width = width;
            frameData.height = height;

            new DecodeTask().execute(frameData);
        }
    };


    private void turnFlashOn() {

        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    private void updateCountText() {
        int count = recordAdapter.getCount();
        countView.setText("已扫描数量:" + count);
    }


    /**
     * The null check covers a call that arrives when no preview view is set.
     */
    private Runnable restartPreviewTask = new Runnable() {
        @Override
        public void run() {
            if (previewView != null) {
                previewView.restartPreview();
            }
        }
    };

    /**
     * Posting instead of calling directly lets code running off the main thread request a restart;
     * restartPreview itself still runs on the main thread.
     */
    private void scheduleRestart() {
        handler.post(restartPreviewTask);
    }


    /**
     * Switches only between off and torch. Any other flash mode leaves the parameters and the icon
     * unchanged, although the parameters are still written back. Camera exceptions are printed and
     * then ignored.
     */
    public void toggleFlash() {
        if (previewView.getCamera() == null) {
            return;
        }

        try {
            Camera.Parameters parameters = previewView.getCamera().getParameters();
            if (Camera.Parameters.FLASH_MODE_OFF.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                // 修改图标
                flashLightView.setImageResource(R.drawable.ic_flash_on_white_36dp);
            } else if (Camera.Parameters.FLASH_MODE_TORCH.equals(parameters.getFlashMode())) {
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                // 修改图标
                flashLightView.setImageResource(R.drawable.ic_flash_off_white_36dp);
            }
            previewView.getCamera().setParameters(parameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Writes the parameters only when the requested mode differs from the current one. The toolbar
     * icon is left as is; only toggleFlash changes it.
     */
    private void setFlashMode(String flashMode) {
        if (previewView.getCamera() == null) {
            return;
        }
        try {
            Camera.Parameters parameters = previewView.getCamera().getParameters();
            if (!TextUtils.equals(flashMode, parameters.getFlashMode())   // 设置而不同才进行设置
            ) {
                parameters.setFlashMode(flashMode);
                previewView.getCamera().setParameters(parameters);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void turnFlashOff() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private void initSound() {
        // Allows three streams on the music stream, which matches the volume stream chosen in
        // onCreate.
        soundPool = new SoundPool(3, AudioManager.STREAM_MUSIC, 0);
        // SoundPool loads the sample asynchronously; the returned id is what playBeep plays.
        beepSoundId = soundPool.load(this, R.raw.beep, 1);
    }

    private void initViews() {

        // Screen size in pixels, used by initCropRect to scale view coordinates into frame
        // coordinates.
        screenSize = new Point();
        getWindowManager().getDefaultDisplay().getSize(screenSize);


        previewView = findViewById(R.id.activity_capture_cameraPreview);
        previewView.setUseAutoFocus(true);

        previewView.setOnPreviewFrameListener(frameListener);

        backButton = findViewById(R.id.activity_capture_ivBack);

        titleView = findViewById(R.id.activity_capture_tvTitle);
        flashLightView = findViewById(R.id.activity_capture_ivFlashLight);
        previewContainer = findViewById(R.id.activity_capture_previewView);

        recordList = findViewById(R.id.activity_capture_listView);

        countDownView = findViewById(R.id.activity_capture_tvCountDownerTimer);
        countView = findViewById(R.id.activity_capture_tvCount);
        okButton = findViewById(R.id.activity_capture_btnOk);

        TextView tipView = findViewById(R.id.activity_capture__tvTips);
        View bottomView = findViewById(R.id.activity_capture_vBottom);

        recordAdapter = new RecordAdapter();

        recordList.setAdapter(recordAdapter);


        backButton.setOnClickListener(clickListener);
        titleView.setText(defaultTitle);
        flashLightView.setOnClickListener(clickListener);

        okButton.setOnClickListener(clickListener);

        // The preview area spans the full screen width and is half as tall, so a 1080 px wide
        // screen gives a 540 px high area.
        ViewGroup.LayoutParams params = previewContainer.getLayoutParams();
        params.width = screenSize.x;
        params.height = params.width / 2;
        previewContainer.setLayoutParams(params);
    }

    /**
     * Scales the container's window position and size from screen pixels to rotated-frame pixels.
     * Example: a 1080x1920 screen, a container at y=200 sized 1080x540, and a 720x1280 frame give
     * top=200*1280/1920=133, realWidth=720 and realHeight=360, so the crop is (0,0,720,626).
     */
    private void initCropRect(int width, int height) {
        if (cropRect == null) {
            int[] pos = new int[2];
            previewContainer.getLocationInWindow(pos);
            int containerHeight = previewContainer.getHeight();
            int containerWidth = previewContainer.getWidth();

            int left = 0;
            int top = pos[1] * height / screenSize.y;
            int realWidth = containerWidth * width / screenSize.x;
            int realHeight = containerHeight * height / screenSize.y;
            // The rectangle starts at the frame's top-left corner and extends twice the scaled
            // offset beyond the scaled container height.
            cropRect = new Rect(left, 0, left + realWidth, realHeight + top * 2);
        }
    }


    /**
     * Runs on DecodeTask's background thread. It returns true only when a code was found and left
     * in lastResult. Every failure path schedules a preview restart instead.
     */
    private Boolean decodeFrame(FrameData frameData) {

        byte[] data = frameData.data;
        // The frame is rotated by 90 degrees, so width and height swap
        int height = frameData.width;
        int width = frameData.height;

        if (data == null || data.length == 0) {
            Log.w("CaptureActivity", "The Preview data is empty ");
            scheduleRestart();
            return false;
        }

        // Only the first width*height bytes, the luminance plane, are written; any chroma bytes
        // after them stay zero, and only the luminance plane is read below.
        byte[] rotatedData = new byte[data.length];

        for (int y = 0; y < width; y++) {
            for (int x = 0; x < height; x++) {
                // Rotates the plane clockwise: source pixel (x, y) lands in row x, column
                // width-1-y. Example: with a 4x2 source (so width=2), pixel (0,0) goes to index 1
                // and pixel (0,1) goes to index 0.
                rotatedData[x * width + width - y - 1] = data[x + y * height];
            }
        }

        initCropRect(width, height);

        try {
            // A crop that falls outside the frame makes this constructor throw
            // IllegalArgumentException, which the catch below handles.
            luminanceSource = new PlanarYUVLuminanceSource(rotatedData, width, height,
                    cropRect.left, cropRect.top,
                    cropRect.width(), cropRect.height(), false);

            lastResult = Decoder.decode(luminanceSource);

            // A null result and a thrown exception are both treated as no code found.
            if (lastResult != null) {
                return true;
            } else {
                scheduleRestart();
            }
        } catch (Throwable e) {
            scheduleRestart();
            // NotFoundException is the usual outcome for a frame with no barcode, so only other
            // errors are logged.
            if (!NotFoundException.class.isInstance(e)) {
                Log.e("CaptureActivity", "decode error ", e);
            }
        }
        return false;
    }

    private void playBeep() {
        if (soundPool != null) {
            // Plays at full left and right volume, priority 1, no loop, normal rate.
            soundPool.play(beepSoundId, 1.0f, 1.0f, 1, 0, 1.0f);
        }
    }

    private void vibrate() {
        if (vibrator == null) {
            // Obtained on first use and kept for later calls.
            vibrator = ((Vibrator) getSystemService(VIBRATOR_SERVICE));
        }
        vibrator.vibrate(200);
    }

    private void handleResult(com.google.zxing.Result result, PlanarYUVLuminanceSource source) {
        if (result == null || source == null) {
            // An empty tip still runs the timer, so scanning resumes after the interval.
            new TipTimer("").start();
            return;
        }

        // A rejected code, whether empty or a duplicate, vibrates instead of beeping.
        boolean accept = recordResult(result, source);
        if (accept) {
            playBeep();
        } else {
            vibrate();
        }

        // Single mode ends the screen even when the code was rejected.
        if (scanMode == StartMode.BEST_STARTMODE_SINGLE) {
            sendResultAndFinish();
        } else {
            updateCountText();
            new TipTimer(accept ? "扫描成功" : "单号重复").start();
        }
    }

    private boolean recordResult(com.google.zxing.Result result, PlanarYUVLuminanceSource source) {
        if (result == null || source == null) {
            return false;
        }
        String code = result.getText();

        if (TextUtils.isEmpty(code)) {
            return false;
        }

        // addRecord repeats this duplicate check, so a repeated code returns false by either path.
        if (recordAdapter.containsCode(code)) { // 不接受重复单号
            return false;
        }

        return recordAdapter.addRecord(code, result.getBarcodeFormat().toString(), null);
    }

    /**
     * Shows a message for scanInterval seconds and then resumes scanning; the 100 ms tick does
     * nothing. An interval of 1.5 gives a 1500 ms timer.
     */
    private class TipTimer extends CountDownTimer {

        public TipTimer(String tips) {
            super((long) (scanInterval * 1000), 100);
            countDownView.setText(tips);
            tipShowing = true;
        }

        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Once the activity is finishing, views are not touched and the camera is not
            // restarted.
            if (isFinishing()) {
                return;
            }
            tipShowing = false;
            countDownView.setText(null);
            if (resultPending) {
                return;
            }
            CaptureActivity.this.scheduleRestart();
        }
    }

    private void readIntent() {
        Intent intent = getIntent();
        if (intent != null) {
            String title = intent.getStringExtra("best_title");
            // An absent or empty title falls back to the same text as defaultTitle.
            titleView.setText(TextUtils.isEmpty(title) ? "扫描" : title);

            scanInterval = intent.getFloatExtra("best_interval_time", 1.0f);
            if (scanInterval <= 0) {
                scanInterval = 1.0f;
            }
            String scanModeStr = intent.getStringExtra("best_startmode") ;
            // The extra must name a StartMode constant exactly; Enum.valueOf throws
            // NullPointerException when it is absent and IllegalArgumentException for an unknown
            // name.
            scanMode = Enum.valueOf(StartMode.class, scanModeStr);
            Boolean billCodeRule = intent.getBooleanExtra("best_billcode_rule", true);
        }
    }

    @Override
    public void onBackPressed() {

        // In continuous mode, back asks whether to save and exit, exit and discard, or stay; the
        // null listener on the last choice simply dismisses the dialog.
        if (scanMode == StartMode.BEST_STARTMODE_SINGLE) {
            super.onBackPressed();
        } else {
            new AlertDialog.Builder(CaptureActivity.this).setMessage("您正在连续扫描模式中，是否确认退出？")
                    .setCancelable(false)
                    .setPositiveButton("保存退出", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            sendResultAndFinish();
                        }
                    }).setNeutralButton("直接退出",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // deleteAll removes record files but leaves the list as is; finishing without
                    // setResult gives the caller RESULT_CANCELED.
                    recordAdapter.deleteAll();
                    finish();
                }
            }).setNegativeButton("不退出", null).show();
        }
    }

    private void sendResultAndFinish() {
        try {
            List<ScanRecord> records=recordAdapter.getRecords();

            if(records==null||records.size()==0){
                Toast.makeText(this, "没有任何数据", Toast.LENGTH_SHORT).show();
                // Finishes without setResult, so the caller receives RESULT_CANCELED.
                finish();
                return;
            }

            String result= ResultFormatter.format(records);

            Intent intent=new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
            intent.putExtra("SCAN_RESULT", result);
            setResult(Activity.RESULT_OK,intent);
            finish();
        } catch (Exception e) {
            Log.e("CaptureActivity", "sendToBest error", e);
            Toast.makeText(this, "程序异常" + e, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Must come before setContentView, since the framework rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture);
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // The handler must exist before any restart is scheduled. initViews must run before
        // readIntent, because readIntent writes to titleView.
        handler = new Handler();
        initViews();
        initSound();
        readIntent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the loaded beep sample and the pool's streams.
        soundPool.release();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Volume up turns the torch on and volume down turns it off. Returning true consumes the
        // key, so the volume does not change.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                turnFlashOn();
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                turnFlashOff();
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Holds the raw preview bytes together with the width and height the camera reported before
     * rotation.
     */
    class FrameData {
        public byte[] data;
        public int width;
        public int height;
    }

    class DecodeTask extends AsyncTask<FrameData, Void, Boolean> {

        @Override
        protected Boolean doInBackground(FrameData... params) {
            // Runs off the main thread, so decodeFrame must not touch views except through the
            // handler.
            return decodeFrame(params[0]);
        }

        /**
         * Runs on the main thread, so handleResult and the UI updates are done there. A
         * non-alphanumeric code such as "AB-12" gets a vibration and a prompt instead, and is not
         * recorded.
         */
        @Override
        protected void onPostExecute(Boolean success) {
            if (success) {
                String barcode = lastResult.getText();
                if (TextUtils.isEmpty(barcode) || !barcode.matches("^[a-z0-9A-Z]+$")) {
                    vibrate();
                    new TipTimer("请扫描单号条码").start();
                } else {
                    handleResult(lastResult, luminanceSource);
                }
            }
            // Cleared on both outcomes after handling, so the next delivered frame starts a new
            // decode.
            decoding = false;
        }
    }

    /**
     * Lists the recorded codes, newest first, and is the source of the records sent back to the
     * caller.
     */
    class RecordAdapter extends BaseAdapter {

        LayoutInflater inflater = LayoutInflater.from(context);
        List<ScanRecord> records = new ArrayList<>();

        public List<ScanRecord> getRecords() {
            return records;
        }

        public boolean addRecord(String code, String barcodeFormat, String imgPath) {
            if (containsCode(code)) {
                return false;
            }

            ScanRecord record = new ScanRecord();
            record.code = code;
            record.path = imgPath;
            // Inserting at index 0 puts the newest code at the top of the list.
            records.add(0, record);

            // Refreshes the ListView; callers reach this from the main thread through
            // onPostExecute.
            notifyDataSetChanged();

            return true;
        }

        public void deleteAll(){
            for(ScanRecord record:records){
                deleteFile(record.path);
            }
        }

        public void deleteFile(String path) {
            // A record without a path has no file and is skipped.
            if (TextUtils.isEmpty(path)) {
                return;
            }
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public Object getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so an id changes whenever a newer record is inserted above
            // it.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses a recycled row when one is given and inflates a new one otherwise.
            if (view == null) {
                view = inflater.inflate(R.layout.listview_onr_column_deletable, null);
            }
            TextView txtCode = view.findViewById(R.id.listview_one_column_deletale_column);
            Button btnDelete = view.findViewById(R.id.listview_one_column_deletale_btndelete);

            // Rows here are read-only, so the layout's delete button is hidden.
            btnDelete.setVisibility(View.GONE);
            ScanRecord record = (ScanRecord) getItem(position);
            txtCode.setText(record.code);
            txtCode.setTextColor(Color.WHITE);
            return view;
        }

        /**
         * A linear scan with TextUtils.equals, so a null code matches only a record whose code is
         * null.
         */
        public boolean containsCode(String code) {
            for (ScanRecord record : records) {
                if (TextUtils.equals(record.code, code)) {
                    return true;
                }
            }
            return false;
        }

    }
    /**
     * Chosen by the best_startmode extra: single ends after the first handled scan, while the
     * multi mode keeps scanning until the user finishes.
     */
    enum StartMode {
        BEST_STARTMODE_SINGLE,    //单次
        BEST_STARTMODE_MULTIS     //连续
    }
}
