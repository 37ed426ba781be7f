/*
 * Supplies list rows from a fixed String array, building each row from the menu_list_item layout
 * with the current text size and color, plus an icon on the selected row when enabled. Setters
 * only change fields and getView reads them, so a change shows only on rows built afterwards.
 */
package com.mivolio.dropdownmenu;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvoro.android.qcapp.R;

public class DropDownAdapter extends BaseAdapter{

	/**
	 * Starts at 0, so with showSelectIcon on, the first row is marked until setSelectedPosition is
	 * called.
	 */
	private int selectedPosition;

	private Context context;
	private String[] items;

	private boolean showSelectIcon;
	private int selectIcon;

	private int textColor;
	private int textSize;

	public DropDownAdapter(Context context,String[] items){
		this.context = context;
		this.items = items;
		// Opaque black in ARGB form; the textSize of 15 goes to TextView.setTextSize, which treats
		// it as sp.
		this.textColor = 0xff000000;
		this.textSize = 15;
	}

	public void setSelectIcon(int selectIcon) {
		this.selectIcon = selectIcon;
	}

	public void setShowSelectIcon(boolean showSelectIcon) {
		this.showSelectIcon = showSelectIcon;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int i) {
		return items[i];
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(int i, View convertView, ViewGroup viewGroup) {
		View layout = LayoutInflater.from(context).
				inflate(R.layout.menu_list_item,viewGroup,false);
		TextView textView = (TextView) layout.findViewById(IdRes.tv_menu_item);
		textView.setTextSize(textSize);
		textView.setTextColor(textColor);
		textView.setText(items[i]);
		if(showSelectIcon&&selectedPosition==i){
			ImageView ivSelect = (ImageView) layout.findViewById(IdRes.iv_menu_select);
			ivSelect.setVisibility(View.VISIBLE);
			// A selectIcon of 0 keeps whatever image the layout already gives the view.
			if(selectIcon != 0){
				ivSelect.setImageResource(selectIcon);
			}
		}
		return layout;
	}

	public void setSelectedPosition(int index){
		selectedPosition = index;
	}

	public void setTextColor(int textColor){
		this.textColor = textColor;
	}

	public void setTextSize(int sp){
		this.textSize = sp;
	}
}
