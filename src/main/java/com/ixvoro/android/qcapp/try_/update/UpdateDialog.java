/*
 * Dialog fragment that checks for an app update through the AppUpdater singleton, shows the
 * release notes, and downloads and installs the package. updateCallback is registered as the
 * updater's listener. Each result it receives either updates the text, closes the dialog after a
 * short delay, shows the notes through showUpdateInfo, or hands off to installApk. checkUpdate
 * runs both when the view is initialised and on every resume. onStart sizes the window and adds a
 * layout listener that caps the content height.
 */
package com.ixvoro.android.qcapp.try_.update;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.ixvoro.android.appupdate.AppUpdater;
import com.ixvoro.android.appupdate.UpdateCallback;
import com.ixvoro.android.appupdate.UpdateInfo;
import com.ixvoro.android.kit.view.BindingFragment;
import com.ixvoro.android.kit.view.callback.ViewCallback;
import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.app.cache.LoginCache;
import com.ixvoro.android.qcapp.data.model.UserAccount;
import com.ixvoro.android.qcapp.databinding.UpdateBinding;

import androidx.core.util.Pair;

/**
 * Dialog that checks for an app update, shows its notes and downloads and installs the package.
 * While silent is true the window stays hidden and errors produce no toast; on errors it closes.
 */
