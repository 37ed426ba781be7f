/*
 * Scan screen that takes an order or attendance code from a hardware scanner or the phone camera.
 * It either checks the code against a cargo passed in, or looks the code up and opens the matching
 * problem page. Both input paths end in processCode, which normalizes the code and then calls
 * verifyAndOpenAccept when a 'problemCargo' extra was given, or searchOrder otherwise. searchOrder
 * either calls the API, whose answer comes back through onResult, or in no-order mode checks the
 * local repository; both hand the result to ProblemRouter. onCreate injects dependencies and reads
 * the launch extras before any scan is handled.
 */
package com.ixvoro.android.qcapp.ui.scan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.util.JsonUtils;

import app.ui.loading.LoadingDialog;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.OrderCodeClassifier;
import com.ixvoro.android.qcapp.app.cache.ProblemRouter;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.base.BaseActivity;
import com.ixvoro.android.qcapp.api.QcProblemApi;
import com.ixvoro.android.qcapp.for_.break_.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.db.ProblemRepository;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.enums.ScanCodeType;
import com.ixvoro.android.qcapp.ui.problem.detail.NoTitleActivity;
import com.ixvoro.android.qcapp.ui.problem.pending.accept.AcceptPendingProblemActivity;
import com.blankj.utilcode.util.StringUtils;
import com.ixvoro.android.qcapp.app.barcapture.CaptureActivity;

import java.util.Date;

public class Scan1Activity extends BaseActivity implements ResultCallback {

    EditTextScanner scannerView;
    TextView titleView;
    TextView phoneButton;
    /**
     * Cargo shared by every step of the screen. searchOrder, fillSubmitInfo and the passData path
     * of initViews all change this same object before it is sent on as JSON.
     */
    ProblemCargo problemCargo;
    /**
     * Set only when the 'problemCargo' extra parses to a non-null object. When set, processCode
     * checks each scan against that cargo instead of searching for it.
     */
    boolean hasProblemCargo;

    private QcProblemApi problemApi;

    Handler handler = new Handler();

    /**
     * Filled in onCreate by ScanActivityInjector through Scan1ActivityHelper, and read only in
     * onResult to bind the problem type of a server result.
     */
    ProblemService dataSource;

    /**
     * True from an accepted scan until one second passes with no further scan; while it is set,
     * onScan drops incoming codes.
     */
    boolean scanPending;

    /**
     * Ends the one-second window opened by onScan. Each dropped scan removes it and posts it
     * again, so the window slides forward.
     */
    private Runnable resetScanRunnable = new Runnable() {
        @Override
        public void run() {
            scanPending = false;
        }
    };

    private View.OnClickListener phoneClickListener = new View.OnClickListener()

