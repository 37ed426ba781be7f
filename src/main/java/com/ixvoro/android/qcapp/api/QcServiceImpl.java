/*
 * Implements the app's server calls by turning each one into an HTTP POST and routing the reply to
 * the caller's ResultCallback. Plain calls go through post, which puts the data (a key-value map
 * from params, or a model object) into the req form field. Calls that carry files build a
 * MultipartParams body by hand or through postProblem, and stop before sending when a file cannot
 * be added. send fills a RequestHeaders holder with the full URL, the body and an
 * ApiResponseHandler, then hands it to RequestUtil. The handler parses the reply with the
 * TypeToken given for that call and chooses list or single-value handling by the list flag.
 */
package com.ixvoro.android.qcapp.api;

import android.content.Context;

import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.app.cache.ZipHelper;
import com.ixvoro.android.qcapp.arrangement.WorkTeamArrangement;
import com.ixvoro.android.qcapp.callback.ResultCallback;
import com.ixvoro.android.qcapp.data.api.response.WeightInfo;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.data.model.ProblemReport;
import com.ixvoro.android.qcapp.data.model.ProblemType;
import com.ixvoro.android.qcapp.data.model.Site;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.data.remote.dto.ProblemUploadRequest;
import com.ixvoro.android.qcapp.dto.AttachmentInfo;
import com.ixvoro.android.qcapp.dto.OrderQueryResult;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.dto.SyncData;
import com.ixvoro.android.qcapp.dto.VersionInfo;
import com.ixvoro.android.qcapp.dto.WorkOrder;
import com.ixvoro.android.qcapp.dto.WorkOrderEditRequest;
import com.ixvoro.android.qcapp.dto.WorkOrderQuery;
import com.ixvoro.android.qcapp.dto.WorkOrderRecord;
import com.ixvoro.android.qcapp.dto.WorkOrderSummary;
import com.ixvoro.android.qcapp.dto.WorkTeam;
import com.ixvoro.android.qcapp.model.entity.CheckOrder;
import com.ixvoro.android.qcapp.model.entity.CheckSubmission;
import com.ixvoro.android.qcapp.model.entity.CheckTask;
import com.ixvoro.android.qcapp.model.entity.CheckWeightItem;
import com.ixvoro.android.qcapp.model.entity.CheckWeightPlanInfo;
import com.ixvoro.android.qcapp.model.entity.CheckWeightRecord;
import com.ixvoro.android.qcapp.model.entity.TaskPlan;
import com.ixvoro.android.qcapp.result.ParamError;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.request.error.RequestException;
import case_.for_.do_.for_.do_.net.HttpHelper;
import case_.for_.do_.for_.do_.net.MultipartParams;
import case_.for_.do_.for_.do_.net.RequestHeaders;
import case_.for_.do_.for_.do_.net.RequestUtil;
import case_.for_.do_.for_.do_.net.ResponseCallback;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpResponseException;

/**
 * 服务端接口实现
 * <p>Each call posts the request envelope of RequestHelper (form field "req", or a multipart body
 * with files) to BaseUrlHolder's server, the way MenuApi and QcProblemApi do, and reports the
 * server's ProblemListResponse through RequestHelper.handleResponse/handleResponseList.
 */
public class QcServiceImpl implements ApiCallback {

    /**
     * Used only by uploadLocalData, to find the database file and the cache directory.
     */
    private final Context context;

    public QcServiceImpl(Context context) {
        this.context = context;
    }

    @Override
    public void getArrangements(String siteCode, ResultCallback<List<WorkTeamArrangement>> callback) {
        // For list results the TypeToken names the element type, not List, and list is true, so
        // the reply goes through handleResponseList.
        post("mobile/getArrangements", params("siteCode", siteCode),
                new TypeToken<ProblemListResponse<WorkTeamArrangement>>() {}.getType(), true, callback);
    }

