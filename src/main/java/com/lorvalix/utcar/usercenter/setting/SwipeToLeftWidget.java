/*
 * Lays out a horizontal row whose first visible child fills the view's width and whose other
 * visible children sit past its right edge, and lets the user drag the whole row left to reveal
 * them. Measuring sets maxScroll to the combined width of those extra children. Touch handling
 * feeds finger movement into scrollByDelta, which clamps a target scrollPosition and hands it to a
 * Scroller that computeScroll plays out frame by frame. On release, a short tap goes to the
 * touched child, a fling opens or closes the row by its direction, and a slow drag settles toward
 * the nearer end.
 */
package com.lorvalix.utcar.usercenter.setting;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 向左滑动item
 */
public class SwipeToLeftWidget extends ViewGroup {
    /**
     * Consulted by every guarded method: when PatchProxy.proxy reports isSupported, the method
     * returns at once, or returns the proxied result, and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Animates this view's own scroll offset; its final X, not the live scroll, is the base for
     * each new animation.
     */
    private Scroller mScroller;
    private VelocityTracker mVelocityTracker = null;
    private ViewConfiguration viewConfiguration;

    private OnChildClickListener childClickListener;
    /**
     * Private copy of the last ACTION_DOWN, kept so ACTION_UP can measure how far and how long the
     * finger travelled.
     */
    private MotionEvent downEvent;

    private View firstChild;
    /**
     * Clamped target offset in pixels from the closed position; it can run ahead of the on-screen
     * offset while the Scroller is still animating.
     */
    private float scrollPosition;
    private int maxScroll;
    /**
     * Never assigned in this class, so it stays 0 and offsets clamp to the range 0 to maxScroll.
     */
    private int minScroll;

    private float lastTouchX;

    private int openState = 0;
    private boolean swipeEnabled = true;

    public SwipeToLeftWidget(Context context) {
        this(context, null);
    }

