/*
 * Scan screen that returns one order code to the screen that started it. Both scanner input and
 * camera results cut a new-style sub order code to its first 14 characters, then accept only a
 * SUB_TRANS_ORDER or NO_TITLE_ID code. Any other code shows a toast and the screen stays open. A
 * valid scanner code passes through scanDelayer and a camera code goes straight to processCode;
 * both set RESULT_OK with the trimmed code under 'scanCode' and finish. Launch extras can prefill
 * the code, title and hint.
 */
package com.ixvoro.android.qcapp.ui.scan;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import app.kit.core.KitBase;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.DelayedAction;
import com.ixvoro.android.qcapp.app.cache.OrderCodeClassifier;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.base.BaseActivity;
import com.ixvoro.android.qcapp.enums.ScanCodeType;
import com.ixvoro.android.qcapp.app.barcapture.CaptureActivity;

public class Scan2Activity extends BaseActivity {

    EditTextScanner scannerView;
    TextView titleView;
    TextView phoneButton;
    private DelayedAction scanDelayer;

    private View.OnClickListener phoneClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // 手机摄像头扫描
            int id = v.getId();
            switch (id) {
                case R.id.activity_scan_dialog_scan_code_phone:
                    startCapture();
                    break;
            }

        }
    };


    private EditTextScanner.OnScanListener scanListener = new EditTextScanner.OnScanListener() {
        @Override
        public void onScan(EditTextScanner editText, String code, boolean isScanner) {
            // The code is classified without trimming; trimming happens only when the result
            // intent is built.
            ScanCodeType scanCodeType = OrderCodeClassifier.classify(code);
            if(ScanCodeType.NEW_SUB_TRANS_ORDER.equals(scanCodeType)){
                code = code.substring(0,14);
            }
            editText.setText(code);

            // The code is classified again because the 14-character cut changes it, and it is the
            // cut version that must be valid.
            scanCodeType = OrderCodeClassifier.classify(code);

            if (scanCodeType != ScanCodeType.SUB_TRANS_ORDER && scanCodeType != ScanCodeType.NO_TITLE_ID) {
                KitBase.getKit().getToastHelper().showMessage(context, "无效的条码！");

                return;
            }

            // 防抖动处理
            scanDelayer.post(code);

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_dialog);
        initViews();

        // Receives the posted code after the 500 ms delay set below, trims it and returns it as
        // the 'scanCode' result.
        scanDelayer = new DelayedAction() {
            @Override
            protected void execute(Object data) {
                Intent intent = new Intent();
                intent.putExtra("scanCode", data.toString().trim());
                Scan2Activity.this.setResult(RESULT_OK, intent);
                finish();
            }
        };
        scanDelayer.setDelay(500);

    }

    @Override
    protected void onResume() {

        super.onResume();

        scannerView.clearFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Only a successful camera capture is used; a cancelled one leaves the screen unchanged.
        if (requestCode == 96 && resultCode == RESULT_OK) {
            if (intent != null) {
                String cargoId = intent.getStringExtra("SCAN_RESULT");
                ScanCodeType scanCodeType = OrderCodeClassifier.classify(cargoId);
                if(ScanCodeType.NEW_SUB_TRANS_ORDER.equals(scanCodeType)){
                   cargoId = cargoId.substring(0,14);
                }
                scannerView.setText(cargoId);
                processCode(cargoId);
            }
        }
    }

    void initViews() {

        setTitle("单号扫描");
        initActionBar();

        scannerView = findViewById(R.id.activity_scan_dialog_scan_code);
        scanEditor = scannerView;
        // resumed is set once here, and no lifecycle method in this class changes it.
        resumed = true;
        scannerView.setOnScanListener(scanListener);
        phoneButton = findViewById(R.id.activity_scan_dialog_scan_code_phone);
        titleView = findViewById(R.id.scanner_title_tv);
        phoneButton.setOnClickListener(phoneClickListener);

        Bundle b = getIntent().getExtras();
        if (b != null) {

            String scanCode = b.getString("EXTRA_SCAN_CODE");
            if (!TextUtils.isEmpty(scanCode)) {
                // A prefilled code is shown with the cursor placed after its last character.
                scannerView.setText(scanCode);
                scannerView.setSelection(scanCode.length());
            }

            String scannerTitle = b.getString("EXTRA_SCANNER_TITLE");
            // The title and hint change only when their extras are present; otherwise the layout
            // defaults stay.
            if (scannerTitle != null) {
                titleView.setText(scannerTitle);
            }

            String scannerHint = b.getString("EXTRA_SCANNER_HINT");
            if (scannerHint != null) {
                scannerView.setHint(scannerHint);
            }
        }

        // Hiding the button on flagged devices removes the only way to call startCapture.
        if (RequestHelper.isBlacklistedDevice()) {
            phoneButton.setVisibility(View.GONE);
        } else {
            phoneButton.setVisibility(View.VISIBLE);
        }

    }

    private void startCapture() {
        Intent it = new Intent(context, CaptureActivity.class);
        it.putExtra("best_startmode", "BEST_STARTMODE_MULTIS");
        // Request code 96 is the only one onActivityResult acts on.
        startActivityForResult(it, 96);
    }

    /**
     * Checks against the same two types as onScan and returns the trimmed code. An invalid code
     * shows the toast and keeps the screen open.
     */
    protected void processCode(String code) {

        ScanCodeType scanCodeType = OrderCodeClassifier.classify(code);

        if (scanCodeType == ScanCodeType.SUB_TRANS_ORDER || scanCodeType == ScanCodeType.NO_TITLE_ID) {

            Intent intent = new Intent();
            intent.putExtra("scanCode", code.trim());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            KitBase.getKit().getToastHelper().showMessage(context, "无效的条码！");

        }
    }

}
