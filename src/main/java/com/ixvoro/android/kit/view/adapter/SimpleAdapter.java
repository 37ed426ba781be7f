package com.ixvoro.android.kit.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter whose subclasses build the row views themselves in createHolder.
 */
public abstract class SimpleAdapter<T> extends RecyclerView.Adapter<SimpleAdapter.ItemHolder> {
    private List<T> items = new ArrayList<>();
    private int layoutRes;
    private boolean clickable = true;
    private boolean longClickable = true;

    public SimpleAdapter(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * bind item click listener
     *
     * @param holder item holder
     */
    private void bindListeners(final ItemHolder holder, final int position) {
        if (clickable)
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(holder, position);
                }
            });
        if (longClickable)
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return onItemLongClick(holder, position);
                }
            });
    }

    /**
     * replace list data.
     */
    public void replaceItems(List<T> items) {
        // The size is read before clearing so every previous row is reported removed, then the new
        // rows inserted.
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
        // A null list leaves the adapter empty.
        if (items != null) {
            this.items.addAll(items);
            notifyItemRangeInserted(0, this.items.size());
        }
    }

    /**
     * bind item data to holder.
     *
     * @param holder item holder
     * @param pos    corresponding data position in list
     */
    public abstract void bindItem(ItemHolder holder, int pos);

    /**
     * binds the data to holder view.
     *
     * @param holder   item holder.
     * @param position corresponding list position;
     */
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        bindListeners(holder, position);
        bindItem(holder, position);
    }

    /**
     * Out-of-range positions give null rather than an exception.
     */
    public T getItem(int position) {
        if (position < 0 || position >= getItemCount())
            return null;
        return items.get(position);
    }
    protected abstract ItemHolder createHolder(ViewGroup parent, int viewType);
    /**
     * created a view holder.
     *
     * @param parent   parent view group.
     * @param viewType view type for different view.
     * @return item holder.
     */
    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout resource is passed in the viewType argument of createHolder.
        return createHolder(parent, getLayoutRes());
    }
    protected ItemHolder newViewHolder(View itemView) {
        return new ItemHolder(itemView);
    }

    /**
     * get items size.
     */
    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * item view click listener.
     */
    public void onItemClick(ItemHolder holder, int pos) {
    }

    /**
     * item view long click listener.
     */
    public abstract boolean onItemLongClick(ItemHolder holder, int pos);

    public static class ItemHolder extends RecyclerView.ViewHolder {

        public ItemHolder(View itemView) {
            super(itemView);
        }
    }

    public int getLayoutRes() {
        return layoutRes;
    }
}
