/*
 * Adapts the HTTP library's ResponseCallback to a ResultCallback. onSuccess parses the body into a
 * ProblemListResponse through the given TypeReference and passes its success flag, message and the
 * parsed object on with the request tag. onFailure logs the error, builds an error result and,
 * unless the login has expired, uploads a failure report through FailInfoReporter before it
 * reports failure. onResponse installs the crash handler and passes the response to
 * HttpHelper.parseDate.
 */
package com.ixvoro.android.qcapp.for_.break_.callback;

import android.content.Context;

import app.util.JsonUtils;
import case_.for_.do_.for_.do_.net.HttpHelper;
import case_.for_.do_.for_.do_.net.ResponseCallback;

import com.ixvoro.android.qcapp.app.crash.CrashHandler;
import com.ixvoro.android.qcapp.dto.ErrorInfo;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;

import com.fasterxml.jackson.core.type.TypeReference;

import timber.log.Timber;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.apache.http.HttpResponse;

/**
 * 以JSON形式解释响应的处理类
 */
public class JsonResponseHandler<T> extends ResponseCallback {

    private final ResultCallback callback;
    /**
     * Carries the full generic type, so the parse yields a ProblemListResponse whose data is of
     * type T.
     */
    private final TypeReference<ProblemListResponse<T>> typeToken;
    private final String requestTag;

    public JsonResponseHandler(ResultCallback callback, TypeReference<ProblemListResponse<T>> typeToken, String tag) {
        this.callback = callback;
        this.requestTag = tag;
        this.typeToken = typeToken;
    }

    /**
     * Works only when the callback is also a Context, because FailInfoReporter needs one; for any
     * other callback the failure is not uploaded.
     */
    private void reportFailInfo(String type, String tag, Throwable throwable) {
        // 有关上下文对象时
        if (callback instanceof Context) {
            // 获取到错误堆栈信息
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            PrintStream ps = new PrintStream(bos);
            throwable.printStackTrace(ps);
            String trace = new StringBuffer().append(bos.toString()).toString();
            Context context = (Context) callback;
            // 错误信息构造
            ErrorInfo errorInfo = new ErrorInfo();
            // type goes to errorType and tag, while tag goes to udf1 and type, so the report
            // carries each value under two names.
            errorInfo.setErrorType(type);
            errorInfo.setUdf1(tag);
            errorInfo.setTag(type);
            errorInfo.setType(tag);
            // If getErrorType returns qcApp_err and tag is Foo.load, the message is qcApp_err, a
            // newline, Foo.load--, and then the stack trace.
            errorInfo.setFailMessage(String.format("%s\n%s--%s", errorInfo.getErrorType(), tag, trace));
            FailInfoReporter reporter = new FailInfoReporter(context);
            reporter.report(errorInfo, "reportError");
        }
    }

    @Override
    public void onResponse(HttpResponse httpResponse) {
        // Resets the process-wide default uncaught exception handler each time a response arrives,
        // replacing whatever was installed before.
        Thread.setDefaultUncaughtExceptionHandler(CrashHandler.getInstance());
        HttpHelper.parseDate(httpResponse);
    }

    @Override
    public void onSuccess(int status, String response) {
        ProblemListResponse body = JsonUtils.fromJsonType(response, typeToken);
        // A null parse result is reported as a failure with the raw body as the object, so the
        // caller still sees the text the server sent.
        if (body == null) {
            callback.onResult(false, "服务错误", response, requestTag);
            return;
        }

        // A body without a success flag is treated as a failure with the raw response as its
        // message, so this path never passes a null flag on.
        if (body.getIsSuccess() == null) {
            body.setIsSuccess(false);
            body.setServerMessage(response);
        }

        Timber.tag("PostCallBackHandler").i(response);
        // The object passed on is the whole response wrapper, not just its data.
        callback.onResult(body.getIsSuccess(), body.getServerMessage(), body, requestTag);
    }

    @Override
    public void onFailure(Throwable ex, String responseString) {
        Timber.e(ex);
        final case_.for_.do_.for_.do_.model.ErrorInfo errorResult = HttpHelper.buildError("发生错误了", ex);

        // An expired login session is no error to upload.
        if (!errorResult.isLoginExpired()) {
            // The tag joins the callback's class name and the request tag, for example
            // FailInfoReporter.reportError.
            reportFailInfo("qcApp_err", callback.getClass().getName() + "." + requestTag, ex);
        }

        String errorMsg = errorResult.getMessage();
        // The object is null on failure, so callbacks must not use it when isSuccess is false.
        callback.onResult(false, errorMsg, null, requestTag);
    }
}
