package com.ixvoro.android.qcapp.ui.queryorder.exception;

import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;

/**
 * Presenter whose release does nothing; it only passes the account service to the base presenter.
 */
public class NoOpExceptionCallback extends BasePresenterImpl<Object> implements ExceptionCallback {

    public NoOpExceptionCallback(AccountService accountService) {
        super(accountService);
    }

    @Override
    public void release() {

    }
}