    @Override
    public void uploadFile(String name, File content, ResultCallback<Long> callback) {
        MultipartParams builder = new MultipartParams();
        // The file name travels inside the req envelope; the bytes go in a separate part named
        // file.
        builder.addParam("req", RequestHelper.toRequestJson(params("fileName", name)));
        // A file that cannot be opened has already been reported through the callback, so nothing
        // is sent.
        if (!addFile(builder, "file", content, callback)) {
            return;
        }
        send("mobile/uploadFile", builder.toEntity(),
                new TypeToken<ProblemListResponse<Long>>() {}.getType(), false, callback);
    }

    @Override
    public void getOrderDetail(String code, String siteCode, ResultCallback<OrderQueryResult> callback) {
        post("mobile/getOrderDetail", params("code", code, "siteCode", siteCode),
                new TypeToken<ProblemListResponse<OrderQueryResult>>() {}.getType(), false, callback);
    }

    @Override
    public void submitCargo(ProblemCargo cargo, ResultCallback<ProblemCargo> callback) {
        // postProblem adds the cargo's new pictures as extra parts next to the req field.
        postProblem("mobile/submitCargo", cargo,
                new TypeToken<ProblemListResponse<ProblemCargo>>() {}.getType(), false, callback);
    }

    @Override
    public void getWeightInfo(String transOrderCode, String actualCubic, ResultCallback<WeightInfo> callback) {
        post("mobile/getWeightInfo", params("transOrderCode", transOrderCode, "actualCubic", actualCubic),
                new TypeToken<ProblemListResponse<WeightInfo>>() {}.getType(), false, callback);
    }

    @Override
    public void submitCheckOrder(CheckOrder order, ResultCallback<String> callback) {
        // The CheckOrder itself is the req data; the reply is a single String.
        post("mobile/submitCheckOrder", order,
                new TypeToken<ProblemListResponse<String>>() {}.getType(), false, callback);
    }

    @Override
    public void closeCheckTask(String taskCode, ResultCallback<Integer> callback) {
        // Single-value reply, parsed as an Integer.
        post("mobile/closeCheckTask", params("taskCode", taskCode),
                new TypeToken<ProblemListResponse<Integer>>() {}.getType(), false, callback);
    }

    @Override
    public void syncSites(Long version, ResultCallback<SyncData<Site>> callback) {
        // dataType is always SysSite here; version is the caller's boxed value and may be null.
        post("mobile/syncSites", params("dataType", "SysSite", "version", version),
                new TypeToken<ProblemListResponse<SyncData<Site>>>() {}.getType(), false, callback);
    }

    @Override
    public void getTaskPlan(String taskCode, ResultCallback<TaskPlan> callback) {
        post("mobile/getTaskPlan", params("taskCode", taskCode),
                new TypeToken<ProblemListResponse<TaskPlan>>() {}.getType(), false, callback);
    }

    @Override
    public void queryWorkOrders(WorkOrderQuery query, ResultCallback<List<WorkOrderSummary>> callback) {
        // The query object is serialized whole as the req data, unlike the key-value calls around
        // it.
        post("mobile/queryWorkOrders", query,
                new TypeToken<ProblemListResponse<WorkOrderSummary>>() {}.getType(), true, callback);
    }

    @Override
    public void editWorkOrder(WorkOrderEditRequest request, ResultCallback<Boolean> callback) {
        post("mobile/editWorkOrder", request,
                new TypeToken<ProblemListResponse<Boolean>>() {}.getType(), false, callback);
    }

    @Override
    public void getCheckTasks(String siteCode, String status, ResultCallback<List<CheckTask>> callback) {
        post("mobile/getCheckTasks", params("siteCode", siteCode, "status", status),
                new TypeToken<ProblemListResponse<CheckTask>>() {}.getType(), true, callback);
    }

    @Override
    public void getCheckWeightRecords(String taskCode, String unreported, ResultCallback<List<CheckWeightRecord>> callback) {
        // unreported is passed as a String, just as the caller gives it.
        post("mobile/getCheckWeightRecords", params("taskCode", taskCode, "unreported", unreported),
                new TypeToken<ProblemListResponse<CheckWeightRecord>>() {}.getType(), true, callback);
    }

