/*
 * Groups the order's circulation progress records by scan site name and hands the view two
 * parallel lists, site names and their records, where index i of one matches index i of the other.
 * Groups follow HashMap iteration order, so the order of sites is not defined, while records
 * inside a group keep their order from the source list.
 */
package com.ixvoro.android.qcapp.ui.queryorder.circulation;

import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.dto.ScanRecord;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SiteGroupPresenter extends BasePresenterImpl<SiteGroupView> implements CirculationProgressInjector {

    public SiteGroupPresenter(AccountService accountService) {
        super(accountService);
    }

    @Override
    public void loadSiteGroups() {
        List<ScanRecord> recordsList = getView().getOrderDetail().getCirculationProgressInfo();
        Map<String, ArrayList<ScanRecord>> recordsMap = new HashMap<>();
        // A null progress list gives no groups.
        if (recordsList != null) {
            // Sites A, B, A give A=[r1, r3] and B=[r2]; a null site name forms its own group,
            // since HashMap accepts a null key.
            for (ScanRecord item : recordsList) {
                if (recordsMap.containsKey(item.getScanSiteName())) {
                    recordsMap.get(item.getScanSiteName()).add(item);
                } else {
                    ArrayList<ScanRecord> records = new ArrayList<>();
                    records.add(item);
                    recordsMap.put(item.getScanSiteName(), records);
                }
            }
        }
        List<String> dataKey = new ArrayList<>();
        ArrayList<ArrayList<ScanRecord>> dataValue = new ArrayList<>();
        for (Map.Entry<String, ArrayList<ScanRecord>> entry : recordsMap.entrySet()) {
            dataKey.add(entry.getKey());
            dataValue.add(entry.getValue());
        }
        getView().showSiteGroups(dataKey, dataValue);
    }
}
