package com.ixvoro.android.kit.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvoro.android.qcapp.R;

import java.util.concurrent.Callable;

import app.kit.core.KitBase;

/**
 * Base of the kit's fragments: {@link #onInitView()} runs once the view exists, with the view
 * kit's services at hand (lists, loading, toasts, logs, background work).
 */
public abstract class BaseFragment extends DialogFragment {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // onInitView runs after super, on a view that exists. In BindingFragment the binding is
        // set in onCreateView, before this.
        super.onViewCreated(view, savedInstanceState);
        onInitView();
    }

    /** Runs once the view is created. */
    protected void onInitView() {
    }

    public void setTitleText(String title) {
        // Only a shown dialog takes a title. getDialog is null before the dialog is created, and a
        // title set then is dropped here.
        if (getShowsDialog() && getDialog() != null) {
            getDialog().setTitle(title);
        }
    }

    public FragmentActivity getLifecycleActivity() {
        return getActivity();
    }

    /** Vertical list layout, with dividers when asked. */
    public void applyAdapter(RecyclerView recyclerView, boolean showDivider) {
        getKit().getUiHelper().setupRecyclerView(recyclerView, showDivider);
    }

    /** A loading dialog that the back key cancels. */
    public void showLoading() {
        getKit().getUiHelper().showLoadingView(getActivity(), getString(R.string.text_loading), true);
    }

    public void showToast(String message) {
        getKit().getToastHelper().showMessage(getContext(), message);
    }

    public void logError(Throwable error, Object... args) {
        getKit().logError(error, args);
    }

    /** The view kit's services (files, toasts, dialogs, threads). */
    public KitBase getKit() {
        return KitBase.getKit();
    }

    /** Runs the callable off the main thread; its value arrives through the LiveData. */
    public <T> LiveData<T> runAsync(Callable<T> callable) {
        return getKit().getExecutor().callAsync(callable);
    }
}