    @Override
    public void checkTaskNotDone(String siteCode, ResultCallback<Boolean> callback) {
        post("mobile/checkTaskNotDone", params("siteCode", siteCode),
                new TypeToken<ProblemListResponse<Boolean>>() {}.getType(), false, callback);
    }

    @Override
    public void finishAssignedCheck(String taskCode, ResultCallback<String> callback) {
        post("mobile/finishAssignedCheck", params("taskCode", taskCode),
                new TypeToken<ProblemListResponse<String>>() {}.getType(), false, callback);
    }

    @Override
    public void closeExceptionally(ProblemCargo cargo, ResultCallback<Boolean> callback) {
        // exceptionalClose is the server path; the pictures go along through postProblem.
        postProblem("mobile/exceptionalClose", cargo,
                new TypeToken<ProblemListResponse<Boolean>>() {}.getType(), false, callback);
    }

    @Override
    public void getCheckWeightPlan(String siteCode, ResultCallback<CheckWeightPlanInfo> callback) {
        post("mobile/getCheckWeightPlan", params("siteCode", siteCode),
                new TypeToken<ProblemListResponse<CheckWeightPlanInfo>>() {}.getType(), false, callback);
    }

    @Override
    public void getWorkOrderRecords(String siteCode, String loadId, ResultCallback<List<WorkOrderRecord>> callback) {
        post("mobile/getWorkOrderRecords", params("siteCode", siteCode, "loadId", loadId),
                new TypeToken<ProblemListResponse<WorkOrderRecord>>() {}.getType(), true, callback);
    }

    @Override
    public void uploadAttachments(ProblemUploadRequest request, List<File> files, ResultCallback<List<AttachmentInfo>> callback) {
        MultipartParams builder = new MultipartParams();
        builder.addParam("req", RequestHelper.toRequestJson(request));
        // Parts are named file0, file1 and so on by list position. The first file that cannot be
        // added ends the call without sending anything, and the later files are not tried.
        for (int i = 0; i < files.size(); i++) {
            if (!addFile(builder, "file" + i, files.get(i), callback)) {
                return;
            }
        }
        // The reply is handled as a list of AttachmentInfo.
        send("mobile/uploadAttachments", builder.toEntity(),
                new TypeToken<ProblemListResponse<AttachmentInfo>>() {}.getType(), true, callback);
    }

    @Override
    public void requestLogin(String userName, String password, ResultCallback<UserAccount> callback) {
        // The credentials are sent inside a UserAccount object, as its user name and password
        // fields, rather than as separate params.
        UserAccount account = new UserAccount();
        account.setUserName(userName);
        account.setPassword(password);
        post("mobile/login", account,
                new TypeToken<ProblemListResponse<UserAccount>>() {}.getType(), false, callback);
    }

    @Override
    public void submitDone(ProblemCargo cargo, ResultCallback<String> callback) {
        postProblem("mobile/submitDone", cargo,
                new TypeToken<ProblemListResponse<String>>() {}.getType(), false, callback);
    }

    @Override
    public void createCheckTask(CheckWeightPlanInfo planInfo, ResultCallback<CheckTask> callback) {
        // The whole plan object is sent to create a task; the reply is one CheckTask.
        post("mobile/createCheckTask", planInfo,
                new TypeToken<ProblemListResponse<CheckTask>>() {}.getType(), false, callback);
    }

    @Override
    public void submitReport(ProblemReport report, ResultCallback<Boolean> callback) {
        MultipartParams builder = new MultipartParams();
        builder.addParam("req", RequestHelper.toRequestJson(report));
        // The report's pictures come from its addPictures field, while the cargo calls use
        // getAddPictures; a null field sends the report without pictures.
        if (!addPictures(builder, report.addPictures, callback)) {
            return;
        }
        // Reached only when every picture part was added.
        send("mobile/submitReport", builder.toEntity(),
                new TypeToken<ProblemListResponse<Boolean>>() {}.getType(), false, callback);
    }

