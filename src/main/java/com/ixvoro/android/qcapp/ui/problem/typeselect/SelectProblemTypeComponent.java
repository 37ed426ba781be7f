/*
 * Declares the single injection entry point for SelectProblemTypeActivity.
 */
package com.ixvoro.android.qcapp.ui.problem.typeselect;

public interface SelectProblemTypeComponent {
    void inject(SelectProblemTypeActivity activity);
}
