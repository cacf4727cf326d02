/*
 * A ViewPager for use inside another scrolling view. While scrolling is enabled, it intercepts
 * every touch, asks its parent not to intercept on down and move, and detects taps. A tap is an up
 * event that lies within 5 px on both axes of the down event. A tap is reported to tapListener
 * with the current page and is consumed without reaching ViewPager.
 */
package com.ixratia.ucar.fragment;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class ZCChildViewPager extends ViewPager {

	/**
	 * These points are reused objects. The listener receives downPoint itself, which the next down
	 * event overwrites.
	 */
	PointF downPoint = new PointF();
	PointF currentPoint = new PointF();
	/**
	 * When false, both touch handlers fall back to plain ViewPager behaviour.
	 */
	private boolean scrollEnabled = true;

	public interface OnPageTapListener {
		void onPageTap(int position, PointF downPoint);
	}

	public OnPageTapListener tapListener = null;

	public ZCChildViewPager(Context context) {
		this(context, null);
	}

	public ZCChildViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (!scrollEnabled) {
			return super.onTouchEvent(ev);
		}
		currentPoint.x = ev.getX();
		currentPoint.y = ev.getY();
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = ev.getX();
			downPoint.y = ev.getY();
			// This keeps horizontal drags inside this pager instead of letting the parent take the
			// gesture.
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (ev.getAction() == MotionEvent.ACTION_MOVE) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (ev.getAction() == MotionEvent.ACTION_UP) {
			float distanceX = downPoint.x - currentPoint.x;
			float distanceY = downPoint.y - currentPoint.y;
			// Example: down at (100,200) and up at (103,196) give dx = -3 and dy = 4, which is a
			// tap. An up at (110,200) gives dx = -10, which is passed on as a swipe.
			if (Math.abs(distanceX) <= 5 && Math.abs(distanceY) <= 5) {
				// detected a page tap action
				if (tapListener != null) {
					int currentPage = getCurrentItem();
					tapListener.onPageTap(currentPage, downPoint);
				}
				return true;
			}
		}
		return super.onTouchEvent(ev);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!scrollEnabled) {
			return super.onInterceptTouchEvent(ev);
		}
		// Intercepting everything sends all touches to onTouchEvent, so views inside the pages
		// never receive touch events.
		return true;
	}
}
