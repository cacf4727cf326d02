/*
 * Lays adapter items out in a single horizontal row and scrolls them, recycling views that leave
 * the visible area and asking the adapter for those that enter it. Scrolling is driven by scrollX:
 * fling starts the Scroller and requests a layout. Each onLayout then reads the scroller, clamps
 * the position, shifts the children by the change since the last pass, removes and refills
 * children at both ends, and places them left to right. leftIndex and rightIndex bracket the
 * adapter positions on screen, leftEdgeOffset is where the first child goes, and maxScrollX
 * becomes known once the last item is added. markNeedsReset asks for a rebuild that keeps the
 * scroll position at the next layout, while resetView resets everything at once.
 */
package com.ixratia.ucar.activity.flight;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.LinkedList;
import java.util.Queue;

import unnamed.AdapterDataObserver;
import unnamed.FlingGestureListener;
import unnamed.FlingRunnable;

public class HorizontalListView extends AdapterView {

    public boolean scrollEnabled = true;

    protected Scroller mScroller;
    /**
     * The scrollX of the previous layout pass; its gap to scrollX is how far the children move in
     * the next pass.
     */
    protected int lastScrollX;
    public int scrollX;
    /**
     * Adapter position of the item just left of the first child, or -1 when there is none;
     * rightIndex is the position of the next item to add on the right.
     */
    private int leftIndex = -1;
    private int rightIndex = 0;
    /**
     * Unbounded until the last adapter item has been laid out, so scrolling and flinging to the
     * right have no limit before then.
     */
    private int maxScrollX = Integer.MAX_VALUE;
    private int leftEdgeOffset = 0;

    private GestureDetector gestureDetector;
    /**
     * Views removed at either edge, handed back to the adapter as convertView.
     */
    private Queue<View> recycledViews = new LinkedList<>();
    private OnItemSelectedListener onItemSelectedListener;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private boolean needsReset = false;

    public ListAdapter mAdapter;

