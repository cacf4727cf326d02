package com.lorvalix.utcar.usercenter.vip.common.clipviewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * On touch down, this switches to the child page under the finger and then lets normal pager
 * handling run.
 */
public class ClipViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;

    public ClipViewPager(Context context, AttributeSet attu) {
        super(context, attu);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // When a redirect reports the call as supported, its result is returned and the body below
        // is skipped.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 18275, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // A touch down on a side page makes it the current page
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            final View down = findChildUnder(ev);
            if (down != null) {
                final int index = Math.round((down.getLeft() - getPaddingLeft()) / (float) (down.getWidth() + getPageMargin()));
                if (getCurrentItem() != index) {
                    setCurrentItem(index);
                }
            }
        }
        // This runs after any page switch, so the same press still starts a normal drag or tap.
        return super.dispatchTouchEvent(ev);
    }

    private View findChildUnder(final MotionEvent ev) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 18276, new Class[]{MotionEvent.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Horizontal bounds use each child's left edge less the scroll, and vertical bounds use the
        // pager's own height. Edges don't count, the first match wins, and null means no
        // child is under the event.
        final int childCount = getChildCount();
        for (int i = 0; i < childCount; ++i) {

            final View child = getChildAt(i);
            int left = child.getLeft() - getScrollX();
            int top = 0;
            float right = left + child.getWidth();
            float bottom = getHeight();

            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                return child;
            }
        }

        return null;
    }
}
