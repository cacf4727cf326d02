package com.ixratia.ucar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The horizontally scrolling list ({@link com.ixratia.ucar.activity.flight.HorizontalListView})
 * under the name the booking screens and their layouts use, which can also scroll an item into
 * view.
 */
public class HorizontalListView extends com.ixratia.ucar.activity.flight.HorizontalListView {

    /** A click on the list as a whole (an AdapterView keeps none of its own). */
    private OnClickListener clickListener;

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public boolean performClick() {
        if (clickListener == null) {
            return super.performClick();
        }
        clickListener.onClick(this);
        return true;
    }

    /**
     * Scrolls so that the item at position is in the middle of the list (as far as the list
     * goes); with smooth the list moves there. Before the first layout there is nothing to scroll.
     */
    public void setSelection(int position, boolean smooth) {
        View first = getChildAt(0);
        if (first == null || first.getWidth() == 0) {
            return;
        }
        int target = Math.max(0, position * first.getWidth() - (getWidth() - first.getWidth()) / 2);
        if (smooth) {
            mScroller.startScroll(scrollX, 0, target - scrollX, 0);
        } else {
            mScroller.forceFinished(true);
            scrollX = target;
        }
        requestLayout();
    }
}
