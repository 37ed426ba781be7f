/*
 * Stores the given ProblemService in the activity's problemRepository field, which
 * MyProblemsActivity reads when binding online results.
 */
package com.ixvoro.android.qcapp.ui.problem.mine;

import com.ixvoro.android.qcapp.db.ProblemService;

/**
 * 依赖注入
 */
public final class ProblemsModule {
    public static void injectProblemRepository(MyProblemsActivity activity, ProblemService problemService) {
        activity.problemRepository = problemService;
    }
}
