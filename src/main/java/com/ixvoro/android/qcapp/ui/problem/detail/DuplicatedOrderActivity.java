/*
 * Shows a duplicated sub order problem with three codes: the reported cargo id, the duplicate id
 * and the correct id, which must be one of the first two. The duplicate code can be scanned or
 * read through CaptureActivity with request code 99, and both paths cut NEW_SUB_TRANS_ORDER codes
 * to 14 characters. onCreate parses the "passData" JSON record, then runs initView, loadData and
 * fillForm. validateForm checks the two sub order codes and the form of the correct code, and
 * validateCorrectNumber checks that the correct code matches one of them. Closing always requires
 * both checks, while in-warehouse requires the second only for IN_WAREHOUSE or FEEDBACK records.
 */
package com.ixvoro.android.qcapp.ui.problem.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.UiUtils;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.OrderCodeClassifier;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.enums.ScanCodeType;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;
import com.ixvoro.android.qcapp.app.barcapture.CaptureActivity;

import app.util.JsonUtils;

import dagger.internal.Preconditions;

public class DuplicatedOrderActivity extends ProblemDetailBaseActivity {

    /**
     * Holds the record's cargo id; fillForm disables it, so it is not edited on this screen.
     */
    EditTextScanner firstOrderScanner;
    EditTextScanner secondOrderScanner;
    EditTextScanner correctOrderScanner;
    private TextView reporterView;
    private TextView statusView;
    private TextView exceptionTypeView;
    private TextView reportTimeView;
    private TextView takePicView;
    /**
     * Cuts NEW_SUB_TRANS_ORDER codes to their first 14 characters, shows the code in the scanning
     * field and then moves focus by field: first to second, and second to sitePathGroup.
     */
    private EditTextScanner.OnScanListener scanListener = new EditTextScanner.OnScanListener() {
        @Override
        public void onScan(EditTextScanner sender, String result, boolean isScanner) {
            ScanCodeType scanCodeType = OrderCodeClassifier.classify(result);
            if (ScanCodeType.NEW_SUB_TRANS_ORDER.equals(scanCodeType)) {
                result = result.substring(0, 14);
            }
            sender.setText(result);

            if (sender.getId() == R.id.activity_duplicated_order_number1) {
                secondOrderScanner.requestFocus();
            } else if (sender.getId() == R.id.activity_duplicated_order_number2) {
                secondOrderScanner.setText(result);
                sitePathGroup.requestFocus();
            } else if (sender.getId() == R.id.activity_duplicated_correct_number) {
                correctOrderScanner.setText(result);
            }
        }
    };
    /**
     * Opens CaptureActivity; its result arrives in onActivityResult under request code 99.
     */
    private View.OnClickListener takePicClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startCaptureScan();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duplicated_order);
        // checkNotNull throws if parsing yields null, so the fill and check methods can read
        // problem directly.
        Preconditions.checkNotNull(problem = JsonUtils.fromJson(getIntent().getStringExtra("passData"), ProblemCargo.class));

        initView();
        loadData();
        fillForm();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("双子单");
        firstOrderScanner = findViewById(R.id.activity_duplicated_order_number1);
        secondOrderScanner = findViewById(R.id.activity_duplicated_order_number2);
        reporterView = findViewById(R.id.activity_duplicated_reporter);
        statusView = findViewById(R.id.activity_duplicated_status);
        exceptionTypeView = findViewById(R.id.activity_duplicated_exception_type);
        correctOrderScanner = findViewById(R.id.activity_duplicated_correct_number);
        reportTimeView = findViewById(R.id.activity_duplicated_report_time);
        takePicView = findViewById(R.id.activity_duplicated_take_pic);
        UiUtils.setSoftInputAlwaysHidden(this);
        UiUtils.hideKeyboard(this, firstOrderScanner);
        // Only the second and correct fields get the scan listener, so only those two take scanned
        // input; the first field is filled from the record.
        secondOrderScanner.setOnScanListener(scanListener);
        correctOrderScanner.setOnScanListener(scanListener);
        takePicView.setOnClickListener(takePicClickListener);
        // 黑名单设备隐藏拍照功能
        takePicView.setVisibility(RequestHelper.isBlacklistedDevice()? View.GONE : View.VISIBLE);
        // Focus starts on the duplicate field, the first one the user fills.
        secondOrderScanner.requestFocus();
    }

    /**
     * 扫码返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 99 must match the request code passed in startCaptureScan, or the scanned result is
        // ignored.
        if (requestCode == 99) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String subTransportOrderCode = data.getStringExtra("SCAN_RESULT");
                    // The camera result fills the second sub order field with the same
                    // 14-character cut the scan listener makes.
                    if (ScanCodeType.NEW_SUB_TRANS_ORDER.equals(OrderCodeClassifier.classify(subTransportOrderCode))) {
                        subTransportOrderCode = subTransportOrderCode.substring(0, 14);
                    }
                    secondOrderScanner.setText(subTransportOrderCode);// 子单扫描框自动填充

                }
            }
        }
    }

    @Override
    protected void fillForm() {
        super.fillForm();
        UiUtils.setEditTextEnabled(firstOrderScanner, false);
        // The first code is the record's cargo id, the second its duplicate id and the third its
        // correct id, all written back in collectFormData.
        firstOrderScanner.setText(problem.getCargoId());
        secondOrderScanner.setText(problem.getDupCargoId());
        correctOrderScanner.setText(problem.getCorrectCargoId());
        reporterView.setText(problem.getSubmitPerson());
        statusView.setText(problem.getStatus().getName());
        exceptionTypeView.setText(problem.getProblemCargoType().getName());
        reportTimeView.setText(DateUtils.formatDate(problem.getSubmitTime(), null));
    }

    @Override
    protected void collectFormData() {
        super.collectFormData();
        String orderCode1 = UiUtils.trimToString(firstOrderScanner.getText());
        String orderCode2 = UiUtils.trimToString(secondOrderScanner.getText());
        String correctOrder = UiUtils.trimToString(correctOrderScanner.getText());
        problem.setCargoId(orderCode1);
        problem.setDupCargoId(orderCode2);
        problem.setCorrectCargoId(correctOrder);
    }

    /**
     * Needs a non-empty correct code equal to one of the two trimmed sub order codes; for example,
     * codes X and Y with correct code Z are rejected.
     */
    private boolean validateCorrectNumber() {
        String orderCode1 = UiUtils.trimToString(firstOrderScanner.getText());
        String orderCode2 = UiUtils.trimToString(secondOrderScanner.getText());
        String correctOrder = UiUtils.trimToString(correctOrderScanner.getText());
        if (TextUtils.isEmpty(correctOrder)) {
            UiUtils.setEditTextError(correctOrderScanner, "请填写正确单号");
            SoundManager.getInstance().play(SoundType.ERROR);
            return false;
        } else if (!correctOrder.equals(orderCode1) && !correctOrder.equals(orderCode2)) {
            UiUtils.setEditTextError(correctOrderScanner, "正确单号必须是两个子单号中的一个");
            SoundManager.getInstance().play(SoundType.ERROR);
            return false;
        }

        return true;
    }

    /**
     * Checks run in order and stop at the first failure: first code present, second code present,
     * the two codes different, second code classified as SUB_TRANS_ORDER, then the correct code
     * empty or SUB_TRANS_ORDER. An empty correct code passes here and is rejected only by
     * validateCorrectNumber.
     */
    private boolean validateForm() {
        String orderCode1 = UiUtils.trimToString(firstOrderScanner.getText());
        String orderCode2 = UiUtils.trimToString(secondOrderScanner.getText());
        String correctNumber = UiUtils.trimToString(correctOrderScanner.getText());

        if (TextUtils.isEmpty(orderCode1)) {
            UiUtils.setEditTextError(firstOrderScanner, "请扫描子单号1");
        } else if (TextUtils.isEmpty(orderCode2)) {
            UiUtils.setEditTextError(secondOrderScanner, "请扫描子单号2");
        } else if (orderCode1.equals(orderCode2)) {
            UiUtils.setEditTextError(secondOrderScanner, "两个子单号不可以相同");
        } else if (orderCode2.equals("")
                || ScanCodeType.SUB_TRANS_ORDER.equals(OrderCodeClassifier.classify(orderCode2))) {
            // Reached only when the second code is a SUB_TRANS_ORDER; this is the only path that
            // returns true.
            if (correctNumber.equals("")
                    || ScanCodeType.SUB_TRANS_ORDER.equals(OrderCodeClassifier.classify(correctNumber))) {
                return true;
            } else {
                UiUtils.setEditTextError(correctOrderScanner, "非法单号！");
            }
        } else {
            UiUtils.setEditTextError(secondOrderScanner, "非法单号！");
        }
        // Every failure branch above sets a field error and falls through to this one error sound
        // and false result.
        SoundManager.getInstance().play(SoundType.ERROR);
        return false;
    }

    @Override
    protected boolean checkCanClose() {
        if (!super.checkCanClose()) {
            return false;
        }
        if (!validateForm()) {
            return false;
        }
        // Runs only after validateForm passes, so both sub order codes are already present and
        // different when the correct code is compared with them.
        if (!validateCorrectNumber()) {
            return false;
        }
        return true;
    }

    @Override
    protected boolean checkCanInWarehouse() {
        if (!super.checkCanInWarehouse()) {
            return false;
        }

        if (!validateForm()) {
            return false;
        }
        // The correct code is required here only for records already in the warehouse or in
        // FEEDBACK status; other statuses move in without it.
        if ((problem.getStatus() == ProcessStatus.IN_WAREHOUSE || problem.getStatus() == ProcessStatus.FEEDBACK)
                && !validateCorrectNumber()) {
            return false;
        }
        return true;
    }

    // 调用CaptureActivity扫码
    private void startCaptureScan() {
        Intent intent = new Intent(context, CaptureActivity.class);
        intent.putExtra("best_startmode", "BEST_STARTMODE_MULTIS");// 设置参数
        // The request code 99 is what onActivityResult checks before it reads SCAN_RESULT.
        startActivityForResult(intent, 99);// 99作为标记

    }
}