    @Override
    public Adapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // An argument that is not a ListAdapter throws ClassCastException here.
        setAdapter((ListAdapter) adapter);
    }

    // Whether notifyDataSetChanged has already been called once after the first layout
    private boolean hasNotifiedDataSetChanged = false;

    private DataSetObserver dataSetObserver = new AdapterDataObserver(this);

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initState();
    }

    /**
     * The constructor calls this after the field initializers have run, so gestureListener is
     * already set. Each later call creates a fresh Scroller, which drops any running fling.
     */
    private synchronized void initState() {
        leftIndex = -1;
        rightIndex = 0;
        leftEdgeOffset = 0;
        lastScrollX = 0;
        scrollX = 0;
        maxScrollX = Integer.MAX_VALUE;
        mScroller = new Scroller(getContext());
        gestureDetector = new GestureDetector(getContext(), gestureListener);
    }

    @Override
    public void setOnItemSelectedListener(
            OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    @Override
    public void setOnItemClickListener(
            OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public static boolean markNeedsReset(HorizontalListView listView) {
        listView.needsReset = true;
        return true;
    }

    public static void resetView(HorizontalListView listView) {
        listView.reset();
    }

    public static OnItemClickListener getClickListener(HorizontalListView lv) {
        return lv.onItemClickListener;
    }

    public static int getLeftIndex(HorizontalListView lv) {
        return lv.leftIndex;
    }

    public static OnItemSelectedListener getSelectedListener(HorizontalListView lv) {
        return lv.onItemSelectedListener;
    }

    public static OnItemLongClickListener getLongClickListener(HorizontalListView lv) {
        return lv.onItemLongClickListener;
    }

    @Override
    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    @Override
    public void setSelection(int position) {
        // not supported
    }

    // Currently selected items not supported.
    @Override
    public View getSelectedView() {
        return null;
    }

    /**
     * Moves the observer from the old adapter to the new one, then discards all children and the
     * scroll state.
     */
    public final void setAdapter(ListAdapter mAdapter) {
        if (this.mAdapter != null) {
            this.mAdapter.unregisterDataSetObserver(dataSetObserver);
        }
        this.mAdapter = mAdapter;
        this.mAdapter.registerDataSetObserver(dataSetObserver);
        reset();
    }

    private synchronized void reset() {
        initState();
        removeAllViewsInLayout();
        requestLayout();
    }

    // Adds a child at viewPos (-1 for the end) and measures it.
    private void addAndMeasureChild(final View child, int viewPos) {
        // Children without params fill the view. Measuring AT_MOST with this view's size keeps
        // each child no wider or taller than the list.
        LayoutParams params = child.getLayoutParams();
        if (params == null) {
            params = new LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.MATCH_PARENT);
        }
        // Adding in layout keeps each new child from requesting another layout.
        addViewInLayout(child, viewPos, params, true);
        final int childWidthSpec = MeasureSpec.makeMeasureSpec(
                getWidth(), MeasureSpec.AT_MOST);
        final int childHeightSpec = MeasureSpec.makeMeasureSpec(
                getHeight(), MeasureSpec.AT_MOST);
        child.measure(childWidthSpec, childHeightSpec);
    }

    @Override
    protected synchronized void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (mAdapter == null) {
            return;
        }
        // After a data change, every child is rebuilt from position 0 but the scroll is kept. With
        // lastScrollX reset to 0 and scrollX restored, dx equals minus the old scroll, so items
        // are refilled until they cover the old scroll plus the width; a 300px scroll in a 500px
        // view fills 800px.
        if (needsReset) {
            int oldScrollX = lastScrollX;
            initState();
            removeAllViewsInLayout();
            scrollX = oldScrollX;
            needsReset = false;
        }
        if (mScroller.computeScrollOffset()) {
            final int scrollx = mScroller.getCurrX();
            scrollX = scrollx;
        }

        // Reaching either edge stops the fling, so no further fling layouts are posted.
        if (scrollX <= 0) {
            scrollX = 0;
            mScroller.forceFinished(true);
        }
        if (scrollX >= maxScrollX) {
            scrollX = maxScrollX;
            mScroller.forceFinished(true);
        }

        // Positive when scrolling back toward the start. For example, lastScrollX 100 and scrollX
        // 160 give dx -60, so every child moves 60px left.
        final int dx = lastScrollX - scrollX;

        // Remove views that are outside of the visible part of the list view.
        View child = getChildAt(0);
        // Edges are tested after the shift. Each child removed on the left moves leftEdgeOffset on
        // by its width, so the offset still marks the new first child.
        while (child != null && child.getRight() + dx <= 0) {
            leftEdgeOffset += child.getMeasuredWidth();
            recycledViews.offer(child);
            removeViewInLayout(child);
            leftIndex++;
            child = getChildAt(0);
        }

        child = getChildAt(getChildCount() - 1);
        while (child != null && child.getLeft() + dx >= getWidth()) {
            recycledViews.offer(child);
            removeViewInLayout(child);
            rightIndex--;
            child = getChildAt(getChildCount() - 1);
        }

        // Fill in space on the right.
        child = getChildAt(getChildCount() - 1);
        int offset = child != null ? child.getRight() : 0;
        // offset is measured before the shift, which is why each bound adds dx.
        while (offset + dx < getWidth() && rightIndex < mAdapter.getCount()) {
            View view = mAdapter.getView(rightIndex, recycledViews.poll(), this);
            addAndMeasureChild(view, -1);
            offset += view.getMeasuredWidth();

            if (rightIndex == mAdapter.getCount() - 1) {
                // The scroll at which the last item's right edge meets the view's right edge. With
                // lastScrollX 0, content ending at 800 and a width of 500 this gives 300; content
                // narrower than the view is clamped to 0 just below.
                maxScrollX = lastScrollX + offset - getWidth();
            }

            if (maxScrollX < 0) {
                maxScrollX = 0;
            }
            rightIndex++;
        }

        // Fill in space on the left.
        child = getChildAt(0);
        offset = child != null ? child.getLeft() : 0;
        // Inserts at index 0 and moves leftEdgeOffset left by each new width, so the children stay
        // side by side.
        while (offset + dx > 0 && leftIndex >= 0) {
            View view = mAdapter.getView(leftIndex, recycledViews.poll(), this);
            addAndMeasureChild(view, 0);
            offset -= view.getMeasuredWidth();
            leftIndex--;
            leftEdgeOffset -= view.getMeasuredWidth();
        }

        // Child view layout.
        if (getChildCount() > 0) {
            // The shift is applied once to the first child's position, and the rest follow by
            // adding up widths, all at top 0 with their measured size.
            leftEdgeOffset += dx;
            int left1 = leftEdgeOffset;
            for (int i = 0; i < getChildCount(); i++) {
                child = getChildAt(i);
                int childWidth = child.getMeasuredWidth();
                int childHeight = child.getMeasuredHeight();
                int top1 = 0;
                child.layout(left1, top1, left1 + childWidth, top1 + childHeight);
                left1 += childWidth;
            }
        }

        // Update the last offset
        lastScrollX = scrollX;

        // Keep laying out while the fling is running.
        if (!mScroller.isFinished()) {
            post(new FlingRunnable(this));
        }

        // The flag is never cleared, not even by reset or setAdapter, so this runs only once per
        // view.
        if (!hasNotifiedDataSetChanged && mAdapter != null && mAdapter instanceof BaseAdapter) {
            ((BaseAdapter) mAdapter).notifyDataSetChanged();
            hasNotifiedDataSetChanged = true;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Children get the event first. The gesture detector always sees it as well, and the event
        // counts as handled if either one took it.
        boolean handled = super.dispatchTouchEvent(ev);
        handled |= gestureDetector.onTouchEvent(ev);
        return handled;
    }

    private GestureDetector.OnGestureListener gestureListener = new FlingGestureListener(this);

    public final boolean fling(float velocityX) {
        synchronized (this) {
            // The velocity is negated because a leftward swipe has negative velocity but must
            // increase scrollX. The fling is bounded to 0..maxScrollX and runs under the same lock
            // as onLayout, which reads the scroller.
            mScroller.fling(scrollX, 0, (int) -velocityX, 0, 0, this.maxScrollX, 0, 0);
        }
        requestLayout();
        return true;
    }

    public final boolean stopFling() {
        // After this, computeScrollOffset returns false, so onLayout leaves scrollX where it is.
        mScroller.forceFinished(true);
        return true;
    }
}