    @Override
    public void syncProblemTypes(ResultCallback<List<ProblemType>> callback) {
        // No request data: null is handed to RequestHelper.toRequestJson for the envelope.
        post("mobile/syncProblemTypes", null,
                new TypeToken<ProblemListResponse<ProblemType>>() {}.getType(), true, callback);
    }

    @Override
    public void getWorkOrder(long id, ResultCallback<WorkOrder> callback) {
        // The id is boxed into the params map as a Long.
        post("mobile/getWorkOrder", params("id", id),
                new TypeToken<ProblemListResponse<WorkOrder>>() {}.getType(), false, callback);
    }

    /**
     * 上传本地数据：把本地数据库打包后上传
     */
    @Override
    public void uploadLocalData(ResultCallback<Boolean> callback) {
        // The database named qcapp.db is zipped into qcapp-db.zip in the cache directory, and that
        // zip is uploaded as the file part.
        File database = context.getDatabasePath("qcapp.db");
        File zip = new File(context.getCacheDir(), "qcapp-db.zip");
        // Removes any zip left by an earlier upload before ZipHelper writes a new one.
        zip.delete();
        ZipHelper.zipFile(database.getPath(), zip.getPath());
        MultipartParams builder = new MultipartParams();
        builder.addParam("req", RequestHelper.toRequestJson(params("fileName", zip.getName())));
        // If no zip exists at this point, addFile reports ParamError -1 and the upload is not
        // sent.
        if (!addFile(builder, "file", zip, callback)) {
            return;
        }
        send("mobile/uploadLocalData", builder.toEntity(),
                new TypeToken<ProblemListResponse<Boolean>>() {}.getType(), false, callback);
    }

    @Override
    public void getCheckWeightItems(String taskCode, ResultCallback<List<CheckWeightItem>> callback) {
        post("mobile/getCheckWeightItems", params("taskCode", taskCode),
                new TypeToken<ProblemListResponse<CheckWeightItem>>() {}.getType(), true, callback);
    }

    @Override
    public void checkAppVersion(ResultCallback<VersionInfo> callback) {
        post("mobile/checkAppVersion", null,
                new TypeToken<ProblemListResponse<VersionInfo>>() {}.getType(), false, callback);
    }

    @Override
    public void queryWeightProblem(ProblemCargo cargo, ResultCallback<ProblemCargo> callback) {
        // Unlike the submit calls, this sends the cargo through post, so its pictures are not
        // attached.
        post("mobile/queryWeightProblem", cargo,
                new TypeToken<ProblemListResponse<ProblemCargo>>() {}.getType(), false, callback);
    }

    @Override
    public void getUnreportedCount(String taskCode, ResultCallback<Integer> callback) {
        post("mobile/getUnreportedCount", params("taskCode", taskCode),
                new TypeToken<ProblemListResponse<Integer>>() {}.getType(), false, callback);
    }

    @Override
    public void saveCheckOrder(CheckOrder order, ResultCallback<CheckOrder> callback) {
        post("mobile/saveCheckOrder", order,
                new TypeToken<ProblemListResponse<CheckOrder>>() {}.getType(), false, callback);
    }

    @Override
    public void uploadCheckWeightRecords(List<com.ixvoro.android.qcapp.dto.CheckWeightRecord> records, ResultCallback<List<Long>> callback) {
        // The records are the dto CheckWeightRecord, not the entity type used by
        // getCheckWeightRecords. They are wrapped with toListRequestJson as one list envelope, and
        // the reply is a list of Long.
        send("mobile/uploadCheckWeightRecords", RequestUtil.buildFormEntity(RequestHelper.toListRequestJson(records)),
                new TypeToken<ProblemListResponse<Long>>() {}.getType(), true, callback);
    }

