/*
 * Callback interface whose one method, onComplete, takes no arguments and returns nothing.
 */
package com.ixvoro.android.qcapp.for_.break_.callback;

public interface CompletionListener {
    void onComplete();
}
