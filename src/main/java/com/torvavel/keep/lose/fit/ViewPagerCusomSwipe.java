/*
 * A view pager whose drag paging stops while swipingPages is false: touch interception and touch
 * handling then both return false before the pager sees the event. Pages can still be changed from
 * code.
 */
package com.torvavel.keep.lose.fit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

// a view pager whose swiping by touch can be switched off
public class ViewPagerCusomSwipe extends ViewPager {

    private boolean swipingPages = true;

    public ViewPagerCusomSwipe(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipingPages(boolean swipingPages) {
        this.swipingPages = swipingPages;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return swipingPages && super.onInterceptTouchEvent(event);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return swipingPages && super.onTouchEvent(event);
    }
}
