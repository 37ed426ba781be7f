/*
 * Declares the asynchronous operations of the quality-check client: weighing checks and their
 * tasks, problem cargo handling, work orders, team arrangements, site and problem-type sync, file
 * uploads, login and version checks. Every method returns void and hands its outcome to the
 * ResultCallback passed last, which is typed to the value that operation produces. Callers
 * therefore continue their flow inside that callback rather than after the call. Implementations
 * alone decide threading and how failures are reported, and nothing in the interface fixes an
 * order between calls.
 */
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

public interface ApiCallback {

     /**
      * ResultCallback here is the generic type from the callback package, which is a different
      * type from the raw ResultCallback that MenuApi and QcProblemApi use.
      */
     void getArrangements(String siteCode, ResultCallback<List<WorkTeamArrangement>> callback);
     /**
      * Takes a File rather than a path, so the caller must have the file in hand before the call;
      * the reply is a single Long.
      */
     void uploadFile(String name, File content, ResultCallback<Long> callback);
     void getOrderDetail(String code, String siteCode, ResultCallback<OrderQueryResult> callback);
     void submitCargo(ProblemCargo cargo, ResultCallback<ProblemCargo> callback);
     /**
      * Both the order code and the cubic volume are passed as strings, so any numeric formatting
      * of the volume is the caller's job before the call.
      */
     void getWeightInfo(String transOrderCode, String actualCubic, ResultCallback<WeightInfo> callback);
     void submitCheckOrder(CheckOrder order, ResultCallback<String> callback);
     void closeCheckTask(String taskCode, ResultCallback<Integer> callback);
     /**
      * version is a boxed Long, so a caller can pass null; the reply comes wrapped in SyncData
      * rather than as a bare list of sites.
      */
     void syncSites(Long version, ResultCallback<SyncData<Site>> callback);
     void getTaskPlan(String taskCode, ResultCallback<TaskPlan> callback);
     void queryWorkOrders(WorkOrderQuery query, ResultCallback<List<WorkOrderSummary>> callback);
     void editWorkOrder(WorkOrderEditRequest request, ResultCallback<Boolean> callback);
     void getCheckTasks(String siteCode, String status, ResultCallback<List<CheckTask>> callback);
     /**
      * The unreported filter is a String, not a boolean, and the records come back as the entity
      * CheckWeightRecord imported above.
      */
     void getCheckWeightRecords(String taskCode, String unreported, ResultCallback<List<CheckWeightRecord>> callback);
     void checkTaskNotDone(String siteCode, ResultCallback<Boolean> callback);
     void finishAssignedCheck(String taskCode, ResultCallback<String> callback);
     void closeExceptionally(ProblemCargo cargo, ResultCallback<Boolean> callback);
     void getCheckWeightPlan(String siteCode, ResultCallback<CheckWeightPlanInfo> callback);
     void getWorkOrderRecords(String siteCode, String loadId, ResultCallback<List<WorkOrderRecord>> callback);
     void uploadAttachments(ProblemUploadRequest request, List<File> files, ResultCallback<List<AttachmentInfo>> callback);
     void requestLogin(String userName, String password, ResultCallback<UserAccount> callback);
    void submitDone(ProblemCargo cargo, ResultCallback<String> callback);

    void createCheckTask(CheckWeightPlanInfo planInfo, ResultCallback<CheckTask> callback);

    void submitReport(ProblemReport report, ResultCallback<Boolean> callback);
    void syncProblemTypes(ResultCallback<List<ProblemType>> callback);
    /**
     * Takes a primitive long id, unlike the String codes that getTaskPlan and getCheckDetail key
     * on.
     */
    void getWorkOrder(long id, ResultCallback<WorkOrder> callback);
    /**
     * Takes no input, so whatever it uploads must come from state the implementation holds itself.
     */
    void uploadLocalData(ResultCallback<Boolean> callback);
    void getCheckWeightItems(String taskCode, ResultCallback<List<CheckWeightItem>> callback);
    void checkAppVersion(ResultCallback<VersionInfo> callback);
     void queryWeightProblem(ProblemCargo cargo, ResultCallback<ProblemCargo> callback);
     void getUnreportedCount(String taskCode, ResultCallback<Integer> callback);
    void saveCheckOrder(CheckOrder order, ResultCallback<CheckOrder> callback);
    /**
     * Uses the dto CheckWeightRecord, named in full, which is a different type from the entity
     * CheckWeightRecord returned by getCheckWeightRecords; the reply is a list of Long values.
     */
    void uploadCheckWeightRecords(List<com.ixvoro.android.qcapp.dto.CheckWeightRecord> records, ResultCallback<List<Long>> callback);

    void getCheckDetail(String taskCode, String cargoCode, ResultCallback<CheckSubmission> callback);
    void replyWorkOrder(WorkOrderEditRequest request, ResultCallback<Boolean> callback);
    void createCheckOrder(String code, String codeType, String taskCode, String siteCode, ResultCallback<CheckOrder> callback);
    void submitOutWarehouse(ProblemCargo cargo, ResultCallback<String> callback);
    void saveArrangement(WorkTeamArrangement arrangement, ResultCallback<Boolean> callback);
    void getWorkTeams(String siteCode, ResultCallback<List<WorkTeam>> callback);
    /**
     * Shares the ProblemCargo-in, String-out shape with submitDone and submitOutWarehouse.
     */
    void submitInWarehouse(ProblemCargo cargo,  ResultCallback<String> callback);
}
