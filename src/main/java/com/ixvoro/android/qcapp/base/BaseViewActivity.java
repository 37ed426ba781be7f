package com.ixvoro.android.qcapp.base;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;

import app.ui.loading.LoadingDialog;
import app.util.UiUtils;
import butterknife.Unbinder;

/**
 * Base of the presenter-driven screens: the BaseView a presenter talks to, and the ButterKnife
 * binding that is released when the screen is destroyed.
 */
public class BaseViewActivity extends BaseActivity implements BaseView {

    private Unbinder unbinder;

    /** Keeps the ButterKnife binding of this screen; it is unbound in onDestroy. */
    protected void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the loading dialog does not outlive this activity's window.
        LoadingDialog.dismissLoading();
        // Guarded because a screen may never call setUnbinder.
        if (unbinder != null) {
            unbinder.unbind();
            // Cleared so a second onDestroy does not unbind twice.
            unbinder = null;
        }
        // Runs last, after the dialog and the bound views are released.
        super.onDestroy();
    }

    protected void hideKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    @Override
    public void showLoading() {
        // The default text used when the presenter gives none.
        showLoading("请稍候...");
    }

    @Override
    public void showLoading(String message) {
        LoadingDialog.showLoading(this, message);
    }

    @Override
    public void showLoadingRes(int messageRes) {
        // Resolved here, so messageRes must be a valid string id or getString throws.
        showLoading(getString(messageRes));
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismissLoading();
    }

    @Override
    public void playSound(SoundType soundType) {
        SoundManager.getInstance().play(soundType);
    }

    @Override
    public void showToast(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void showMessage(String message) {
        UiUtils.showMessageDialog(this, message, null);
    }
}
