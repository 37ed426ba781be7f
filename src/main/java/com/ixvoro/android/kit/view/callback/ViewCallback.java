package com.ixvoro.android.kit.view.callback;

/**
 * The one result callback of the view kit: a page or dialog hands its result (a picked item, a
 * permission answer, an activity result) to whoever asked for it.
 */
public interface ViewCallback<T> {
    /**
     * For permission and activity-result requests, this runs at most once; the pending entry is
     * removed before the call.
     */
    void onResult(T result);
}
