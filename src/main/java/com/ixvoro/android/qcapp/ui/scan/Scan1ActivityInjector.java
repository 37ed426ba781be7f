/*
 * Contract for filling the injected fields of a Scan1Activity after it is created.
 */
package com.ixvoro.android.qcapp.ui.scan;

public interface Scan1ActivityInjector {
  void injectMembers(Scan1Activity instance);
}
