/*
 * Renders each change-order record as a list row with three parts: a one-based sequence number, a
 * summary line of change type, change status and optional intercept status, and an HTML detail.
 * The detail lists each changed property's old and new value in colour. Rows are recycled, and the
 * holder is stored as the view's tag so its bound views are reused without new lookups.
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
import com.ixvoro.android.qcapp.dto.AlterRecord;
import com.ixvoro.android.qcapp.dto.TransOrderAlter;

import java.util.ArrayList;

public class ChangeOrderInfoAdapter extends BaseListAdapter<TransOrderAlter> {

    public ChangeOrderInfoAdapter(ArrayList<TransOrderAlter> dataList) {
        super(dataList);
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        Context context = parent.getContext();

        final ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_change_order_info, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // 获取数据
        final TransOrderAlter item = getItem(position);
        // 设置值
        if (item == null) {
            // A null item returns the row untouched, so a recycled row keeps the text it showed
            // before.
            return convertView;
        }

        // position is zero-based, so the first row shows [1].
        holder.mSequenceNumberTv.setText(String.format("[%s]", position + 1));
        // A null intercept status fills the third slot with an empty string, so the line ends in a
        // space.
        holder.mContentTv.setText(String.format("%s %s %s", item.getAlterType().getValue(), item.getAlterStatus().getValue(), item.getInterceptStatus() != null ? item.getInterceptStatus().getValue() : ""));
        if (item.getAlterTransOrderDetailVoList() != null) {
            StringBuilder detail = new StringBuilder();
            for (AlterRecord alterRecord : item.getAlterTransOrderDetailVoList()) {
                detail.append(String.format("%s由【<font color=#FF9800>%s</font>】变更为【<font color=#FF9800>%s</font>】<br>", alterRecord.getAlterPropertyName(), alterRecord.getAlterBefore(), alterRecord.getAlterAfter()));
            }
            // 去掉末尾的 <br>
            if (detail.length() > 0) {
                // The literal <br> is four characters long, so only the separator after the last
                // record is trimmed. An empty detail list leaves nothing to trim, and the detail
                // view is shown empty.
                detail.delete(detail.length() - 4, detail.length());
            }
            holder.mDetailTv.setText(Html.fromHtml(detail.toString()));
            holder.mDetailTv.setVisibility(View.VISIBLE);
        } else {
            holder.mDetailTv.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        @BindView(R.id.content_tv)
        TextView mContentTv;
        @BindView(R.id.sequence_number_tv)
        TextView mSequenceNumberTv;
        @BindView(R.id.detail_tv)
        TextView mDetailTv;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
