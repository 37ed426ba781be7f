package com.ixvoro.android.qcapp.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.ixvoro.android.qcapp.BestApp;
import com.ixvoro.android.qcapp.account.AccountService;
import com.ixvoro.android.qcapp.app.status.SoundManager;
import com.ixvoro.android.qcapp.app.status.SoundType;
import com.ixvoro.android.qcapp.di.component.Navigator;

import app.request.error.RequestException;
import app.ui.loading.LoadingDialog;
import app.util.UiUtils;
import butterknife.Unbinder;

/**
 * Base of the fragments shown inside the app's screens (tabs and pages). It is the BaseView of
 * their presenters, hands out the host screen's injector (getNavigator) and runs initView once the
 * fragment's view exists.
 */
public abstract class BaseFragment extends Fragment implements BaseView {

    private Unbinder unbinder;

    /** The host screen's injector; null when the fragment is not hosted by a BaseActivity. */
    protected Navigator getNavigator() {
        FragmentActivity activity = getActivity();
        // Callers must handle null when the host is some other activity.
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).getActivityComponent();
        }
        return null;
    }

    /** Keeps the ButterKnife binding of the view; it is unbound in onDestroyView. */
    protected void setUnbinder(Unbinder unbinder) {
        this.unbinder = unbinder;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super, so getView() is set and fields bound in onCreateView are usable.
        initView(view);
    }

    /** Runs once the view from onCreateView exists (and its bound fields are set). */
    protected void initView(View view) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after unbinding, so a later view of the same fragment is never unbound twice.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** True while the fragment is in its activity and has its view; late results check it. */
    protected boolean isAttached() {
        // isAdded alone stays true while the view is destroyed, e.g. on the back stack, so the
        // view is checked too.
        return isAdded() && getView() != null;
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /** The app's AccountService. */
    protected AccountService getApi() {
        return ((BestApp) requireActivity().getApplication()).getComponent().accountService();
    }

    /** Shows the error's text in a toast. */
    protected void showError(RequestException error) {
        ToastUtils.showShort(BasePresenterImpl.errorText(error));
    }

    @Override
    public void showLoading() {
        // Default message for when none is given.
        showLoading("请稍候...");
    }

    @Override
    public void showLoading(String message) {
        // requireActivity throws when the fragment is detached; check isAttached before showing
        // loading from a late result.
        LoadingDialog.showLoading(requireActivity(), message);
    }

    @Override
    public void showLoadingRes(int messageRes) {
        // getString also needs the fragment to be attached.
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
        UiUtils.showMessageDialog(requireActivity(), message, null);
    }
}