    @Override
    public void getCheckDetail(String taskCode, String cargoCode, ResultCallback<CheckSubmission> callback) {
        post("mobile/getCheckDetail", params("taskCode", taskCode, "cargoCode", cargoCode),
                new TypeToken<ProblemListResponse<CheckSubmission>>() {}.getType(), false, callback);
    }

    @Override
    public void replyWorkOrder(WorkOrderEditRequest request, ResultCallback<Boolean> callback) {
        // Same request type and reply as editWorkOrder, on the replyWorkOrder path.
        post("mobile/replyWorkOrder", request,
                new TypeToken<ProblemListResponse<Boolean>>() {}.getType(), false, callback);
    }

    @Override
    public void createCheckOrder(String code, String codeType, String taskCode, String siteCode,
                                 ResultCallback<CheckOrder> callback) {
        // params keeps the four keys in this order in the request data.
        post("mobile/createCheckOrder", params("code", code, "codeType", codeType, "taskCode", taskCode, "siteCode", siteCode),
                new TypeToken<ProblemListResponse<CheckOrder>>() {}.getType(), false, callback);
    }

    @Override
    public void submitOutWarehouse(ProblemCargo cargo, ResultCallback<String> callback) {
        // Same route as submitInWarehouse and submitDone: a multipart body through postProblem,
        // with a single String reply.
        postProblem("mobile/submitOutWarehouse", cargo,
                new TypeToken<ProblemListResponse<String>>() {}.getType(), false, callback);
    }

    @Override
    public void saveArrangement(WorkTeamArrangement arrangement, ResultCallback<Boolean> callback) {
        // The arrangement object is the req data; getArrangements fetches arrangements back as a
        // list.
        post("mobile/saveArrangement", arrangement,
                new TypeToken<ProblemListResponse<Boolean>>() {}.getType(), false, callback);
    }

    @Override
    public void getWorkTeams(String siteCode, ResultCallback<List<WorkTeam>> callback) {
        post("mobile/getWorkTeams", params("siteCode", siteCode),
                new TypeToken<ProblemListResponse<WorkTeam>>() {}.getType(), true, callback);
    }

    @Override
    public void submitInWarehouse(ProblemCargo cargo, ResultCallback<String> callback) {
        postProblem("mobile/submitInWarehouse", cargo,
                new TypeToken<ProblemListResponse<String>>() {}.getType(), false, callback);
    }

