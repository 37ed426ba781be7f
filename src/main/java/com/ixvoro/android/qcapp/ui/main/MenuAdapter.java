/*
 * Renders each SysMenu in the main screen's grid as an icon, a title and an optional badge.
 * getView reuses row views by keeping a ViewHolder in the view's tag and chooses the icon from the
 * menu id. The badge is shown only for positive numbers, which MainActivity.updateMenuItems sets.
 */
package com.ixvoro.android.qcapp.ui.main;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.qcapp.R;
import com.ixvoro.android.qcapp.base.BaseListAdapter;
import com.ixvoro.android.qcapp.dto.SysMenu;

import java.util.List;

public class MenuAdapter extends BaseListAdapter<SysMenu> {

  public MenuAdapter(List<SysMenu> items) {
    super(items);
  }

  /**
   * Holds the row's three views, looked up once per inflated row so recycled rows skip the
   * lookups.
   */
  static class ViewHolder {

    @BindView(R.id.menu_icon)
    ImageView mMenuIcon;
    @BindView(R.id.amount_tv)
    TextView mAmountTv;
    @BindView(R.id.title_tv)
    TextView mTitleTv;

    ViewHolder(View view) {
      ButterKnife.bind(this, view);
    }
  }

  @Override
  public View getView(int position, View convertView, final ViewGroup parent) {
    Context context = parent.getContext();
    ViewHolder viewHolder;
    // A new row is inflated only when the grid offers no view to recycle; the holder stored in its
    // tag serves every later reuse.
    if (convertView == null) {
      convertView = LayoutInflater.from(context).inflate(R.layout.item_menu, null);
      viewHolder = new ViewHolder(convertView);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) convertView.getTag();
    }

    SysMenu data = getItem(position);
    // A null item leaves the row as it came, with no icon, title or badge set.
    if (data == null) {
      return convertView;
    }
    viewHolder.mMenuIcon.setImageDrawable(getIcon(context, data.getId()));
    viewHolder.mTitleTv.setText(data.getName());

    // Zero or negative numbers hide the badge; e.g. 5 shows "5" and 100 shows "99+".
    if (data.getNumber() > 0) {
      viewHolder.mAmountTv.setVisibility(View.VISIBLE);
      String num = data.getNumber() > 99 ? "99+" : data.getNumber() + "";
      viewHolder.mAmountTv.setText(num);
    } else {
      viewHolder.mAmountTv.setVisibility(View.GONE);
    }
    return convertView;
  }

  @SuppressWarnings("deprecation")
  private Drawable getIcon(Context context, Long id) {
    Resources resources = context.getResources();

    if (id.equals(591L)) {
      return resources.getDrawable(R.drawable.ic_create);
    } else if (id.equals(592L)) {
      return resources.getDrawable(R.drawable.ic_operation);
    } else if (id.equals(593L)) {
      return resources.getDrawable(R.drawable.ic_my_jobs);
    } else if (id.equals(594L)) {
      return resources.getDrawable(R.drawable.ic_w_scan);
    } else if (id.equals(595L)) {
      return resources.getDrawable(R.drawable.ic_offline);
    } else if (id.equals(596L)) {
      return resources.getDrawable(R.drawable.ic_find_work_order);
    } else if (id.equals(597L)) {
      return resources.getDrawable(R.drawable.ic_work_order_assgin);
    } else if (id.equals(120506L)) {
      return resources.getDrawable(R.drawable.ic_check_weight);
    } else if (id.equals(120647L)) {
      return resources.getDrawable(R.drawable.ic_move_dispatch);
    }
    return resources.getDrawable(R.drawable.ic_offline);
  }
}
