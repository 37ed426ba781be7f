package com.ixvoro.android.qcapp.ui.queryorder.exception;

import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;

/**
 * Presenter whose release does nothing; it only passes the account service to the base presenter.
 */
public class ExceptionInfoPresenter extends BasePresenterImpl<Object> implements ExceptionInfoContract {

    public ExceptionInfoPresenter(AccountService accountService) {
        super(accountService);
    }

    @Override
    public void release() {

    }
}
