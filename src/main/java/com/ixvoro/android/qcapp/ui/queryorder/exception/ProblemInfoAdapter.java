/*
 * List adapter that shows each ProblemInfo as a numbered row with one line of HTML-formatted text.
 * Rows are recycled through a ViewHolder kept in the view tag, and ButterKnife binds its two text
 * fields.
 */
package com.ixvoro.android.qcapp.ui.queryorder.exception;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseListAdapter;
import com.ixvoro.android.qcapp.dto.ProblemInfo;

import java.util.List;

public class ProblemInfoAdapter extends BaseListAdapter<ProblemInfo> {


    public ProblemInfoAdapter(List<ProblemInfo> list) {
        super(list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        ViewHolder viewHolder;
        if (convertView == null) {
            // A row is inflated only when none is recycled. Its holder is stored in the tag so
            // that reused rows skip the view lookups.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_problem_info, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProblemInfo item = getItem(position);
        // A null item leaves the row exactly as it was.
        if (item == null) return convertView;

        // Numbers are 1-based, so position 0 shows "[1]".
        viewHolder.mSequenceNumberTv.setText(String.format("[%s]", (position + 1)));
        // Shows the created time, the code and the register site, then the problem type name in
        // orange inside brackets; the string is parsed as HTML.
        viewHolder.mContentTv.setText(Html.fromHtml(String.format("%s %s %s登记【<font color=#FF9800>%s</font>】", item.getCreatedTime(), item.getCode(), item.getRegisterSiteName(), item.getProblemTypeName())));

        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.content_tv)
        TextView mContentTv;
        @BindView(R.id.sequence_number_tv)
        TextView mSequenceNumberTv;

        ViewHolder(View view) { ButterKnife.bind(this, view); }

    }
}
