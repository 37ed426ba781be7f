/*
 * Shows the pending problem cargoes for the logged-in user's owner site in a list, and opens the
 * scan screen for a tapped entry. loadProblemCargoes posts a query with the tag "getProblemCargo".
 * onResult then replaces the shared problemCargoes list and tells ProblemAdapter to redraw from
 * it. The list is reloaded on create, whenever any started activity returns, through the refresh
 * and reload overrides, and when the screen turns on. The screen-on receiver is registered in
 * onCreate and unregistered in onDestroy.
 */
package com.ixvoro.android.qcapp.ui.problem.pending;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import app.util.UiUtils;

import app.kit.core.KitBase;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.base.BaseActivity;
import com.ixvoro.android.qcapp.api.QcProblemApi;
import com.ixvoro.android.qcapp.for_.break_.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.ui.scan.Scan1Activity;
import app.util.JsonUtils;
import app.ui.loading.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class PendingProblemsActivity extends BaseActivity implements ResultCallback {

    private LayoutInflater inflater;
    private ListView listView;

    /**
     * Reads problemCargoes directly rather than holding a copy, so its count and rows follow
     * whatever list the field references when the ListView asks.
     */
    class ProblemAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return problemCargoes.size();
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
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            // Reuses the row the ListView hands back and inflates the cell layout only for a new
            // row.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.listview_exception_list_cell, null);
            }
            ProblemCargo problem = problemCargoes.get(position);

            TextView subOrderCodeView = convertView.findViewById(R.id.listview_exception_list_cell_text_view_sub_order_code);
            TextView submitPersonView = convertView.findViewById(R.id.listview_exception_list_cell_text_view_submit_person);
            TextView routeView = convertView.findViewById(R.id.listview_exception_list_cell_text_view_route);
            TextView truckScanCodeView = convertView.findViewById(R.id.listview_exception_list_cell_text_view_truck_scan_code);

            // For a null entry the row is returned without setting any text, so a recycled row
            // keeps the texts it showed before.
            if (problem == null) {
                return convertView;
            }
            String cargoId = problem.getCargoId();
            Integer changeOrderFlag = problem.getChangeOrderFlag();
            // The 【改】 marker is added only when changeOrderFlag is exactly 1 and the id is
            // non-empty. For example, id "A1" with flag 1 shows "A1【改】", while a flag of 0 or
            // null, or an empty id, leaves the text unchanged.
            if (changeOrderFlag != null && changeOrderFlag.equals(1) && !(cargoId == null || cargoId.equals(""))) {
                cargoId = cargoId + "【改】";
            }
            subOrderCodeView.setText(cargoId);
            submitPersonView.setText(problem.getSubmitPerson());
            routeView.setText(problem.getRoute());
            truckScanCodeView.setText(problem.getTruckScanCode());

            return convertView;
        }
    }

    /**
     * onResult replaces this reference outright. The adapter and the click handler both index this
     * same list by position, so a tapped row maps to the cargo that was drawn there.
     */
    private volatile List<ProblemCargo> problemCargoes = new ArrayList<>();
    private ProblemAdapter adapter;

    private void initView() {
        setTitle("待处理差错");

        listView = findViewById(R.id.activity_exception_list_list_problem_cargoes);
        // adapter must already exist here, which is why onCreate builds it before calling
        // initView.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.refresh);
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
            ProblemCargo problemCargo = problemCargoes.get(position);
            Intent intent = new Intent(context, Scan1Activity.class);
            // The cargo is passed as a JSON string under the "problemCargo" extra. Request code 99
            // plays no part on return, because onActivityResult reloads for any result.
            intent.putExtra("problemCargo", JsonUtils.toJson(problemCargo));
            resetState();
            startActivityForResult(intent, 99);
        }
    };
    BroadcastReceiver screenReceiver;


    private void loadProblemCargoes() {
        UserAccount userAccount = LoginCache.getLoginUser();
        // Without a logged-in user no request is sent and no loading dialog is shown.
        if (userAccount == null) {
            Toast.makeText(context, R.string.no_user_warning, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only the submit center code and name are set on the query object, and both are taken
        // from the user's owner site.
        ProblemCargo problemCargo = new ProblemCargo();
        problemCargo.setSubmitCenterCode(userAccount.getOwnerSiteCode());
        problemCargo.setSubmitCenterName(userAccount.getOwnerSiteName());
        LoadingDialog.showLoading(context, "查询中...");
        QcProblemApi qcProblemApi = new QcProblemApi();
        // Passing this as the callback sends the reply to onResult, which matches it by the
        // "getProblemCargo" tag.
        qcProblemApi.postQcProblemCargo(context, this, "getProblemCargo", problemCargo);
    }

    // 跳转回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever the request code or result code, so coming back from the scan screen
        // shows the list as the server now has it.
        loadProblemCargoes();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exception_list);
        // The inflater and adapter must exist before initView binds the adapter and before any
        // getView call inflates rows.
        inflater = LayoutInflater.from(context);
        adapter = new ProblemAdapter();
        initView();
        loadProblemCargoes();
        registerScreenReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(screenReceiver);
    }

    @Override
    public void onResult(Boolean success, String message, Object response, String tag) {
        // The loading dialog is dismissed on every outcome, and any non-empty message is shown in
        // a dialog whether or not the call succeeded.
        LoadingDialog.dismissLoading();
        if (!TextUtils.isEmpty(message)) {
            UiUtils.showMessageDialog(context, message, null);
        }

        if (!success) {
            return;
        }

        if (tag.equals("getProblemCargo")) {
            ProblemListResponse listResponse = (ProblemListResponse) response;
            // The new list replaces the old one rather than being merged. An empty list shows a
            // 没有数据 toast, but the adapter is still notified so the old rows disappear.
            problemCargoes = listResponse.getResponseDataList();
            if (problemCargoes.size() == 0) {
                KitBase.getKit().getToastHelper().showMessage(context,"没有数据");
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void refreshProblemList() {
        loadProblemCargoes();
    }

    @Override
    protected void reloadProblemList() {
        this.loadProblemCargoes();
    }


    /**
     * Only ACTION_SCREEN_ON is registered, and onReceive checks the action again before reloading,
     * so waking the screen refreshes the list.
     */
    public void registerScreenReceiver() {
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);

        screenReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
                    loadProblemCargoes();
                }
            }
        };

        registerReceiver(screenReceiver, filter);
    }
}
