package com.ixratia.ucar.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.view.MotionEvent;
import android.widget.ListView;

import com.ixratia.ucar.widget.SwipeLayout;

/**
 * A pull-to-refresh list whose rows swipe aside to show their actions (delete), a
 * {@link SwipeLayout}: while the list loads, or where rows have no actions, swiping is off.
 */
public class PullToRefreshSwapeListView extends PullToRefreshAdapterViewBase<ListView> {

    private boolean scrollEnabled = true;

    public PullToRefreshSwapeListView(Context context) {
        super(context);
    }

    public PullToRefreshSwapeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // the pull header's place as the first (empty) header row, as in PullToRefreshListView
        ListView list = new SwipeLayout(context);
        list.addHeaderView(new FrameLayout(context), null, false);
        return list;
    }

    /**
     * The list, whose rows swipe.
     */
    public SwipeLayout getSwipeLayout() {
        return (SwipeLayout) refreshableView;
    }

    /**
     * Turns the rows' swiping off (true) or on.
     */
    public void setSwipeDisabled(boolean swipeDisabled) {
        getSwipeLayout().setSwipeDisabled(swipeDisabled);
    }

    public void setSwipeEnabled(boolean enabled) {
        setSwipeDisabled(!enabled);
    }

    public boolean isSwipeEnabled() {
        return !getSwipeLayout().isSwipeDisabled();
    }

    public void setPullRefreshEnable(boolean enabled) {
        setPullToRefreshEnabled(enabled);
    }

    /**
     * Whether a row is swiped open (or moving).
     */
    public boolean isSwiping() {
        return getSwipeLayout().isSwiping();
    }

    /**
     * Closes the row that is swiped open.
     */
    public void Ev() {
        getSwipeLayout().closeCurrentItem();
    }

    public void closeSwipedItem() {
        Ev();
    }

    public void resetSwipe() {
        Ev();
    }

    /**
     * Whether the list scrolls under the finger.
     */
    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (!scrollEnabled && event.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(event);
    }
}
