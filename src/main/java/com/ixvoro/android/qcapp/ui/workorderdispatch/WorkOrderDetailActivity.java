/*
 * Loads one work order by the id from the intent and fills the detail views. Only after that order
 * arrives do the team and same-vehicle record requests start, because both read fields of it: the
 * arranged teams and the attendance code. The site's teams become check boxes whose clicks write
 * straight into the WorkTeam objects, so workTeams is the one state that submit reads. submit
 * sends the checked teams as an edit or a reply and, on success, reloads the whole order, which
 * again reloads the teams and records. Every callback returns early once the activity is
 * finishing, so no view is touched after the screen closes.
 */
package com.ixvoro.android.qcapp.ui.workorderdispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.base.BaseViewActivity;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.dto.WorkOrder;
import com.ixvoro.android.qcapp.dto.WorkOrderEditRequest;
import com.ixvoro.android.qcapp.dto.WorkOrderRecord;
import com.ixvoro.android.qcapp.dto.WorkTeam;
import com.ixvoro.android.qcapp.enums.TaskStatus;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.request.error.RequestException;

/**
 * One work order from the server: its route, vehicle, amounts and teams; the site's teams can be
 * checked and sent as an edit (change the teams) or a reply. Below, the work orders of the same
 * vehicle (same attendance code).
 */
public class WorkOrderDetailActivity extends BaseViewActivity {

    /**
     * Intent keys written by start and read in onCreate; the two sides must use the same names.
     */
    static final String EXTRA_WORK_ORDER_ID = "workOrderId";
    static final String EXTRA_WORK_ORDER_STATUS = "workOrderStatus";

    /**
     * WorkOrderEditRequest.editType of the two requests.
     */
    static final int EDIT_TYPE_EDIT = 1;
    static final int EDIT_TYPE_REPLY = 2;

    /**
     * Defaults to 0 when the intent carries no id, and that 0 is then what getWorkOrder is asked
     * for.
     */
    long workOrderId;
    /**
     * Only shown until the order loads; null when the caller passed none, which shows an empty
     * status.
     */
    TaskStatus workOrderStatus;
    /**
     * Null until loadWorkOrder succeeds. loadWorkTeams and loadRecords dereference it, so they run
     * only from that success callback, and submit returns early while it is null.
     */
    WorkOrder workOrder;
    /**
     * The site's teams, checked when they work on this order; null until loaded.
     */
    List<WorkTeam> workTeams;

    /**
     * Bound once in onCreate; showWorkOrder rewrites these views on every load, including the
     * reload after a submit.
     */
    TextView mCodeTv;
    TextView mRouteTv;
    TextView mTypeTv;
    TextView mStatusTv;
    TextView mTruckTv;
    TextView mPlanTv;
    TextView mScannedTv;
    TextView mTimesTv;
    TextView mTeamsTv;
    /**
     * One check box per site team, rebuilt by showWorkTeams.
     */
    LinearLayout mTeamLayout;
    /**
     * One row per work order of the same vehicle, cleared and refilled on each records load.
     */
    LinearLayout mRecordLayout;

    /**
     * Passes the id and the status the list showed. TaskStatus travels through the intent as a
     * Serializable, which is why onCreate casts getSerializableExtra.
     */
    public static void start(Activity activity, long workOrderId, TaskStatus status) {
        Intent intent = new Intent(activity, WorkOrderDetailActivity.class);
        intent.putExtra(EXTRA_WORK_ORDER_ID, workOrderId);
        intent.putExtra(EXTRA_WORK_ORDER_STATUS, status);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_work_order_detail);
        getActivityComponent().inject(this);
        setTitle(R.string.work_order_detail_title);
        initActionBar();
        workOrderId = getIntent().getLongExtra(EXTRA_WORK_ORDER_ID, 0);
        workOrderStatus = (TaskStatus) getIntent().getSerializableExtra(EXTRA_WORK_ORDER_STATUS);

