/*
 * Fills MenuAdapter.ViewHolder's icon, badge and title fields from a row view by id, failing if a
 * view is missing or has the wrong type; unbind clears the three fields again.
 */
package com.ixvoro.android.qcapp.ui.main;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvoro.android.qcapp.R;

public class MenuAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MenuAdapter.ViewHolder viewHolder;

  public MenuAdapter$ViewHolder_ViewBinding(MenuAdapter.ViewHolder viewHolder, View view) {
    this.viewHolder = viewHolder;
    viewHolder.mMenuIcon = Utils.findRequiredViewAsType(view, R.id.menu_icon, "field 'mMenuIcon'", ImageView.class);
    viewHolder.mAmountTv = Utils.findRequiredViewAsType(view, R.id.amount_tv, "field 'mAmountTv'", TextView.class);
    viewHolder.mTitleTv = Utils.findRequiredViewAsType(view, R.id.title_tv, "field 'mTitleTv'", TextView.class);
  }

  @Override
  public void unbind() {
    MenuAdapter.ViewHolder viewHolder = this.viewHolder;
    // A second unbind call throws IllegalStateException, because the holder reference was already
    // cleared by the first.
    if (viewHolder == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.viewHolder = null;
    viewHolder.mMenuIcon = null;
    viewHolder.mAmountTv = null;
    viewHolder.mTitleTv = null;
  }
}
