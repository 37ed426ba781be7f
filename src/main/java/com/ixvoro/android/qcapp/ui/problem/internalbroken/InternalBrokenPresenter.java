package com.ixvoro.android.qcapp.ui.problem.internalbroken;

import com.ixvoro.android.qcapp.base.BasePresenter;
import com.ixvoro.android.qcapp.data.model.ProblemReport;

/**
 * Defines the single submit operation the activity calls, on top of the shared view attach and
 * detach contract.
 */
public interface InternalBrokenPresenter extends BasePresenter<InternalBrokenView> {
    void submitProblem(ProblemReport report);
}
