/*
 * A row layout plus a shared touch listener. The listener picks the row under each down event and
 * claims the gesture once horizontal travel passes the touch slop and beats vertical travel. It
 * then drags the row's content by translationX and snaps it open or shut on release. A down
 * anywhere outside the row it remembers as opened closes that row.
 */
package com.lorvalix.utcar.im.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * A list row whose content slides left to show the menu behind it (its first child; the last
 * child is the content). SwipeTouchListener, added to the RecyclerView, moves the row under the
 * finger and leaves it open when it was pulled past half the menu, closed otherwise.
 */
public class SwipeItemLayout extends FrameLayout {

    public SwipeItemLayout(Context context) {
        super(context);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The content is the last child; with a single child, menuWidth is 0 and the content cannot
     * move.
     */
    private View content() {
        return getChildAt(getChildCount() - 1);
    }

    /**
     * Uses the laid-out width, which is 0 before layout, so moveTo has no effect until the row is
     * measured.
     */
    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(0).getWidth() : 0;
    }

    /**
     * Clamps into [-menuWidth, 0]. With a 200px menu, -300 becomes -200 and 50 becomes 0, so the
     * content never slides right or past the menu.
     */
    void moveTo(float offset) {
        content().setTranslationX(Math.max(-menuWidth(), Math.min(0, offset)));
    }

    float offset() {
        return content().getTranslationX();
    }

    public boolean isOpen() {
        return getChildCount() > 1 && offset() < 0;
    }

    public void open() {
        moveTo(-menuWidth());
    }

    public void close() {
        moveTo(0);
    }

    /**
     * Swipes the SwipeItemLayout rows of a RecyclerView; a touch elsewhere closes an open row.
     */
    public static class SwipeTouchListener implements RecyclerView.OnItemTouchListener {

        private final int touchSlop;
        private SwipeItemLayout touched;
        /**
         * The row left open by the last release; the next down over another row or over empty
         * space closes it.
         */
        private SwipeItemLayout opened;
        private float downX;
        private float downY;
        /**
         * The touched row's translation at the down, so dragging an open row continues from its
         * open position.
         */
        private float startOffset;
        private boolean swiping;

        public SwipeTouchListener(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
                    touched = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    // A down on the same open row leaves it open, so the drag carries on from
                    // there.
                    if (opened != null && opened != touched) {
                        opened.close();
                        opened = null;
                    }
                    downX = event.getX();
                    downY = event.getY();
                    startOffset = touched == null ? 0 : touched.offset();
                    swiping = false;
                    // Returning false lets the down reach the row's children, so taps still work
                    // until a swipe is claimed.
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = event.getX() - downX;
                    // With a slop of 16, dx 30 and dy 10 starts a swipe, while dx 30 and dy 40 is
                    // left to scroll.
                    if (touched != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                        swiping = true;
                        recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    // Once set, swiping stays true for the rest of the gesture, so later vertical
                    // drift does not give the gesture back.
                    return swiping;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            if (touched == null) {
                return;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    touched.moveTo(startOffset + event.getX() - downX);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Half-menu threshold: with a 200px menu, a release at -120 opens the row and
                    // a release at -80 closes it.
                    if (touched.offset() < -touched.menuWidth() / 2f) {
                        touched.open();
                        opened = touched;
                    } else {
                        touched.close();
                    }
                    swiping = false;
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
