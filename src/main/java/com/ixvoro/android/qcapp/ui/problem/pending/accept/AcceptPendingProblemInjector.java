package com.ixvoro.android.qcapp.ui.problem.pending.accept;

/**
 * Implemented by AcceptPendingProblemComponent; inject fills the activity's problemService field.
 */
public interface AcceptPendingProblemInjector {
  void inject(AcceptPendingProblemActivity activity);

}
