/*
 * Writes the injected AccountService into the activity's package-private typeRepository field
 * during inject.
 */
package com.ixvoro.android.qcapp.ui.problem.typeselect;

import com.ixvoro.android.qcapp.account.AccountService;

public final class SelectProblemTypeFieldInjector {

    public static void injectTypeRepository(SelectProblemTypeActivity activity, AccountService typeRepository) {
        activity.typeRepository = typeRepository;
    }
}
