/*
 * Shows and edits a wrong-weight problem record. onCreate parses the ProblemCargo from the
 * intent's "passData" JSON, binds the views, fills the form and may request transport order data,
 * which onTransOrderInfoLoaded applies. The weight difference is worked out from the recorded
 * weight, the entered actual weight and, when a cubic volume is entered, a weight fetched remotely
 * for that volume; weightFetched and fetchedWeight cache that fetch and are cleared on every cubic
 * edit. Save, close, warehouse-confirm and exceptional-close run the base action only after
 * loadWeightDiff emits, and the close and warehouse checks add validateForm to the base checks.
 */
package com.ixvoro.android.qcapp.ui.problem.detail;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.api.QcProblemApi;
import com.ixvoro.android.qcapp.data.api.response.WeightInfo;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;
import com.ixvoro.android.qcapp.widgets.DecimalInputFilter;
import com.blankj.utilcode.util.StringUtils;

import app.request.error.RequestException;
import app.ui.loading.LoadingDialog;
import app.util.JsonUtils;
import app.util.UiUtils;

import dagger.internal.Preconditions;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Description: 错始重量异常
 */
public class WrongWeightActivity extends ProblemDetailBaseActivity {

    /**
     * Shows the transport order code, or the cargo id when there is none; initView disables typing
     * into it.
     */
    private EditTextScanner orderCodeScanner;

    private TextView reporterText;
    private TextView statusText;
    private TextView typeText;
    private TextView submitTimeText;
    private EditText actualWeightEdit;
    private TextView recordWeightText;
    private TextView weightDiffText;
    private EditText actualCubicEdit;
    private TextView recordCubicText;
    private TextView cargoNumText;
    private CheckBox changeOrderCheckBox;

    private Button calculateButton;
    /**
     * Holds the "checkWeight" intent extra; when it equals "checkWeight", the weight, cubic and
     * error inputs are disabled.
     */
    private String action;
    /**
     * True once a remote weight for the current cubic text is stored in fetchedWeight; a cubic
     * edit clears both, so the next calculation fetches again.
     */
    private boolean weightFetched = false;
    /**
     * Zero doubles as "no fetched weight" in refreshWeightDiff.
     */
    private double fetchedWeight = 0;


