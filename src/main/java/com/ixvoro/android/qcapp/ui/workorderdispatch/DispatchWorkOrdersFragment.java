/*
 * Shows a pull-to-refresh list of dispatch work orders for the logged-in user's site, filtered by
 * text typed or scanned into the search box. Scanner input, a camera scan result and the first
 * display of the view each call autoRefresh. That fires the refresh listener, which runs
 * loadWorkOrders. Its callback then replaces the adapter data and ends the refresh. The view
 * fields are bound in onCreateView and used by initView and the callbacks. Tapping a row opens the
 * detail screen with that record's id and status.
 */
package com.ixvoro.android.qcapp.ui.workorderdispatch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.request.error.RequestException;

import com.ixvoro.android.androidlibs.common.view.EditTextScanner;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.app.cache.OrderTypeParser;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.base.BaseFragment;
import com.ixvoro.android.qcapp.base.BaseListAdapter;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.dto.WorkOrderRecord;
import com.ixvoro.android.qcapp.enums.DocumentType;
import com.ixvoro.android.qcapp.di.component.Navigator;
import com.blankj.utilcode.util.TimeUtils;
import com.ixvoro.android.qcapp.app.barcapture.CaptureActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DispatchWorkOrdersFragment extends BaseFragment {


    public static DispatchWorkOrdersFragment newInstance() {
        return new DispatchWorkOrdersFragment();
    }

    @BindView(R.id.search_scanner)
    EditTextScanner mSearchScanner;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_view)
    View mEmptyView;
    @BindView(R.id.camera_scan_btn)
    ImageView mCameraScanBtn;

    @Override
    protected void initView(View rootView) {
        mSearchScanner.setOnScanListener(new EditTextScanner.OnScanListener() {
            @Override
            public void onScan(EditTextScanner editText, String data, boolean isScanned) {
                mRefreshLayout.autoRefresh();
            }
        });
        // The camera scan button is hidden on devices that RequestHelper flags, leaving only typed
        // or hardware-scanned input.
        if (RequestHelper.isBlacklistedDevice()) {
            mCameraScanBtn.setVisibility(View.GONE);
        } else {
            mCameraScanBtn.setVisibility(View.VISIBLE);
        }
        // The adapter starts with an empty list, so the list shows mEmptyView until the first load
        // returns rows.
        adapter = new MyAdapter(new ArrayList<WorkOrderRecord>(0));
        mListView.setEmptyView(mEmptyView);
        RequestHelper.addFooterSpace(mListView, R.dimen.margin_near_0);
        mListView.setAdapter(adapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                WorkOrderRecord workOrderRecord = adapter.getItem(position);
                // A row for which getItem yields null is ignored rather than opened.
                if (workOrderRecord == null) {
                    return;
                }
                openWorkOrderDetail(workOrderRecord);
            }
        });
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadWorkOrders();
            }
        });
        // This starts the first load as soon as the view is set up, without waiting for a pull
        // gesture.
        mRefreshLayout.autoRefresh();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 100 matches the one used in launchScanner, so results from any other
        // request, cancelled scans and missing data are ignored.
        if (resultCode != Activity.RESULT_OK || requestCode != 100 || data == null) {
            return;
        }
        String scanResult = data.getStringExtra("SCAN_RESULT");
        // The scanned text goes into the search box because loadWorkOrders reads its query from
        // there, not from the scan result.
        mSearchScanner.setText(scanResult);
        mRefreshLayout.autoRefresh();
    }

    /**
     * Assigned in initView and read by the item click listener and the load callback.
     */
    MyAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_dispatch_work_order, container, false);
        Navigator navigator = getNavigator();
        // Without a navigator, the view is returned with no injection and no view binding, so the
        // bound fields stay null.
        if (navigator == null) {
            return rootView;
        }
        navigator.inject(this);
        // The unbinder is handed to the base fragment so the bindings can be cleared later.
        setUnbinder(ButterKnife.bind(this, rootView));
        return rootView;
    }


    @OnClick(R.id.camera_scan_btn)
    public void onViewClicked() {
        launchScanner();
    }


    private void launchScanner() {
        Intent initiateScan = new Intent(getContext(), CaptureActivity.class);
        initiateScan.putExtra("best_startmode", "BEST_STARTMODE_MULTIS");
        // The request code 100 here must match the check in onActivityResult.
        startActivityForResult(initiateScan, 100);
    }


    void openWorkOrderDetail(WorkOrderRecord workOrderRecord) {
        WorkOrderDetailActivity.start(getLifecycleActivity(), workOrderRecord.getWorkOrderId(), workOrderRecord.getWorkOrderStatus());
    }

    private void loadWorkOrders() {
        // The query is the trimmed search text; an empty box is sent as an empty string.
        String searchText = mSearchScanner.getText().toString().trim();
        // New sub transport order numbers are normalised before querying
        if (DocumentType.NewSubTransOrder == OrderTypeParser.parseType(searchText)) {
            searchText = OrderTypeParser.trimToSubOrder(searchText, DocumentType.NewSubTransOrder);
        }
        // The site code comes from the cached login user, and the result arrives asynchronously
        // through the callback.
        getApi().getWorkOrderRecords(LoginCache.getLoginUser().getOwnerSiteCode(), searchText, new ResultCallback<List<WorkOrderRecord>>() {
            @Override
            public void onError(RequestException error) {
                // The reply can arrive after the fragment has detached, so the views are touched
                // only while it is still attached.
                if (!isAttached()) {
                    return;
                }
                // Both the error path and the success path end the refresh, so the spinner stops
                // whatever the outcome.
                mRefreshLayout.finishRefresh();
                showError(error);
            }

            @Override
            public void onSuccess(List<WorkOrderRecord> result) {
                if (!isAttached()) {
                    return;
                }
                // The new result replaces the whole list rather than adding to it.
                adapter.setData(result);
                mRefreshLayout.finishRefresh();
            }
        });
    }


    public static class MyAdapter extends BaseListAdapter<WorkOrderRecord> {
        public MyAdapter(List<WorkOrderRecord> items) {
            super(items);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            ViewHolder holder;
            // A recycled row already carries its ViewHolder in its tag, so the view lookups run
            // only when a row is first inflated.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_dispatch_work_order, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            WorkOrderRecord workOrderRecord = getItem(position);
            // A null record leaves the recycled row showing whatever text it held before.
            if (workOrderRecord == null) {
                return convertView;
            }
            holder.mRouteTv.setText(workOrderRecord.getRoute());
            // The attendance code is wrapped in parentheses, so a code "A12" is shown as "(A12)".
            holder.mRoutineCarAttendanceCodeTv.setText(String.format("(%s)", workOrderRecord.getRoutineCarAttendanceCode()));
            holder.mWorkOrderTypeTv.setText(workOrderRecord.getWorkOrderType().getCnName());
            // TimeUtils formats the truck time with its default date pattern.
            holder.mTruckTimeTv.setText(TimeUtils.date2String(workOrderRecord.getTruckTime()));
            return convertView;
        }

        static class ViewHolder {
            @BindView(R.id.route_tv)
            TextView mRouteTv;
            @BindView(R.id.routine_car_attendance_code_tv)
            TextView mRoutineCarAttendanceCodeTv;
            @BindView(R.id.work_order_type_tv)
            TextView mWorkOrderTypeTv;
            @BindView(R.id.truck_time_tv)
            TextView mTruckTimeTv;

            ViewHolder(View view) {
                // Binding fills the four text view fields from the row view, and a missing id
                // fails at this point.
                ButterKnife.bind(this, view);
            }
        }
    }
}
