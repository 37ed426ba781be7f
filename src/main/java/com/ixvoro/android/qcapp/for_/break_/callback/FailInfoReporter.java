/*
 * Uploads an ErrorInfo to the server's failure-info service. report builds the URL, wraps the
 * error in a RequestEnvelope filled with client parameters, turns it into JSON, and sends it
 * through RequestUtil with a JsonResponseHandler. That handler calls back into this object as its
 * ResultCallback, and onResult drops the outcome.
 */
package com.ixvoro.android.qcapp.for_.break_.callback;

import android.content.Context;

import app.util.JsonUtils;
import case_.for_.do_.for_.do_.net.RequestHeaders;
import case_.for_.do_.for_.do_.net.RequestUtil;

import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.app.cache.RequestParamsFiller;
import com.ixvoro.android.qcapp.config.ConfigHelper;
import com.ixvoro.android.qcapp.dto.ErrorInfo;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.dto.RequestEnvelope;

import com.fasterxml.jackson.core.type.TypeReference;

/**
 * 上报错误的HttpSender封装
 */
public class FailInfoReporter implements ResultCallback {
    /**
     * Used both to find the server URL and to fill the envelope's client fields.
     */
    private Context context;

    public FailInfoReporter(Context context) {
        this.context = context;
    }

    public void report(ErrorInfo errorInfo, String tag) {
        // The endpoint is the value from ConfigHelper.getServerUrl with
        // "ws/androidFailInfoService/create" appended, so that value must end with a path
        // separator.
        String failInfoService = ConfigHelper.getServerUrl(context) + "ws/androidFailInfoService/create";
        TypeReference<ProblemListResponse<ErrorInfo>> typeToken = new TypeReference<ProblemListResponse<ErrorInfo>>() {};
        // This reporter is not a Context, so if this upload fails the handler skips its own
        // failure report, and reporting cannot loop.
        JsonResponseHandler<ErrorInfo> failInfoHandler = new JsonResponseHandler(this, typeToken, tag);
        RequestEnvelope<ErrorInfo> errorRequest = new RequestEnvelope<>();
        // The client fields are filled before the payload is set, using the context given to the
        // constructor.
        RequestParamsFiller.fillRequestParams(errorRequest, context);
        errorRequest.setRequstData(errorInfo);
        // If serialization throws, the exception is swallowed and errorJson stays null, and that
        // null is what buildFormEntity receives.
        String errorJson = null;
        try {
            errorJson = JsonUtils.toJson(errorRequest);
        } catch (Exception e) {
        }
        // The headers object from RequestHelper gets its url, entity and callback set here before
        // send is called.
        RequestHeaders requestHeaders = RequestHelper.createHeaderHolder();
        requestHeaders.url = failInfoService;
        requestHeaders.entity = RequestUtil.buildFormEntity(errorJson);
        requestHeaders.callback = failInfoHandler;
        RequestUtil.send(requestHeaders);
    }

    @Override
    public void onResult(Boolean isSuccess, String serverMessage, Object obj, String requestTag) {
        // 上传失败也不管
    }
}
