/*
 * Single callback that receives the clicked view, its position and its column.
 */
package com.mivolio.dropdownmenu;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View v, int position, int column);
}
