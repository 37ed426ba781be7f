package com.ixvoro.android.qcapp.api;

import com.ixvoro.android.qcapp.dto.AttachmentInfo;
import com.ixvoro.android.qcapp.core.api.dto.CheckWeightRecord;
import com.ixvoro.android.qcapp.core.api.dto.ContinueData;
import com.ixvoro.android.qcapp.dto.OrderDetail2;
import com.ixvoro.android.qcapp.core.api.dto.ReturnOrderRequest;
import com.ixvoro.android.qcapp.dto.SyncData;
import com.ixvoro.android.qcapp.dto.VersionInfo;
import com.ixvoro.android.qcapp.dto.WorkOrder;
import com.ixvoro.android.qcapp.dto.WorkOrderEditRequest;
import com.ixvoro.android.qcapp.dto.WorkOrderQuery;
import com.ixvoro.android.qcapp.dto.WorkOrderRecord;
import com.ixvoro.android.qcapp.dto.WorkOrderSummary;
import com.ixvoro.android.qcapp.dto.WorkTeam;
import com.ixvoro.android.qcapp.arrangement.WorkTeamArrangement;
import com.ixvoro.android.qcapp.core.api.dto.check.CheckItemDetail;
import com.ixvoro.android.qcapp.core.api.dto.check.CheckOrder;
import com.ixvoro.android.qcapp.core.api.dto.check.CheckRecord;
import com.ixvoro.android.qcapp.core.api.dto.check.CheckTask;
import com.ixvoro.android.qcapp.core.api.dto.check.CheckWeightItem;
import com.ixvoro.android.qcapp.core.api.dto.check.CheckWeightPlanInfo;
import com.ixvoro.android.qcapp.core.api.dto.check.TaskPlan;
import com.ixvoro.android.qcapp.core.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemReport;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.data.model.UserAccount;

import java.io.File;
import java.util.List;

/**
 * Async operations, each reporting its result through the given ResultCallback instead of a return
 * value.
 */
public interface ApiCallback {

     void queryAbstracts(String name, ResultCallback<List<WorkTeamArrangement>> callback);
     void uploadFile(String name, File content, ResultCallback<Long> callback);
     void fetchClassInfo(String id, String type, ResultCallback<OrderDetail2> callback);
     void submitRequest(ProblemCargo request, ResultCallback<ProblemCargo> callback);
     void loadContinueData(String id, String type, ResultCallback<ContinueData> callback);
     void fetchDefaultValue(CheckOrder order, ResultCallback<String> callback);
     void fetchExtendsCount(String id, ResultCallback<Integer> callback);
     void fetchFalseFlag(Long type, ResultCallback<SyncData<Site>> callback);
     void fetchFinalResult(String id, ResultCallback<TaskPlan> callback);
     void loadFinallyList(WorkOrderQuery query, ResultCallback<List<WorkOrderSummary>> callback);
     void checkImplements(WorkOrderEditRequest request, ResultCallback<Boolean> callback);
     void queryInstance(String name, String id, ResultCallback<List<CheckTask>> callback);
     void queryInterfaceList(String name, String type, ResultCallback<List<CheckRecord>> callback);
     void checkNative(String id, ResultCallback<Boolean> callback);
     void getPackageName(String id, ResultCallback<String> callback);
     void getPrivateStatus(ProblemCargo cargo, ResultCallback<Boolean> callback);
     void fetchProtected(String id, ResultCallback<CheckWeightPlanInfo> callback);
     void fetchPublicList(String query, String offset, ResultCallback<List<WorkOrderRecord>> callback);
     /**
      * Uploads the request together with a list of files; the callback receives one AttachmentInfo
      * list for the whole call.
      */
     void submitReturn(ReturnOrderRequest request, List<File> files, ResultCallback<List<AttachmentInfo>> callback);
     void fetchStaticValue(String name, String code, ResultCallback<UserAccount> userAccountResultCallback);
    void checkStrictfp(ProblemCargo problemCargo, ResultCallback<String> callback);

    void loadSuper(CheckWeightPlanInfo checkWeightPlanInfo, ResultCallback<CheckTask> callback);

    void switchMode(ProblemReport body, ResultCallback<Boolean> callback);
    void syncList(ResultCallback<List<ProblemType>> callback);
    void throwError(long id, ResultCallback<WorkOrder> callback);
    /**
     * Takes no input and reports only a Boolean through the callback.
     */
    void checkThrows(ResultCallback<Boolean> callback);
    void loadTransient(String id, ResultCallback<List<CheckWeightItem>> callback);
    void checkTrue(ResultCallback<VersionInfo> callback);
     void whileLoop(ProblemCargo problemCargo, ResultCallback<ProblemCargo> problemCargoResultCallback);
     void fetchItemByIndex(String num, ResultCallback<Integer> callback);
    void fetchItemByKey(CheckOrder checkOrder, ResultCallback<CheckOrder> callback);
    /**
     * Takes a list of records and reports a list of Long values back through the callback.
     */
    void fetchItemList(List<CheckWeightRecord> checkWeightRecordList, ResultCallback<List<Long>> callback);

    void fetchItemDetail(String instanceId, String ad, ResultCallback<CheckItemDetail> callback);
    void checkItemState(WorkOrderEditRequest checkItem, ResultCallback<Boolean> callback);
    void fetchItemPage(String number, String id, String instanceId, String ad, ResultCallback<CheckOrder> callback);
    void fetchItemCount(ProblemCargo cargo, ResultCallback<String> callback);
    void checkItemFlag(WorkTeamArrangement workTeamArrangement, ResultCallback<Boolean> callback);
    void fetchItemNames(String id, ResultCallback<List<WorkTeam>> callback);
    void fetchItemStatus(ProblemCargo problemCargo,  ResultCallback<String> callback);
}
