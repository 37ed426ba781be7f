package com.ixvoro.android.qcapp.ui.problem.pending.accept;

import com.ixvoro.android.qcapp.db.ProblemService;

public final class AcceptActivityInjector {
  /**
   * Sets the package-private problemService field directly, so this must stay in the activity's
   * package.
   */
  public static void injectProblemService(AcceptPendingProblemActivity instance, ProblemService problemService) {
    instance.problemService = problemService;
  }
}
