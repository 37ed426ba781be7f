/*
 * Assigns an AccountService to a ProblemDetailBaseActivity's problemService field;
 * DetailInjectorImpl calls this during member injection.
 */
package com.ixvoro.android.qcapp.ui.problem.detail;

import com.ixvoro.android.qcapp.account.AccountService;

public final class DetailInjections {

    public static void injectProblemService(ProblemDetailBaseActivity instance, AccountService problemService) {
        instance.problemService = problemService;
    }
}
