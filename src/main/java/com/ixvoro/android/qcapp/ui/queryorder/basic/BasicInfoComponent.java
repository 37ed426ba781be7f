/*
 * Presenter type for the basic info tab, bound to a plain Object view so that any object can
 * attach.
 */
package com.ixvoro.android.qcapp.ui.queryorder.basic;

import com.ixvoro.android.qcapp.base.BasePresenter;

public interface BasicInfoComponent extends BasePresenter<Object> {

}
