package com.ixvoro.android.qcapp.base;

import android.text.TextUtils;

import com.ixvoro.android.qcapp.account.AccountService;

import app.request.error.RequestException;

/**
 * Holds the attached view and the AccountService the presenter talks to. Results that arrive after
 * detachView find isViewAttached() false.
 */
public class BasePresenterImpl<V> implements BasePresenter<V> {

    private final AccountService accountService;
    private V view;

    public BasePresenterImpl(AccountService accountService) {
        this.accountService = accountService;
    }

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    public V getView() {
        return view;
    }

    public boolean isViewAttached() {
        return view != null;
    }

    protected AccountService getAccountService() {
        return accountService;
    }

    /** Shows the error's text in a message dialog on the attached view. */
    protected void handleError(RequestException error) {
        // A null view or one that is not a BaseView shows nothing, and the error is dropped
        // without a trace.
        if (view instanceof BaseView) {
            ((BaseView) view).showMessage(errorText(error));
        }
    }

    /** The text a screen shows for a failed request. */
    static String errorText(RequestException error) {
        // The error's own text is preferred, then the exception message, then a fixed fallback.
        // TextUtils.isEmpty treats null and "" alike, so an empty text falls through. error itself
        // must not be null.
        if (!TextUtils.isEmpty(error.getText())) {
            return error.getText();
        }
        if (!TextUtils.isEmpty(error.getMessage())) {
            return error.getMessage();
        }
        // Used only when both texts are null or empty.
        return "请求失败";
    }
}
