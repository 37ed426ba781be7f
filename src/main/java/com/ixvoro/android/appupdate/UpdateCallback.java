/*
 * Callbacks that follow an update: start, progress, finish, cancel, errors, and whether a check
 * found an update.
 */
package com.ixvoro.android.appupdate;

/**
 * 用于提供更新进度的回调接口
 */
public interface UpdateCallback {
    void onStart();
    void onProgress(long progress);
    void onFinish();
    void onCancel();
    void onError(String msg, Throwable e);
    void onCheckResult(boolean hasUpdate);
    void onFailure(String msg, Throwable e);
}
