/*
 * Checks a remote service for a newer build of the running app and downloads it into app-private
 * storage, either as a binary patch applied to the installed APK or as a full APK. A lazily
 * created singleton holds the app identity that init gathers: package, version code, APK path and
 * MD5, and a CRC-based device id. Check and download jobs run in order on one single-thread
 * executor, so a job queued after initAsync runs after init, and listener callbacks are handed to
 * the main thread. A download needs a successful check first, because file names and expected MD5s
 * come from updateInfo.
 */
package com.ixvoro.android.appupdate;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import com.ixvoro.android.bsdiff.BsDiffJNI;
import com.ixvoro.android.bsdiff.Md5Util;
import com.ixvoro.android.qcapp.common.SettingsStore;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * App auto update tools
 */
public class AppUpdater {
    /**
     * Volatile so that the double-checked locking in getInstance never hands out a partly built
     * instance to another thread.
     */
    private static volatile AppUpdater instance;
    /**
     * Root address that checkPath and downloadPath are appended to directly, with no separator
     * added.
     */
    private String apiUrl = "https://www.auto-update-apk.com/check";
    private String checkPath = "v1/ApkCheckUpdateService/ApkCheckUpdate";
    private String downloadPath = "v1/ApkCheckUpdateService/ApkDownloadUpdateFile";
    private String packageName;
    private String sourceDir;
    private int versionCode;
    /**
     * MD5 of the installed APK at sourceDir, sent to the server in both the check and the download
     * request.
     */
    private String apkMd5;
    /**
     * CRC32 of the ANDROID_ID setting, or 0 when it is missing or unreadable; it is sent as eight
     * hex digits.
     */
    private int deviceId;
    private int state = -1;//状态  1:正在检测 2.检测成功 3.检测失败 4.正在下载 5.下载成功 6.下载失败
    private UpdateInfo updateInfo;
    /**
     * When true, downloadUpdate first asks for a patch (ver=2) before falling back to the full APK
     * (ver=1).
     */
    private boolean patchAllowed = true;
    /**
     * Only used as the connect timeout of the check request; the download client sets its own
     * timeouts.
     */
    private long timeoutSeconds = 60L;
    /**
     * Set only at the end of a successful init; requestUpdateInfo refuses to run until it is true.
     */
    private boolean initialized;
    /**
     * Checked on every read in writeResponse to stop a transfer; notifyCheckStart resets it to
     * false.
     */
    private boolean cancelled;
    private String siteCode;
    /**
     * Added to versionCode as a fraction by getRevision when positive.
     */
    private int patchVersion;
    private boolean logEnabled;
    /**
     * Application context, so the singleton does not hold on to an activity.
     */
    private Context context;
    /**
     * Bound to the main looper in init; runOnMainThread posts callbacks through it.
     */
    private Handler mainHandler;

     /**
      * Queued by checkForUpdate; one shared instance is reused for every check.
      */
     final Runnable checkRunnable = new Runnable() {
        @Override
        public void run() {
            requestUpdateInfo();
        }
    };

    /**
     * Queued by startDownload; it runs on the same executor as checks, so a download never
     * overlaps a check.
     */
    final Runnable downloadRunnable = new Runnable() {
        @Override
        public void run() {
            downloadUpdate();
        }
    };
    /**
     * A single worker thread runs init, checks and downloads one at a time in submission order.
     */
    private Executor executor = Executors.newSingleThreadExecutor();

    AppUpdater() {
    }

