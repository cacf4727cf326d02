/*
 * A relative layout that notes, in a flag read through isChecked and reset through setChecked,
 * that a touch event arrived at its own onTouchEvent, and still lets the event pass on.
 */
package com.lorvalix.utcar.ucar.book.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import unnamed.TouchInterceptor;

public class BlankView extends RelativeLayout implements TouchInterceptor {

    /**
     * Only onTouchEvent and setChecked change this flag, so once it is set by a touch it stays
     * true until it is cleared.
     */
    private boolean touched;

    public BlankView(Context context) {
        super(context);
    }

    public BlankView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BlankView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touched = true;
        // Not consuming the event keeps touch handling with the views behind or around this one.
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
