package com.ixvoro.android.kit.view.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter that inflates every row from one data-binding layout and binds items of
 * type V.
 */
public abstract class BindingAdapter<T extends ViewDataBinding, V> extends RecyclerView.Adapter<BindingAdapter.BindingHolder<T>> {
    private List<V> items = new ArrayList<>();
    private int layoutResId;
    private boolean clickable = true;
    private boolean longClickable = true;

    public BindingAdapter(int itemResId) {
        this.layoutResId = itemResId;
    }

    /**
     * bind item click listener
     *
     * @param holder item holder
     */
    private void bindListeners(final BindingHolder<T> holder, final int position) {
        if (clickable)
            holder.binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemClick(holder.binding, position);
                }
            });
        if (longClickable)
            holder.binding.getRoot().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    return onItemLongClick(holder.binding, position);
                }
            });
    }

    /**
     * replace all items.
     */
    public void replaceItems(List<V> items) {
        // The old size is taken before clearing, so the removal notice covers every previous row.
        int size = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, size);
        // A null list just empties the adapter.
        if (items != null) {
            this.items.addAll(items);
            notifyItemRangeInserted(0, this.items.size());
        }
    }

    /**
     * bind item data to holder.
     *
     * @param binding a viewDataBinding.
     * @param pos     corresponding data position in list
     */
    public abstract void bindItem(T binding, int pos);

    /**
     * binds the data to holder view.
     *
     * @param holder   item holder.
     * @param position corresponding list position;
     */
    @Override
    public void onBindViewHolder(BindingHolder<T> holder, int position) {
        bindListeners(holder, position);
        bindItem(holder.binding, position);
    }

    public List<V> getItems() {
        return items;
    }

    /**
     * created a view holder.
     *
     * @param parent   parent view group.
     * @param viewType view type for different view.
     * @return item holder.
     */
    @Override
    public BindingHolder<T> onCreateViewHolder(ViewGroup parent, int viewType) {
        return createBindingHolder(parent, layoutResId);
    }

    protected BindingHolder<T> createBindingHolder(ViewGroup parent, int layoutResId) {
        // The binding is inflated without attaching to the parent, as RecyclerView adds the row
        // itself.
        T binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutResId, parent, false);
        return wrapHolder(binding);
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
    public void onItemClick(T binding, int pos) {
    }

    /**
     * Out-of-range positions return null instead of throwing.
     */
    public V getItem(int position) {
        if (position < 0 || position >= getItemCount())
            return null;
        return items.get(position);
    }

    protected BindingHolder<T> wrapHolder(T binding) {
        return new BindingHolder<>(binding);
    }

    /**
     * item view long click listener.
     */
    public boolean onItemLongClick(T binding, int pos) {
        return false;
    }

    public static class BindingHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {
        public final T binding;

        BindingHolder(T binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
