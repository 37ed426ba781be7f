package com.ixvoro.android.qcapp.base;

import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvoro.android.kit.view.BindingFragment;
import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;

import app.request.error.RequestException;

/**
 * A BindingFragment page or dialog of this app: it reaches the AccountService (getApi), shows
 * request errors and plays the scan feedback sounds.
 */
public abstract class BaseBindingFragment<B extends ViewDataBinding> extends BindingFragment<B> {

    /** Error and success sounds of a scan. */
    protected final Feedback feedback = new Feedback();

    /** The app's AccountService. */
    public AccountService getApi() {
        // Taken from the application component on every call, not from the host screen's injector.
        // requireActivity throws when the fragment is not attached.
        return ((BestApp) requireActivity().getApplication()).getComponent().accountService();
    }

    /** Shows the error's text in a toast. */
    public void showError(RequestException error) {
        ToastUtils.showShort(BasePresenterImpl.errorText(error));
    }

    /**
     * Holds no state; every instance plays through the shared SoundManager.
     */
    public static class Feedback {

        public void playError() {
            SoundManager.getInstance().play(SoundType.ERROR);
        }

        public void playSuccess() {
            SoundManager.getInstance().play(SoundType.OK);
        }
    }
}