    /**
     * Named request values, in the given order: key, value, key, value...
     */
    private static Map<String, Object> params(Object... keyValues) {
        // LinkedHashMap keeps the keys in argument order, so the request data lists them as
        // written.
        Map<String, Object> values = new LinkedHashMap<>();
        // Walks the arguments in pairs, and a trailing key without a value is dropped, so
        // params("a", 1, "b") gives {a=1}. Each key must be a String or the cast throws
        // ClassCastException; values may be any object, null included.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            values.put((String) keyValues[i], keyValues[i + 1]);
        }
        return values;
    }

    /**
     * Returns false after reporting to the callback, so every caller must return at once and not
     * send.
     */
    private static boolean addFile(MultipartParams builder, String key, File file, ResultCallback<?> callback) {
        try {
            builder.addFile(key, file);
            return true;
        } catch (FileNotFoundException e) {
            // Error code -1, with a message naming the missing file.
            callback.onError(new ParamError(-1, "文件不存在：" + file.getName()));
            return false;
        }
    }

    /**
     * Sends a problem with the pictures taken for it (addPictures) as one multipart body, the
     * pictures named as UploadService names them.
     */
    private void postProblem(String path, ProblemCargo cargo, Type responseType, boolean list, ResultCallback<?> callback) {
        MultipartParams builder = new MultipartParams();
        builder.addParam("req", RequestHelper.toRequestJson(cargo));
        // A cargo with no picture list is still sent, with the req field only.
        if (!addPictures(builder, cargo.getAddPictures(), callback)) {
            return;
        }
        // Reached only when all pictures were added; reply handling follows the caller's
        // responseType and list flag.
        send(path, builder.toEntity(), responseType, list, callback);
    }

    private static boolean addPictures(MultipartParams builder, List<ProblemPicture> pictures, ResultCallback<?> callback) {
        if (pictures == null) {
            return true;
        }
        for (int i = 0; i < pictures.size(); i++) {
            ProblemPicture picture = pictures.get(i);
            // Part names join the picture's specific type, its type name and its list index with
            // underscores: type 3, name seal, index 1 gives 3_seal_1.
            String key = String.format("%s_%s_%d", picture.getSpecificType(), picture.getSpecificTypeName(), i);
            // Each picture is read from the path held in its source URL field.
            if (!addFile(builder, key, new File(picture.getSourceUrl()), callback)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Sends data in the "req" form field, wrapped in the request envelope.
     */
    private void post(String path, Object data, Type responseType, boolean list, ResultCallback<?> callback) {
        // RequestUtil.buildFormEntity turns the envelope JSON into the form body.
        send(path, RequestUtil.buildFormEntity(RequestHelper.toRequestJson(data)), responseType, list, callback);
    }

    private void send(String path, HttpEntity entity, Type responseType, boolean list, ResultCallback<?> callback) {
        // Starts from the holder RequestHelper creates; this method sets only its url, entity and
        // callback fields.
        RequestHeaders headerHolder = RequestHelper.createHeaderHolder();
        // path is relative, as in mobile/login, and BaseUrlHolder puts the server's base address
        // in front of it.
        headerHolder.url = BaseUrlHolder.prefixUrl(path);
        headerHolder.entity = entity;
        // Each call gets its own handler carrying its response type, list flag and callback.
        headerHolder.callback = new ApiResponseHandler(responseType, list, callback);
        RequestUtil.send(headerHolder);
    }

    /**
     * Parses the response body (Gson, as RequestHelper writes the request) and reports it; network
     * and HTTP failures become a RequestException: status 0 with key "connectionError" when no
     * response came, else the HTTP status with the body as text.
     */
    private static class ApiResponseHandler extends ResponseCallback {

        private final Type responseType;
        private final boolean list;
        /**
         * Kept raw so the parsed response can be passed on without matching its generic type.
         */
        private final ResultCallback callback;

        ApiResponseHandler(Type responseType, boolean list, ResultCallback<?> callback) {
            this.responseType = responseType;
            this.list = list;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onSuccess(int statusCode, String responseBody) {
            // Raw type, because the payload type differs per call and is known only through
            // responseType.
            ProblemListResponse response;
            try {
                // A parse failure such as malformed JSON is caught and treated like no response.
                response = RequestHelper.createGson().fromJson(responseBody, responseType);
            } catch (RuntimeException e) {
                response = null;
            }
            // An empty body parses to null with Gson; that, a failed parse, or a reply without
            // isSuccess all become ParamError -2.
            if (response == null || response.getIsSuccess() == null) {
                callback.onError(new ParamError(-2, "服务错误"));
            } else if (list) {
                RequestHelper.handleResponseList(response, callback);
            } else {
                RequestHelper.handleResponse(response, callback);
            }
        }

        @Override
        public void onFailure(Throwable error, String content) {
            // Every failure reaches the callback as one RequestException built around the error.
            RequestException exception = new RequestException(error);
            if (error instanceof HttpResponseException) {
                exception.setStatusCode(((HttpResponseException) error).getStatusCode());
                // The key httpError sets these apart from connectionError failures.
                exception.setErrorKey("httpError");
                exception.setText(content);
            } else {
                exception.setErrorKey("connectionError");
                // The message comes from HttpHelper.buildError over the content and the error; the
                // status code is left as the new exception has it.
                exception.setText(HttpHelper.buildError(content, error).getMessage());
            }
            callback.onError(exception);
        }

        @Override
        public void onResponse(HttpResponse response) {
        }
    }
}
