/*
 * An IntentService that keeps uploading locally stored problem records. Each intent posts
 * uploadRunnable to a Handler. The runnable starts an UploadTask when no upload is running and the
 * network is up, then schedules itself again in 10 seconds. UploadTask runs uploadPendingRecords
 * off the main thread and then notifies the static completionListener. The static uploading flag
 * and the static instance are shared by all service objects.
 */
package com.ixvoro.android.qcapp.app.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;

import base.net.RequestFactory;
import app.request.error.RequestException;
import base.net.request.RequestController;
import base.net.request.ResponseProcessor;
import base.util.android.system.connectivity.network.NetworkUtils;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.app.cache.RequestHelper;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.db.ProblemRepository;
import com.ixvoro.android.qcapp.data.model.ProblemCargo;
import com.ixvoro.android.qcapp.data.model.ProblemPicture;
import com.ixvoro.android.qcapp.api.BaseUrlHolder;
import com.ixvoro.android.qcapp.dto.ProblemListResponse;
import com.ixvoro.android.qcapp.for_.break_.callback.CompletionListener;
import com.ixvoro.android.qcapp.common.SettingsStore;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadService extends IntentService {

    /**
     * Created in the constructor, so it is bound to the Looper of the thread that constructs the
     * service.
     */
    private Handler handler;

    /**
     * Set by every constructor call through initInstance, so it holds the service object
     * constructed most recently.
     */
    private static UploadService instance;

    /**
     * Set by UploadTask while an upload runs and read by uploadRunnable, so that no second task
     * starts during an upload.
     */
    private static volatile boolean uploading;

    private Runnable uploadRunnable = new Runnable() {
        @Override
        public void run() {
            Context context = UploadService.this.getBaseContext();
            if(!uploading && NetworkUtils.isNetworkAvailable(context)){
                new UploadTask().execute();
            }

            handler.removeCallbacks(uploadRunnable);
            // Removing pending copies first keeps a single 10-second loop, even when several
            // intents have posted the runnable.
            handler.postDelayed(uploadRunnable, 10 * 1000);
        }
    };
    /**
     * Called on the main thread after each upload pass, whether or not any record succeeded.
     */
    public static CompletionListener completionListener;
    /**
     * Filled in onCreate by UploadServiceInjector through UploadServiceFieldSetter.
     */
    AccountService accountService;

    public UploadService() {
        super("backgroundservice");
        initInstance();
    }

    public static UploadService getInstance(){

        if (instance == null) {
            // Relies on the constructor's side effect: initInstance assigns instance.
            new UploadService();
        }

        return instance;
    }

    private void initInstance() {
        this.handler = new Handler();
        instance = this;
    }

    private void uploadPendingRecords() {
        Context context = getBaseContext();
        ProblemRepository problemRepository = new ProblemRepository(context);

        List<ProblemCargo> problemList = problemRepository.listPendingUploads();

        for (ProblemCargo problem : problemList) {
            // The upload time is set before serializing, so it is included in the request JSON.
            problem.setUploadTime(new Date());
            String problemJson = RequestHelper.toRequestJson(problem);
            Map<String, File> files = new HashMap<>();

            for (int i  = 0; i < problem.getAddPictures().size(); i++) {
                ProblemPicture picture = problem.getAddPictures().get(i);

                // Example: type "A", name "front" and index 2 give "A_front_2"; the index keeps
                // keys unique within one record even when type and name repeat.
                String uniqueFileName = String.format("%s_%s_%d", picture.getSpecificType(), picture.getSpecificTypeName(), i);
                files.put(uniqueFileName, new File(picture.getSourceUrl()));
            }

            String interfaceUrl = BaseUrlHolder.prefixUrl("mobile/operationQCProblemCargoNoOrder");
            RequestController.RequestBuilder builder = RequestFactory.create(interfaceUrl);
            String token = SettingsStore.getInstance().getSessionToken();
            builder.setToken(token);
            builder.addParam("req", problemJson);
            builder.addFiles(files);
            // The anonymous TypeToken subclass keeps the generic response type so it can be
            // parsed.
            ResponseProcessor responseProcessor = builder.execute().parse(new TypeToken<ProblemListResponse<ProblemCargo>>() {
            });

            String error;

            // A record counts as uploaded only when both the request and the server's own
            // isSuccess flag succeed; only then is it deleted and the loop moves on.
            if (responseProcessor.isSuccess()) {
                ProblemListResponse<ProblemCargo> responseData = (ProblemListResponse<ProblemCargo>) responseProcessor.getData();
                if (responseData.getIsSuccess()) {
                    problemRepository.deleteProblem(problem.getId());
                    continue;
                } else {
                    error = responseData.getServerMessage();
                }
            } else {
                RequestException ex = responseProcessor.getException();
                // Uses a fixed fallback text when there is no exception or the exception has no
                // text.
                error = (ex == null) || (ex.getText() == null) ? "未知错误" : ex.getText();
            }

            problem.setUploadError(error);
            // A failed record is kept in storage, together with its error text and the new upload
            // time.
            problemRepository.updateProblem(problem);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The cast requires the application to be BestApp.
        ServiceInjector injector = UploadServiceInjector
                .builder()
                .setApplicationComponent(((BestApp)getApplication()).getComponent())
                .build();
        injector.inject(this);


    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // Starts the periodic loop at once; the loop continues on the handler's Looper after this
        // method returns.
        handler.post(uploadRunnable);
    }

    class UploadTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {

            uploading = true;
            uploadPendingRecords();
            uploading = false;

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // onPostExecute runs on the main thread.
            if(completionListener != null){
                completionListener.onComplete();
            }
        }

    }
}
