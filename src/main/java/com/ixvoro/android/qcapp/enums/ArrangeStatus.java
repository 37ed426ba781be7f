/*
 * Two-state flag telling whether an arrangement has been made yet.
 */
package com.ixvoro.android.qcapp.enums;

public enum ArrangeStatus {
    ARRANGED,
    NOT_ARRANGE;
}
