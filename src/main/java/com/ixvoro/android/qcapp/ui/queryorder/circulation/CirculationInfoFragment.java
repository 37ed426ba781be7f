/*
 * Shows the circulation tab for one order. onCreateView inflates the layout, finds the views,
 * injects the presenter through the Navigator, reads the order from the arguments and attaches
 * itself to the presenter. initView starts loading only when both the presenter and the order
 * exist. The presenter reads the order through getOrderDetail and reports back through
 * showProgress, which builds one row per site from a count map, and through showScanRecords, which
 * sets a list adapter. onDestroyView detaches the presenter.
 */
package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseFragment;
import com.ixvoro.android.qcapp.di.component.Navigator;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;
import com.ixvoro.android.qcapp.dto.ScanRecord;
import com.ixvoro.android.qcapp.widgets.ExpandedListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Circulation tab of the order query: scans counted per site against the order's package count,
 * and the order's scan records.
 */
public class CirculationInfoFragment extends BaseFragment implements CirculationView {

    /**
     * Set only by navigator.inject. It stays null when getNavigator returns null, which is why
     * every later use checks it.
     */
    CirculationContract presenter;

    /**
     * Read from the arguments only when a navigator exists, so it can be null even when an
     * argument was passed.
     */
    OrderQueryResult orderInfo;

    TextView mTotalTv;
    LinearLayout mProgressLayout;
    ExpandedListView mScanRecordListView;
    TextView mEmptyView;

    /**
     * The order goes into the arguments as a Serializable under "orderInfo", like the other tabs.
     */
    public static CirculationInfoFragment newInstance(OrderQueryResult orderInfo) {
        CirculationInfoFragment fragment = new CirculationInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable("orderInfo", orderInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.frag_circulation_info, container, false);
        mTotalTv = view.findViewById(R.id.circulation_total_tv);
        mProgressLayout = view.findViewById(R.id.circulation_progress_layout);
        mScanRecordListView = view.findViewById(R.id.scan_record_list_view);
        mEmptyView = view.findViewById(R.id.scan_record_empty_view);
        Navigator navigator = getNavigator();
        if (navigator != null) {
            // Injection must happen before attachView, since presenter is null until it runs.
            navigator.inject(this);
            Bundle args = getArguments();
            if (args != null) {
                orderInfo = (OrderQueryResult) args.getSerializable("orderInfo");
            }
            // Paired with detachView in onDestroyView, so a recreated view attaches again.
            presenter.attachView(this);
        }
        return view;
    }

    @Override
    protected void initView(View view) {
        // The empty view shows while the adapter has no rows, including before any adapter is set.
        mScanRecordListView.setEmptyView(mEmptyView);
        // Skips loading when injection did not happen or the order argument was missing, which
        // leaves the empty view showing.
        if (presenter != null && orderInfo != null) {
            presenter.loadCirculationInfo();
        }
    }

    @Override
    public void onDestroyView() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroyView();
    }

    @Override
    public OrderQueryResult getOrderDetail() {
        return orderInfo;
    }

    @Override
    public void showProgress(int totalPackages, Map<String, Integer> progressMap) {
        // A negative total means the count is unknown and prints as "-". For example, -1 fills the
        // total string with "-" while 3 fills it with "3".
        mTotalTv.setText(getString(R.string.circulation_total, totalPackages < 0 ? "-" : String.valueOf(totalPackages)));
        // Rows are rebuilt from scratch on each call, so repeated calls do not stack duplicates.
        mProgressLayout.removeAllViews();
        // Row order follows the iteration order of whatever Map the caller passes.
        for (Map.Entry<String, Integer> entry : progressMap.entrySet()) {
            // mProgressLayout serves as parent for layout params while attachToRoot stays false;
            // the row is then added explicitly. The cast requires the item layout's root to be a
            // TextView.
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_circulation_progress, mProgressLayout, false);
            // e.g. "上海分拨中心  2/3", or "2/-" when the package count is unknown
            row.setText(String.format("%s  %d/%s", entry.getKey(), entry.getValue(), totalPackages < 0 ? "-" : String.valueOf(totalPackages)));
            mProgressLayout.addView(row);
        }
    }

    @Override
    public void showScanRecords(List<ScanRecord> records) {
        // A null list becomes an empty one so getCount never touches null. Each call replaces the
        // previous adapter.
        mScanRecordListView.setAdapter(new ScanRecordAdapter(records == null ? new ArrayList<ScanRecord>(0) : records));
    }

    /**
     * Static, so it holds no reference to the fragment. It keeps the list by reference without
     * copying it.
     */
    static class ScanRecordAdapter extends BaseAdapter {
        private final List<ScanRecord> records;

        ScanRecordAdapter(List<ScanRecord> records) {
            this.records = records;
        }

        @Override
        public int getCount() {
            return records.size();
        }

        @Override
        public ScanRecord getItem(int position) {
            return records.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, so ids do not stay with an item if the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Context context = parent.getContext();
            // Inflates only when no recycled row is offered; a recycled row is refilled below.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_scan_record, parent, false);
            }
            ScanRecord item = getItem(position);
            // The views are looked up on every call rather than cached.
            TextView titleTv = convertView.findViewById(R.id.scan_record_title_tv);
            TextView detailTv = convertView.findViewById(R.id.scan_record_detail_tv);
            // e.g. "2024-03-02 06:10:00 上海分拨中心 到件"
            titleTv.setText(String.format("%s %s %s",
                    item.getScanDate() == null ? "" : TimeUtils.date2String(item.getScanDate()),
                    item.getScanSiteName() == null ? "" : item.getScanSiteName(),
                    item.getScanType() == null ? "" : item.getScanType().getName()));
            // Sub code and scan person are joined by a space, then the previous or next site
            // follows in parentheses. For example, "S1", "op01" and "B" give "S1 op01 (B)", while
            // a null site drops the parentheses.
            detailTv.setText(String.format("%s %s%s",
                    item.getSubCode() == null ? "" : item.getSubCode(),
                    item.getScanPerson() == null ? "" : item.getScanPerson(),
                    item.getPreOrNextSiteName() == null ? "" : " (" + item.getPreOrNextSiteName() + ")"));
            return convertView;
        }
    }
}
