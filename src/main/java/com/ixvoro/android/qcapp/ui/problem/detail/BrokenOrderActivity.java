/*
 * Shows a broken sub order problem record read from the "passData" JSON extra: sub order code,
 * reporter, status, problem type and report time. onCreate sets the layout, parses the record and
 * then calls initView, loadData and fillForm in that order. fillForm locks the code field and
 * fills it from the record. collectFormData writes the trimmed code back to cargoId. The close and
 * in-warehouse checks require that code to be non-empty once the base class check passes.
 */
package com.ixvoro.android.qcapp.ui.problem.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.UiUtils;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.OrderCodeClassifier;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.enums.ScanCodeType;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;


import dagger.internal.Preconditions;

public class BrokenOrderActivity extends ProblemDetailBaseActivity {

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
                // A code classified as NEW_SUB_TRANS_ORDER keeps only its first 14 characters;
                // other codes are kept unchanged.
                result = result.substring(0, 14);
            }
            sender.setText(result);
            if (sender.getId() == R.id.activity_broken_order_order_number) {
                sitePathGroup.requestFocus();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broken_order);
        // checkNotNull throws if parsing yields null, so fillForm and the checks below can read
        // problem without null tests.
        Preconditions.checkNotNull(problem = JsonUtils.fromJson(getIntent().getStringExtra("passData"), ProblemCargo.class));

        initView();
        loadData();
        fillForm();
    }

    @Override
    protected void initView() {
        super.initView();
        setTitle("子单破损");
        orderNumberScanner = findViewById(R.id.activity_broken_order_order_number);
        reporterView = findViewById(R.id.activity_broken_order_reporter);
        statusView = findViewById(R.id.activity_broken_order_status);
        exceptionTypeView = findViewById(R.id.activity_broken_order_exception_type);
        reportTimeView = findViewById(R.id.activity_broken_order_report_time);
        // The keyboard stays hidden because codes come from scanning and the code field is
        // disabled in fillForm.
        UiUtils.setSoftInputAlwaysHidden(this);
        UiUtils.hideKeyboard(this, orderNumberScanner);
        orderNumberScanner.setOnScanListener(scanListener);
        
    }

    @Override
    protected void fillForm() {
        super.fillForm();
        // The code field is disabled before it is filled, so the shown code is the record's cargo
        // id.
        UiUtils.setEditTextEnabled(orderNumberScanner, false);
        orderNumberScanner.setText(problem.getCargoId());
        reporterView.setText(problem.getSubmitPerson());
        statusView.setText(problem.getStatus().getName());
        super.fillForm();
        exceptionTypeView.setText(problem.getProblemCargoType().getName());
        // The date text comes from DateUtils.formatDate with a null second argument.
        reportTimeView.setText(DateUtils.formatDate(problem.getSubmitTime(), null));
        // Only a record already in the warehouse gets the relabelled in-warehouse button; other
        // statuses keep the base class label.
        if (problem.getStatus() == ProcessStatus.IN_WAREHOUSE) {
            inWarehouseButton.setText("出库");
        }
    }

    @Override
    protected void collectFormData() {
        super.collectFormData();
        // The code is trimmed before storing, so trailing whitespace from a scanner does not reach
        // cargoId.
        String orderCode = UiUtils.trimToString(orderNumberScanner.getText());
        problem.setCargoId(orderCode);
        ProblemCargo newInstance = JsonUtils.convert(problem, ProblemCargo.class);
    }

    private boolean validateForm() {
        // Whitespace-only text counts as empty, because the text is trimmed before the emptiness
        // test.
        if (TextUtils.isEmpty(UiUtils.trimToString(orderNumberScanner.getText()))) {
            UiUtils.setEditTextError(orderNumberScanner, "请扫描子单号1");
            SoundManager.getInstance().play(SoundType.ERROR);
            return false;
        }
        return true;
    }

    @Override
    protected boolean checkCanClose() {
        // The base check runs first, and the code is validated only if it passes.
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
