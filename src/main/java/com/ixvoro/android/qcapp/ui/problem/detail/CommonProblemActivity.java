/*
 * Shows a problem record of any type handled by this generic screen, read from the "passData" JSON
 * extra, and titles the screen with the record's problem type name. onCreate parses the record,
 * then runs initView, loadData and fillForm in that order. fillForm fills the read-only fields and
 * finishes the activity at once if the record is already closed. collectFormData writes back the
 * trimmed sub order code and the report time parsed from the shown text. The close and
 * in-warehouse checks add a non-empty code check after the base class check.
 */
package com.ixvoro.android.qcapp.ui.problem.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.kit.core.KitBase;
import app.util.DateUtils;
import app.util.UiUtils;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.OrderCodeClassifier;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.enums.ScanCodeType;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;

import app.util.JsonUtils;

import dagger.internal.Preconditions;

import java.util.Arrays;
import java.util.Date;

public class CommonProblemActivity extends ProblemDetailBaseActivity {

    EditTextScanner orderNumberScanner;
    private TextView reporterView;
    private TextView statusView;
    private TextView exceptionTypeView;
    private TextView reportTimeView;

    private EditTextScanner.OnScanListener scanListener = new EditTextScanner.OnScanListener() {
        @Override
        public void onScan(EditTextScanner sender, String result, boolean isScanner) {
            ScanCodeType scanCodeType = OrderCodeClassifier.classify(result);
            if (ScanCodeType.NEW_SUB_TRANS_ORDER.equals(scanCodeType)) {
                // Codes classified as NEW_SUB_TRANS_ORDER are cut to their first 14 characters
                // before being shown; others pass through as scanned.
                result = result.substring(0, 14);
            }
            sender.setText(result);
            if (sender.getId() == R.id.activity_wrong_order_number) {
                sitePathGroup.requestFocus();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        // checkNotNull throws if parsing yields null, so every later method can read problem
        // directly.
        Preconditions.checkNotNull(problem = JsonUtils.fromJson(getIntent().getStringExtra("passData"), ProblemCargo.class));

        initView();
        loadData();
        fillForm();
    }

    @Override
    protected void initView() {
        super.initView();
        orderNumberScanner = findViewById(R.id.activity_wrong_order_number);

        reporterView = findViewById(R.id.activity_wrong_order_reporter);
        statusView = findViewById(R.id.activity_wrong_order_status);
        exceptionTypeView = findViewById(R.id.activity_wrong_order_exception_type);
        reportTimeView = findViewById(R.id.activity_wrong_order_report_time);
        UiUtils.setSoftInputAlwaysHidden(this);
        UiUtils.hideKeyboard(this, orderNumberScanner);
        orderNumberScanner.setOnScanListener(scanListener);
    }

    @Override
    protected void fillForm() {
        super.fillForm();
        // The title depends on the record, so it is set here, after parsing, rather than in
        // initView.
        setTitle(problem.getProblemCargoType().getName());
        UiUtils.setEditTextEnabled(orderNumberScanner, false);
        orderNumberScanner.setText(problem.getCargoId());
        reporterView.setText(problem.getSubmitPerson());
        statusView.setText(problem.getStatus().getName());
        exceptionTypeView.setText(problem.getProblemCargoType().getName());
        // collectFormData parses this text back with the same null second argument, so the stored
        // submit time follows what is displayed.
        reportTimeView.setText(DateUtils.formatDate(problem.getSubmitTime(), null));
        // The status list holds only CLOSED; adding statuses to the array extends which records
        // close the screen on open.
        if (Arrays.asList(new ProcessStatus[] { ProcessStatus.CLOSED }).contains(problem.getStatus())) {
            KitBase.getKit().getToastHelper().showMessage(context, "这个问题件已经被关闭");
            // finish ends the screen after fillForm returns; the fields above are already filled.
            finish();
        }
    }

    @Override
    protected void collectFormData() {
        super.collectFormData();
        String orderCode = UiUtils.trimToString(orderNumberScanner.getText());
        problem.setCargoId(orderCode);
        // submitTime is rebuilt from the view text, not taken from the record, so it carries only
        // what the display format shows.
        Date submitTime = DateUtils.parseDate(reportTimeView.getText().toString(), null);
        problem.setSubmitTime(submitTime);
    }

    private boolean validateForm() {
        // The code is trimmed first, so a whitespace-only entry fails and plays the error sound.
        if (TextUtils.isEmpty(UiUtils.trimToString(orderNumberScanner.getText()))) {
            UiUtils.setEditTextError(orderNumberScanner, "请扫描子单号");
            SoundManager.getInstance().play(SoundType.ERROR);
            return false;
        }
        return true;
    }

    @Override
    protected boolean checkCanClose() {
        // The base check runs first; the code is validated only when it passes.
        if (!super.checkCanClose()) {
            return false;
        }
        if (!validateForm()) {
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
        return true;
    }
}
