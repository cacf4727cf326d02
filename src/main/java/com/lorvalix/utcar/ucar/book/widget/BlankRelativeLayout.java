/*
 * Records whether a touch has reached this layout's own onTouchEvent, without consuming the touch.
 * isChecked reads that flag, and setChecked sets or clears it.
 */
package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchInterceptor;

public class BlankRelativeLayout extends RelativeLayout implements TouchInterceptor {

    /**
     * Becomes true on the first touch event handled here and stays true until setChecked(false) is
     * called.
     */
    private boolean touched;

    public BlankRelativeLayout(Context context) {
        super(context);
    }

    public BlankRelativeLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlankRelativeLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touched = true;
        // Returning false leaves the event unconsumed, so after a down event Android sends the
        // rest of that gesture elsewhere.
        return false;
    }

    @Override
    public boolean isChecked() {
        return touched;
    }

    @Override
    public void setChecked(boolean checked) {
        touched = checked;
    }
}
