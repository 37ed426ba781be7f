package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import com.ixvoro.android.qcapp.base.BaseView;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;
import com.ixvoro.android.qcapp.dto.ScanRecord;

import java.util.List;
import java.util.Map;

/**
 * View of the circulation tab: holds the order and shows the per-site scan counts and the scan
 * records.
 */
public interface CirculationView extends BaseView {

    /**
     * The order the presenter reads; the counts and records shown below belong to it.
     */
    OrderQueryResult getOrderDetail();

    /**
     * @param totalPackages the order's package count, -1 when unknown
     * @param progressMap   scans per site name
     */
    void showProgress(int totalPackages, Map<String, Integer> progressMap);

    void showScanRecords(List<ScanRecord> records);
}
