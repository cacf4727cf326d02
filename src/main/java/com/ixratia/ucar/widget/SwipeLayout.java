/*
 * Extends ListView so a row can be dragged left to reveal a strip of rightWidth pixels on its
 * right, then snap open or shut when the finger lifts. Touch handling is split.
 * onInterceptTouchEvent records the down point and the touched row, and closes an open row on a
 * tap elsewhere. onTouchEvent decides the drag direction, follows horizontal drags by scrolling
 * the row's content, and on release opens the row if it moved past half the strip. Only one open
 * row is tracked, through the shared isOpened flag and previousView. Opening and closing run as a
 * ScrollHandler animation that moves the row ten percent of the distance every ten milliseconds.
 */
package com.ixratia.ucar.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;

import unnamed.ResourceIds3;

public class SwipeLayout extends ListView {
    /**
     * Every method first passes its arguments to PatchProxy.proxy with this field; when the result
     * reports isSupported, the method returns that result (or just returns) and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Down coordinates are recorded only in onInterceptTouchEvent; onTouchEvent measures its drag
     * deltas from them.
     */
    private float downX;
    private float downY;
    /**
     * Holds the last swipeable row touched, the one that may be open; the footer and ignored rows
     * never become previousView.
     */
    private View previousView; // 上一个view
    private View currentView; // 点击的view
    /**
     * Null while the direction of the current gesture is undecided; reset on each down and set
     * once by determineSwipeDirection.
     */
    private Boolean swipeHorizontal = null;
    /**
     * Width of the revealed strip; the styled attribute falls back to 70 px.
     */
    private int rightWidth;
    /**
     * One flag for the whole list, set as soon as an open starts and cleared as soon as a close
     * starts, before the animation finishes.
     */
    private boolean isOpened;
    private boolean isAnimating;
    private boolean swipeDisabled;
    private final int mDuration = 100;
    /**
     * Used both as the percentage of the distance moved per animation frame and as the delay in
     * milliseconds between frames.
     */
    private final int animationStep = 10;
    /**
     * The footer row, like views in ignoredViews, never swipes horizontally.
     */
    private View footerView = null;
    private ArrayList<View> ignoredViews = new ArrayList<>();


    public void setSwipeDisabled(boolean swipeDisabled) {
        this.swipeDisabled = swipeDisabled;
    }

