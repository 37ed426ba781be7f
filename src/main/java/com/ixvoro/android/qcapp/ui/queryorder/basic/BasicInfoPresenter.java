/*
 * Basic info presenter that only passes the account service to its base class and adds no
 * behaviour of its own.
 */
package com.ixvoro.android.qcapp.ui.queryorder.basic;

import com.ixvoro.android.qcapp.base.BasePresenterImpl;
import com.ixvoro.android.qcapp.account.AccountService;

public class BasicInfoPresenter extends BasePresenterImpl<Object> implements BasicInfoComponent {

    public BasicInfoPresenter(AccountService accountService) {
        super(accountService);
    }
}
