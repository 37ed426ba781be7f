/*
 * Shows one problem-cargo record for the damage-style problem types and lets the user set the
 * outer package type and the repackage flag on it. onCreate parses the record from the "passData"
 * JSON extra into the inherited problem field, then runs initView, loadData and fillForm in that
 * order. fillForm shows or hides the repackage and package type rows by problem type.
 * collectFormData and validateForm apply the same type rules when they write values back and check
 * them. Both close and in-warehouse checks run the base class check first and then validateForm.
 */
package com.ixvoro.android.qcapp.ui.problem.detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.util.UiUtils;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.OrderCodeClassifier;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.enums.ScanCodeType;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;
import com.blankj.utilcode.util.StringUtils;

import app.util.JsonUtils;

import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class BrokenCargoActivity extends ProblemDetailBaseActivity {
    
    private EditTextScanner subOrderCodeScanner;
    private TextView reporterView;
    private TextView statusView;
    private TextView typeView;
    private TextView submitTimeView;
    private TextView packageTypeView;
    private CheckBox repackageCheckBox;
    /**
     * Hidden by the layout default and made visible in fillForm only for UNQUALIFIED_PACKAGE and
     * DAMAGE, the same types for which validateForm requires a package type.
     */
    private LinearLayout packageTypeLayout;
    /**
     * Hidden for NONSTANDARD_ORDER and UNQUALIFIED_PACKAGE; collectFormData skips the checkbox for
     * exactly these types, so the two stay in step.
     */
    private View repackageLayout;
    
    /**
     * Normalises a scanned code before it is shown: a code the classifier marks as
     * NEW_SUB_TRANS_ORDER keeps only its first 14 characters, and any other code is shown as
     * scanned.
     */
    private EditTextScanner.OnScanListener scanListener = new EditTextScanner.OnScanListener() {
        @Override
        public void onScan(EditTextScanner sender, String result, boolean isScanner) {
            ScanCodeType scanCodeType = OrderCodeClassifier.classify(result);
            if (ScanCodeType.NEW_SUB_TRANS_ORDER.equals(scanCodeType)) {
                result = result.substring(0, 14);
            }
            sender.setText(result);
            // After the sub order code is filled, focus moves on to the inherited sitePathGroup so
            // the next input goes there.
            if (sender.getId() == R.id.activity_broken_cargo_edit_text_scanner_sub_order_code) {
                sitePathGroup.requestFocus();
            }
        }
    };
    private View.OnClickListener packageTypeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.activity_broken_cargo_text_view_package_type) {
                showPackageTypeDialog();
            }
        }
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broken_cargo);
        // The record must be parsed before fillForm reads it; checkNotNull throws if parsing
        // yields null, so every later method can dereference problem.
        Preconditions.checkNotNull(problem = JsonUtils.fromJson(getIntent().getStringExtra("passData"), ProblemCargo.class));
        
        // setContentView has already run, so initView's findViewById lookups find the views;
        // fillForm comes last because it writes into those views.
        initView();
        loadData();
        fillForm();
    }
    
    @Override
    protected void initView() {
        super.initView();
        subOrderCodeScanner = findViewById(R.id.activity_broken_cargo_edit_text_scanner_sub_order_code);
        // The code field is not editable by hand; fillForm fills it from the record's cargo id.
        UiUtils.setEditTextEnabled(subOrderCodeScanner, false);
        reporterView = findViewById(R.id.activity_broken_cargo_text_view_reporter);
        statusView = findViewById(R.id.activity_broken_cargo_text_view_status);
        typeView = findViewById(R.id.activity_broken_cargo_text_view_type);
        submitTimeView = findViewById(R.id.activity_broken_cargo_text_view_submit_time);
        packageTypeView = findViewById(R.id.activity_broken_cargo_text_view_package_type);
        repackageCheckBox = findViewById(R.id.activity_broken_cargo_check_box_repackage);
        repackageLayout = findViewById(R.id.activity_broken_cargo_layout_repackage);
        packageTypeLayout = findViewById(R.id.activity_broken_cargo_layout_package_type);
        subOrderCodeScanner.setOnScanListener(scanListener);
        packageTypeView.setOnClickListener(packageTypeClickListener);
        
    }
    
    @Override
    protected void fillForm() {
        super.fillForm();
        reporterView.setText(problem.getSubmitPerson());
        typeView.setText(problem.getProblemCargoType().getName());
        // Formats to minute precision with no seconds; when there is no submit time the view keeps
        // its layout text.
        if (problem.getSubmitTime() != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
            submitTimeView.setText(dateFormat.format(problem.getSubmitTime()));
        }
        // Only the value 1 ticks the box; any other value leaves it as the layout sets it, and
        // collectFormData writes back 1 or 0.
        if (problem.getRepackage() == 1) {
            repackageCheckBox.setChecked(true);
        }
        
        if (problem.getSubmitTime() != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
            submitTimeView.setText(dateFormat.format(problem.getSubmitTime()));
        }
        statusView.setText(problem.getStatus().getName());
        packageTypeView.setText(problem.getPackageType());
        // A record already in the warehouse gets the out-of-warehouse label on the in-warehouse
        // button, and its close button is hidden.
        if (ProcessStatus.IN_WAREHOUSE.equals(problem.getStatus())) {
            inWarehouseButton.setText(R.string.out_warehouse);
            closeButton.setVisibility(View.GONE);
        }
        subOrderCodeScanner.setText(problem.getCargoId());
        
        setTitle(problem.getProblemCargoType().getName());
        
        // 异常类型为 NONSTANDARD_ORDER 和 UNQUALIFIED_PACKAGE 时，不显示重新打包选项
        if (ProblemCargoType.NONSTANDARD_ORDER.equals(problem.getProblemCargoType())
                || ProblemCargoType.UNQUALIFIED_PACKAGE.equals(problem.getProblemCargoType())) {
            // Matches the types collectFormData skips when it reads the repackage checkbox.
            repackageLayout.setVisibility(View.GONE);
        }
        
        // 异常类型为 UNQUALIFIED_PACKAGE 和 DAMAGE 时，显示外包装类型选项
        if (ProblemCargoType.UNQUALIFIED_PACKAGE.equals(problem.getProblemCargoType())
                || ProblemCargoType.DAMAGE.equals(problem.getProblemCargoType())) {
            // The package type text itself is set above from the record and changed only through
            // showPackageTypeDialog.
            packageTypeLayout.setVisibility(View.VISIBLE);
        }
    }
    
    @Override
    protected void collectFormData() {
        super.collectFormData();
        String orderCode = UiUtils.trimToString(subOrderCodeScanner.getText());
        problem.setCargoId(orderCode);
        // For NONSTANDARD_ORDER and UNQUALIFIED_PACKAGE the checkbox is hidden, so the record's
        // existing repackage value is left untouched instead of being overwritten with 0.
        if (!ProblemCargoType.NONSTANDARD_ORDER.equals(problem.getProblemCargoType())
                && !ProblemCargoType.UNQUALIFIED_PACKAGE.equals(problem.getProblemCargoType())) {
            problem.setRepackage(repackageCheckBox.isChecked() ? 1 : 0);
        }
    }
    
    /**
     * Checks run in order and stop at the first failure, which plays the error sound: first a
     * non-empty trimmed sub order code, then, for UNQUALIFIED_PACKAGE or DAMAGE, a non-empty
     * package type text. For example, a DAMAGE record with a code but no package type gets the
     * toast.
     */
    private boolean validateForm() {
        
        if (TextUtils.isEmpty(UiUtils.trimToString(subOrderCodeScanner.getText()))) {
            UiUtils.setEditTextError(subOrderCodeScanner, "请扫描子单号");
            SoundManager.getInstance().play(SoundType.ERROR);
            return false;
        }
        // 类型为 UNQUALIFIED_PACKAGE / DAMAGE 时，外包装类型必填
        else if ((ProblemCargoType.UNQUALIFIED_PACKAGE.equals(problem.getProblemCargoType()) || ProblemCargoType.DAMAGE.equals(problem
                .getProblemCargoType())) && StringUtils.isEmpty(packageTypeView.getText().toString())) {
            // The package type is a TextView, not an EditText, so the error is shown as a toast.
            Toast.makeText(context, "请选择外包装类型!", Toast.LENGTH_LONG).show();
            SoundManager.getInstance().play(SoundType.ERROR);
            return false;
        }
        return true;
    }
    
    @Override
    protected boolean checkCanClose() {
        // The base check runs first; validateForm, with its error marks and sound, is reached only
        // if the base check passes.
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
    
    /**
     * The chosen label is written to both the view and the record right away; collectFormData does
     * not read the package type, so this is the only place the record's package type changes.
     */
    private void showPackageTypeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] titles = { "纸箱", "木箱", "木架", "纤袋", "缠绕膜", "桶装", "托盘", "其他" };
        
        builder.setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which is the index of the tapped entry in titles, so it ranges over the eight
                // labels.
                packageTypeView.setText(titles[which]);
                problem.setPackageType(titles[which]);
            }
        });
        builder.create().show();
    }
}
