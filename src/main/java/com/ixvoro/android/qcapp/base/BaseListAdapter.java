package com.ixvoro.android.qcapp.base;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView/GridView adapter over a list; subclasses only build the row views.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {

    private List<T> items;

    public BaseListAdapter(List<T> items) {
        // A null list becomes an empty one, so getCount never sees null. A non-null list is stored
        // as given, not copied, so later changes to it show only after notifyDataSetChanged.
        this.items = items != null ? items : new ArrayList<T>();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** Null for a position past the items, e.g. a footer row of the list. */
    @Override
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items before it are added or removed.
        return position;
    }

    /** Replaces the items and redraws the list. */
    public void setData(List<T> items) {
        // Same null rule as the constructor: null clears the list.
        this.items = items != null ? items : new ArrayList<T>();
        notifyDataSetChanged();
    }
}
