/*
 * Runs one request step for a RequestController: run() picks one of three fetch paths from the
 * controller's state, sends through HttpExecutor and hands the response to the controller.
 * Failures (a null response, status 400 or above, an incomplete processor, a thrown exception) are
 * posted to the main executor; all but the incomplete-processor case first go through
 * ErrorHandler. The primary and last paths release the response through RequestFinisher in a
 * finally block, while the secondary path ends with host.proceed() on success.
 */
package app.request;

import http.HttpResponse2;
import app.request.core.RequestController;
import app.request.core.RequestHandler;
import app.request.core.ResponseCode;
import app.request.core.ResponseProcessor;
import app.request.error.RequestException;
import app.request.executor.TaskExecutor;
import app.request.handler.ErrorHandler;
import app.request.handler.RequestFinisher;

/**
 * 请求任务类
 */
public class RequestTask implements Runnable {
    /**
     * The controller this task serves; every fetch path reads its settings from it and reports
     * back to it.
     */
    public final RequestController host;
    public final int retryLimit;

    //处理请求任务的处理器
    private final RequestHandler retryHandler;

    /**
     * Retry limit and handler are read once here, so later changes on the controller are not seen
     * by this task.
     */
    public RequestTask(RequestController controller) {
        this.host = controller;
        this.retryLimit = controller.getRetryLimit();
        this.retryHandler = controller.getHandler();
    }

    //统一处理UI线程回调
    private void deliverResult(final RequestController controller, final RequestException exception) {
        // The controller's failure callbacks run on the main executor, not on the thread running
        // this task; the exception is set before notifyFailed so the callback can read it.
        TaskExecutor.getInstance().getExecutors().getMainExecutor().execute(new Runnable() {
            @Override
            public void run() {
                controller.setException(exception);
                controller.notifyFailed();
            }
        });
    }

    /**
     * Handles state 0. A controller whose response code is OK_HTTP_RESPONSE gets the raw response
     * whatever its status; otherwise a 404 becomes a RequestException carrying the response and
     * code 404, while a 302, being below 400, goes to the processor.
     */
    private void fetchPrimary() {
        // Declared outside the try so the finally block can pass it, possibly still null, to
        // RequestFinisher.finish.
        HttpResponse2 httpResponse = null;
        try {
            httpResponse = HttpExecutor.send(host);
            if(httpResponse == null) {
                RequestException exception = new RequestException();
                ErrorHandler.handle(exception);
                deliverResult(host, exception);
            } else {
                if (host.getResponseCode() == ResponseCode.OK_HTTP_RESPONSE) {
                    host.onResponse(httpResponse);
                } else if (httpResponse.getStatusCode() >= 400) {
                    RequestException exception = new RequestException(httpResponse);
                    ErrorHandler.handleWithCode(exception, host, httpResponse.getStatusCode());
                    deliverResult(host, exception);
                } else {
                    ResponseProcessor processor =  host.createProcessor(httpResponse);
                    // An incomplete processor supplies its own exception, which is posted without
                    // going through ErrorHandler.
                    if(!processor.isComplete()) {
                        deliverResult(host, processor.getException());
                    } else {
                        processor.process(httpResponse);
                        host.onProcessed(processor);
                    }
                }
            }
        } catch (Exception e) {
            // Any exception from sending or handling, including one thrown by onResponse or
            // onProcessed, becomes the cause of a RequestException.
            RequestException exception = new RequestException(e);
            ErrorHandler.handle(exception);
            deliverResult(host, exception);
        } finally {
            // Runs on every path, and can run before the posted failure callback does.
            RequestFinisher.finish(httpResponse, host);
        }
    }
    /**
     * Handles state 1 via sendBackup. Only a null response and status 400 or above are failures;
     * any lower status moves the controller on with proceed(), without a processor or response
     * callback.
     */
    private void fetchSecondary() {
        try {
            HttpResponse2 httpResponse = HttpExecutor.sendBackup(host);
            if(httpResponse == null) {
                RequestException exception = new RequestException();
                ErrorHandler.handle(exception);
                deliverResult(host, exception);
            } else {
                if (httpResponse.getStatusCode() >= 400) {
                    RequestException exception = new RequestException(httpResponse);
                    ErrorHandler.handleWithCode(exception, host, httpResponse.getStatusCode());
                    deliverResult(host, exception);
                } else {
                    host.proceed();
                }
            }
        } catch (Exception e) {
            RequestException exception = new RequestException(e);
            ErrorHandler.handle(exception);
            deliverResult(host, exception);
        }
    }

    /**
     * Handles state 2 via sendLast, with the same checks in the same order as fetchPrimary.
     */
    private void fetchTertiary() {
        HttpResponse2 httpResponse = null;
        try {
            httpResponse = HttpExecutor.sendLast(host);
            if(httpResponse == null) {
                RequestException exception = new RequestException();
                ErrorHandler.handle(exception);
                deliverResult(host, exception);
            } else {
                if (host.getResponseCode() == ResponseCode.OK_HTTP_RESPONSE) {
                    host.onResponse(httpResponse);
                } else if (httpResponse.getStatusCode() >= 400) {
                    RequestException exception = new RequestException(httpResponse);
                    ErrorHandler.handleWithCode(exception, host, httpResponse.getStatusCode());
                    deliverResult(host, exception);
                } else {
                    ResponseProcessor processor =  host.createProcessor(httpResponse);
                    if(!processor.isComplete()) {
                        deliverResult(host, processor.getException());
                    } else {
                        processor.process(httpResponse);
                        host.onProcessed(processor);
                    }
                }
            }
        } catch (Exception e) {
            RequestException exception = new RequestException(e);
            ErrorHandler.handle(exception);
            deliverResult(host, exception);
        } finally {
            RequestFinisher.finish(httpResponse, host);
        }
    }

    @Override
    public void run() {
        // A state other than 0, 1 or 2 matches no case, so run returns without sending anything.
        switch (host.getState()) {
            case 0://primary state
                fetchPrimary();
                break;
            case 1://secondary state
                fetchSecondary();
                break;
            case 2://last state
                fetchTertiary();
                break;
        }
    }

    public RequestHandler getRetryHandler() {
        return retryHandler;
    }
}
