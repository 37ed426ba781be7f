/*
 * Contract for filling a MyProblemsActivity's dependencies once it is created.
 */
package com.ixvoro.android.qcapp.ui.problem.mine;

public interface ActivityInjector {
    void inject(MyProblemsActivity activity);
}
