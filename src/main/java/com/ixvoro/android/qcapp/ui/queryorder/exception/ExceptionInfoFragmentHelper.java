/*
 * Assigns a presenter straight into the presenter field of an ExceptionInfoFragment, with no
 * checks.
 */
package com.ixvoro.android.qcapp.ui.queryorder.exception;

public final class ExceptionInfoFragmentHelper {

    public static void setPresenter(ExceptionInfoFragment exceptionInfoFragment, ExceptionCallback presenter) {
        exceptionInfoFragment.presenter = presenter;
    }
}
