package com.ixvoro.android.qcapp.ui.problem.detail;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import app.util.DateUtils;
import app.util.JsonUtils;
import app.util.UiUtils;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;

import dagger.internal.Preconditions;

/**
 * Detail screen for a cargo without a waybill label (NO_TITLE); the problem comes from the
 * "passData" extra. There is no sub order code to show: the cargo is known by its no-title code,
 * shown read-only, and by the truck scan code of the truck it came with, which is scanned here and
 * checked again when the problem is accepted at another site.
 */
public class NoTitleActivity extends ProblemDetailBaseActivity {

    EditTextScanner truckScanCodeScanner;
    private TextView noTitleCodeView;
    private TextView reporterView;
    private TextView statusView;
    private TextView exceptionTypeView;
    private TextView reportTimeView;

    private EditTextScanner.OnScanListener scanListener = new EditTextScanner.OnScanListener() {
        @Override
        public void onScan(EditTextScanner sender, String result, boolean isScanner) {
            // The scanned text replaces the field whether it came from the scanner or not.
            sender.setText(result);
            // Only the truck scan field moves focus on, to the site path group.
            if (sender.getId() == R.id.activity_no_title_truck_scan_code) {
                sitePathGroup.requestFocus();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_title);
        // problem must be set before initView, loadData and fillForm; a null parse result throws
        // here instead of later in fillForm.
        Preconditions.checkNotNull(problem = JsonUtils.fromJson(getIntent().getStringExtra("passData"), ProblemCargo.class));

        // initView finds the views that fillForm then writes to, so it comes first.
        initView();
        loadData();
        fillForm();
    }

    @Override
    protected void initView() {
        super.initView();
        noTitleCodeView = findViewById(R.id.activity_no_title_code);
        truckScanCodeScanner = findViewById(R.id.activity_no_title_truck_scan_code);
        reporterView = findViewById(R.id.activity_no_title_reporter);
        statusView = findViewById(R.id.activity_no_title_status);
        exceptionTypeView = findViewById(R.id.activity_no_title_exception_type);
        reportTimeView = findViewById(R.id.activity_no_title_report_time);
        // Input comes from the scanner, so the soft keyboard stays hidden.
        UiUtils.setSoftInputAlwaysHidden(this);
        truckScanCodeScanner.setOnScanListener(scanListener);
    }

    @Override
    protected void fillForm() {
        super.fillForm();
        // The cargo type is read without a null check, while status is checked; the problem must
        // carry a type.
        setTitle(problem.getProblemCargoType().getName());
        noTitleCodeView.setText(problem.getNoTitleCode());
        truckScanCodeScanner.setText(problem.getTruckScanCode());
        reporterView.setText(problem.getSubmitPerson());
        statusView.setText(problem.getStatus() == null ? null : problem.getStatus().getName());
        exceptionTypeView.setText(problem.getProblemCargoType().getName());
        reportTimeView.setText(DateUtils.formatDate(problem.getSubmitTime(), null));
    }

    @Override
    protected void collectFormData() {
        super.collectFormData();
        // The accepting site compares its scan, upper-cased, with this code.
        problem.setTruckScanCode(UiUtils.trimToString(truckScanCodeScanner.getText()).toUpperCase());
    }

    /**
     * The only rule is a non-empty truck scan code; on failure the field shows an error and the
     * error feedback plays.
     */
    private boolean validateForm() {
        if (TextUtils.isEmpty(UiUtils.trimToString(truckScanCodeScanner.getText()))) {
            UiUtils.setEditTextError(truckScanCodeScanner, "请扫描车扫码");
            SoundManager.getInstance().play(SoundType.ERROR);
            return false;
        }
        return true;
    }

    @Override
    protected boolean checkCanClose() {
        // Base checks run first; validateForm, with its error sound, runs only when they pass.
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
        // Entering the warehouse needs the same truck scan code as closing.
        if (!super.checkCanInWarehouse()) {
            return false;
        }
        if (!validateForm()) {
            return false;
        }
        return true;
    }
}
