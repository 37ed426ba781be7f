package com.ixvoro.android.qcapp.ui.problem.internalbroken;

import com.ixvoro.android.qcapp.base.BaseView;

/**
 * Adds a way for the presenter to close the screen.
 */
public interface InternalBrokenView extends BaseView {
    void finishPage();
}
