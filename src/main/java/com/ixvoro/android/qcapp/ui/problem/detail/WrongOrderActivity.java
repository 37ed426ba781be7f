/*
 * Builds on ProblemDetailBaseActivity. onCreate parses the problem from the intent JSON and then
 * calls initView, loadData and fillForm in that order, since fillForm writes into views that
 * initView finds. A scan listener normalizes codes scanned into the correct-number field and moves
 * focus on to sitePathGroup. collectFormData copies both codes back into the problem. The base
 * class's close and in-warehouse checks are extended with validateForm.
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
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.enums.ScanCodeType;

import dagger.internal.Preconditions;

/**
 * Detail screen for a wrong sub order code (WRONG_CARGO_ID); the problem comes from the "passData"
 * extra. The wrong code comes from the record and is shown read-only; the correct code is scanned
 * or entered by the user and is required to close the problem.
 */
public class WrongOrderActivity extends ProblemDetailBaseActivity {

    /**
     * Shows the record's cargoId. fillForm disables it, yet collectFormData still reads it back
     * into the problem.
     */
    EditTextScanner orderNumberScanner;
    EditTextScanner correctNumberScanner;
    private TextView reporterView;
    private TextView statusView;
    private TextView exceptionTypeView;
    private TextView reportTimeView;

    /**
     * Only correctNumberScanner receives this listener in initView.
     */
    private EditTextScanner.OnScanListener scanListener = new EditTextScanner.OnScanListener() {
        @Override
        public void onScan(EditTextScanner sender, String result, boolean isScanner) {
            // Only NEW_SUB_TRANS_ORDER results are shortened. Every other scan is kept as it is
            // and is judged later by validateForm.
            ScanCodeType scanCodeType = OrderCodeClassifier.classify(result);
            if (ScanCodeType.NEW_SUB_TRANS_ORDER.equals(scanCodeType)) {
                // A new-style sub transport order code is cut to its first 14 characters.
                result = result.substring(0, 14);
            }
            // A shortened code is what validateForm later classifies, so a 14-character new-style
            // prefix must pass as SUB_TRANS_ORDER to be accepted.
            sender.setText(result);
            if (sender.getId() == R.id.activity_wrong_order_correct_number) {
                // Once a correct code is set, focus moves to sitePathGroup, which comes from the
                // base class.
                sitePathGroup.requestFocus();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_order);
        // The assignment sits inside checkNotNull, so problem is set from the passData JSON and a
        // null parse result fails at once with a NullPointerException.
        Preconditions.checkNotNull(problem = JsonUtils.fromJson(getIntent().getStringExtra("passData"), ProblemCargo.class));

        // initView must run before fillForm, which writes into the views initView finds; loadData
        // runs between them.
        initView();
        loadData();
        fillForm();
    }

    @Override
    protected void initView() {
        super.initView();
        orderNumberScanner = findViewById(R.id.activity_wrong_order_number);
        correctNumberScanner = findViewById(R.id.activity_wrong_order_correct_number);
        reporterView = findViewById(R.id.activity_wrong_order_reporter);
        statusView = findViewById(R.id.activity_wrong_order_status);
        exceptionTypeView = findViewById(R.id.activity_wrong_order_exception_type);
        reportTimeView = findViewById(R.id.activity_wrong_order_report_time);
        // Keeps the soft keyboard hidden for the screen and explicitly for orderNumberScanner.
        UiUtils.setSoftInputAlwaysHidden(this);
        UiUtils.hideKeyboard(this, orderNumberScanner);
        correctNumberScanner.setOnScanListener(scanListener);
        // The correct-number field starts with focus because fillForm leaves it as the only
        // enabled code field.
        correctNumberScanner.requestFocus();
    }

    @Override
    protected void fillForm() {
        super.fillForm();
        setTitle(problem.getProblemCargoType().getName());
        // Disabled before its text is set, so the wrong code is read-only but still shows the
        // record's cargoId.
        UiUtils.setEditTextEnabled(orderNumberScanner, false);
        orderNumberScanner.setText(problem.getCargoId());
        correctNumberScanner.setText(problem.getCorrectCargoId());
        reporterView.setText(problem.getSubmitPerson());
        statusView.setText(problem.getStatus().getName());
        exceptionTypeView.setText(problem.getProblemCargoType().getName());
        reportTimeView.setText(DateUtils.formatDate(problem.getSubmitTime(), null));
    }

    @Override
    protected void collectFormData() {
        super.collectFormData();
        // Writes both trimmed codes back into problem, including the read-only wrong code.
        problem.setCargoId(UiUtils.trimToString(orderNumberScanner.getText()));
        problem.setCorrectCargoId(UiUtils.trimToString(correctNumberScanner.getText()));
    }

    /**
     * The order number must be set; a correct code, when given, must be a sub transport order code
     * other than the wrong one.
     */
    private boolean validateForm() {
        // The first failing check wins. An empty order code sets "请扫描子单号". An empty correct code
        // returns true at once. A correct code the classifier does not call SUB_TRANS_ORDER sets
        // "非法单号！". A correct code equal to the order code sets the same-code error. Each error
        // branch falls through to the error sound and returns false.
        String orderCode = UiUtils.trimToString(orderNumberScanner.getText());
        String correctOrder = UiUtils.trimToString(correctNumberScanner.getText());
        if (TextUtils.isEmpty(orderCode)) {
            UiUtils.setEditTextError(orderNumberScanner, "请扫描子单号");
        } else if (TextUtils.isEmpty(correctOrder)) {
            return true;
        } else if (!ScanCodeType.SUB_TRANS_ORDER.equals(OrderCodeClassifier.classify(correctOrder))) {
            UiUtils.setEditTextError(correctNumberScanner, "非法单号！");
        } else if (correctOrder.equals(orderCode)) {
            UiUtils.setEditTextError(correctNumberScanner, "正确单号不能与错误单号相同");
        } else {
            return true;
        }
        // Reached only from the three error branches; both true returns skip it.
        SoundManager.getInstance().play(SoundType.ERROR);
        return false;
    }

    @Override
    protected boolean checkCanClose() {
        if (!super.checkCanClose()) {
            return false;
        }
        // validateForm passes an empty correct code, so only the check below makes closing require
        // one.
        if (!validateForm()) {
            return false;
        }
        // Closing needs the correct code.
        if (TextUtils.isEmpty(UiUtils.trimToString(correctNumberScanner.getText()))) {
            UiUtils.setEditTextError(correctNumberScanner, "请填写正确单号");
            SoundManager.getInstance().play(SoundType.ERROR);
            return false;
        }
        return true;
    }

    @Override
    protected boolean checkCanInWarehouse() {
        if (!super.checkCanInWarehouse()) {
            return false;
        }
        // Moving into the warehouse needs only validateForm, so it can proceed with the correct
        // code still empty.
        if (!validateForm()) {
            return false;
        }
        return true;
    }
}