    /**
     * initialize the updater on its executor
     *
     * @param context any context of the application
     */
    protected static void initAsync(final Context context) {
        // Queued instead of run directly so the APK MD5 hashing in init stays off the caller's
        // thread, and so that it runs before any check queued later.
        getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                AppUpdater.getInstance().init(context);
            }
        });
    }

    /**
     * On any exception, initialized stays false and later checks return early with state -1.
     */
    private void init(Context context) {
        try {
            this.context = context.getApplicationContext();
            deviceId = getDeviceId(this.context);
            packageName = this.context.getPackageName();
            // The version code from the package manager is the base of the revision reported to
            // the server.
            versionCode = this.context.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            ApplicationInfo info = this.context.getApplicationInfo();
            if (info.labelRes > 0) {
                this.context.getString(info.labelRes);
            }
            sourceDir = info.sourceDir;
            // Hashes the whole installed APK, which the server gets as clientApkMd5 and md5.
            apkMd5 = Md5Util.getFileMd5(sourceDir);
            mainHandler = new Handler(this.context.getMainLooper());
            // Set last, so a failure in any step above leaves the updater uninitialized.
            initialized = true;
        } catch (Exception e) {
            logError(e, "init exception ");
        }
    }

    public static AppUpdater getInstance() {
        // The first check skips locking once the instance exists; the second, inside the lock,
        // stops two threads from both creating one.
        if (instance == null) {
            synchronized (AppUpdater.class) {
                if (instance == null) {
                    instance = new AppUpdater();
                }
            }
        }
        return instance;
    }

    public AppUpdater setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    /**
     * get the update informatioon which the request by {@link #checkForUpdate()} request.
     *
     * @return the update information
     */
    public UpdateInfo getUpdateInfo() {
        return updateInfo;
    }

    /**
     * set the api url which response update info.
     *
     * @param apiUrl the root api url which response update info
     * @return this instance
     */
    public AppUpdater setApiUrl(String apiUrl) {
        // Stores whatever SettingsStore returns for the given url rather than the argument itself.
        this.apiUrl = SettingsStore.getInstance().getUpdateUrl(apiUrl);
        return this;
    }

    /**
     * set sitecode sent with the update requests
     *
     * @param siteCode sitecode
     * @return this instance
     */
    public AppUpdater setSiteCode(String siteCode) {
        this.siteCode = siteCode;
        return this;
    }


    /**
     * async check update for application
     */
    public void checkForUpdate() {
        // An empty url fails at once on the caller's thread instead of failing later on the
        // executor.
        if (TextUtils.isEmpty(apiUrl)) {
            throw new NullPointerException("The ApiUrl can not  be  null! ");
        }
        // Ignores the call while a check (1) or download (4) is in progress; any other state,
        // including a finished download, allows a new check.
        if (state == 1 || state == 4) {
            return;
        }
        executor.execute(checkRunnable);

    }

    /**
     * if an update is available, download apk for update asynchronously
     */
    public void startDownload() {

        // Downloading needs a successful check that reported an update, because file names and
        // MD5s come from updateInfo.
        if (updateInfo == null || !updateInfo.hasUpdate) {
            return;
        }
        if (state == 4) {
            return;
        }
        executor.execute(downloadRunnable);
    }

    /**
     * set  update callback
     *
     * @param listener update callback
     * @return this instance
     */
    public AppUpdater setListener(UpdateCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Runs on the executor; it posts a form to apiUrl + checkPath, parses the body into
     * UpdateInfo, and reports the result, so state ends as 2 on success or 3 on a bad response or
     * exception.
     */
    private boolean requestUpdateInfo() {
        try {
            if (!initialized) {
                log("app update  is initializing");
                state = -1;
                return false;
            }

            notifyCheckStart();
            OkHttpClient.Builder builder = new OkHttpClient.Builder().connectTimeout(timeoutSeconds, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();

            // Each value is wrapped in double quotes by quote, so a package "a.b" is sent as
            // "\"a.b\"", while the null parameters field is sent as an empty string.
            FormBody.Builder bodyBuilder = new FormBody.Builder()
                    .add("packageName", quote(packageName))
                    .add("revision", quote(getRevision()))
                    .add("sdkint", quote(Build.VERSION.SDK_INT))
                    .add("clientApkMd5", quote(apkMd5))
                    .add("deviceId", quote(String.format("%08x", deviceId)))
                    .add("parameters", quote(null))
                    .add("siteCode", quote(siteCode));

            FormBody body = bodyBuilder.build();
            Request.Builder requestBuilder = new Request.Builder()
                    .url(apiUrl + checkPath)
                    .post(body);
            Request request = requestBuilder.build();
            Response response = client.newCall(request).execute();
            String json = response.body().string();

            log(json);

            UpdateInfo info = UpdateInfo.parse(json);
            // Saved even when null, so a failed parse clears the previous result and startDownload
            // then does nothing.
            updateInfo = info;
            if (info != null) {
                notifyCheckResult(info.hasUpdate);
                return true;
            } else {
                notifyCheckError("App update check response data error " + json, null);
            }

        } catch (Throwable e) {
            notifyCheckError("App update check exception", e);
        }

        return false;

    }

    /**
     * Reduces ANDROID_ID to 32 bits by taking the CRC32 of its bytes in the default charset; the
     * long checksum is cast to int, so values above Integer.MAX_VALUE turn negative.
     */
    private int getDeviceId(Context context) {
        try {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (androidId == null || androidId.length() <= 0) {
                return 0;
            }
            byte[] bytes = androidId.getBytes(Charset.defaultCharset());
            Checksum checksum = new CRC32();
            checksum.update(bytes, 0, bytes.length);
            return (int) checksum.getValue();
        } catch (Exception e) {
            logError(e,"device id exception ");
        }

        return 0;
    }


    /**
     * get apk uri
     *
     * @return apk  uri
     */
    public Uri getApkUri() {
        // Returns null before a successful check, before init, or when the APK has not been
        // written yet.
        if (updateInfo == null || context == null) {
            return null;
        }
        File file = context.getFileStreamPath(getApkFileName());
        if (!file.exists()) {
            return null;
        }

        return FileProviderUtil.getFileUri(context, file);

    }


    /**
     * check whether the new apk is downloaded and its md5 matches
     *
     * @return true if the apk is downloaded
     */
    public boolean isAppDownloaded() {
        // Reports true only when the file exists and its MD5 matches the one from the last check,
        // so a partial or stale file counts as not downloaded.
        try {
            if (updateInfo == null) {
                return false;
            }
            File file = context.getFileStreamPath(getApkFileName());
            if (!file.exists()) {
                return false;
            }
            if (!updateInfo.apkFileMd5.equalsIgnoreCase(Md5Util.getFileMd5(file.getAbsolutePath()))) {
                return false;
            }
            return true;
        } catch (Throwable e) {
            logError(e,"is app downloaded exception");
        }
        return false;
    }


    /**
     * Encodes patchVersion as four decimal places after versionCode: versionCode 12 with
     * patchVersion 3 gives 12 + 3/10000, sent as "12.0003", while patchVersion 0 gives "12".
     */
    private String getRevision() {
        String revision;
        if (patchVersion <= 0) {
            revision = String.valueOf(versionCode);
        } else {
            double revisionNumber = versionCode + ((double) patchVersion / 10000);
            revision = String.valueOf(revisionNumber);
        }
        return revision;
    }

    /**
     * Null becomes an empty string without quotes; any other value is turned into text by its
     * toString and wrapped in double quotes.
     */
    private String quote(Object content) {
        if (content == null) {
            return "";
        }
        return new StringBuffer()
                .append("\"")
                .append(content)
                .append("\"")
                .toString();
    }

    private void log(Object... args) {
        logError(null, args);
    }

    /**
     * Does nothing unless logging is on; otherwise it tags the message with the first stack frame
     * outside Thread and AppUpdater, so the log points at the caller.
     */
    private void logError(Throwable throwable, Object... args) {
        if (!logEnabled) {
            return;
        }
        StackTraceElement[] stack = Thread.currentThread().getStackTrace();
        for (StackTraceElement itemStack : stack) {
            if (itemStack.isNativeMethod()) {
                continue;
            }
            if (itemStack.getClassName().equals(Thread.class.getName())) {
                continue;
            }
            // Only the exact outer class name is skipped, so frames of its anonymous inner
            // classes, such as the runnables, can become the tag.
            if (itemStack.getClassName().equals(AppUpdater.class.getName())) {
                continue;
            }
            String logTag = itemStack.toString();
            // With no throwable, the trace text is empty and only the args are logged.
            String traceInfo = Log.getStackTraceString(throwable);
            Log.i(logTag, traceInfo + Arrays.toString(args));
            break;
        }
    }

    /**
     * Runs the callback at once on the main thread and posts it otherwise; posting needs
     * mainHandler, which init sets.
     */
    private final void runOnMainThread(Runnable callback) {

        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post(callback);
        } else {
            callback.run();
        }
    }

    private UpdateCallback listener;

    protected Executor getExecutor() {
        return executor;
    }

    /**
     * Marks the state as checking and clears the cancel flag so that a later download is not
     * stopped at once.
     */
    private void notifyCheckStart() {
        state = 1;
        cancelled = false;
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateCallback listener = AppUpdater.this.listener;
                    if (listener != null) {
                        listener.onCancel();
                    }
                }
            });
        }

    }

    /**
     * Each notify method reads the listener again inside the posted runnable, so a listener
     * cleared before it runs is not called.
     */
    private void notifyCheckResult(final boolean hasUpdate) {
        state = 2;
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateCallback callback = AppUpdater.this.listener;
                    if (callback != null) {
                        callback.onCheckResult(hasUpdate);
                    }
                }
            });
        }
    }

    /**
     * Logs the error, sets state 3 (check failed), and passes both message and cause on to
     * onFailure.
     */
    private void notifyCheckError(final String msg, final Throwable err) {
        logError(err, msg);
        state = 3;

        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateCallback callback = AppUpdater.this.listener;
                    if (callback != null) {
                        callback.onFailure(msg, err);
                    }
                }
            });

        }
    }


    private void notifyDownloadStart() {
        state = 4;
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateCallback callback = AppUpdater.this.listener;
                    if (callback != null) {
                        callback.onStart();
                    }
                }
            });
        }
    }

    /**
     * Sends a final 100 percent here, because notifyProgress drops values of 100 and above.
     */
    private void notifyDownloadFinished() {
        state = 5;
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateCallback callback = AppUpdater.this.listener;
                    if (callback != null) {
                        callback.onProgress(100L);
                        callback.onFinish();
                    }
                }
            });

        }
    }

    /**
     * Sets state 6 (download failed); unlike check errors, this one goes to onError.
     */
    private void notifyError(final String msg, final Throwable err) {
        logError(err, msg);
        state = 6;
        if (listener != null) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateCallback callback = AppUpdater.this.listener;
                    if (callback != null) {
                        callback.onError(msg, err);
                    }
                }
            });


        }
    }

    private void notifyProgress(final long percent) {
        // Values of 100 or more are dropped, so the listener sees 100 only once, from
        // notifyDownloadFinished after checks have passed.
        if (listener != null && percent < 100) {
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    UpdateCallback callback = AppUpdater.this.listener;
                    if (callback != null) {
                        callback.onProgress(percent);
                    }
                }
            });

        }
    }

    /**
     * Tries a patch download first when allowed, then a full APK; any failure of the patch
     * attempt, whether a bad content type, a failed check or an exception, falls through to the
     * full download.
     */
    private boolean downloadUpdate() {
        try {
            notifyDownloadStart();
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(60L, TimeUnit.SECONDS)
                    .readTimeout(300L, TimeUnit.SECONDS)
                    .writeTimeout(300L, TimeUnit.SECONDS);
            OkHttpClient client = builder.build();
            // Shared query for both attempts; the APK MD5 is sent under both md5 and apkmd5.
            String path = Uri.parse(apiUrl + downloadPath)
                    .buildUpon()
                    .appendQueryParameter("pkgname", packageName)
                    .appendQueryParameter("revision", getRevision())
                    .appendQueryParameter("md5", apkMd5)
                    .appendQueryParameter("id", String.format("%08x", deviceId))
                    .appendQueryParameter("apkmd5", apkMd5)
                    .appendQueryParameter("SystemVersion", Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE)
                    .appendQueryParameter("siteCode", siteCode == null ? "" : siteCode)
                    .toString();
            if (patchAllowed) {
                try {
                    String diffPath = Uri.parse(path)
                            .buildUpon()
                            .appendQueryParameter("ver", String.valueOf(2))
                            .toString();
                    Request.Builder requestBuilder = new Request.Builder()
                            .url(diffPath);
                    Request request = requestBuilder.build();
                    Response response = client.newCall(request).execute();
                    ResponseBody body = response.body();
                    String contentType = body.contentType().toString();
                    log("ver:2 ", contentType);
                    // The server picks the form by content type: a patch is applied to the
                    // installed APK, and a full APK is saved as it is.
                    if ("application/x-patch".equalsIgnoreCase(contentType)) {
                        if (downloadPatch(response)) {
                            notifyDownloadFinished();
                            return true;
                        }

                    } else if ("application/vnd.android.package-archive".equalsIgnoreCase(contentType)) {
                        if (downloadApk(response)) {
                            notifyDownloadFinished();
                            return true;
                        }
                    } else {
                        // Closes an unexpected body so its connection is released before the
                        // second request.
                        body.close();
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            // The full APK request is the same query with ver=1.
            String apkPath = Uri.parse(path)
                    .buildUpon()
                    .appendQueryParameter("ver", String.valueOf(1))
                    .toString();
            Request.Builder requestBuilder = new Request.Builder()
                    .url(apkPath);
            Request request = requestBuilder.build();
            Response response = client.newCall(request).execute();
            if (downloadApk(response)) {
                notifyDownloadFinished();
                return true;
            } else {
                notifyError("App download fail  ", null);
                return false;
            }
        } catch (Throwable e) {
            e.printStackTrace();
            notifyError("App download exception ", e);
        }

        return false;
    }

    /**
     * Streams the body into the APK file, deletes it when its MD5 differs from
     * updateInfo.apkFileMd5, and then makes it readable and executable by all, since
     * openFileOutput creates it private.
     */
    private boolean downloadApk(Response response) throws IOException, NoSuchAlgorithmException {
        log("start download apk file");
        ResponseBody body = response.body();
        FileOutputStream outputStream = context.openFileOutput(getApkFileName(), Context.MODE_PRIVATE);
        if (!writeResponse(body, outputStream, getApkFileName())) {
            log("download apk file fail");
            return false;
        }
        File file = context.getFileStreamPath(getApkFileName());
        String apkMd5 = Md5Util.getFileMd5(file.getAbsolutePath());
        if (!updateInfo.apkFileMd5.equalsIgnoreCase(apkMd5)) {
            context.deleteFile(getApkFileName());
            log("check  apk file md5 fail", updateInfo.apkFileMd5, apkMd5);
            return false;
        }

        if (!file.setExecutable(true, false) || !file.setReadable(true, false)) {
            context.deleteFile(getApkFileName());
            log("set apk file executable or readable fail");
            return false;
        }
        return true;
    }

    /**
     * Downloads and checks the patch, applies it with bspatch to sourceDir to build the new APK,
     * checks that APK's MD5, and deletes the patch; any exception returns false so the caller
     * falls back to the full APK.
     */
    private boolean downloadPatch(Response response) {
        try {
            log("start download patch file");
            ResponseBody body = response.body();
            FileOutputStream outputStream = context.openFileOutput(updateInfo.patchFileName, Context.MODE_PRIVATE);
            if (!writeResponse(body, outputStream, updateInfo.patchFileName)) {
                log("download patch file fail");
                return false;
            }
            File file = context.getFileStreamPath(updateInfo.patchFileName);
            String patchMd5 = Md5Util.getFileMd5(file.getAbsolutePath());
            if (!updateInfo.patchFileMd5.equalsIgnoreCase(patchMd5)) {
                log("check patch file md5 fail", updateInfo.patchFileMd5, patchMd5);

                if (!file.delete()) {
                    log("patch file delete fail");
                }
                return false;
            }
            File apkFile = context.getFileStreamPath(getApkFileName());
            BsDiffJNI diff = new BsDiffJNI();
            // Arguments are the old APK, the output APK and the patch file; any result other than
            // 0 counts as failure.
            int patchCode = diff.bspatch(sourceDir, apkFile.getAbsolutePath(), file.getAbsolutePath());
            if (patchCode != 0) {
                log("patch origion apk fail:" + patchCode);
                if (!file.delete()) {
                    log("patch file delete fail");
                }
                return false;
            }

            String apkMd5 = Md5Util.getFileMd5(apkFile.getAbsolutePath());
            if (!apkMd5.equalsIgnoreCase(updateInfo.apkFileMd5)) {
                log("check new apk  file md5 fail", updateInfo.apkFileMd5, apkMd5);
                // The non-short-circuit | makes sure both deletes run even when the first one
                // fails.
                if (!file.delete() | !apkFile.delete()) {
                    log("patch file delete fail");
                }

                return false;
            }
            if (!file.delete()) {
                log("patch file delete fail");
            }

            if (!apkFile.setExecutable(true, false) || !apkFile.setReadable(true, false)) {
                context.deleteFile(getApkFileName());
                log("set apk file executable or readable fail");
                return false;
            }

            return true;
        } catch (Throwable e) {
            logError(e, "download diff apk fail ");
            return false;
        }

    }

    /**
     * Needs a non-null updateInfo; a name such as "app-2" becomes "app-2.apk", and a name already
     * ending in .apk is kept as it is.
     */
    private String getApkFileName() {
        String apkName = updateInfo.apkFileName;
        if (!apkName.endsWith(".apk")) {
            apkName = apkName + ".apk";
        }
        return apkName;
    }


    /**
     * Copies the body in 8192-byte reads and sends a progress event each time the whole percent
     * changes; it returns false and deletes the file when a known length is not fully received,
     * for example after a cancel.
     */
    private boolean writeResponse(ResponseBody responseBody, FileOutputStream out, String fileName) throws IOException {
        InputStream is = null;
        byte[] buf = new byte[8192];
        BufferedOutputStream bos = null;
        int len = 0;
        try {
            is = responseBody.byteStream();
            bos = new BufferedOutputStream(out);
            // contentLength is -1 when the server gives no length; then no progress is sent and
            // any received size is accepted.
            final long total = responseBody.contentLength();
            long sum = 0, currentPercent = 0;
            while (!cancelled && (len = is.read(buf)) > 0) {
                bos.write(buf, 0, len);
                sum += len;
                // With total 20000, a first read of 8192 bytes gives 40.96, cast down to 40
                // percent.
                long percent = (long) (sum * 100.0 / total);
                if (total > 0 && currentPercent != percent) { // update progress only if the length is known and it is changed
                    notifyProgress(percent);
                    currentPercent = percent;
                }
            }
            bos.flush();
            // a known length must be fully received
            if (total > 0 && sum != total) {
                context.deleteFile(fileName);
                return false;
            }
        } finally {
            closeQuietly(is);
            // Closing the buffered stream also closes the FileOutputStream passed in.
            closeQuietly(bos);
        }
        return true;
    }

    /**
     * Errors while closing are swallowed so that they cannot hide the result or the exception of
     * the copy.
     */
    private void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }

}
