package com.ixvoro.android.qcapp.widgets;

import java.util.List;

/**
 * Holds a list of items, e.g. the site suggestions CargoSearchRepository finds for a query.
 */
public class ItemsHolder<T> {
    /**
     * Null until setItems; the list is kept as given.
     */
    private List<T> items;

    public void setItems(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
