/*
 * Declares the single injection entry point for SearchedProblemActivity.
 */
package com.ixvoro.android.qcapp.ui.problem.seach;

public interface SearchedProblemComponent {
    void inject(SearchedProblemActivity activity);
}
