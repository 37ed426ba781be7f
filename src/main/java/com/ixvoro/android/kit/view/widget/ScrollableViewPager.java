/*
 * ViewPager whose swiping can be switched off and which can force a smooth-scroll choice for the
 * one-argument setCurrentItem.
 */
package com.ixvoro.android.kit.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class ScrollableViewPager extends ViewPager {

    private boolean scrollable = true;
    private Boolean smoothScroll;

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When scrollable is false, both touch hooks return false, so swipes are ignored but
        // setCurrentItem still changes pages.
        return scrollable && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollable && super.onTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Null keeps ViewPager's default behaviour, while true or false is passed on as the
        // smooth-scroll flag.
        if (smoothScroll == null) {
            super.setCurrentItem(item);
        } else {
            setCurrentItem(item, smoothScroll);
        }
    }

    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    public void setSmoothScroll(Boolean smoothScroll) {
        this.smoothScroll = smoothScroll;
    }
}
