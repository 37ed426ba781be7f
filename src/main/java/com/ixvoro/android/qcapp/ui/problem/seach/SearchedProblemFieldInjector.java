/*
 * Writes the injected ProblemService into the activity's package-private field; the component
 * calls it during inject.
 */
package com.ixvoro.android.qcapp.ui.problem.seach;

import com.ixvoro.android.qcapp.db.ProblemService;

public final class SearchedProblemFieldInjector {

    public static void injectProblemService(SearchedProblemActivity activity, ProblemService problemService) {
        activity.problemService = problemService;
    }
}
