/*
 * A looping pager built on ZCChildViewPager. setAdapter wraps the caller's adapter in
 * LoopPagerAdapterWrapper, and getAdapter, getCurrentItem and setCurrentItem convert between
 * wrapper positions and the inner adapter's real positions. The inner OnPageChangeListener,
 * registered in init, watches scrolling. When the pager rests on wrapper position 0 or the last
 * wrapper position, it calls setCurrentItem with the real position and no animation. It forwards
 * events to the caller's listener in real positions. scrollEnabled gates touch handling on top of
 * the parent's rules, and the last scroll state is kept for getScrollState.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class ZCLoopViewPager extends ZCChildViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;
    private LoopPagerAdapterWrapper loopAdapter;
    /**
     * The caller's listener; it receives positions already converted to real ones.
     */
    ViewPager.OnPageChangeListener pageChangeListener;
    private int mScrollState = 0;
    /**
     * Passed to the wrapper's setInfiniteLoop and read only in setAdapter.
     */
    private boolean boundaryEnabled = false;
    private boolean scrollEnabled = true;

    private ViewPager.OnPageChangeListener innerPageListener = new ViewPager.OnPageChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;
        // Starts at -1 so the first onPageScrolled call never counts as a second consecutive zero
        // offset.
        private float lastOffset = -1.0F;
        // Starts at -1 so the first selection is always forwarded.
        private float lastPosition = -1.0F;

        public void onPageScrollStateChanged(int state) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 5109, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
            if (ZCLoopViewPager.this.loopAdapter != null) {
                // super.getCurrentItem gives the wrapper position; this class's own getCurrentItem
                // would already return the real one.
                int position = ZCLoopViewPager.super.getCurrentItem();
                int realPosition = ZCLoopViewPager.this.loopAdapter.toRealPosition(position);
                // The jump waits for IDLE, so it happens only after any drag or settle animation
                // on a boundary position has ended.
                if (state == ViewPager.SCROLL_STATE_IDLE && (position == 0 || position == ZCLoopViewPager.this.loopAdapter.getCount() - 1)) {
                    ZCLoopViewPager.this.setCurrentItem(realPosition, false);
                }
            }
            mScrollState = state;
            if (ZCLoopViewPager.this.pageChangeListener != null) {
                ZCLoopViewPager.this.pageChangeListener.onPageScrollStateChanged(state);
            }
        }

        public void onPageScrolled(int position, float offset, int pixels) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position), new Float(offset), new Integer(pixels)}, this, changeQuickRedirect, false, 5108, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
            if (ZCLoopViewPager.this.loopAdapter != null) {
                int realPosition = ZCLoopViewPager.this.loopAdapter.toRealPosition(position);
                // Two successive zero offsets on a boundary position are required, so one zero
                // offset followed by movement does not trigger the jump.
                if (offset == 0.0F && this.lastOffset == 0.0F && (position == 0 || position == ZCLoopViewPager.this.loopAdapter.getCount() - 1)) {
                    ZCLoopViewPager.this.setCurrentItem(realPosition, false);
                }
                // From here on position is a real index.
                position = realPosition;
            }

            this.lastOffset = offset;
            if (ZCLoopViewPager.this.pageChangeListener != null) {
                // Offsets are forwarded unchanged except on the last real page, where scrolling
                // toward the wrapped first page is reported as a settled page. Example: with 4
                // real pages, position 3 at offset 0.7 is reported as page 0, offset 0; at offset
                // 0.3 it is reported as page 3, offset 0. This branch also runs when no wrapper
                // exists.
                if (ZCLoopViewPager.this.loopAdapter != null && position != ZCLoopViewPager.this.loopAdapter.getRealCount() - 1) {
                    ZCLoopViewPager.this.pageChangeListener.onPageScrolled(position, offset, pixels);
                } else if (offset > 0.5D) {
                    ZCLoopViewPager.this.pageChangeListener.onPageScrolled(0, 0.0F, 0);
                } else {
                    ZCLoopViewPager.this.pageChangeListener.onPageScrolled(position, 0.0F, 0);
                }
            }
        }

        public void onPageSelected(int position) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 5107, new Class[]{Integer.TYPE}, Void.TYPE);
            if (proxyResult.isSupported) {
                return;
            }
            position = ZCLoopViewPager.this.loopAdapter.toRealPosition(position);
            // A new selection that maps to the same real page as the last one is not forwarded
            // again.
            if (lastPosition != (float) position) {
                lastPosition = (float) position;
                if (ZCLoopViewPager.this.pageChangeListener != null) {
                    ZCLoopViewPager.this.pageChangeListener.onPageSelected(position);
                }
            }
        }
    };

    public ZCLoopViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public ZCLoopViewPager(Context context) {
        this(context, null);
        this.init();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 5098, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // With scrolling off, ZCChildViewPager is bypassed entirely, so neither paging nor tap
            // reporting happens.
            return this.scrollEnabled ? super.onTouchEvent(ev) : false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 5099, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // False here leaves events to child views.
            return this.scrollEnabled ? super.onInterceptTouchEvent(ev) : false;
        }
    }


    @Override
    public PagerAdapter getAdapter() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5101, new Class[0], PagerAdapter.class);
        if (proxyResult.isSupported) {
            return (PagerAdapter) proxyResult.result;
        } else {
            // Callers get back their own adapter, not the wrapper; null before setAdapter.
            return this.loopAdapter != null ? this.loopAdapter.getInnerAdapter() : this.loopAdapter;
        }
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{adapter}, this, changeQuickRedirect, false, 5102, new Class[]{PagerAdapter.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Each call builds a new wrapper, taking boundaryEnabled as it stands at this moment.
        this.loopAdapter = new LoopPagerAdapterWrapper(adapter);
        this.loopAdapter.setInfiniteLoop(this.boundaryEnabled);
        super.setAdapter(this.loopAdapter);
        // Starts on real page 0, converted to a wrapper position by the override below.
        this.setCurrentItem(0, false);
    }


    @Override
    public int getCurrentItem() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5103, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        } else {
            // Reports 0 when no adapter has been set.
            return this.loopAdapter != null ? this.loopAdapter.toRealPosition(super.getCurrentItem()) : 0;
        }
    }

    @Override
    public void setCurrentItem(int item) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(item)}, this, changeQuickRedirect, false, 5104, new Class[]{Integer.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Animates only when the target differs from the current real page.
        if (this.getCurrentItem() != item) {
            this.setCurrentItem(item, true);
        }
    }


    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(item), new Byte(smoothScroll ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 5105, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Converts the real index to a wrapper position; setAdapter must have run first, since
        // loopAdapter is dereferenced here.
        item = this.loopAdapter.getNextPosition(item);
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        // The listener is only stored, not registered with ViewPager, so innerPageListener stays
        // registered and forwards to it.
        this.pageChangeListener = listener;
    }

    private void init() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5106, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Calls super so the override above, which only stores a listener, is bypassed.
        super.setOnPageChangeListener(this.innerPageListener);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    /**
     * 0 until the inner listener sees a state change.
     */
    public int getScrollState() {
        return this.mScrollState;
    }


}
