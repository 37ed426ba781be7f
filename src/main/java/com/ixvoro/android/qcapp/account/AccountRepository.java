/*
 * Implements the account service by routing each call to the remote API, the local problem
 * database or the login preferences. Most methods pass their arguments and callback straight to
 * the remote API, so results come back through the callback. Login, site sync, problem-type
 * refresh and the three warehouse submissions combine sources. Login chooses the online or offline
 * path by connectivity, and the online path falls back to the locally saved account on connection
 * or server errors. The submissions save the cargo locally instead of sending it while the app is
 * offline, and a few lookups read the local store directly and return their lists.
 */
package com.ixvoro.android.qcapp.account;

import android.content.Context;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.api.ApiCallback;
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
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.model.entity.CheckWeightItem;
import com.ixvoro.android.qcapp.model.entity.CheckWeightPlanInfo;
import com.ixvoro.android.qcapp.model.entity.CheckWeightRecord;
import com.ixvoro.android.qcapp.model.entity.TaskPlan;
import com.ixvoro.android.qcapp.callback.ProblemCallback;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.db.ProblemService;
import com.ixvoro.android.qcapp.data.model.DataSyncInfo;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemItem;
import com.ixvoro.android.qcapp.data.model.ProblemPictureType;
import com.ixvoro.android.qcapp.data.model.ProblemReport;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.data.model.ProblemVideoType;
import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.enums.ProblemCargoType;
import com.ixvoro.android.qcapp.enums.ProcessStatus;
import com.ixvoro.android.qcapp.result.DatabaseError;
import com.ixvoro.android.qcapp.result.ParamError;
import com.ixvoro.android.qcapp.prefs.LoginPrefs;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.blankj.utilcode.util.NetworkUtils;

import crash.report.CrashReporter;
import app.request.error.RequestException;

