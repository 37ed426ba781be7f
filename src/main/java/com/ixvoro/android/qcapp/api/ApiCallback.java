package com.ixvoro.android.qcapp.api;

import com.ixvoro.android.qcapp.dto.AttachmentInfo;
import com.ixvoro.android.qcapp.data.api.response.WeightInfo;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;
import com.ixvoro.android.qcapp.data.remote.dto.ProblemUploadRequest;
import com.ixvoro.android.qcapp.dto.SyncData;
import com.ixvoro.android.qcapp.dto.VersionInfo;
import com.ixvoro.android.qcapp.dto.WorkOrder;
import com.ixvoro.android.qcapp.dto.WorkOrderEditRequest;
import com.ixvoro.android.qcapp.dto.WorkOrderQuery;
import com.ixvoro.android.qcapp.dto.WorkOrderRecord;
import com.ixvoro.android.qcapp.dto.WorkOrderSummary;
import com.ixvoro.android.qcapp.dto.WorkTeam;
import com.ixvoro.android.qcapp.arrangement.WorkTeamArrangement;
import com.ixvoro.android.qcapp.model.entity.CheckSubmission;
import com.ixvoro.android.qcapp.model.entity.CheckOrder;
import com.ixvoro.android.qcapp.model.entity.CheckWeightRecord;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.model.entity.CheckWeightItem;
import com.ixvoro.android.qcapp.model.entity.CheckWeightPlanInfo;
import com.ixvoro.android.qcapp.model.entity.TaskPlan;
import com.ixvoro.android.qcapp.callback.ResultCallback;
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

     void getArrangements(String name, ResultCallback<List<WorkTeamArrangement>> callback);
     void uploadFile(String name, File content, ResultCallback<Long> callback);
     void getOrderDetail(String id, String type, ResultCallback<OrderQueryResult> callback);
     void submitCargo(ProblemCargo request, ResultCallback<ProblemCargo> callback);
     void getWeightInfo(String id, String type, ResultCallback<WeightInfo> callback);
     void submitCheckOrder(CheckOrder order, ResultCallback<String> callback);
     void closeCheckTask(String id, ResultCallback<Integer> callback);
     void syncSites(Long type, ResultCallback<SyncData<Site>> callback);
     void getTaskPlan(String id, ResultCallback<TaskPlan> callback);
     void queryWorkOrders(WorkOrderQuery query, ResultCallback<List<WorkOrderSummary>> callback);
     void editWorkOrder(WorkOrderEditRequest request, ResultCallback<Boolean> callback);
     void getCheckTasks(String name, String id, ResultCallback<List<CheckTask>> callback);
     void getCheckWeightRecords(String name, String type, ResultCallback<List<CheckWeightRecord>> callback);
     void checkTaskNotDone(String id, ResultCallback<Boolean> callback);
     void finishAssignedCheck(String id, ResultCallback<String> callback);
     void closeExceptionally(ProblemCargo cargo, ResultCallback<Boolean> callback);
     void getCheckWeightPlan(String id, ResultCallback<CheckWeightPlanInfo> callback);
     void getWorkOrderRecords(String query, String offset, ResultCallback<List<WorkOrderRecord>> callback);
     /**
      * Uploads the request together with a list of files; the callback receives one AttachmentInfo
      * list for the whole call.
      */
     void uploadAttachments(ProblemUploadRequest request, List<File> files, ResultCallback<List<AttachmentInfo>> callback);
     void requestLogin(String name, String code, ResultCallback<UserAccount> userAccountResultCallback);
    void submitDone(ProblemCargo problemCargo, ResultCallback<String> callback);

    void createCheckTask(CheckWeightPlanInfo checkWeightPlanInfo, ResultCallback<CheckTask> callback);

    void submitReport(ProblemReport body, ResultCallback<Boolean> callback);
    void syncProblemTypes(ResultCallback<List<ProblemType>> callback);
    void getWorkOrder(long id, ResultCallback<WorkOrder> callback);
    /**
     * Takes no input and reports only a Boolean through the callback.
     */
    void uploadLocalData(ResultCallback<Boolean> callback);
    void getCheckWeightItems(String id, ResultCallback<List<CheckWeightItem>> callback);
    void checkAppVersion(ResultCallback<VersionInfo> callback);
     void queryWeightProblem(ProblemCargo problemCargo, ResultCallback<ProblemCargo> problemCargoResultCallback);
     void getUnreportedCount(String num, ResultCallback<Integer> callback);
    void saveCheckOrder(CheckOrder checkOrder, ResultCallback<CheckOrder> callback);
    /**
     * Takes a list of records and reports a list of Long values back through the callback.
     */
    void uploadCheckWeightRecords(List<com.ixvoro.android.qcapp.dto.CheckWeightRecord> checkWeightRecordList, ResultCallback<List<Long>> callback);

    void getCheckDetail(String instanceId, String ad, ResultCallback<CheckSubmission> callback);
    void replyWorkOrder(WorkOrderEditRequest checkItem, ResultCallback<Boolean> callback);
    void createCheckOrder(String number, String id, String instanceId, String ad, ResultCallback<CheckOrder> callback);
    void submitOutWarehouse(ProblemCargo cargo, ResultCallback<String> callback);
    void saveArrangement(WorkTeamArrangement workTeamArrangement, ResultCallback<Boolean> callback);
    void getWorkTeams(String id, ResultCallback<List<WorkTeam>> callback);
    void submitInWarehouse(ProblemCargo problemCargo,  ResultCallback<String> callback);
}
