/*
 * Contract for filling a ProblemDetailBaseActivity's dependencies after the activity exists.
 */
package com.ixvoro.android.qcapp.ui.problem.detail;

public interface DetailInjector {

    void injectMembers(ProblemDetailBaseActivity activity);

}