    /**
     * Returns a LiveData that gets true once the weight difference is known; on early exits it
     * already holds false, and on the remote path it is set when a weight is fetched.
     */
    private LiveData<Boolean> loadWeightDiff() {
        MutableLiveData<Boolean> loadLiveData = new MutableLiveData<>();

        String actualWeight = actualWeightEdit.getText().toString();
        String actualCubic = actualCubicEdit.getText().toString();
        String recordWeight = recordWeightText.getText().toString();

        // Each early exit sets false before returning, so an observer attached afterwards still
        // receives false and the waiting action runs.
        if (StringUtils.isEmpty(recordWeight) || !RequestHelper.isNumeric(recordWeight)) {
            loadLiveData.setValue(false);
            return loadLiveData;
        }
        if (StringUtils.isEmpty(actualWeight) && StringUtils.isEmpty(actualCubic)) {
            loadLiveData.setValue(false);
            return loadLiveData;
        }
        // With no cubic, the difference is actual minus recorded and no request is made, e.g.
        // actual 12.5 and recorded 10 show "2.50".
        if (StringUtils.isEmpty(actualCubic)) {
            Double actualWeightDouble = Double.parseDouble(actualWeight);
            Double recordWeightDouble = Double.parseDouble(recordWeight);
            double diff = actualWeightDouble - recordWeightDouble;
            weightDiffText.setText(String.format("%.2f", diff));
            loadLiveData.setValue(true);
            return loadLiveData;
        }
        // A weight already fetched for this cubic text skips the request and reports true; the
        // shown difference is left as the fetch or refreshWeightDiff last set it.
        if (weightFetched) {
            loadLiveData.setValue(true);
            return loadLiveData;
        }
        // The request is asynchronous, so the LiveData is returned empty and only the callbacks
        // can give it a value.
        LoadingDialog.showLoading(this, this.getString(R.string.text_loading));
        problemService.getWeightInfo(problem.getTransOrderCode(), actualCubic, new ResultCallback<WeightInfo>() {
            @Override
            public void onSuccess(WeightInfo weightInfo) {
                LoadingDialog.dismissLoading();
                // A null result or zero weight counts as no weight: the difference is cleared and
                // the LiveData is never set, so waiting actions do not run.
                if (weightInfo == null || weightInfo.getWeight() == 0) {
                    weightDiffText.setText(null);
                    Toast.makeText(context, "V5接口未获取到重量，请稍后重试", Toast.LENGTH_SHORT).show();
                } else {
                    weightFetched = true;
                    fetchedWeight = weightInfo.getWeight();
                    Double recordWeightDouble = Double.parseDouble(recordWeight);
                    // Cubic entered but no actual weight: the fetched weight alone is compared.
                    if (StringUtils.isEmpty(actualWeight)) {
                        double diff = weightInfo.getWeight() - recordWeightDouble;
                        weightDiffText.setText(String.format("%.2f", diff));
                        loadLiveData.setValue(true);
                        return;
                    }
                    Double actualWeightDouble = Double.parseDouble(actualWeight);
                    // With both values, the larger difference is shown, e.g. recorded 10, fetched
                    // 13 and actual 12 give 3 and 2, so "3.00" is shown.
                    double diff1 = weightInfo.getWeight() - recordWeightDouble;
                    double diff2 = actualWeightDouble - recordWeightDouble;
                    double maxDiff = Math.max(diff1, diff2);
                    weightDiffText.setText(String.format("%.2f", maxDiff));
                    loadLiveData.setValue(true);
                }
            }

            @Override
            public void onError(RequestException e) {
                // An error clears the difference and leaves the LiveData unset, so no pending
                // action runs.
                LoadingDialog.dismissLoading();
                weightDiffText.setText(null);
                Toast.makeText(context, "重量差计算失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }
        });
        return loadLiveData;
    }

    /**
     * Recomputes the difference locally while the actual weight is typed; it never calls the
     * server and uses the cached fetchedWeight instead.
     */
    private void refreshWeightDiff() {
        String actualWeight = actualWeightEdit.getText().toString();
        String actualCubic = actualCubicEdit.getText().toString();
        String recordWeight = recordWeightText.getText().toString();

        if (StringUtils.isEmpty(recordWeight) || !RequestHelper.isNumeric(recordWeight)) {
            return;
        }
        if (StringUtils.isEmpty(actualWeight) && StringUtils.isEmpty(actualCubic)) {
            return;
        }
        // With no cubic or no cached weight, only actual minus recorded is shown; otherwise the
        // larger of that and fetched minus recorded, e.g. recorded 8, fetched 9.5 and actual 9
        // give 1.5 and 1, shown as "1.50".
        if (StringUtils.isEmpty(actualCubic) || fetchedWeight == 0) {
            Double actualWeightDouble = Double.parseDouble(actualWeight);
            Double recordWeightDouble = Double.parseDouble(recordWeight);
            double diff = actualWeightDouble - recordWeightDouble;
            weightDiffText.setText(String.format("%.2f", diff));
        } else {
            Double actualWeightDouble = Double.parseDouble(actualWeight);
            Double recordWeightDouble = Double.parseDouble(recordWeight);
            double diff1 = fetchedWeight - recordWeightDouble;
            double diff2 = actualWeightDouble - recordWeightDouble;
            double maxDiff = Math.max(diff1, diff2);
            weightDiffText.setText(String.format("%.2f", maxDiff));
        }
    }

    /**
     * Checks order code, then actual weight, then cubic, and stops at the first failure with a
     * toast and an error sound; a failing weight or cubic also gets focus, and both values must be
     * numeric and nonzero.
     */
    private boolean validateForm() {
        String transOrderCode = UiUtils.trimToString(orderCodeScanner.getText());
        if (TextUtils.isEmpty(transOrderCode)) {
            Toast.makeText(context, R.string.please_scan_cargo_id, Toast.LENGTH_SHORT).show();
            SoundManager.getInstance().play(SoundType.ERROR);
            return false;
        }

        String actualWeightStr = UiUtils.trimToString(actualWeightEdit.getText());
        String actualCubicStr = UiUtils.trimToString(actualCubicEdit.getText());
        if (TextUtils.isEmpty(actualWeightStr)) {
            Toast.makeText(context, R.string.please_input_actual_weight, Toast.LENGTH_SHORT).show();
            SoundManager.getInstance().play(SoundType.ERROR);
            actualWeightEdit.requestFocus();
            return false;
        }
        if (!RequestHelper.isNumeric(actualWeightStr)) {
            Toast.makeText(context, R.string.input_should_not_be_non_number, Toast.LENGTH_SHORT).show();
            SoundManager.getInstance().play(SoundType.ERROR);
            actualWeightEdit.requestFocus();
            return false;
        }
        // Comes after the numeric check so the parse only sees text that isNumeric accepted.
        if (Double.valueOf(actualWeightStr) == 0) {
            Toast.makeText(context, "实际重量不能为0", Toast.LENGTH_SHORT).show();
            SoundManager.getInstance().play(SoundType.ERROR);
            actualWeightEdit.requestFocus();
            return false;
        }

        if (TextUtils.isEmpty(actualCubicStr)) {
            Toast.makeText(context, R.string.please_input_actual_cubic, Toast.LENGTH_SHORT).show();
            SoundManager.getInstance().play(SoundType.ERROR);
            actualCubicEdit.requestFocus();
            return false;
        }
        if (!RequestHelper.isNumeric(actualCubicStr)) {
            Toast.makeText(context, R.string.input_should_not_be_non_number, Toast.LENGTH_SHORT).show();
            SoundManager.getInstance().play(SoundType.ERROR);
            actualCubicEdit.requestFocus();
            return false;
        }
        if (Double.valueOf(actualCubicStr) == 0) {
            Toast.makeText(context, "实际体积不能为0", Toast.LENGTH_SHORT).show();
            SoundManager.getInstance().play(SoundType.ERROR);
            actualCubicEdit.requestFocus();
            return false;
        }
        return true;
    }

    @Override
    protected void initView() {
        super.initView();
        orderCodeScanner = findViewById(R.id.activity_wrong_weight_edit_text_scanner_sub_order_code);
        UiUtils.setEditTextEnabled(orderCodeScanner, false);
        reporterText = findViewById(R.id.activity_wrong_weight_text_view_reporter);
        statusText = findViewById(R.id.activity_wrong_weight_text_view_status);
        typeText = findViewById(R.id.activity_wrong_weight_text_view_type);
        submitTimeText = findViewById(R.id.activity_wrong_weight_text_view_submit_time);
        actualWeightEdit = findViewById(R.id.activity_wrong_weight_edit_text_actual_weight);
        recordWeightText = findViewById(R.id.activity_wrong_weight_text_view_record_weight);
        weightDiffText = findViewById(R.id.activity_wrong_weight_text_view_weight_diff);
        actualCubicEdit = findViewById(R.id.activity_wrong_weight_edit_text_actual_cubic);
        calculateButton = findViewById(R.id.btnCalculateWeight);
        recordCubicText = findViewById(R.id.record_cubic);
        cargoNumText = findViewById(R.id.activity_wrong_weight_text_view_cargo_num);
        changeOrderCheckBox = findViewById(R.id.activity_wrong_weight_check_box_change_order);
        // Any cubic edit invalidates the cached weight, because that weight was fetched for the
        // previous volume.
        actualCubicEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                weightFetched = false;
                fetchedWeight = 0;
            }
        });
        // Leaving the cubic field, like pressing the calculate button below, runs the full
        // calculation, which may call the server; the returned LiveData is not observed here.
        actualCubicEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    loadWeightDiff();
                }
            }
        });
        calculateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadWeightDiff();
            }
        });
        actualCubicEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        actualWeightEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a nonempty, numeric, nonzero weight triggers a local refresh, so
                // refreshWeightDiff never parses blank or non-numeric weight text from this path.
                if (editable == null)
                    return;
                String actualWeight = editable.toString().trim();
                if (StringUtils.isEmpty(actualWeight)) {
                    return;
                }
                if (!RequestHelper.isNumeric(actualWeight)) {
                    return;
                }
                if (Double.valueOf(actualWeight) == 0) {
                    return;
                }
                refreshWeightDiff();
            }
        });
        actualWeightEdit.setFilters(new InputFilter[]{new DecimalInputFilter()});
        // action is read in onCreate before initView runs, so this check sees the intent value.
        if ("checkWeight".equals(action)) {
            actualWeightEdit.setEnabled(false);
            actualCubicEdit.setEnabled(false);
            specificErrorLayout.setEnabled(false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_weight);
        // problem must be set before initView and fillForm, which read it; a null parse result
        // fails here.
        Preconditions.checkNotNull(problem = JsonUtils.fromJson(getIntent().getStringExtra("passData"), ProblemCargo.class));
        action = getIntent().getStringExtra("checkWeight");
        initView();
        loadData();
        fillForm();
    }

    /**
     * Like the other deferred actions, this observes loadWeightDiff and calls the base method when
     * a value arrives.
     */
    @Override
    protected void closeProblem() {
        // The base action runs only after the difference is recomputed; if no weight is fetched
        // (none or an error) the action does not happen. The result value itself is ignored.
        loadWeightDiff().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                WrongWeightActivity.super.closeProblem();
            }
        });
    }

    @Override
    protected void confirmInWarehouse() {
        // The base action runs after the difference text has been recomputed, or at once with the
        // old text when an early exit emits false.
        loadWeightDiff().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                WrongWeightActivity.super.confirmInWarehouse();
            }
        });
    }

    @Override
    protected void fillForm() {
        // Labels come from the record, and the change-order box is only ever checked here when the
        // flag is exactly 1.
        super.fillForm();
        setTitle(problem.getProblemCargoType().getName());
        reporterText.setText(problem.getSubmitPerson());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINESE);
        submitTimeText.setText(sdf.format(problem.getSubmitTime()));
        statusText.setText(problem.getStatus().getName());
        typeText.setText(problem.getProblemCargoType().getName());
        // Setting these texts runs their watchers: the cubic one clears the fetch cache, and the
        // weight one returns early on a first fill because the recorded weight is set only at the
        // end of this method.
        actualWeightEdit.setText(problem.getActualWeight());
        actualCubicEdit.setText(problem.getActualCubic());
        weightDiffText.setText(problem.getWeightDiff());
        cargoNumText.setText(String.valueOf(problem.getAmount()));
        if (null != problem.getChangeOrderFlag() && 1 == problem.getChangeOrderFlag()) {
            changeOrderCheckBox.setChecked(true);
        }

        // Unless the record is marked "NoOrder", a loading dialog is shown and transport order
        // data is requested for this problem; otherwise the cargo id stands in for the order code.
        if (!"NoOrder".equals(problem.getNoOrder())) {
            LoadingDialog.showLoading(context, "请求运单数据...");
            QcProblemApi qcProblemApi = new QcProblemApi();
            qcProblemApi.postTransOrderInfo(context, this, "getTransOrderInfo", problem);
            orderCodeScanner.setText(problem.getTransOrderCode());
        }else {
            orderCodeScanner.setText(problem.getCargoId());
        }
        // These start from the stored record; onTransOrderInfoLoaded later replaces them with
        // loaded order data.
        recordWeightText.setText(problem.getRecordWeight());
        recordCubicText.setText(problem.getCubic());

    }

    @Override
    protected void saveProblem() {
        // Saving waits for the recalculated difference, so the saved record carries the value then
        // shown.
        loadWeightDiff().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                WrongWeightActivity.super.saveProblem();
            }
        });
    }

    @Override
    protected void collectFormData() {
        // The difference stored is whatever weightDiffText shows, which may be empty after a
        // failed fetch; the change flag is stored as 1 or 0, matching how fillForm reads it.
        super.collectFormData();
        problem.setActualWeight(actualWeightEdit.getText().toString());
        problem.setActualCubic(actualCubicEdit.getText().toString());
        problem.setWeightDiff(weightDiffText.getText().toString());
        problem.setChangeOrderFlag(changeOrderCheckBox.isChecked() ? 1 : 0);
    }

    @Override
    protected void exceptionalClose() {
        // Exceptional close is deferred the same way as save and close.
        loadWeightDiff().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean result) {
                WrongWeightActivity.super.exceptionalClose();
            }
        });
    }

    @Override
    protected boolean checkCanClose() {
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


    @Override
    protected void onTransOrderInfoLoaded(ProblemCargo problemCargo) {
        this.problem.setRecordWeight(problemCargo.getRecordWeight());
        this.recordWeightText.setText(problemCargo.getRecordWeight());
        this.weightDiffText.setText(problemCargo.getWeightDiff());
        this.problem.setCubic(problemCargo.getCubic());
        this.recordCubicText.setText(problemCargo.getCubic());
        this.problem.setAmount(problemCargo.getAmount());
        this.cargoNumText.setText(String.valueOf(problemCargo.getAmount()));
        this.problem.setTransOrderCode(problemCargo.getTransOrderCode());
        if (TextUtils.isEmpty(problemCargo.getTransOrderCode())) {
            orderCodeScanner.setText(problemCargo.getCargoId());
        } else {
            orderCodeScanner.setText(problemCargo.getTransOrderCode());
        }
    }
}