    public boolean isSwipeDisabled() {
        return swipeDisabled;
    }

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, ResourceIds3.Styleable.SpanStyleable);
        rightWidth = (int) array.getDimension(ResourceIds3.Styleable.swipelistviewstyle_right_width, 70f);
        array.recycle();
    }

    @Override
    public void addFooterView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2618, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Remembered so touches on the footer can be kept from swiping; only the most recently
        // added footer is tracked.
        this.footerView = v;
        super.addFooterView(v);
    }

    @Override
    public boolean removeFooterView(View v) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2619, new Class[]{View.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // The tracked footer is cleared regardless of which view is passed.
        footerView = null;
        return super.removeFooterView(v);
    }

    @Override
    public void addFooterView(View v, Object data, boolean isSelectable) {
        if (PatchProxy.proxy(new Object[]{v, data, new Byte(isSelectable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2620, new Class[]{View.class, Object.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        this.footerView = v;
        super.addFooterView(v, data, isSelectable);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 2621, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // With swiping off, both touch methods defer entirely to ListView.
        if (swipeDisabled) {
            return super.onInterceptTouchEvent(ev);
        }
        float curX = ev.getX();
        float curY = ev.getY();
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                swipeHorizontal = null;
                downX = curX;
                downY = curY;
                int position = pointToPosition((int) downX, (int) downY);
                // The row from the previous gesture becomes previousView before currentView is
                // replaced, unless it is the footer or an ignored view.
                if (currentView != footerView && !ignoredViews.contains(currentView)) {
                    previousView = currentView;
                }
                // pointToPosition gives -1 when no row is hit, which leaves currentView at the
                // last touched row.
                if (position >= 0)
                    currentView = getChildAt(position - getFirstVisiblePosition());
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A release while a row is open closes it when it lands on another row or left of
                // the revealed strip, and returns true so the list takes the event instead of the
                // row's children; a release inside the strip of the open row goes on to its
                // children.
                if (isOpened && (previousView != currentView || isTouchInContentArea(curX))) {
                    boolean open = isOpened;
                    closeItem(previousView);
                    return open;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = curX - downX;
                float deltaY = curY - downY;
                // Movement of at least 5 px on both axes is taken from child views; movement along
                // only one axis is left to ListView's own check.
                if (Math.abs(deltaX) >= 5 && Math.abs(deltaY) >= 5) {
                    return true;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void closeCurrentItem() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2622, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (isOpened && currentView != null)
            closeItem(currentView);
    }

    public boolean isSwiping() {
        return isOpened || isAnimating;
    }

    private boolean isTouchInContentArea(float x) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{x}, this, changeQuickRedirect, false, 2623, new Class[]{float.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // Example: width 720 and rightWidth 140 give true for x below 580, that is, outside the
        // revealed strip.
        return x < (getWidth() - rightWidth);
    }

    private boolean determineSwipeDirection(float dx, float dy) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{dx, dy}, this, changeQuickRedirect, false, 2624, new Class[]{float.class, float.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // An axis wins only when it moved more than 30 px and over twice the other: dx -40, dy 10
        // is horizontal; dx 40, dy 25 decides nothing, and the check repeats on the next move.
        if (Math.abs(dx) > 30 && Math.abs(dx) > 2 * Math.abs(dy)) {
            swipeHorizontal = (true);
            return true;
        } else if (Math.abs(dy) > 30 && Math.abs(dy) > 2 * Math.abs(dx)) {
            swipeHorizontal = (false);
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 2625, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        if (swipeDisabled) {
            return super.onTouchEvent(ev);
        }
        float curX = ev.getX();
        float curY = ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Add footer support by ignoring the footer movement
                float deltaX = curX - downX;
                float deltaY = curY - downY;
                // Zeroing deltaX means the footer and ignored rows can only be judged vertical.
                if (currentView == footerView || ignoredViews.contains(currentView)) {
                    deltaX = 0;
                }
                if (swipeHorizontal == null && !determineSwipeDirection(deltaX, deltaY))
                    break;

                if (swipeHorizontal) {
                    if (isOpened && previousView != currentView)
                        closeItem(previousView);
                    // Dragging the already open row starts from its open offset: with rightWidth
                    // 140, a 50 px drag to the right gives -90 and scrolls the content to 90.
                    if (isOpened && previousView == currentView)
                        deltaX -= rightWidth;
                    // Only offsets strictly between 0 and the strip width are applied; beyond that
                    // the row stays at its last offset. Returning true keeps ListView from
                    // scrolling during the drag.
                    if (deltaX < 0 && deltaX > -rightWidth) {
                        if (currentView != null)
                            currentView.scrollTo((int) (-deltaX), 0);
                    }
                    return true;
                } else {
                    // A vertical gesture shuts any open row and lets the list scroll.
                    if (isOpened)
                        closeItem(previousView);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The drag can leave the row highlighted, so its pressed state is cleared.
                resetPressedState();
                if (isOpened) {
                    closeItem(previousView);
                }

                if (swipeHorizontal != null && swipeHorizontal) {
                    if (currentView != null) {
                        // Opens when released more than half the strip left of the down point,
                        // e.g. over 70 px for a 140 px strip; otherwise snaps back.
                        if (downX - curX > rightWidth / 2) {
                            openItem(currentView);
                        } else {
                            closeItem(currentView);
                        }
                    }
                    return true;
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private void resetPressedState() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2626, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (currentView != null)
            currentView.setPressed(false);
        setPressed(false);
        refreshDrawableState();
    }

    private void openItem(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2627, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A new handler is created per animation, so each open or close keeps its own step state;
        // arg1 is the start offset and arg2 the target.
        Message message = new ScrollHandler().obtainMessage();
        message.obj = (v);
        message.arg1 = (v.getScrollX());
        message.arg2 = (rightWidth);
        message.sendToTarget();
        // The flags change now, before the first animation frame runs.
        isOpened = true;
        isAnimating = true;
    }

    private void closeItem(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2628, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is closed before any row has been touched.
        if (currentView == null)
            return;

        if (v == null) {
            return;
        }
        Message message = new ScrollHandler().obtainMessage();
        message.obj = (v);
        message.arg1 = (v.getScrollX());
        message.arg2 = (0);
        message.sendToTarget();
        isOpened = false;
        isAnimating = true;
    }

    public int getRightWidth() {
        return rightWidth;
    }

    public void addIgnoredView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2629, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Duplicate adds are ignored, so one remove takes a view out completely.
        if (ignoredViews.contains(v)) {
            return;
        }
        ignoredViews.add(v);
    }

    public void removeIgnoredView(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2630, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!ignoredViews.contains(v)) {
            return;
        }
        ignoredViews.remove(v);
    }

    /**
     * Non-static inner class so resetState can clear the list's isAnimating flag. Built with no
     * looper argument, it posts to the looper of the thread that creates it, here the thread
     * handling touches.
     */
    @SuppressLint("HandlerLeak")
    public class ScrollHandler extends Handler {
        public static ChangeQuickRedirect changeQuickRedirect;

        View view;
        int fromX;
        int toX;
        int step = 0;
        private boolean isStarted = false;

        ScrollHandler() {
        }

        private void resetState() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 2631, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            isStarted = false;
            step = 0;
            isAnimating = false;
        }

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 2632, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);
            // A step of 0 marks the first message, which carries the view and the offsets; later
            // frames are empty messages that reuse the stored fields.
            if (step == 0) {
                if (isStarted) {
                    return;
                }
                isStarted = true;
                view = (View) msg.obj;
                fromX = msg.arg1;
                toX = msg.arg2;
                // Each frame moves ten percent of the distance, truncated: 0 to 140 gives 14 px. A
                // distance under 10 px is covered in one jump because its step would truncate to
                // zero.
                step = (int) ((toX - fromX) * animationStep * 1.0 / 100);
                if (Math.abs(toX - fromX) < animationStep) {
                    view.scrollTo(toX, 0);
                    resetState();
                    return;
                }
            }
            fromX = fromX + step;
            // Overshoot in either direction is clamped to the target: with step 14 from 0, the
            // eleventh frame reaches 154, is set to 140 and ends the animation.
            boolean last = (step > 0 && fromX > toX) || (step < 0 && fromX < toX);
            if (last) {
                fromX = toX;
            }
            view.scrollTo(fromX, 0);
            // This is the list's invalidate, redrawing the scrolled row.
            invalidate();
            if (!last) {
                this.sendEmptyMessageDelayed(0, animationStep);
            } else {
                // The animation ends by clearing the step, the started flag and the list's
                // isAnimating.
                resetState();
            }
        }
    }
}
