/*
 * Splash screen that asks for permissions on every start and, on the first grant only, hands
 * control to the presenter. The presenter answers through three callbacks: an update prompt, a
 * clock warning or navigation to login. Accepting the update downloads the APK with a progress
 * dialog and then installs it. On Android O and later, installing first needs the install-sources
 * permission. If that permission is refused, the settings screen is opened and resultSubject
 * carries its result back so the install can be retried. Request code 100 is shared by that
 * settings screen and the clock-warning dialog, which are told apart by the callback they arrive
 * on.
 */
package com.ixvoro.android.qcapp.mvp.ui.splash;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import butterknife.ButterKnife;

import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.QCAppProvider;
import com.ixvoro.android.qcapp.app.cache.PermissionRequester;
import com.ixvoro.android.qcapp.app.cache.PermissionRequester.PermissionDeniedCallback;
import com.ixvoro.android.qcapp.app.cache.PermissionRequester.PermissionGrantedCallback;
import com.ixvoro.android.qcapp.base.BaseViewActivity;
import com.ixvoro.android.qcapp.dto.VersionInfo;
import com.ixvoro.android.qcapp.ui.login.LoginActivity;
import com.blankj.utilcode.util.ToastUtils;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.INeutralButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import java.io.File;

public class SplashActivity extends BaseViewActivity implements SplashView, INegativeButtonDialogListener,
        INeutralButtonDialogListener, IPositiveButtonDialogListener {

    /**
     * Set to true by onActivityResult for request code 100; InstallPermissionListener observes it
     * to rerun installApk.
     */
    MutableLiveData<Boolean> resultSubject = new MutableLiveData<>();
    // 页面创建时间
    private long startTime;
    // The version check runs on the first grant only, not again on return from the settings or
    // the installer.
    private boolean started;

    //展示版本更新信息框
    @Override
    public void showUpdateDialog(final VersionInfo versionInfo) {
        // Not cancelable and has no negative button, so the only way on from this dialog is
        // downloading the update.
        new AlertDialog.Builder(this)
                .setTitle("您有新版本需要更新")
                .setMessage("版本号:" + versionInfo.getVersionName() + "\n\n您需要更新应用才能继续使用")
                .setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        downloadApk(versionInfo);
                    }
                })
                .setCancelable(false)
                .create()
                .show();
    }

    private void downloadApk(VersionInfo versionInfo) {
        // Null when shared external storage is unavailable; in that case no download or dialog
        // follows.
        final File downloadDir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (downloadDir == null) {
            return;
        }

        // For version name 2.1 and code 21 this gives qcapp_v2.1_21.apk, which onDownloadComplete
        // rebuilds to locate the file.
        final String fileName = "qcapp_v"
                + versionInfo.getVersionName() + "_"
                + versionInfo.getVersionCode()
                + ".apk";

        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setMax(100);
        progressDialog.setProgress(0);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        final ANRequest.DownloadBuilder builder = AndroidNetworking.download(versionInfo.getUpdateUrl(),
                downloadDir.getPath(), fileName);

        // 设置tag及优先级
        builder.setTag("downloadAPK");
        builder.setPriority(Priority.HIGH);

        ANRequest request = builder.build();
        request.setDownloadProgressListener(new DownloadProgressListener() {
            @Override
            public void onProgress(long transferedBytes, long totalBytes) {
                // Percentage of 0–100 matching setMax(100); for example, 512 of 2048 bytes gives
                // 512*100/2048 = 25. Multiplying in long before dividing keeps the fraction from
                // truncating to 0.
                progressDialog.setProgress((int) (transferedBytes * 100L / totalBytes));
            }
        });
        request.startDownload(new DownloadListener() {
            @Override
            public void onDownloadComplete() {
                progressDialog.dismiss();
                // Rebuilds the same dir and name passed to download, because the listener is given
                // no file handle.
                File file = new File(downloadDir.getPath(), fileName);
                installApk(file);
            }

            @Override
            public void onError(ANError exception) {
                // On failure the user still reaches login, just as when the version check fails.
                progressDialog.dismiss();
                exception.printStackTrace();
                //当版本过低时，未下载得成功，也应该跳转的登录页面
                navigateToLogin();
            }
        });

    }

    /**
     * Opens the system package installer on the file, exposed through QCAppProvider's URI, and
     * closes the splash screen. Which flags are set depends on the SDK level.
     */
    final void installApk(final File file) {
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(QCAppProvider.getUriForFile(this, file), "application/vnd.android.package-archive");

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // On O and later, permission to install from this app can be missing. Then the install
            // is deferred: if granted, it starts with the prepared intent; if denied,
            // InstallPermissionListener routes the user through settings.
            boolean hasInstallPermission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPermission) {
                beforeRequestPermission();
                PermissionRequester.instance.requestPermissionsWith(this,
                        new PermissionGrantedCallback() {
                            @Override
                            public void onGranted() {
                                startActivity(intent);
                                finish();
                            }
                        },
                        new InstallPermissionListener(this, file), "android.permission.REQUEST_INSTALL_PACKAGES");
                // Returns so the installer is not launched before the permission outcome is known.
                return;
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below N only the new-task flag is set, and no read-URI grant is given.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
        finish();
    }

    public static void initialize() {
    }

    /**
     * Called before the install permission is requested; nothing in the app tells what it did
     * beyond that, so it does nothing.
     */
    private void beforeRequestPermission() {
    }

    /**
     * Holds the splash screen on display for at least 2 seconds from onCreate. For example, 500 ms
     * elapsed gives a 1500 ms delay, while 3000 ms elapsed gives 0.
     */
    @Override
    public void navigateToLogin() {
        // 启动页至少展示2秒，再跳转到登录页面
        long duration = System.currentTimeMillis() - startTime;
        long delay = duration < 2000L
                ? 2000L - duration
                : 0L;
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                LoginActivity.start(SplashActivity.this);
                finish();
            }
        }, delay);
    }


    @Override
    public void onNegativeButtonClicked(int requestCode) {

    }

    @Override
    public void onNeutralButtonClicked(int requestCode) {

    }

    @Override
    public void onPositiveButtonClicked(int requestCode) {

        // 100 is the request code given to the clock-warning dialog in showTimeWarning, so
        // confirming that dialog exits the app.
        if (100 == requestCode) {
            // 弹框点击后退出应用
            BestApp.exitApp();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 is the code used by InstallPermissionListener for the settings screen. The value is
        // pushed regardless of resultCode, so the install is retried even if the user changed
        // nothing.
        if (requestCode == 100) {
            resultSubject.setValue(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.act_splash);
        startTime = System.currentTimeMillis();
        // Must run before attachView below, since presenter is only a field and is null until
        // assigned.
        getActivityComponent()
                .inject(this);
        setUnbinder(ButterKnife.bind(this));

        presenter.attachView(this);

        initialize();
    }

    /**
     * Package-private so PresenterInjector can assign it.
     */
    SplashPresenter presenter;

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy, so presenter callbacks stop reaching a destroyed view.
        presenter.detachView();

        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Permissions are requested on every start, including the return from settings or the
        // installer; the started flag keeps the version check from repeating.
        super.onStart();

        // 申请权限
        PermissionRequester.instance.requestPermissions(this,
                new PermissionGrantedCallback() {
                    @Override
                    public void onGranted() {

                        SplashActivity.this.onPermissionGranted();
                    }
                }, new PermissionDeniedCallback() {
                    @Override
                    public void onDenied() {
                        ToastUtils.showLong("请授权后使用!");
                    }
                });
    }

    protected void onPermissionGranted() {

        if (!started) {
            started = true;
            presenter.start();
        }
    }

    @Override
    public void showTimeWarning() {
        // Request code 100 makes the positive click reach onPositiveButtonClicked, which exits the
        // app. The dialog cannot be cancelled, so the user cannot continue with a wrong clock.
        SimpleDialogFragment.SimpleDialogBuilder dialog = SimpleDialogFragment.createBuilder(this,
                getSupportFragmentManager());

        dialog.setTitle("警告");
        dialog.setMessage("当前设备的时间与真实时间相差太大，请先设置设备的时间");
        dialog.setPositiveButtonText("确定");

        dialog
                .setCancelable(false)
                .setRequestCode(100)
                .show();
    }
}
