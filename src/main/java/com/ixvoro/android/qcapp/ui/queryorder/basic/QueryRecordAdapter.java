/*
 * Lists an order's process records, one numbered text row per record. Row views are reused through
 * a holder kept in each view's tag.
 */
package com.ixvoro.android.qcapp.ui.queryorder.basic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseListAdapter;
import com.ixvoro.android.qcapp.dto.TransorderProcess;

import java.util.ArrayList;

public class QueryRecordAdapter extends BaseListAdapter<TransorderProcess> {

    public QueryRecordAdapter(ArrayList<TransorderProcess> data) {
        super(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder holder;

        // New rows inflate the layout and store a holder in the tag; recycled rows take the holder
        // back from the tag.
        if (convertView == null) {
            // With no parent passed, the layout parameters of the row's XML root are not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_query_record, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        TransorderProcess item = getItem(position);
        // A null item returns the row untouched, so a recycled row keeps the text of its earlier
        // record.
        if (item == null) {
            return convertView;
        }

        // Numbering starts at one: position 0 with the process "Loaded" shows "[1] Loaded".
        holder.mContentTv.setText(String.format("[%d] %s", position + 1, item.getProcess()));

        return convertView;
    }

    static class ViewHolder {
        /**
         * Set by ButterKnife.bind in the constructor, so it is filled before getView uses it.
         */
        @BindView(R.id.content_tv)
        TextView mContentTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