    public SwipeToLeftWidget(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeToLeftWidget(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mScroller = new Scroller(context);
        viewConfiguration = ViewConfiguration.get(context);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{widthMeasureSpec, heightMeasureSpec}, this, changeQuickRedirect, false, 17736, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // Reset before the loop so a child that has become GONE no longer counts as the main child
        // or adds to maxScroll.
        firstChild = null;
        maxScroll = 0;
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        final int N = getChildCount();
        for (int index = 0; index < N; index++) {
            View child = getChildAt(index);
            if (child.getVisibility() != View.GONE) {
                int childWidth = widthMeasureSpec;
                if (firstChild == null) {
                    firstChild = child;
                    // The first visible child is forced to exactly the parent's width so it alone
                    // fills the row when closed; the others keep the width measureChildren gave
                    // them.
                    childWidth = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
                } else {
                    childWidth = child.getMeasuredWidth();
                    // Example: buttons measured at 150 and 200 px give maxScroll 350, the distance
                    // needed to bring both fully into view.
                    maxScroll += MeasureSpec.getSize(childWidth);
                    childWidth = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
                }
                child.measure(childWidth, heightMeasureSpec);
            }
        }
        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if (PatchProxy.proxy(new Object[]{new Byte(changed ? (byte) 1 : (byte) 0), new Integer(l), new Integer(t), new Integer(r), new Integer(b)}, this, changeQuickRedirect, false, 17737, new Class[]{boolean.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        final int N = getChildCount();
        // Children are placed edge to edge from x = 0 at the top, so with a 1080 px main child the
        // first button starts at 1080, off screen until scrolled.
        int left = 0;
        for (int i = 0; i < N; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                int width = child.getMeasuredWidth();
                setChildFrame(child, left, 0, width, child.getMeasuredHeight());
                left += width;
            }
        }
    }

    private void setChildFrame(View child, int left, int top, int width,
                               int height) {
        if (PatchProxy.proxy(new Object[]{child, new Integer(left), new Integer(top), new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 17738, new Class[]{View.class, int.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        child.layout(left, top, left + width, top + height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17739, new Class[]{MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;

        super.onTouchEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // MotionEvent.obtain copies the event because the framework reuses the instance it
                // passes in; the previous copy is recycled first.
                if (downEvent != null) {
                    downEvent.recycle();
                }
                downEvent = MotionEvent.obtain(event);
                if (mVelocityTracker == null) {
                    mVelocityTracker = VelocityTracker.obtain();
                } else {
                    mVelocityTracker.clear();
                }
                mVelocityTracker.addMovement(event);
                break;
            case MotionEvent.ACTION_MOVE:
                if (swipeEnabled) {
                    mVelocityTracker.addMovement(event);
                    // A finger moving left lowers rawX, so the delta is positive and the row opens
                    // further: last X 400, now 380 gives +20.
                    scrollByDelta(lastTouchX - event.getRawX());
                }
                break;
            case MotionEvent.ACTION_UP:
                int downX = (int) downEvent.getRawX();
                int downY = (int) downEvent.getRawY();
                // A tap means the release lies within 10 px of the press on each axis in screen
                // coordinates and came less than 150 ms after the press.
                boolean isInSmallArea = new Rect(downX - 10, downY - 10, downX + 10, downY + 10)
                        .contains((int) event.getRawX(), (int) event.getRawY());
                long touchTime = event.getEventTime() - event.getDownTime();
                final boolean isQuickTap = touchTime < 150L;
                if (isInSmallArea && isQuickTap) {
                    dispatchChildClick(event);
                } else {
                    // Velocity in pixels per second; a positive value means the finger moved
                    // right, which closes, while a negative one opens.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float speed = mVelocityTracker.getXVelocity();
                    if (Math.abs(speed) > viewConfiguration.getScaledMinimumFlingVelocity()) {
                        if (speed > 0.0F) {
                            close();
                        } else {
                            open();
                        }
                    } else {
                        snapToNearest();
                    }
                }
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                snapToNearest();
            default:
                break;
        }
        // Stored after handling, so the MOVE branch above still sees the previous event's X.
        lastTouchX = event.getRawX();
        return true;
    }

    private void dispatchChildClick(MotionEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17740, new Class[]{MotionEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        // The index counts only non-GONE children, so it follows what is on screen: main child 0,
        // buttons 1 and up.
        final int N = getChildCount();
        int nonGoneIndex = 0;
        for (int i = 0; i < N; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                if (isEventInView(child, event)) {
                    // While open, a tap on the main child closes the row instead of being reported
                    // to the listener.
                    if (child == firstChild && openState != 0) {
                        close();
                    } else {
                        if (childClickListener != null) {
                            childClickListener.onChildClick(child, nonGoneIndex, (child != firstChild ? false : true));
                        }
                    }
                    break;
                }
                nonGoneIndex++;
            }
        }
    }

    private boolean isEventInView(View view, MotionEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, event}, this, changeQuickRedirect, false, 17741, new Class[]{View.class, MotionEvent.class}, boolean.class);
        if (proxyResult.isSupported) return (boolean) proxyResult.result;

        boolean result;
        final int[] location = new int[2];
        // Both the view's position and the event's raw coordinates are on screen, so scrolling and
        // parent offsets are already included; points on an edge count as inside.
        view.getLocationOnScreen(location);

        boolean leftOfRange = event.getRawX() < location[0];
        boolean topOfRange = event.getRawY() < location[1];
        boolean rightOfRange = event.getRawX() > location[0] + view.getMeasuredWidth();
        boolean bottomOfRange = event.getRawY() > location[1] + view.getMeasuredHeight();

        result = !(leftOfRange || topOfRange || rightOfRange || bottomOfRange);

        return result;
    }

    /**
     * The threshold is half of maxScroll. Example: maxScroll 300 means 151 opens, 149 closes, and
     * exactly 150 leaves the row where it is.
     */
    private void snapToNearest() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17742, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        int halfedSize = maxScroll / 2;
        if (scrollPosition < halfedSize) {
            close();
        } else if (scrollPosition > halfedSize) {
            open();
        }
    }

    private void open() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17743, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        openState = 1;
        // The clamp in scrollByDelta turns a full maxScroll step into exactly maxScroll from any
        // position; close does the same toward 0.
        scrollByDelta(maxScroll);
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17744, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        openState = 0;
        scrollByDelta(-maxScroll);
    }

    private void scrollByDelta(float dx) {
        if (PatchProxy.proxy(new Object[]{dx}, this, changeQuickRedirect, false, 17745, new Class[]{float.class}, Void.TYPE).isSupported) {
            return;
        }

        // Example with maxScroll 350: from 300, a delta of +80 clamps to 350, and a delta of -400
        // clamps to 0.
        float targetPos = scrollPosition + dx;
        if (targetPos < minScroll) {
            targetPos = minScroll;
        } else if (targetPos > maxScroll) {
            targetPos = maxScroll;
        }

        scrollPosition = targetPos;
        smoothScrollTo((int) targetPos, 0);
    }

    private void smoothScrollTo(int destX, int destY) {
        if (PatchProxy.proxy(new Object[]{destX, destY}, this, changeQuickRedirect, false, 17746, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        // Measured from the Scroller's final X, so a target given mid-animation is reached exactly
        // rather than offset by the unfinished part.
        smoothScrollBy(destX - mScroller.getFinalX(), destY - mScroller.getFinalY());
    }

    private void smoothScrollBy(int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{dx, dy}, this, changeQuickRedirect, false, 17747, new Class[]{int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }

        mScroller.startScroll(mScroller.getFinalX(), mScroller.getFinalY(), dx, dy);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each frame applies the Scroller's current offset to the view and asks for another frame
        // until the animation ends.
        if (mScroller.computeScrollOffset()) {
            scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
            postInvalidate();
        }

        super.computeScroll();
    }

    /**
     * 点击指定ViewGroup直接associatedView（SwipeToLeft scrollByDelta（）函数scrollTo（）的主体VIew）
     * 会消费事件，其children不会接收到事件。故对下层children的点击事件需要自行处理。
     */
    public void setChildClickListener(OnChildClickListener clickListener) {
        this.childClickListener = clickListener;
    }

    public interface OnChildClickListener {
        void onChildClick(View view, int index, boolean isMain);
    }

}
