/*
 * Frame layout that claims a touch gesture from its parent. When a finger goes down inside it, the
 * parent is asked not to intercept touch events. That request is withdrawn when the finger lifts,
 * so a scrolling ancestor cannot take over gestures that start here.
 */
package com.lorvalix.utcar.ucar.trip.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class DispatchFrameLayout extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DispatchFrameLayout(Context context) {
        super(context);
    }

    public DispatchFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DispatchFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // If PatchProxy reports the call as supported, its result replaces the whole method and
        // the parent's intercept flag is left unchanged.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 15615, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN){
            getParent().requestDisallowInterceptTouchEvent(true);
        }else if (ev.getAction() == MotionEvent.ACTION_UP){
            getParent().requestDisallowInterceptTouchEvent(false);
        }
        return super.dispatchTouchEvent(ev);
    }
}
