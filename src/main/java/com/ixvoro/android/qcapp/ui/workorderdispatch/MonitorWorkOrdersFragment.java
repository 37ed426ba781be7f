/*
 * Shows a pull-to-refresh list of work orders for the logged-in user's site, filtered by a typed
 * or scanned code and by three drop-down menus. Changing any input only calls autoRefresh on the
 * refresh layout: typing a scan, picking a menu row or coming back from the camera scanner. The
 * refresh listener then runs loadWorkOrders, which reads the search text and the three filter
 * fields, expands them into a WorkOrderQuery and passes the reply to the adapter. Tapping a row
 * opens the detail screen for that order, and the nested adapter draws each summary through a
 * ViewHolder.
 */
package com.ixvoro.android.qcapp.ui.workorderdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.base.BaseFragment;
import com.ixvoro.android.qcapp.base.BaseListAdapter;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.di.component.Navigator;
import com.ixvoro.android.qcapp.dto.WorkOrderQuery;
import com.ixvoro.android.qcapp.dto.WorkOrderSummary;
import com.ixvoro.android.qcapp.dto.WorkTeam;
import com.ixvoro.android.qcapp.enums.OperateType;
import com.ixvoro.android.qcapp.enums.TaskStatus;
import com.ixvoro.android.qcapp.enums.VehicleArrivalStatus;
import com.ixvoro.android.qcapp.enums.VehicleScheduleType;
import app.request.error.RequestException;
import com.ixvoro.android.qcapp.app.barcapture.CaptureActivity;
import com.mivolio.dropdownmenu.DropDownMenu;
import com.mivolio.dropdownmenu.ItemClickListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class MonitorWorkOrdersFragment extends BaseFragment {
    @BindView(R.id.search_scanner)
    EditTextScanner mSearchScanner;
    @BindView(R.id.camera_scan_btn)
    ImageView mCameraScanBtn;

    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.menu)
    DropDownMenu mMenu;


    /**
     * Titles of the three menu columns. Their order fixes the column numbers the selection
     * listener tests: 0 is status, 1 is load type and 2 is vehicle type.
     */
    final String[] menuTitles = new String[]{"工单状态", "装卸类型", "车辆类型"};
    /**
     * Row labels for each column. Each label is turned back into an enum by the matching
     * parseByCnName, so every label here must be one that parser accepts.
     */
    final String[] statusNames = new String[]{"未完成", "全部", "未执行", "执行中", "已完成"};
    final String[] loadTypeNames = new String[]{"全部", "装车", "卸车"};
    final String[] vehicleTypeNames = new String[]{"全部", "网点车", "干线车"};
    /**
     * Current filters, read by loadWorkOrders. They start at not-done status with all load and
     * vehicle types.
     */
    TaskStatus workOrderStatus = TaskStatus.NOT_DONE;
    OperateType workOrderType = OperateType.ALL;
    VehicleScheduleType vehicleType = VehicleScheduleType.ALL;
    MyAdapter adapter;

    public static MonitorWorkOrdersFragment newInstance() {
        return new MonitorWorkOrdersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_monitor_work_order, container, false);
        Navigator navigator = getNavigator();
        // Injection and view binding run only when a navigator is available. The unbinder is
        // handed to the base class, which uses it to release the views.
        if (navigator != null) {
            navigator.inject(this);
            setUnbinder(ButterKnife.bind(this, view));
        }
        return view;
    }

    @Override
    protected void initView(View view) {
        // A scan only triggers a refresh. loadWorkOrders then reads the scanned text from this
        // field.
        mSearchScanner.setOnScanListener(new EditTextScanner.OnScanListener() {
            @Override
            public void onScan(EditTextScanner scanner, String code, boolean isAuto) {
                mRefreshLayout.autoRefresh();
            }
        });

        // The camera button is hidden on devices that the request helper reports as blacklisted,
        // which leaves the scanner field as the only input.
        if (RequestHelper.isBlacklistedDevice()) {
            mCameraScanBtn.setVisibility(View.GONE);
        } else {
            mCameraScanBtn.setVisibility(View.VISIBLE);
        }

        mMenu.setMenuCount(3);
        mMenu.setShowCount(5);
        mMenu.setDefaultMenuTitle(menuTitles);
        mMenu.setShowDivider(true);
        mMenu.setMenuTitleTextSize(16);
        mMenu.setMenuTitleTextColor(getResources().getColor(R.color.text_content));
        mMenu.setMenuListTextSize(16);
        mMenu.setMenuListTextColor(getResources().getColor(R.color.text_primary));
        mMenu.setArrowMarginTitle(5);
        mMenu.setMenuBackColor(Color.WHITE);
        mMenu.setMenuSelectedListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int row, int column) {
                Log.i("Menu", "select " + column + " column and " + row + " row");
                // The row indexes the label array of the chosen column, and any column other than
                // 0 or 1 is treated as the vehicle column. For example, column 1, row 2 takes the
                // third load-type label and stores its OperateType.
                if (column == 0) {
                    workOrderStatus = TaskStatus.parseByCnName(statusNames[row]);
                } else if (column == 1) {
                    workOrderType = OperateType.parseByCnName(loadTypeNames[row]);
                } else {
                    vehicleType = VehicleScheduleType.parseByCnName(vehicleTypeNames[row]);
                }
                mRefreshLayout.autoRefresh();
            }
        });
        // The arrays are added in column order, so each list index equals the column number the
        // listener receives.
        List<String[]> list = new ArrayList<>();
        list.add(statusNames);
        list.add(loadTypeNames);
        list.add(vehicleTypeNames);
        mMenu.setMenuItems(list);


        // The list starts empty; data arrives through setData after the first load.
        adapter = new MyAdapter(new ArrayList<WorkOrderSummary>(0));
        mListView.setEmptyView(mEmptyView);
        RequestHelper.addFooterSpace(mListView, R.dimen.margin_near_0);
        mListView.setAdapter(adapter);

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkOrderSummary workOrder = adapter.getItem(position);
                // Rows for which the adapter returns no summary are ignored.
                if (workOrder != null) {
                    openDetail(workOrder);
                }
            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadWorkOrders();
            }
        });
        // Starts the first load as soon as the view is set up.
        mRefreshLayout.autoRefresh();
    }

    @OnClick(R.id.camera_scan_btn)
    public void onViewClicked() {
        startScan();
    }

    private void startScan() {
        Intent intent = new Intent(getContext(), CaptureActivity.class);
        intent.putExtra("best_startmode", "BEST_STARTMODE_MULTIS");
        // Request code 100 must match the check in onActivityResult.
        startActivityForResult(intent, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled scans, other request codes and results without data are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 100 && data != null) {
            String code = data.getStringExtra("SCAN_RESULT");// 扫描结果
            // The code is written into the search field before the refresh, so it becomes the
            // search condition of the next query.
            mSearchScanner.setText(code);
            mRefreshLayout.autoRefresh();
        }
    }

    private void loadWorkOrders() {
        // The text is trimmed, so input made only of spaces becomes an empty condition.
        String searchText = mSearchScanner.getText().toString().trim();
        WorkOrderQuery param = new WorkOrderQuery();
        param.setCurrentUserSiteCode(LoginCache.getLoginUser().getOwnerSiteCode());

        param.setSearchCondition(searchText);

        List<TaskStatus> statusList = new ArrayList<>();
        // Aggregate statuses are expanded into concrete ones. ALL sends DISPATCHED, PIN and DONE,
        // NOT_DONE sends DISPATCHED and PIN, and any other status is sent alone.
        if (TaskStatus.ALL == workOrderStatus) {
            statusList.add(TaskStatus.DISPATCHED);
            statusList.add(TaskStatus.PIN);
            statusList.add(TaskStatus.DONE);
        } else if (TaskStatus.NOT_DONE == workOrderStatus) {
            statusList.add(TaskStatus.DISPATCHED);
            statusList.add(TaskStatus.PIN);
        } else {
            statusList.add(workOrderStatus);
        }
        param.setWorkOrderStatuses(statusList);

        List<OperateType> typeList = new ArrayList<>();
        // ALL is replaced by LOAD and UNLOAD, and the vehicle filter below follows the same
        // pattern with branch and trunk schedules.
        if (OperateType.ALL == workOrderType) {
            typeList.add(OperateType.LOAD);
            typeList.add(OperateType.UNLOAD);
        } else {
            typeList.add(workOrderType);
        }
        param.setWorkOrderTypes(typeList);

        List<VehicleScheduleType> vehicleTypeList = new ArrayList<>();
        if (VehicleScheduleType.ALL == vehicleType) {
            vehicleTypeList.add(VehicleScheduleType.SCH_BRANCH);
            vehicleTypeList.add(VehicleScheduleType.SCH_TRUNK);
        } else {
            vehicleTypeList.add(vehicleType);
        }
        param.setVehicleTypes(vehicleTypeList);
        Timber.d(param.toString());
        getApi().queryWorkOrders(param, new ResultCallback<List<WorkOrderSummary>>() {
            @Override
            public void onSuccess(List<WorkOrderSummary> data) {
                // The reply can arrive after the fragment has left its activity. This guard keeps
                // it from touching views that may be gone.
                if (!isAttached()) {
                    return;
                }
                adapter.setData(data);
                // Success and error both end the refresh, so the spinner stops whatever the
                // outcome.
                mRefreshLayout.finishRefresh();
            }

            @Override
            public void onError(RequestException ex) {
                if (!isAttached()) {
                    return;
                }
                mRefreshLayout.finishRefresh();
                showError(ex);
            }
        });
    }

    void openDetail(WorkOrderSummary workOrder) {
        // The detail screen receives the order's id together with the status shown in the list.
        WorkOrderDetailActivity.start(getLifecycleActivity(), workOrder.getWorkOrderId(), workOrder.getWorkOrderStatus());
    }

    /**
     * Adapter over the summaries held by BaseListAdapter. Each row shows the route, attendance
     * code, type, teams, status, truck time and scan progress.
     */
    public static class MyAdapter extends BaseListAdapter<WorkOrderSummary> {
        public MyAdapter(List<WorkOrderSummary> data) {
            super(data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            ViewHolder holder;
            // A new row is inflated and its holder is stored as the view's tag. A recycled row
            // reuses that holder instead of looking up its views again.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_monitor_work_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            WorkOrderSummary entity = getItem(position);
            // When there is no summary, the row is returned as it is, so a recycled row keeps its
            // previous content.
            if (entity == null) {
                return convertView;
            }
            holder.mRouteTv.setText(entity.getRoute());
            holder.mRoutineCarAttendanceCodeTv.setText(String.format("(%s)", entity.getRoutineCarAttendanceCode()));
            holder.mWorkOrderTypeTv.setText(entity.getWorkOrderType().getCnName());
            // Team names are joined with commas and no trailing comma. For example, teams A, B and
            // C give "A,B,C", and no teams give an empty string.
            StringBuilder teamName = new StringBuilder();
            for (int i = 0; i < entity.getArrangedWorkTeams().size(); i++) {
                WorkTeam team = entity.getArrangedWorkTeams().get(i);
                teamName.append(team.getWorkTeamName());
                if (i < entity.getArrangedWorkTeams().size() - 1) {
                    teamName.append(",");
                }
            }
            holder.mWorkTeamsTv.setText(teamName.toString());
            holder.mWorkOrderStatusTv.setText(entity.getWorkOrderStatus().getCnName());
            holder.mTruckTimeTv.setText(com.blankj.utilcode.util.TimeUtils.date2String(entity.getTruckTime()));
            // The truck time uses the normal content colour only when the arrival reminder is
            // NORMAL. Any other value, including null, turns it red.
            if (VehicleArrivalStatus.NORMAL == entity.getExceptionRemind()) {
                holder.mTruckTimeTv.setTextColor(context.getResources().getColor(R.color.text_content));
            } else {
                holder.mTruckTimeTv.setTextColor(context.getResources().getColor(R.color.red));
            }

            // 作业进度：已扫重量占计划重量的百分比
            int progressValue = 0;
            // Progress is computed only when the scanned weight is not negative and the plan
            // weight is positive, which also avoids dividing by zero; otherwise it stays 0. The
            // cast truncates: 37.5 of 150 gives 25, 149 of 150 gives 99, and 180 of 150 gives 120,
            // shown as "120%".
            if (entity.getScannedWeight().compareTo(0.0) >= 0 && entity.getPlanWeight().compareTo(0.0) > 0) {
                progressValue = (int) (entity.getScannedWeight() / entity.getPlanWeight() * 100);
            }
            holder.mOperationProgressBar.setProgress(progressValue);
            holder.mOperationProgressTv.setText(progressValue + "%");
            return convertView;
        }

        /**
         * Holds the row's views; the constructor fills them through ButterKnife.
         */
        static class ViewHolder {
            @BindView(R.id.route_tv)
            TextView mRouteTv;
            @BindView(R.id.routine_car_attendance_code_tv)
            TextView mRoutineCarAttendanceCodeTv;
            @BindView(R.id.work_order_type_tv)
            TextView mWorkOrderTypeTv;
            @BindView(R.id.work_teams_tv)
            TextView mWorkTeamsTv;
            @BindView(R.id.work_order_status_tv)
            TextView mWorkOrderStatusTv;
            @BindView(R.id.truck_time_tv)
            TextView mTruckTimeTv;
            @BindView(R.id.operation_progress_tv)
            TextView mOperationProgressTv;
            @BindView(R.id.operation_progress_bar)
            ProgressBar mOperationProgressBar;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