public class UpdateDialog extends BindingFragment<UpdateBinding> {
    /**
     * Starts true and is only read here: it hides the window's decor view in onStart and
     * suppresses the failure toasts.
     */
    private boolean silent = true;
    /**
     * When true, the update check is sent without a site code.
     */
    private boolean ignoreSiteCode = false;
    /**
     * Kept so onStart can remove the listener from an earlier start before adding a new one.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Each callback first checks that the fragment is started and the binding exists, because
     * results can arrive after the view is gone.
     */
    private UpdateCallback updateCallback = new UpdateCallback() {
        @Override
        public void onStart() {
            if (isStarted() && binding != null) {
                binding.text.setGravity(Gravity.CENTER);
                // The progress text starts at 1 before any progress report comes in.
                binding.text.setText(String.format(getString(R.string.update_download_progress), 1));
                binding.layComment.setVisibility(View.GONE);
            }
        }

        @Override
        public void onError(String message, Throwable throwable) {
            logError(throwable, message);
            if (isStarted() && binding != null) {
                binding.text.setGravity(Gravity.CENTER);
                binding.text.setText(R.string.update_download_fail);
                binding.layComment.setVisibility(View.GONE);
                if (!silent) {
                    showToastRes(R.string.update_checking_fail);
                }
                // Closes half a second later so the failure text is visible briefly.
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeFragment();
                    }
                }, 500);
            }
        }

        @Override
        public void onProgress(long progress) {
            if (isStarted() && binding != null) {
                // Values of 100 or more are skipped, leaving the last shown percentage until
                // onFinish starts the install.
                if (progress < 100) {
                    binding.text.setGravity(Gravity.CENTER);
                    binding.text.setText(String.format(getString(R.string.update_download_progress), progress));
                    binding.layComment.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public void onFinish() {
            if (isStarted() && binding != null) {
                // Installation starts only if the dialog is still started when the download
                // finishes.
                installApk();
            }
        }

        @Override
        public void onFailure(String message, Throwable throwable) {
            logError(throwable, message);
            if (isStarted() && binding != null) {
                binding.text.setGravity(Gravity.CENTER);
                binding.text.setText(R.string.update_checking_fail);
                binding.layComment.setVisibility(View.GONE);
                if (!silent) {
                    showToastRes(R.string.update_checking_fail);
                }
                getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        closeFragment();
                    }
                }, 500);
            }
        }

        @Override
        public void onCancel() {
            // Unlike the other callbacks, this one checks only that the fragment is not destroyed,
            // so it also updates a stopped dialog.
            if (!isDestroyed() && binding != null) {
                binding.text.setGravity(Gravity.CENTER);
                binding.text.setText(R.string.update_checking);
                binding.layComment.setVisibility(View.GONE);
            }
        }

        @Override
        public void onCheckResult(boolean newVersionExists) {
            if (isStarted() && binding != null) {
                if (!newVersionExists) {
                    binding.text.setGravity(Gravity.CENTER);
                    binding.text.setText(R.string.update_non_newversion);
                    binding.layComment.setVisibility(View.GONE);
                    // With no new version, the message stays for one second before the dialog
                    // closes.
                    getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            closeFragment();
                        }
                    }, 1000);
                } else {
                    showUpdateInfo();
                }
            }
        }
    };

    /**
     * Builds the check request. The site code is null when no user is logged in or ignoreSiteCode
     * is set, and the listener is set before the check so the results reach this dialog.
     */
    private void checkUpdate() {
        UserAccount user = LoginCache.getLoginUser();
        String siteCode = null;
        if (user != null && !ignoreSiteCode) {
            siteCode = user.getOwnerSiteCode();
        }
        AppUpdater updater = AppUpdater.getInstance();
        updater.setLogEnabled(false);
        updater.setApiUrl("https://handset.example/QCAPP/");
        updater.setSiteCode(siteCode);
        updater.setListener(updateCallback);
        updater.checkForUpdate();
    }

    /**
     * Opens the system package installer on the downloaded APK URI. The flags depend on the API
     * level, and from Android O onward the install-packages permission is obtained first.
     */
    private void installApk() {
        final Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(AppUpdater.getInstance().getApkUri(), "application/vnd.android.package-archive");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // setFlags replaces any earlier flags; the read grant lets the installer open the
            // content URI.
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (!requireContext().getPackageManager().canRequestPackageInstalls()) {
                // Without install permission the method returns here, and the rest happens in the
                // permission result.
                requestPermissions(new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, new ViewCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (result == Boolean.TRUE) {
                            startActivity(install);
                            closeFragment();
                        } else {
                            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            // Whatever comes back from the unknown-sources settings screen,
                            // installApk runs again and checks the permission anew.
                            startActivityForResultWithCallback(settings, new ViewCallback<Pair<Boolean, Intent>>() {
                                @Override
                                public void onResult(Pair<Boolean, Intent> result) {
                                    installApk();
                                }
                            });
                        }
                    }
                });
                return;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            // Below Android N, the new-task flag is set instead of a URI read grant.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(install);
        closeFragment();
    }

    /**
     * Replaces the progress text with the update message and the optional description, left and
     * top aligned.
     */
    private void showUpdateInfo() {
        UpdateInfo updateInfo = AppUpdater.getInstance().getUpdateInfo();
        // Without update info the dialog keeps showing the checking text.
        if (updateInfo == null) {
            return;
        }
        binding.layComment.setVisibility(View.VISIBLE);
        StringBuilder sb = new StringBuilder();
        sb.append(getString(R.string.app_update_message));
        if (!TextUtils.isEmpty(updateInfo.description)) {
            sb.append('\n');
            sb.append(updateInfo.description);
        }
        binding.text.setGravity(Gravity.TOP | Gravity.START);
        binding.text.setText(sb.toString());
        boolean forceUpdate = updateInfo.forceUpdate;
        // A forced update hides the close button and, below, makes the dialog impossible to cancel
        // with back; touching outside never cancels it.
        binding.btnClose.setVisibility(forceUpdate ? View.GONE : View.VISIBLE);
        if (getDialog() != null) {
            getDialog().setCancelable(!forceUpdate);
            getDialog().setCanceledOnTouchOutside(false);
            getDialog().show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLayoutId(R.layout.update);
    }

    @Override
    public void onResume() {
        super.onResume();
        // This also re-runs the check each time the fragment returns to the foreground.
        checkUpdate();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getShowsDialog() && getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(false);
            Window window = getDialog().getWindow();
            // A silent dialog keeps its window but hides the decor view.
            if (silent) {
                window.getDecorView().setVisibility(View.GONE);
            }
            WindowManager.LayoutParams params = window.getAttributes();
            // 85% of the screen width, e.g. 918 pixels on a 1080-pixel-wide screen.
            params.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.85);
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            final View root = getView();
            if (root != null) {
                // The listener of an earlier start is replaced, so one runs per layout pass.
                root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
                layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // Cap the content height at half of the screen
                        int viewHeight = root.getHeight();
                        DisplayMetrics dm = getResources().getDisplayMetrics();
                        // For example, on a 1920-pixel-tall screen a root taller than 960 is cut
                        // to 960. The check runs after every layout pass.
                        if (dm.heightPixels / 2 < viewHeight) {
                            // The new FrameLayout parameters keep the current width and replace
                            // any earlier layout parameters of the root.
                            root.setLayoutParams(new FrameLayout.LayoutParams(root.getWidth(), dm.heightPixels / 2));
                        }
                    }
                };
                root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
            }
        }
    }

    /**
     * Returns this for chaining; it takes effect only if set before checkUpdate runs.
     */
    public UpdateDialog setIgnoreSiteCode(boolean ignore) {
        this.ignoreSiteCode = ignore;
        return this;
    }

    @Override
    protected void onInitView() {
        Log.i("UpdateViewFragment", "initView: ");
        checkUpdate();
        binding.text.setGravity(Gravity.CENTER);
        binding.text.setText(R.string.update_checking);
        binding.layComment.setVisibility(View.GONE);
        // One listener is shared by the close and update buttons, which it tells apart by view
        // identity.
        bindClickListeners(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (v == binding.btnClose) {
                            closeFragment();
                        } else if (v == binding.btnUpdate) {
                            // The downloaded check runs off the main thread.
                            runOnBackground(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppUpdater.getInstance().isAppDownloaded()) {
                                        // Posted back so that starting the installer activity
                                        // happens on the main thread.
                                        post(new Runnable() {
                                            @Override
                                            public void run() {
                                                installApk();
                                            }
                                        });
                                    } else {
                                        // Download progress and completion come back through
                                        // updateCallback, whose onFinish calls installApk.
                                        AppUpdater.getInstance().startDownload();
                                    }
                                }
                            });
                        }
                    }
                },
                binding.btnClose,
                binding.btnUpdate);
    }
}
