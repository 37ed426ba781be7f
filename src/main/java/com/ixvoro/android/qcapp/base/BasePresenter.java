package com.ixvoro.android.qcapp.base;

/**
 * A presenter works for one view at a time: the screen attaches itself when it is created and
 * detaches when it is destroyed.
 */
public interface BasePresenter<V> {

    /**
     * Called when the screen is created.
     */
    void attachView(V view);

    /**
     * After this, results must not reach the old screen.
     */
    void detachView();
}
