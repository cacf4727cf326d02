package com.ixratia.ucar.third.spinnerwheel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.OnWheelChangedListener;
import unnamed.OnWheelScrollListener;
import unnamed.WheelScroller;
import unnamed.WheelViewAdapter;

/**
 * A wheel of items that the user turns to pick one: it shows visibleItems items of its adapter
 * around the current one, scrolls with the finger and comes to rest with an item in the
 * middle, which becomes the current item. A cyclic wheel goes round from the last item to the
 * first. Subclasses lay the items out along their axis (WheelVerticalView) and draw them.
 */
public abstract class AbstractWheel extends View {

    private static final int DEFAULT_VISIBLE_ITEMS = 4;

    /** The index of the current item. */
    protected int currentItemIdx = 0;

    /** How many items are shown around the current one. */
    protected int visibleItems = DEFAULT_VISIBLE_ITEMS;

    protected boolean isCyclic = false;

    /** How far the items are moved from their rest position (positive: down). */
    protected int mScrollingOffset;

    /** The index of the first item in itemsLayout. */
    protected int firstItemIdx;

    /** The views of the items shown, from firstItemIdx on. */
    protected LinearLayout itemsLayout;

    protected WheelViewAdapter viewAdapter;

    protected WheelScroller scroller;

    protected boolean isScrollingPerformed;

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();

    public AbstractWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        loadAttributes(attrs, defStyle);
        scroller = createWheelAdapter(new WheelScroller.ScrollingListener() {
            @Override
            public void onScroll(int distance) {
                doScroll(distance);
            }

            @Override
            public void onTouch() {
            }

            @Override
            public void onTouchUp() {
                if (!isScrollingPerformed) {
                    justify();
                }
            }

            @Override
            public void onStarted() {
                isScrollingPerformed = true;
                for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                    listener.onScrollingStarted(AbstractWheel.this);
                }
            }

            @Override
            public void onFinished() {
                if (isScrollingPerformed) {
                    isScrollingPerformed = false;
                    for (OnWheelScrollListener listener : new ArrayList<>(scrollingListeners)) {
                        listener.onScrollingFinished(AbstractWheel.this);
                    }
                }
                mScrollingOffset = 0;
                invalidate();
            }

            @Override
            public void onJustify() {
                justify();
            }
        });
    }

    /**
     * Reads the wheel's attributes from its layout; subclasses add theirs.
     */
    public void loadAttributes(AttributeSet attrs, int defStyle) {
    }

    /**
     * The scroller that moves this wheel along its axis.
     */
    public abstract WheelScroller createWheelAdapter(WheelScroller.ScrollingListener listener);

    /**
     * The position of a touch along the wheel's axis.
     */
    public abstract float getEventPosition(MotionEvent event);

    /**
     * The size of the wheel along its axis.
     */
    public abstract int getViewHeight();

    /**
     * The size of one item along the wheel's axis.
     */
    public abstract int getItemHeight();

    public abstract void createItemsLayout();

    public abstract void layoutItemsLayout();

    public abstract void measureItemsLayout();

    // ---- adapter --------------------------------------------------------------------------

    public WheelViewAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        this.viewAdapter = adapter;
        int count = itemsCount();
        if (currentItemIdx >= count) {
            currentItemIdx = Math.max(count - 1, 0);
        }
        initItems();
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    // ---- current item ---------------------------------------------------------------------

    public int getCurrentItem() {
        return currentItemIdx;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /**
     * Makes the item at index current (a cyclic wheel takes any index round); with animated the
     * wheel turns to it. Listeners hear of the change.
     */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!isCyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItemIdx) {
            return;
        }
        if (animated) {
            int itemsToScroll = index - currentItemIdx;
            if (isCyclic) {
                int scroll = count + Math.min(index, currentItemIdx) - Math.max(index, currentItemIdx);
                if (scroll < Math.abs(itemsToScroll)) {
                    itemsToScroll = itemsToScroll < 0 ? scroll : -scroll;
                }
            }
            scroller.scroll(itemsToScroll * getItemHeight() - mScrollingOffset, 0);
            return;
        }
        mScrollingOffset = 0;
        int old = currentItemIdx;
        currentItemIdx = index;
        for (OnWheelChangedListener listener : new ArrayList<>(changingListeners)) {
            listener.onChanged(this, old, currentItemIdx);
        }
        invalidate();
    }

    // ---- settings -------------------------------------------------------------------------

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public boolean isCyclic() {
        return isCyclic;
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
        initItems();
    }

    public void enableCyclic() {
        setCyclic(true);
    }

    /**
     * Builds the item views again (after the adapter or its data changed).
     */
    public void initItems() {
        if (itemsLayout != null) {
            itemsLayout.removeAllViews();
        }
        mScrollingOffset = 0;
        requestLayout();
        invalidate();
    }

    public void resetWheel() {
        initItems();
    }

    // ---- listeners ------------------------------------------------------------------------

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    // ---- items and scrolling --------------------------------------------------------------

    /**
     * Fills itemsLayout with the views of the items around the current one (two more on each
     * side than are shown, for the scrolling); true when it changed.
     */
    protected boolean rebuildItems() {
        createItemsLayout();
        int count = itemsCount();
        int first = currentItemIdx - visibleItems / 2 - 2;
        int last = currentItemIdx + visibleItems / 2 + 2;
        if (!isCyclic) {
            first = Math.max(first, 0);
            last = Math.min(last, count - 1);
        }
        if (first == firstItemIdx && itemsLayout.getChildCount() == Math.max(last - first + 1, 0)) {
            return false;
        }
        itemsLayout.removeAllViews();
        firstItemIdx = first;
        for (int index = first; index <= last && count > 0; index++) {
            int position = ((index % count) + count) % count;
            View view = viewAdapter.getItem(position, null, itemsLayout);
            if (view != null) {
                itemsLayout.addView(view);
            }
        }
        return true;
    }

    /**
     * Moves the items by delta pixels; each whole item passed makes the next one current. A
     * wheel that is not cyclic stops at its first and last items, which go no further than
     * half an item past the middle.
     */
    private void doScroll(int delta) {
        mScrollingOffset += delta;
        int itemHeight = getItemHeight();
        int count = itemsCount();
        if (itemHeight <= 0 || count == 0) {
            return;
        }
        int passed = mScrollingOffset / itemHeight;
        int position = currentItemIdx - passed;
        if (isCyclic) {
            position = ((position % count) + count) % count;
        } else if (position < 0) {
            passed = currentItemIdx;
            position = 0;
        } else if (position >= count) {
            passed = currentItemIdx - (count - 1);
            position = count - 1;
        }
        int offset = mScrollingOffset - passed * itemHeight;
        if (!isCyclic) {
            if (position == 0 && offset > itemHeight / 2) {
                offset = itemHeight / 2;
            }
            if (position == count - 1 && offset < -itemHeight / 2) {
                offset = -itemHeight / 2;
            }
        }
        if (position != currentItemIdx) {
            setCurrentItem(position, false);
        }
        mScrollingOffset = offset;
        requestLayout();
        invalidate();
    }

    private void justify() {
        int itemHeight = getItemHeight();
        if (itemHeight <= 0 || mScrollingOffset == 0) {
            return;
        }
        int offset = mScrollingOffset;
        if (Math.abs(offset) > itemHeight / 2) {
            offset += offset < 0 ? itemHeight : -itemHeight;
        }
        // scroll() moves the items up by its distance
        scroller.scroll(offset, 0);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return scroller.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (itemsLayout != null) {
            layoutItemsLayout();
        }
    }
}
