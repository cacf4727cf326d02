/*
 * Scroll view that suspends both child interception and its own touch handling while a shared
 * TouchInterceptor is checked. The first onTouchEvent that sees the flag clears it, so later
 * events scroll normally.
 */
package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import unnamed.TouchInterceptor;

/**
 * ScrollView that ignores touch events while its interceptor is checked.
 */
public class TopBlankScrollView extends ScrollView {
    private TouchInterceptor touchInterceptor;

    public TopBlankScrollView(final Context context) {
        super(context);
    }

    public TopBlankScrollView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public TopBlankScrollView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Must be called before any touch reaches the view, because both handlers dereference the
     * interceptor without a null check.
     */
    public void setTouchInterceptor(final TouchInterceptor interceptor) {
        touchInterceptor = interceptor;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false lets the touch go on to child views instead of starting a scroll.
        if (touchInterceptor.isChecked()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Swallow this event once and reset the flag
        if (touchInterceptor.isChecked()) {
            touchInterceptor.setChecked(false);
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
