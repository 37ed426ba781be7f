/*
 * Shows the open problem records that match a scanned code passed in the launching intent's
 * "passData" extra, and routes the user onward. onCreate injects ProblemService, builds the views
 * and immediately posts a search. The reply arrives in onResult, which fills cargoList, the list
 * the adapter reads. One match opens that problem directly with request code 99, several are
 * listed for the user to pick, and none starts type selection with request code 98 using a new
 * cargo built from the scan. onActivityResult then opens the problem chosen there, and closes this
 * screen whenever cargoList is still empty.
 */
package com.ixvoro.android.qcapp.ui.problem.seach;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.loading.LoadingDialog;
import app.util.DateUtils;
import app.util.JsonUtils;

import app.kit.core.KitBase;
import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.OrderCodeClassifier;
import com.ixvoro.android.qcapp.app.cache.ProblemRouter;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.enums.ScanCodeType;
import com.ixvoro.android.qcapp.api.QcProblemApi;
import com.ixvoro.android.qcapp.for_.break_.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.ui.problem.typeselect.SelectProblemTypeActivity;
import com.ixvoro.android.qcapp.base.BaseActivity;
import com.blankj.utilcode.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class SearchedProblemActivity extends BaseActivity implements ResultCallback {
    /**
     * Set by SearchedProblemFieldInjector, which is why it is package-private; onResult uses it to
     * bind each result's V5 problem type.
     */
    ProblemService problemService;

    private LayoutInflater inflater;
    private QcProblemApi requestSender;
    ProblemRouter navigator;

    ListView problemListView;
    /**
     * Shared with ProblemCargoAdapter, which reads this field on every call, so the adapter sees
     * the list that onResult swaps in once it is notified.
     */
    List<ProblemCargo> cargoList;
    ProblemCargoAdapter cargoAdapter = new ProblemCargoAdapter();

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            // The adapter shows cargoList in order, so the clicked position indexes it directly;
            // 99 is the request code used for opening a problem.
            ProblemCargo cargo = cargoList.get(position);
            navigator.openProblem(SearchedProblemActivity.this, cargo, 99);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_list_with_code);

        // Injection has to run before any search result arrives, since the result handler passes
        // problemService to RequestHelper.
        DaggerSearchedProblemComponent.SearchedProblemComponentBuilder builder = DaggerSearchedProblemComponent.builder();
        builder.setAppComponent(((BestApp) getApplication()).getComponent());
        builder.build().inject(this);


        // These must exist before loadPassedData runs, since it can send the request at once and
        // rows are inflated later.
        this.inflater = LayoutInflater.from(context);
        navigator = new ProblemRouter();
        requestSender = new QcProblemApi();

        initViews();
        loadPassedData();
    }

    private void initViews() {
        resetState();
        setTitle("开放差错列表");

        problemListView = findViewById(R.id.activity_exception_list_with_code_listview);

        // Created before the adapter is attached because getCount reads cargoList as soon as the
        // list view asks for rows.
        cargoList = new ArrayList<>();
        problemListView.setAdapter(cargoAdapter);
        problemListView.setOnItemClickListener(itemClickListener);
    }

    private void loadPassedData() {
        Bundle data = getIntent().getExtras();
        // Without a passData extra no search runs and the list stays empty.
        String passData = data.getString("passData");

        if (passData != null) {
            doSearchByCode(passData);
        }
    }

    private void doSearchByCode(String passData) {
        ProblemCargo cargoQueryRequestDTO = new ProblemCargo();
        UserAccount loginUser = LoginCache.getLoginUser();
        cargoQueryRequestDTO.setSubmitCenterCode(loginUser.getOwnerSiteCode());
        // A 13-character code is sent as a no-title code and anything else as a cargo id; e.g. a
        // 13-character scan fills only setNoTitleCode. The login user's site code is sent in both
        // cases.
        if (passData.length() == 13) {
            cargoQueryRequestDTO.setNoTitleCode(passData);
        } else {
            cargoQueryRequestDTO.setCargoId(passData);
        }

        LoadingDialog.showLoading(context, "查询数据...");
        // onResult uses this tag to recognise the reply, and it dismisses the loading dialog
        // opened here.
        requestSender.postScanByCargoId(context, this, "searchByCode", cargoQueryRequestDTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 98 is the type selection that onResult starts when nothing matched; the cargo chosen
        // there is opened next.
        if (resultCode == RESULT_OK && requestCode == 98) {
            resetState();

            ProblemCargo cargo = (ProblemCargo) data.getSerializableExtra("EXTRA_PROBLEM_CARGO");
            navigator.openProblem(this, cargo, 99);
        } else if (requestCode == 10000) {
            // A null result intent for request 10000 closes this screen.
            if (data == null) {
                finish();
                return;
            }
            ProblemCargo problemCargo = (ProblemCargo) data.getSerializableExtra("EXTRA_PROBLEM_CARGO");
            navigator.openProblem(this, problemCargo, 99);
        }
        // Checked after every result that reaches this point, so returning from any child screen
        // while no search match is listed closes this screen.
        if (cargoList.size() == 0) {
            finish();
        }
    }

    @Override
    public void onResult(Boolean success, String responseMsg, Object responseData, String requestTag) {
        // Dismissed before the success check so that a failure does not leave the dialog showing.
        LoadingDialog.dismissLoading();
        if (!success) {
            Toast.makeText(context, responseMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        if (requestTag == "searchByCode") {
            ProblemListResponse dto = (ProblemListResponse) responseData;
            // A null list keeps the previous cargoList, which is the empty list from initViews
            // unless an earlier reply replaced it.
            if (dto.getResponseDataList() != null) {
                cargoList = dto.getResponseDataList();

                for (ProblemCargo cargo : cargoList) {
                    // Each cargo has its V5 problem type bound through the injected service before
                    // it is shown or opened.
                    RequestHelper.bindV5ProblemType(cargo, problemService);
                }

                // A single match skips the list and opens that cargo at once; cargoList then holds
                // one entry, so returning does not close the screen.
                if (cargoList.size() == 1) {
                    ProblemCargo cargo = cargoList.get(0);
                    navigator.openProblem(this, cargo, 99);
                    return;
                }
            }
            if (cargoList.size() == 0) {
                Bundle data = getIntent().getExtras();
                String passData = data.getString("passData");
                // A scan that classifies as a no-title id and has no match ends here with a
                // message. Any other code gets a new cargo keyed by that code and goes on to type
                // selection.
                if (OrderCodeClassifier.classify(passData) == ScanCodeType.NO_TITLE_ID) {
                    KitBase.getKit().getToastHelper().showMessage(context, "没有对应问题件！");
                    finish();
                    return;
                }
                ProblemCargo cargo = new ProblemCargo();
                cargo.setCargoId(passData);
                fillSubmitInfo(cargo);
                SelectProblemTypeActivity.startWithCargo(this, cargo, 98);
            } else {
                cargoAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Stamps the cargo with the logged-in user's site code and site name, display name and id, the
     * current time and ACCEPTED status, as for a fresh submission.
     */
    private void fillSubmitInfo(ProblemCargo problemCargo) {
        UserAccount loginUser = LoginCache.getLoginUser();
        problemCargo.setSubmitCenterCode(loginUser.getOwnerSiteCode());
        problemCargo.setSubmitCenterName(loginUser.getOwnerSiteName());
        problemCargo.setSubmitTime(new Date());
        problemCargo.setSubmitPerson(loginUser.getUserNameCN());
        problemCargo.setSubmitPersonId(loginUser.getId());
        // 设置SubmitStatus
        problemCargo.setStatus(ProcessStatus.ACCEPTED);
    }


    /**
     * Renders cargoList rows; getItem and getItemId both return the position, so callers index
     * cargoList themselves.
     */
    class ProblemCargoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return cargoList.size();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            // Reuses a recycled row when the list view offers one and inflates a new row only
            // otherwise.
            if (view == null) {
                view = inflater.inflate(R.layout.listview_exception_list_with_code_cell, null);
            }

            TextView cargoId = view.findViewById(R.id.listview_exception_list_with_code_cell_cargo_id);
            ImageView disconnectedFlag = view.findViewById(R.id.listview_exception_list_with_code_cell_disconnected_flag);
            TextView problemPerson = view.findViewById(R.id.listview_exception_list_with_code_cell_reporter_name);
            TextView problemType = view.findViewById(R.id.listview_exception_list_with_code_cell_type);
            TextView route = view.findViewById(R.id.listview_exception_list_with_code_cell_route_name);
            TextView truck = view.findViewById(R.id.listview_exception_list_with_code_cell_truck_number);
            TextView submitTime = view.findViewById(R.id.listview_exception_list_with_code_cell_report_time);

            ProblemCargo cargo = cargoList.get(position);
            String cargoIdStr = cargo.getCargoId();
            // Falls back to the no-title code when there is no cargo id; e.g. a null cargo id,
            // no-title code "X" and changeOrderFlag 1 show "X【改】".
            if (cargoIdStr == null && !StringUtils.isEmpty(cargo.getNoTitleCode()))
                cargoIdStr = cargo.getNoTitleCode();
            // The disconnected icon is shown only when getNoOrder equals "NoOrder" exactly.
            disconnectedFlag.setVisibility("NoOrder".equals(cargo.getNoOrder()) ? View.VISIBLE : View.GONE);
            Integer changeOrderFlag = cargo.getChangeOrderFlag();
            if (changeOrderFlag != null && changeOrderFlag.equals(1) && !(cargoIdStr == null || cargoIdStr.equals(""))) {
                cargoIdStr += "【改】";
            }
            cargoId.setText(cargoIdStr);

            problemPerson.setText(cargo.getSubmitPerson());
            problemType.setText(cargo.getProblemCargoType().getName());
            route.setText(cargo.getRoute());
            truck.setText(cargo.getTruckScanCode());
            submitTime.setText(DateUtils.formatDate(cargo.getSubmitTime(), null));
            return view;
        }
    }
}
