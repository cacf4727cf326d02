/*
 * ViewPager whose swiping stays off until setScrollEnabled(true) is called. While scrollEnabled is
 * false, both touch hooks return false without reaching ViewPager's own handling, so the pager
 * neither intercepts nor consumes touches and the views on its pages get them.
 */
package com.lorvalix.utcar.usercenter.wallet.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * Description : 更改默认ViewPager对滑动处理事件
 */
public class NoScrollViewPager extends ViewPager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * False by default, so a new pager does not swipe.
     */
    private boolean scrollEnabled = false;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnabled(boolean enable) {
        scrollEnabled = enable;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev},
                this, changeQuickRedirect, false, 18738,
                new Class[]{MotionEvent.class}, boolean.class
        );
        if (patchProxyResult.isSupported) {
            // A patched result replaces the method's own answer and is cast back to boolean.
            return (boolean) patchProxyResult.result;
        }
        // && short-circuits, so with scrolling off ViewPager's handler never sees the event and
        // cannot start a drag; the same holds for the intercept hook below.
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{ev},
                this, changeQuickRedirect, false, 18739,
                new Class[]{MotionEvent.class}, boolean.class
        );
        if (patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }
}
