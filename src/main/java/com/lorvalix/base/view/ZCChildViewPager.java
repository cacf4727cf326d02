/*
 * A ViewPager that, while touch handling is on, takes every gesture from its parent and its
 * children and reports taps on the current page. onInterceptTouchEvent returns true, so each event
 * reaches onTouchEvent. That method records the press and latest points and asks the parent not to
 * intercept on down and move. On release it hands a near-stationary touch to the PageTouchListener
 * instead of to paging. With touch handling off, both methods defer to ViewPager.
 */
package com.lorvalix.base.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class ZCChildViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Where the current gesture's down event landed; compared with lastPoint on release.
     */
    PointF downPoint = new PointF();
    /**
     * Coordinates of the most recent event of the gesture.
     */
    PointF lastPoint = new PointF();

    private boolean touchEnabled = true;
    private PageTouchListener pageTouchListener = null;


    public ZCChildViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZCChildViewPager(Context context) {
        this(context, null);
    }

    public void setTouchEnabled(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When PatchProxy reports a supported result, that value replaces the method body; the
        // same guard opens the other overridden methods in these classes.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 5096, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (!this.touchEnabled) {
            return super.onTouchEvent(event);
        } else {
            this.lastPoint.x = event.getX();
            this.lastPoint.y = event.getY();
            // Action 0 is ACTION_DOWN, 2 is ACTION_MOVE and 1 is ACTION_UP.
            if (event.getAction() == 0) {
                this.downPoint.x = event.getX();
                this.downPoint.y = event.getY();
                // Without this the parent could claim the gesture and this pager would stop
                // receiving its events.
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            if (event.getAction() == 2) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }

            if (event.getAction() == 1) {
                // A release within 5px of the press counts as a tap on the current page
                float diffX = this.downPoint.x - this.lastPoint.x;
                float diffY = this.downPoint.y - this.lastPoint.y;
                // Example: press at (100, 40), release at (104, 37) gives diffs -4 and 3, both
                // within 5, so it is a tap; returning true keeps the up event from reaching
                // ViewPager.
                if (Math.abs(diffX) <= 5.0F && Math.abs(diffY) <= 5.0F) {
                    if (this.pageTouchListener != null) {
                        int currentIndex = this.getCurrentItem();
                        this.pageTouchListener.onPageTouched(currentIndex, this.downPoint);
                    }

                    return true;
                }
            }

            return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 5097, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else {
            // Returning true claims events before child views see them, so onTouchEvent handles
            // the whole gesture.
            return !this.touchEnabled ? super.onInterceptTouchEvent(ev) : true;
        }
    }

    public void setPageTouchListener(ZCChildViewPager.PageTouchListener pageTouchListener) {
        this.pageTouchListener = pageTouchListener;
    }

    public interface PageTouchListener {
        void onPageTouched(int position, PointF point);
    }


}