import java.io.File;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class AccountRepository implements AccountService {

    /**
     * Receives every call that needs the server; results reach the caller's callback either
     * directly or through the wrapper callbacks built in loginOnline, syncSiteData and
     * updateProblemTypes.
     */
    private final ApiCallback remoteApi;
    /**
     * Local database used for saved user accounts, the site sync record, problem cargo types and
     * cargo submitted while offline.
     */
    private final ProblemService localStore;
    /**
     * Holds the last user name and password typed into the login form.
     */
    private final LoginPrefs loginPrefs;

    public AccountRepository(Context context, ProblemService localStore, LoginPrefs loginPrefs,
                             ApiCallback remoteApi) {
        this.localStore = localStore;
        this.loginPrefs = loginPrefs;
        this.remoteApi = remoteApi;
    }

    /**
     * Like most methods below, a plain pass-through: the remote API gets the arguments and
     * callback unchanged, so error handling and threading are whatever it provides.
     */
    @Override
    public void getArrangements(String code, ResultCallback<List<WorkTeamArrangement>> callback) {
        remoteApi.getArrangements(code, callback);
    }

    @Override
    public void login(String username, String password, ProblemCallback callback) {
        // Connectivity is checked once up front; even when connected, loginOnline can still drop
        // to the offline check if the request fails with a connection or server error.
        if (NetworkUtils.isConnected()) {
            loginOnline(username, password, callback);
        } else {
            loginOffline(username, password, callback);
        }
    }

    @Override
    public void saveLastUserName(String userName) {
        loginPrefs.setLastInputUserName(userName);
    }

    @Override
    public void uploadFile(String name, File file, ResultCallback<Long> callback) {
        remoteApi.uploadFile(name, file, callback);
    }

    @Override
    public void getOrderDetail(String code, String siteCode, ResultCallback<OrderQueryResult> callback) {
        remoteApi.getOrderDetail(code, siteCode, callback);
    }

    @Override
    public void submitCargo(ProblemCargo cargo, ResultCallback<ProblemCargo> callback) {
        remoteApi.submitCargo(cargo, callback);
    }

    @Override
    public void getWeightInfo(String transOrderCode, String actualCubic, ResultCallback<WeightInfo> callback) {
        remoteApi.getWeightInfo(transOrderCode, actualCubic, callback);
    }

    @Override
    public void submitCheckOrder(CheckOrder order, ResultCallback<String> callback) {
        remoteApi.submitCheckOrder(order, callback);
    }

    /**
     * Unlike the delegating methods, this, getProblemItems and getVideoTypes query the local store
     * synchronously and return the list directly to the caller.
     */
    @Override
    public List<ProblemPictureType> getPictureTypes(Long cargoTypeId) {
        return localStore.listAttachments(cargoTypeId);
    }

    @Override
    public List<ProblemItem> getProblemItems(Long cargoTypeId) {
        return localStore.findSpecificErrorsByCargoType(cargoTypeId);
    }

    /**
     * Checks credentials against the account saved by an earlier online login. A missing account
     * gives ParamError -3 asking the user to connect for a first login. A database failure is sent
     * to the crash reporter and surfaces as DatabaseError. A mismatch gives ParamError -3 for a
     * wrong password; otherwise onLoggedIn fires with true as its second argument, where
     * loginOnline passes false.
     */
    private void loginOffline(String username, String password, ProblemCallback callback) {
        UserAccount account = null;
        try {
            account = localStore.findUserByName(username);
            if (account == null) {
                callback.onError(new ParamError(-3, "此账号首次登录，请连接网络后重试"));
                return;
            }
        } catch (SQLException e) {
            CrashReporter.report(e);
            callback.onError(new DatabaseError());
            return;
        }
        // The stored password is the MD5 written by loginOnline, so the typed password is hashed
        // the same way before comparing.
        String pwd = account.getPassword();
        if (!pwd.equals(RequestHelper.md5(password))) {
            callback.onError(new ParamError(-3, "密码不正确"));
        } else {
            // Replaces the stored hash with the typed plain password on the returned object before
            // it reaches the callback.
            account.setPassword(password);
            callback.onLoggedIn(account, true);
        }
    }

    /**
     * Asks the server to log in; on success the account is saved locally so that later offline
     * logins can verify it.
     */
    private void loginOnline(String username, String password, ProblemCallback callback) {
        remoteApi.requestLogin(username, password, new ResultCallback<UserAccount>() {
            @Override
            public void onSuccess(UserAccount data) {
                // Uses the same MD5 that loginOffline applies to its input, so the two match on
                // the next offline login; the object passed to onLoggedIn here therefore carries
                // the hash, not the typed password.
                data.setPassword(RequestHelper.md5(password));
                data.setCreatedTime(new Date());
                // A failed save is only reported, and the login still succeeds, so the local copy
                // used by later offline logins may be missing or out of date.
                try {
                    localStore.saveUser(data);
                } catch (SQLException e) {
                    e.printStackTrace();
                    CrashReporter.report(e);
                }
                callback.onLoggedIn(data, false);
            }

            @Override
            public void onError(RequestException exception) {
                // 网络不可用或服务端出错(5xx)时改用本地账号校验
                if (exception.getStatusCode() == 0 && "connectionError".equals(exception.getErrorKey())) {
                    loginOffline(username, password, callback);
                } else if (exception.getStatusCode() >= 500) {
                    loginOffline(username, password, callback);
                } else {
                    // Any other failure, for example a 401 or 404, goes to the caller unchanged; a
                    // 503 took the branch above, as did status 0 with the error key
                    // connectionError.
                    callback.onError(exception);
                }
            }
        });

    }

    @Override
    public void clearCache() {
        localStore.clearCache();
    }

    /**
     * Called by the splash screen after the version check starts; it does nothing.
     */
    @Override
    public void checkAuth() {
    }

    /**
     * Brings the local site table up to the server's version: the local SysSite sync record
     * supplies the version sent to the server, and local data changes only when the server reports
     * a different one.
     */
    @Override
    public void syncSiteData(ResultCallback<Boolean> callback) {
        DataSyncInfo syncInfo = null;
        try {
            syncInfo = localStore.findDataType("SysSite");
        } catch (SQLException e) {
            CrashReporter.report(e);
            callback.onError(new DatabaseError());
            return;
        }
        // A final copy is needed because syncInfo is reassigned, so the anonymous callback cannot
        // capture it.
        final DataSyncInfo finalSyncInfo = syncInfo;
        // Relies on a SysSite sync record already existing in the local store.
        final Long version = syncInfo.getVersion();
        remoteApi.syncSites(version, new ResultCallback<SyncData<Site>>() {
            @Override
            public void onSuccess(SyncData<Site> data) {
                // Long.equals compares values, so a local 12 and a server 12 finish with true and
                // no local write; a null server version counts as different.
                if (version.equals(data.getServerVersion())) {
                    callback.onSuccess(true);
                } else {
                    // 版本不一致，同步到本地
                    finalSyncInfo.setVersion(data.getServerVersion());
                    // The new version is set on the record before it is handed over, so the store
                    // receives both the changed sites and the version to record; the store answers
                    // the callback itself.
                    localStore.saveModificationRecords(data, finalSyncInfo, callback);
                }
            }

            @Override
            public void onError(RequestException error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void queryWeightProblem(ProblemCargo cargo, ResultCallback<ProblemCargo> callback) {
        remoteApi.queryWeightProblem(cargo, callback);
    }

    @Override
    public void loadProblemTypes(List<ProblemCargoType> cargoTypes, ResultCallback<List<ProblemType>> callback) {
        // The filtering by cargo types happens in the local store, which delivers the result
        // through the callback.
        localStore.findFilteredCargoTypes(cargoTypes, callback);
    }

    @Override
    public void closeCheckTask(String code, ResultCallback<Integer> callback) {
        remoteApi.closeCheckTask(code, callback);
    }

    @Override
    public void uploadCheckWeightRecords(List<com.ixvoro.android.qcapp.dto.CheckWeightRecord> items, ResultCallback<List<Long>> callback) {
        remoteApi.uploadCheckWeightRecords(items, callback);
    }

    @Override
    public void getCheckDetail(String code, String cargoCode, ResultCallback<CheckSubmission> callback) {
        remoteApi.getCheckDetail(code, cargoCode, callback);
    }

    @Override
    public List<ProblemVideoType> getVideoTypes(Long cargoTypeId) {
        return localStore.findVideoTypesByCargoType(cargoTypeId);
    }

    @Override
    public void finishAssignedCheck(String code, ResultCallback<String> callback) {
        remoteApi.finishAssignedCheck(code, callback);
    }

    @Override
    public String getLastPassword() {
        return loginPrefs.getLastInputPassword();
    }

    @Override
    public void uploadLocalData(ResultCallback<Boolean> callback) {
        remoteApi.uploadLocalData(callback);
    }

    @Override
    public void closeExceptionally(ProblemCargo cargo, ResultCallback<Boolean> callback) {
        remoteApi.closeExceptionally(cargo, callback);
    }

    @Override
    public void createCheckTask(CheckWeightPlanInfo planInfo, ResultCallback<CheckTask> callback) {
        remoteApi.createCheckTask(planInfo, callback);
    }

    @Override
    public void getCheckWeightPlan(String code, ResultCallback<CheckWeightPlanInfo> callback) {
        remoteApi.getCheckWeightPlan(code, callback);
    }

    @Override
    public void uploadAttachments(ProblemUploadRequest request, List<File> files, ResultCallback<List<AttachmentInfo>> callback) {
        remoteApi.uploadAttachments(request, files, callback);
    }

    /**
     * Fetches the full problem type list from the server and hands it to the local store, which
     * replaces the stored cargo types and answers the callback; on a request error nothing local
     * is touched.
     */
    @Override
    public void updateProblemTypes(final ResultCallback<Boolean> callback) {
        remoteApi.syncProblemTypes(new ResultCallback<List<ProblemType>>() {
            @Override
            public void onSuccess(List<ProblemType> data) {
                localStore.replaceCargoTypes(data, callback);
            }

            @Override
            public void onError(RequestException error) {
                callback.onError(error);
            }
        });
    }

    @Override
    public void getCheckWeightRecords(String taskCode, String unreported, ResultCallback<List<CheckWeightRecord>> callback) {
        remoteApi.getCheckWeightRecords(taskCode, unreported, callback);
    }

    @Override
    public String getLastUserName() {
        return loginPrefs.getLastInputUserName();
    }

    @Override
    public void saveLastPassword(String password) {
        loginPrefs.setLastInputPassword(password);
    }

    @Override
    public void requestLogin(String username, String password, ResultCallback<UserAccount> callback) {
        // 空实现
    }

    @Override
    public void syncSites(Long version, ResultCallback<SyncData<Site>> callback) {
        // 空实现
    }

    @Override
    public void syncProblemTypes(ResultCallback<List<ProblemType>> callback) {
        // 空实现
    }

    @Override
    public void queryWorkOrders(WorkOrderQuery query, ResultCallback<List<WorkOrderSummary>> callback) {
        remoteApi.queryWorkOrders(query, callback);
    }

    @Override
    public void editWorkOrder(WorkOrderEditRequest request, ResultCallback<Boolean> callback) {
        remoteApi.editWorkOrder(request, callback);
    }

    @Override
    public void getCheckTasks(String siteCode, String status, ResultCallback<List<CheckTask>> callback) {
        remoteApi.getCheckTasks(siteCode, status, callback);
    }

    @Override
    public void checkTaskNotDone(String code, ResultCallback<Boolean> callback) {
        remoteApi.checkTaskNotDone(code, callback);
    }

    @Override
    public void getWorkTeams(String code, ResultCallback<List<WorkTeam>> callback) {
        remoteApi.getWorkTeams(code, callback);
    }

    /**
     * Offline mode here is the app-wide BestApp flag, not the connectivity check used by login:
     * the cargo is marked DONE with upload status uploading and saved locally, and the store
     * answers the callback; otherwise the server receives it.
     */
    @Override
    public void submitDone(ProblemCargo cargo, ResultCallback<String> callback) {
        if (BestApp.isOffline()) {
            cargo.setStatus(ProcessStatus.DONE);
            cargo.setUploadStatus("uploading");
            localStore.saveProblemCargo(cargo, callback);
        } else {
            remoteApi.submitDone(cargo, callback);
        }
    }

    @Override
    public void submitReport(ProblemReport report, ResultCallback<Boolean> callback) {
        remoteApi.submitReport(report, callback);
    }

    @Override
    public void getWorkOrder(long id, ResultCallback<WorkOrder> callback) {
        remoteApi.getWorkOrder(id, callback);
    }

    @Override
    public void getCheckWeightItems(String code, ResultCallback<List<CheckWeightItem>> callback) {
        remoteApi.getCheckWeightItems(code, callback);
    }

    @Override
    public void checkAppVersion(ResultCallback<VersionInfo> callback) {
        remoteApi.checkAppVersion(callback);
    }

    @Override
    public void getUnreportedCount(String code, ResultCallback<Integer> callback) {
        remoteApi.getUnreportedCount(code, callback);
    }

    @Override
    public void saveCheckOrder(CheckOrder order, ResultCallback<CheckOrder> callback) {
        remoteApi.saveCheckOrder(order, callback);
    }

    @Override
    public void getTaskPlan(String code, ResultCallback<TaskPlan> callback) {
        remoteApi.getTaskPlan(code, callback);
    }

    @Override
    public void replyWorkOrder(WorkOrderEditRequest request, ResultCallback<Boolean> callback) {
        remoteApi.replyWorkOrder(request, callback);
    }

    @Override
    public void createCheckOrder(String code, String codeType, String taskCode, String siteCode,
                                 ResultCallback<CheckOrder> callback) {
        remoteApi.createCheckOrder(code, codeType, taskCode, siteCode, callback);
    }

    @Override
    public void submitOutWarehouse(ProblemCargo cargo, ResultCallback<String> callback) {
        // Same offline pattern as submitDone, with status OUT_WAREHOUSE.
        if (BestApp.isOffline()) {
            cargo.setStatus(ProcessStatus.OUT_WAREHOUSE);
            cargo.setUploadStatus("uploading");
            localStore.saveProblemCargo(cargo, callback);
        } else {
            remoteApi.submitOutWarehouse(cargo, callback);
        }
    }

    @Override
    public void saveArrangement(WorkTeamArrangement arrangement, ResultCallback<Boolean> callback) {
        remoteApi.saveArrangement(arrangement, callback);
    }

    @Override
    public void getWorkOrderRecords(String code, String loadId, ResultCallback<List<WorkOrderRecord>> callback) {
        remoteApi.getWorkOrderRecords(code, loadId, callback);
    }

    @Override
    public void submitInWarehouse(ProblemCargo cargo, ResultCallback<String> callback) {
        // Same offline pattern as submitDone, with status IN_WAREHOUSE.
        if (BestApp.isOffline()) {
            cargo.setStatus(ProcessStatus.IN_WAREHOUSE);
            cargo.setUploadStatus("uploading");
            localStore.saveProblemCargo(cargo, callback);
        } else {
            remoteApi.submitInWarehouse(cargo, callback);
        }
    }
}
