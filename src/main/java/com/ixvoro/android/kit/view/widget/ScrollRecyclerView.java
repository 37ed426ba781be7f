/*
 * Plain RecyclerView subclass with a code-only constructor; LogFragment uses it as its whole view.
 */
package com.ixvoro.android.kit.view.widget;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollRecyclerView extends RecyclerView {

    public ScrollRecyclerView(Context context) {
        super(context);
    }
}
