/*
 * Presenter contract typed on Object that adds a release method to BasePresenter.
 */
package com.ixvoro.android.qcapp.ui.queryorder.exception;

import com.ixvoro.android.qcapp.base.BasePresenter;

public interface ExceptionCallback extends BasePresenter<Object> {

    void release();
}
