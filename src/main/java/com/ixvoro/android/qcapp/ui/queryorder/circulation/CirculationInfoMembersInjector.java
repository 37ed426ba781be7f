package com.ixvoro.android.qcapp.ui.queryorder.circulation;

/**
 * Static helper that writes the presenter field directly, so that field must stay visible to this
 * package.
 */
public final class CirculationInfoMembersInjector {

    /**
     * Sets the fragment's presenter; must run before onCreateView attaches it.
     */
    public static void injectMembers(CirculationInfoFragment fragment, CirculationContract presenter) {
        fragment.presenter = presenter;
    }
}
