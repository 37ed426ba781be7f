/*
 * Names the kind of database change to apply to a record: update, delete or insert.
 */
package com.ixvoro.android.qcapp.enums;

public enum DbOperation {
    UPDATE, DELETE, INSERT;
}
