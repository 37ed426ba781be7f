/*
 * Catches any uncaught exception in the process, records it, reports it and then ends the process.
 * init saves the context and the previous default handler, then installs this object as the
 * default handler. When a crash arrives, handleException logs it and starts a worker thread that
 * shows a toast, writes a crash file, reads it back, sends it through FailInfoReporter and clears
 * the login. Meanwhile the crashing thread sleeps 3 seconds and kills the process, so the worker
 * has only that window. init must run before any crash, because the worker thread uses the saved
 * context.
 */
package com.ixvoro.android.qcapp.app.crash;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Process;
import android.widget.Toast;

import app.util.AppInfo;

import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.dto.ErrorInfo;
import com.ixvoro.android.qcapp.for_.break_.callback.FailInfoReporter;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;

import timber.log.Timber;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * The handler that was the default before init ran; this handler passes the crash to it only
     * when handleException returns false.
     */
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;
    /**
     * Created lazily by the first getInstance call.
     */
    private static CrashHandler instance;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }

        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // The current default is read before replacing it, so it can still be chained to
        // afterwards.
        defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(final Thread t, final Throwable e) {
        // handleException returns true once it has taken the exception, so the previous handler
        // runs only for a null throwable; otherwise the report gets 3 seconds before the kill.
        if (!handleException(e) && defaultHandler != null) {
            //如果用户没有处理，则让系统默认的异常处理器来处理
            defaultHandler.uncaughtException(t, e);
        } else {

            //等待3秒后结束进程
            try {
                // The pause gives the reporting thread time to work; an interrupt is ignored, so
                // the kill still happens.
                Thread.sleep(3000);
            } catch (InterruptedException ie) {

            }

            Process.killProcess(Process.myPid());
            // Exits with status 10 if killProcess has not already ended the process.
            System.exit(10);
        }
    }

    private boolean handleException(final Throwable throwable) {

        // With a null throwable, control falls back to the previous handler; if there is none, the
        // else branch still sleeps and kills the process.
        if(throwable == null){
            return false;
        }

        Timber.e(throwable);

        String msg = throwable.getMessage();

        if(msg == null){
            // Used only for the toast text, so an exception without a message still shows its
            // class name.
            msg = throwable.toString();
        }

        final String text = msg;
        // Collects the lines of the crash file once it is read back, so the report matches exactly
        // what was written to disk.
        final StringBuffer logBuilder = new StringBuffer();

        new Thread() {
            @Override
            public void run() {
                // Toast.show needs a Looper on the calling thread; the Looper.loop calls further
                // down keep this thread alive so the toast can be displayed.
                Looper.prepare();
                // 使用 Toast 来显示异常信息
                Toast.makeText(context, "程序出错，信息已记录到SD卡，程序将重新启动:" + text, Toast.LENGTH_LONG).show();

                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd_HHmmss");

                File cacheDir = context.getExternalCacheDir();
                if (null == cacheDir) {
                    // Without external storage this returns before writing, reporting or clearing
                    // the login.
                    return;
                }

                String cachePath = cacheDir.getAbsolutePath();

                File logDir = new File(cachePath, "BLogs");
                File logFile;

                if (!logDir.exists())
                    logDir.mkdir();

                // One file per second, using the pattern crash-yyyy-MM-dd_HHmmss.log; a second
                // crash within the same second overwrites the first file.
                String fileName = "crash-" + dateFormat.format(new Date()) + ".log";
                logFile = new File(logDir, fileName);

                String deviceInfo = AppInfo.getDeviceModel();
                UserAccount account = LoginCache.getLoginUser();
                String siteName;
                if (account != null) {
                    siteName = account.getOwnerSiteName();
                } else {
                    // When no user is logged in, the trailer written to the file becomes the
                    // device model followed by "@".
                    siteName = "";
                }

                final String deviceAndAccount = String.format("%s@%s", deviceInfo, siteName);
                try {
                    PrintStream out = new PrintStream(logFile, "utf-8");
                    throwable.printStackTrace(out);
                    out.flush();
                    // The device@site trailer follows the stack trace directly, with no newline
                    // before it.
                    out.write(deviceAndAccount.getBytes(Charset.forName("utf-8")));
                    out.close();

                    BufferedReader reader = new BufferedReader(new FileReader(logFile));
                    String line;

                    while ((line = reader.readLine()) != null) {
                        logBuilder.append(line + "\n");
                    }

                    reader.close();

                    ErrorInfo errInfo = new ErrorInfo();

                    String errorCategory = "QCApp_crashed";

                    errInfo.setErrorType(errorCategory);
                    // The fail message is the category line "QCApp_crashed", a newline, and then
                    // the whole file content.
                    String strErrMsg = String.format("%s\n%s", errInfo.getErrorType(), logBuilder.toString());
                    errInfo.setFailMessage(strErrMsg);
                    PackageInfo packageInfo = AppInfo.getPackageInfo(context);

                    // For example, versionName 1.2 and versionCode 12 give "qcapp_crashed 1.2-12".
                    errInfo.setType(String.format("qcapp_crashed %s-%s", packageInfo.versionName, packageInfo.versionCode));

                    FailInfoReporter reporter = new FailInfoReporter(context);
                    reporter.report(errInfo, "reportError");

                } catch (Exception ex) {
                    // A failure while writing or reporting skips the forced logout, but the Looper
                    // is still entered.
                    ex.printStackTrace();
                    Looper.loop();
                    return;
                }

                //强制注销当前用户
                try {
                    // The user is logged out only after the report has been handed to the
                    // reporter; any error here is ignored.
                    LoginCache.clearLogin(context);
                } catch (Exception ex) {

                }

                // Blocks this thread until the crashing thread kills the process.
                Looper.loop();
            }
        }.start();

        return true;
    }
}