    {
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
            // The code is trimmed before it is classified and shown.
            code = code.trim();

            ScanCodeType scanCodeType = OrderCodeClassifier.classify(code);
            if (ScanCodeType.NEW_SUB_TRANS_ORDER.equals(scanCodeType)) {
                // A new-style sub order code is cut to its first 14 characters, so every later
                // check sees only that prefix.
                code = code.substring(0, 14);
            }
            // The cleaned code is written back to the field even when the scan is then dropped as
            // a repeat.
            editText.setText(code);
            //解决条码枪的重复扫描
            if (scanPending) {
                // For a repeat inside the window, the reset is pushed back a full second. Example:
                // with scans at 0 ms and 600 ms, the second scan is dropped and the flag now
                // clears at 1600 ms instead of 1000 ms.
                handler.removeCallbacks(resetScanRunnable);
                handler.postDelayed(resetScanRunnable, 1000);
                return;
            } else {
                // The first scan after a quiet period opens the window and is processed below.
                scanPending = true;
                handler.postDelayed(resetScanRunnable, 1000);
            }
            processCode(code);
        }
    };

    void initViews() {
        initActionBar();
        setTitle("单号扫描");
        scannerView = findViewById(R.id.activity_scan_dialog_scan_code);
        EditText focusPlace = findViewById(R.id.activity_scan_dialog_scan_focus_place);
        scanEditor = scannerView;
        scannerView.setOnScanListener(scanListener);
        titleView = findViewById(R.id.scanner_title_tv);
        phoneButton = findViewById(R.id.activity_scan_dialog_scan_code_phone);
        phoneButton.setOnClickListener(phoneClickListener);

        // On devices that RequestHelper flags, the camera button is hidden, so startCapture cannot
        // be reached.
        if (RequestHelper.isBlacklistedDevice()) {
            phoneButton.setVisibility(View.GONE);
        } else {
            phoneButton.setVisibility(View.VISIBLE);
        }

        // Without extras, problemCargo stays null and the default title stays in place.
        Bundle b = getIntent().getExtras();
        if (b == null)
            return;

        String bundleJson = b.getString("problemCargo");
        // A 'problemCargo' extra puts the screen in verify mode, and 'scanTitle' and 'passData'
        // are then ignored.
        if (!StringUtils.isEmpty(bundleJson)) {
            problemCargo = JsonUtils.fromJson(bundleJson, ProblemCargo.class);
            if (problemCargo != null) {
                hasProblemCargo = true;
                //如果是无单件，必须核对车扫
                if (ProblemCargoType.NO_TITLE.equals(problemCargo.getProblemCargoType())) {
                    // A no-title cargo must be confirmed by its truck scan code rather than its
                    // order code, so the prompt changes to match.
                    titleView.setText(R.string.scan_truck_scan_code);
                }
            }
        } else {

            // Without a 'problemCargo' extra the screen is in search mode: hasProblemCargo stays
            // false even when passData supplies a cargo.
            String scanTitle = b.getString("scanTitle");
            if (scanTitle != null) {
                titleView.setText(scanTitle);
            }

            String passData = b.getString("passData");
            if (passData != null) {
                problemCargo = JsonUtils.fromJson(passData, ProblemCargo.class);
                // The cargo type name is appended to the title after a dash.
                setTitle(String.format("单号扫描-%s", problemCargo.getProblemCargoType().getName()));

                if (ProblemCargoType.NO_TITLE.equals(problemCargo.getProblemCargoType())) {
                    // The no-order mark is set here as well, because fillSubmitInfo runs below
                    // only when the status is unset.
                    if (noOrderMode) {
                        problemCargo.setNoOrder("NoOrder");
                    }
                    if (problemCargo.getStatus() == null) {
                        // Only a cargo with no status is stamped with the current user, the time
                        // and the default ACCEPTED status.
                        fillSubmitInfo(problemCargo);
                    }
                    // The cargo is serialized again so that NoTitleActivity receives the changes
                    // made above.
                    passData = JsonUtils.toJson(problemCargo);
                    Intent intent = new Intent(context, NoTitleActivity.class);
                    intent.putExtra("passData", passData);
                    // A no-title cargo skips scanning and goes straight to NoTitleActivity. Its
                    // result comes back with request code 99 and goes to onOtherResult.
                    startActivityForResult(intent, 99);
                }
            }
        }
    }

    public void processCode(String code) {
        // One group of attendance types is passed through normalize and the other is only
        // uppercased; every other type passes through unchanged.
        ScanCodeType scanCodeType = OrderCodeClassifier.classify(code);
        if (ScanCodeType.ATTENDANCE_CODE_S.equals(scanCodeType) || ScanCodeType.ATTENDANCE_S_9.equals(scanCodeType) || ScanCodeType.ATTENDANCE_M.equals(scanCodeType)) {
            code = OrderCodeClassifier.normalize(code);
        } else if (ScanCodeType.ATTENDANCE_CODE_P.equals(scanCodeType) || ScanCodeType.ATTENDANCE_P_9.equals(scanCodeType) || ScanCodeType.ATTENDANCE_C.equals(scanCodeType)) {
            code = code.toUpperCase();
        }

        if (hasProblemCargo) {
            verifyAndOpenAccept(code);
        } else {
            searchOrder(code);
        }
    }

    private void verifyAndOpenAccept(String code) {
        Intent it;

        if (ProblemCargoType.NO_TITLE.equals(problemCargo.getProblemCargoType())) {
            // 车扫码验证
            if (!code.toUpperCase().equals(problemCargo.getTruckScanCode())) {
                // Only the scan is uppercased, so any letter case in the scan matches an uppercase
                // stored truck code.
                Toast.makeText(context, R.string.not_correct_truck_scan_code_warning, Toast.LENGTH_SHORT).show();
                return;
            }
            //车扫码验证通过，直接打开验证通过的页面
            it = new Intent(context, AcceptPendingProblemActivity.class);
        } else {
            //签收确认，运单号必须一致
            if (!(code.equals(problemCargo.getCargoId()) || code.equals(problemCargo.getDupCargoId()))) {
                // Either the main or the duplicate cargo id is accepted, compared exactly and with
                // case.
                Toast.makeText(context, R.string.not_correct_cargo_id_warning, Toast.LENGTH_SHORT).show();
                return;
            }
            it = new Intent(context, AcceptPendingProblemActivity.class);
        }

        // The accept page receives the unchanged cargo as JSON under the same 'problemCargo' key
        // this screen reads. Its result returns with request code 97.
        it.putExtra("problemCargo", JsonUtils.toJson(problemCargo));
        this.startActivityForResult(it, 97);
    }

    private void searchOrder(String cargoId) {

        if (StringUtils.isEmpty(cargoId)) {
            Toast.makeText(context, R.string.please_scan_cargo_id, Toast.LENGTH_SHORT).show();
            return;
        }
        //验证输入的运单号
        ScanCodeType scanTypeResult = OrderCodeClassifier.classify(cargoId);
        // The search needs a code classified as SUB_TRANS_ORDER; any other type stops here with a
        // warning.
        if (!ScanCodeType.SUB_TRANS_ORDER.equals(scanTypeResult)) {
            Toast.makeText(context, R.string.not_valid_sub_trans_order_warning, Toast.LENGTH_SHORT).show();
            return;
        }
        // The scanned code is written into the shared cargo, which serves as the request body or
        // the local lookup key below.
        problemCargo.setCargoId(cargoId);

        //获取当前用户
        UserAccount userAccount = LoginCache.getLoginUser();
        // Without a logged-in user, the submit center code keeps its previous value.
        if (userAccount != null) {
            problemCargo.setSubmitCenterCode(userAccount.getOwnerSiteCode());
        }

        if (!noOrderMode) {
            //在线检查
            LoadingDialog.showLoading(context, "查询数据...");
            // The answer arrives in onResult tagged 'searchByCode', and onResult also closes the
            // loading dialog.
            problemApi.postScanForQcProblem(context, this, "searchByCode", problemCargo);
        } else {
            // In offline mode, an existing local problem for this cargo is opened as it is. If
            // there is none, the scanned cargo is stamped with submit info and opened as a new
            // problem.
            ProblemCargo duplicate = new ProblemRepository(context).findDuplicateProblem(problemCargo);
            if (duplicate == null) {
                duplicate = problemCargo;
                fillSubmitInfo(duplicate);
            }
            ProblemRouter problemRouter = new ProblemRouter();
            problemRouter.openProblem(this, duplicate, 99);
        }
    }

    @Override
    public void onResult(Boolean success, String message, Object data, String tag) {

        // The dialog is dismissed first so that it closes on failure as well as on success.
        LoadingDialog.dismissLoading();

        if (!success) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            return;
        }

        if (tag == "searchByCode") {
            //在线搜索
            ProblemListResponse response = (ProblemListResponse) data;
            ProblemCargo passData = null;
            // The server found a problem, so its problem type is bound through the injected
            // ProblemService before routing.
            if (response.getResponseData() != null) {
                passData = (ProblemCargo) response.getResponseData();
                RequestHelper.bindV5ProblemType(passData, dataSource);
            } else {
                // With no server record, the local cargo becomes a new problem carrying the
                // current user's submit info.
                passData = problemCargo;
                fillSubmitInfo(passData);
            }
            ProblemRouter problemRouter = new ProblemRouter();
            problemRouter.openProblem(this, passData, 99);
        }
    }

    /**
     * Stamps the given cargo in place with the logged-in user's site, name and id and the current
     * time. The user is read without a null check, so someone must be logged in before this is
     * called.
     */
    private void fillSubmitInfo(ProblemCargo problemCargo) {
        UserAccount userAccount = LoginCache.getLoginUser();
        problemCargo.setSubmitCenterCode(userAccount.getOwnerSiteCode());
        problemCargo.setSubmitCenterName(userAccount.getOwnerSiteName());
        problemCargo.setSubmitTime(new Date());
        problemCargo.setSubmitPerson(userAccount.getUserNameCN());
        problemCargo.setSubmitPersonId(userAccount.getId());
        // An existing status is kept; only a missing status defaults to ACCEPTED.
        if (problemCargo.getStatus() == null) {
            problemCargo.setStatus(ProcessStatus.ACCEPTED);
        }
        if (noOrderMode) {
            problemCargo.setNoOrder("NoOrder");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, which looks up its views.
        setContentView(R.layout.activity_scan_dialog);

        // Injection fills dataSource from the application component before initViews reads the
        // launch extras.
        ScanActivityInjector.Builder builder = ScanActivityInjector.builder();
        builder.component(((BestApp) getApplication()).getComponent());
        builder.build().injectMembers(this);
        problemApi = new QcProblemApi();
        initViews();
    }

    @Override
    protected void onPause() {
        super.onPause();

        resumed = false;

    }

    @Override
    protected void onResume() {

        super.onResume();

        // resumed is set again after onPause cleared it, and the scan field loses focus each time
        // the screen comes back.
        resumed = true;
        scannerView.clearFocus();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 96 is the camera capture started by startCapture. Every other code,
        // including the 97 and 99 used above, goes to onOtherResult.
        if (requestCode == 96) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    String cargoId = intent.getStringExtra("SCAN_RESULT");
                    ScanCodeType scanCodeType = OrderCodeClassifier.classify(cargoId);
                    // Applies the same 14-character cut as onScan, but this path skips the
                    // scanPending window.
                    if (ScanCodeType.NEW_SUB_TRANS_ORDER.equals(scanCodeType)) {
                        cargoId = cargoId.substring(0, 14);
                    }
                    scannerView.setText(cargoId);
                    processCode(cargoId);
                }
            }
        } else {
            onOtherResult();
        }
    }

    private void startCapture() {
        Intent it = new Intent(context, CaptureActivity.class);
        it.putExtra("best_startmode", "BEST_STARTMODE_MULTIS");
        // Request code 96 sends the capture result to the first branch of onActivityResult; the
        // start-mode extra is passed through as given.
        startActivityForResult(it, 96);
    }

}
