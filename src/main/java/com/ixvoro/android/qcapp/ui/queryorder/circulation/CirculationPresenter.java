/*
 * Builds the two parts of the order's circulation screen from the order detail that the view
 * supplies. The first part is a per-site count of progress records, shown together with the total
 * package count. The second is the scan record list with three scan types dropped. Both go back to
 * the same view within one call, progress first and records second.
 */
package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.enums.ScanType;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;
import com.ixvoro.android.qcapp.dto.ScanRecord;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CirculationPresenter extends BasePresenterImpl<CirculationView> implements CirculationContract {
    public CirculationPresenter(AccountService accountService) {
        super(accountService);
    }

    @Override
    public void loadCirculationInfo() {
        OrderQueryResult orderDetail = getView().getOrderDetail();
        List<ScanRecord> progressList = orderDetail.getCirculationProgressInfo();
        // -1 marks a missing basic info block; otherwise the order amount goes through
        // Integer.valueOf and is unboxed to an int.
        int totalPackages = orderDetail.getBasicInfo() == null ? -1
                : Integer.valueOf(orderDetail.getBasicInfo().getOrderAmount());
        Map<String, Integer> progressMap = new HashMap<>();
        if (progressList != null) {
            // Counts records per scan site name, so sites A, A, B end as A=2, B=1.
            for (ScanRecord item : progressList) {
                if (progressMap.containsKey(item.getScanSiteName())) {
                    progressMap.put(item.getScanSiteName(),
                            progressMap.get(item.getScanSiteName()) + 1);
                } else {
                    progressMap.put(item.getScanSiteName(), 1);
                }
            }
        }
        getView().showProgress(totalPackages, progressMap);

        List<ScanRecord> recordsList = orderDetail.getCirculationScanRecords();
        for (Iterator<ScanRecord> iterator = recordsList.iterator(); iterator.hasNext(); ) {
            ScanRecord item = iterator.next();
            // 这三种情况要移除
            if (item.getScanType() == ScanType.PROBLEM
                    || item.getScanType() == ScanType.DISP
                    || item.getScanType() == ScanType.UNKNOWN) {
                // Removing through the iterator keeps the loop valid, where a list remove inside a
                // for-each loop would throw ConcurrentModificationException.
                iterator.remove();
            }
        }
        getView().showScanRecords(recordsList);
    }
}
