package com.ixvoro.android.qcapp.base;

import com.ixvoro.android.qcapp.app.status.SoundType;

/**
 * What a presenter may ask of any screen: a loading dialog, a sound, a toast or a message dialog.
 */
public interface BaseView {

    void showLoading();

    void showLoading(String message);

    /**
     * messageRes is a string resource id; the screen resolves it.
     */
    void showLoadingRes(int messageRes);

    void hideLoading();

    void playSound(SoundType soundType);

    void showToast(String message);

    /**
     * Blocks nothing; the dialog waits for the user.
     */
    void showMessage(String message);
}
