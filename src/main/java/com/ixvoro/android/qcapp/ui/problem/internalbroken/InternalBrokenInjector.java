package com.ixvoro.android.qcapp.ui.problem.internalbroken;

/**
 * Sets the presenter field directly, which works because that field is package-private.
 */
public final class InternalBrokenInjector {
  public static void injectPresenter(InternalBrokenActivity activity, InternalBrokenPresenter presenter) {
    activity.presenter = presenter;
  }
}
