/*
 * Pager adapter for plain view pages: createPage builds each page, and instantiateItem attaches it
 * and uses the view itself as the page key, which destroyItem later removes.
 */
package com.ixvoro.android.kit.view.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class PageAdapter extends PagerAdapter {

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createPage(container, position);
        container.addView(view);
        return view;
    }

    public abstract View createPage(ViewGroup container, int position);

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // The identity check works because the key object for each page is the page view itself.
        return view == obj;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
