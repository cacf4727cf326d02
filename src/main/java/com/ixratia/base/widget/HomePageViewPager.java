/*
 * A ViewPager whose onInterceptTouchEvent always returns false, so its page children get gestures
 * first and the pager never takes one over mid-gesture.
 */
package com.ixratia.base.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class HomePageViewPager extends ViewPager {

    public HomePageViewPager(Context context) {
        super(context);
    }

    public HomePageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }

}