        mCodeTv = findViewById(R.id.work_order_code_tv);
        mRouteTv = findViewById(R.id.work_order_route_tv);
        mTypeTv = findViewById(R.id.work_order_type_tv);
        mStatusTv = findViewById(R.id.work_order_status_tv);
        mTruckTv = findViewById(R.id.work_order_truck_tv);
        mPlanTv = findViewById(R.id.work_order_plan_tv);
        mScannedTv = findViewById(R.id.work_order_scanned_tv);
        mTimesTv = findViewById(R.id.work_order_times_tv);
        mTeamsTv = findViewById(R.id.work_order_teams_tv);
        mTeamLayout = findViewById(R.id.work_order_team_layout);
        mRecordLayout = findViewById(R.id.work_order_record_layout);
        // The status the list showed stands until the work order arrives.
        mStatusTv.setText(workOrderStatus == null ? "" : workOrderStatus.getCnName());
        // Both buttons go through submit, which applies the same checks and the same reload to
        // both; only the edit type differs.
        findViewById(R.id.work_order_edit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(EDIT_TYPE_EDIT);
            }
        });
        findViewById(R.id.work_order_reply_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit(EDIT_TYPE_REPLY);
            }
        });
        // Runs last, after every view is found, because its callbacks write into those views.
        loadWorkOrder();
    }

    private void loadWorkOrder() {
        // Loading covers only this request; the team and record loads run without it.
        showLoading();
        getApi().getWorkOrder(workOrderId, new ResultCallback<WorkOrder>() {
            @Override
            public void onSuccess(WorkOrder result) {
                // An answer that arrives after the screen starts closing is dropped without
                // touching any view.
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                // Stored before loadWorkTeams and loadRecords are called, because both read it.
                workOrder = result;
                showWorkOrder(result);
                // Runs on every successful load, including the reload after submit, so the check
                // boxes are rebuilt against the freshly loaded order's arranged teams.
                loadWorkTeams();
                loadRecords();
            }

            @Override
            public void onError(RequestException error) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showError(error);
            }
        });
    }

    private void loadWorkTeams() {
        // The teams come from the logged-in user's own site, not from the order; the order only
        // decides which of them start checked.
        getApi().getWorkTeams(LoginCache.getLoginUser().getOwnerSiteCode(), new ResultCallback<List<WorkTeam>>() {
            @Override
            public void onSuccess(List<WorkTeam> result) {
                if (isFinishing()) {
                    return;
                }
                // Teams on the order come first and checked, as in the move-team screen.
                List<WorkTeam> assigned = new ArrayList<>();
                List<WorkTeam> others = new ArrayList<>();
                for (WorkTeam team : result) {
                    // contains uses WorkTeam.equals. E.g. site teams [A, B, C] with arranged [C]
                    // give the list [C (checked), A, B].
                    if (workOrder.getArrangedWorkTeams().contains(team)) {
                        team.setChecked(true);
                        assigned.add(team);
                    } else {
                        others.add(team);
                    }
                }
                assigned.addAll(others);
                // Set only here, so submit stays a no-op until the teams have arrived.
                workTeams = assigned;
                showWorkTeams();
            }

            @Override
            public void onError(RequestException error) {
                if (isFinishing()) {
                    return;
                }
                // On error workTeams keeps its old value, which is null on the first load, so
                // submit keeps returning early.
                showError(error);
            }
        });
    }

    /**
     * The work orders of the same vehicle, found by the order's attendance code.
     */
    private void loadRecords() {
        // Needs the order's attendance code, which is why it is called only after the order has
        // loaded.
        getApi().getWorkOrderRecords(LoginCache.getLoginUser().getOwnerSiteCode(), workOrder.getRoutineCarAttendanceCode(), new ResultCallback<List<WorkOrderRecord>>() {
            @Override
            public void onSuccess(List<WorkOrderRecord> result) {
                if (isFinishing()) {
                    return;
                }
                // Cleared first so that a reload after submit replaces the rows instead of adding
                // to them.
                mRecordLayout.removeAllViews();
                for (WorkOrderRecord record : result) {
                    // Inflated with the container as parent but not attached, so the container's
                    // layout params apply and addView below attaches the row once.
                    TextView row = (TextView) LayoutInflater.from(WorkOrderDetailActivity.this).inflate(R.layout.item_work_order_record, mRecordLayout, false);
                    // e.g. "装车 未执行 2024-03-02 20:00:00 上海分拨中心-苏州网点"
                    row.setText(String.format("%s %s %s %s",
                            record.getWorkOrderType() == null ? "" : record.getWorkOrderType().getCnName(),
                            record.getWorkOrderStatus() == null ? "" : record.getWorkOrderStatus().getCnName(),
                            formatDate(record.getTruckTime()),
                            record.getRoute() == null ? "" : record.getRoute()));
                    mRecordLayout.addView(row);
                }
            }

            @Override
            public void onError(RequestException error) {
                if (isFinishing()) {
                    return;
                }
                showError(error);
            }
        });
    }

    private void showWorkOrder(WorkOrder order) {
        // The attendance code is shown as the order's code; the same value keys the records
        // request.
        mCodeTv.setText(order.getRoutineCarAttendanceCode());
        mRouteTv.setText(order.getRoute());
        mTypeTv.setText(String.format("%s %s",
                order.getWorkOrderType() == null ? "" : order.getWorkOrderType().getCnName(),
                order.getVehicleType() == null ? "" : order.getVehicleType().getCnName()));
        mStatusTv.setText(order.getWorkOrderStatus() == null ? "" : order.getWorkOrderStatus().getCnName());
        // nonNull turns missing fields into empty text, so String.format does not print the word
        // null.
        mTruckTv.setText(String.format("%s %s", nonNull(order.getLicensePlate()), nonNull(order.getTruckType())));
        // The plan line and the scanned line share one format: count, weight in kg, volume in m³.
        mPlanTv.setText(String.format("%s件 %skg %sm³", nonNull(order.getPlanAmount()), order.getPlanWeight(), nonNull(order.getPlanCubic())));
        mScannedTv.setText(String.format("%s件 %skg %sm³", nonNull(order.getScannedAmount()), order.getScannedWeight(), nonNull(order.getScannedCubic())));
        // formatDate shows a dash for a missing time, so each of the three slots stays visible.
        mTimesTv.setText(String.format("到 %s / 离 %s / 预计完成 %s",
                formatDate(order.getActualArriveTime()), formatDate(order.getActualDepartureTime()), formatDate(order.getExpectedEndTime())));
        // Joins the arranged team names with commas, adding a comma only before the second and
        // later names; e.g. teams A, B, C give A,B,C.
        StringBuilder teamNames = new StringBuilder();
        for (WorkTeam team : order.getArrangedWorkTeams()) {
            if (teamNames.length() > 0) {
                teamNames.append(",");
            }
            teamNames.append(team.getWorkTeamName());
        }
        mTeamsTv.setText(teamNames.toString());
    }

    private void showWorkTeams() {
        // Rebuilt from workTeams each time, so the earlier boxes and their listeners are dropped.
        mTeamLayout.removeAllViews();
        for (final WorkTeam team : workTeams) {
            CheckBox box = (CheckBox) LayoutInflater.from(this).inflate(R.layout.item_work_order_team, mTeamLayout, false);
            box.setText(String.format("%s %s", nonNull(team.getWorkTeamCode()), nonNull(team.getWorkTeamName())));
            // Starts from the model's state. The listener below writes every change back, so
            // submit reads workTeams, not the boxes.
            box.setChecked(team.isChecked());
            box.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // By the time onClick runs the CheckBox has already toggled, so isChecked is
                    // the new state.
                    team.setChecked(((CheckBox) v).isChecked());
                }
            });
            mTeamLayout.addView(box);
        }
    }

    /**
     * Sends the checked teams as an edit or a reply; at least one team must be checked.
     */
    void submit(final int editType) {
        // Does nothing until both the order and its teams have loaded.
        if (workOrder == null || workTeams == null) {
            return;
        }
        List<WorkTeam> checked = new ArrayList<>();
        for (WorkTeam team : workTeams) {
            if (team.isChecked()) {
                checked.add(team);
            }
        }
        // No request is sent and no loading is shown when no team is checked.
        if (checked.isEmpty()) {
            showToast(getString(R.string.work_order_no_team));
            return;
        }
        UserAccount user = LoginCache.getLoginUser();
        WorkOrderEditRequest request = new WorkOrderEditRequest();
        request.setWorkOrderId(workOrder.getWorkOrderId());
        request.setEditType(editType);
        // A missing user id is sent as 0.
        request.setCurrentUserId(user.getId() == null ? 0 : user.getId());
        request.setCurrentUserName(user.getUserNameCN());
        request.setCurrentUserSiteCode(user.getOwnerSiteCode());
        // Only the checked teams go into the request; unchecked ones are left out.
        request.setWorkTeams(checked);
        ResultCallback<Boolean> callback = new ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showToast(getString(R.string.work_order_saved));
                // Reloading refreshes the status, amounts, teams and records from the server
                // rather than keeping the local state.
                loadWorkOrder();
            }

            @Override
            public void onError(RequestException error) {
                if (isFinishing()) {
                    return;
                }
                hideLoading();
                showError(error);
            }
        };
        // Shown only once the request is built; both callback branches hide it again.
        showLoading();
        // Any type other than EDIT_TYPE_EDIT goes to replyWorkOrder.
        if (editType == EDIT_TYPE_EDIT) {
            getApi().editWorkOrder(request, callback);
        } else {
            getApi().replyWorkOrder(request, callback);
        }
    }

    private void showError(RequestException error) {
        // Falls back to a fixed message when the error carries no text.
        showMessage(TextUtils.isEmpty(error.getText()) ? "请求失败" : error.getText());
    }

    private static String formatDate(Date date) {
        // A missing date becomes a dash.
        return date == null ? "-" : TimeUtils.date2String(date);
    }

    private static String nonNull(Object value) {
        // String.valueOf would give the word null for a null value; this gives empty text instead.
        return value == null ? "" : String.valueOf(value);
    }
}
