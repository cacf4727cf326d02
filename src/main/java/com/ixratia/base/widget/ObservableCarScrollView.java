/*
 * A ScrollView that reports its vertical scroll offset to an ItemSelectListener while it is
 * touched, and keeps reporting after the finger lifts until a fling settles. onTouchEvent records
 * lastScrollY and notifies the listener on each event. On ACTION_UP it posts a handler message,
 * and each message compares the current offset with lastScrollY, re-posting itself while the
 * offset keeps changing.
 */
package com.ixratia.base.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.ItemSelectListener;

public class ObservableCarScrollView extends ScrollView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private int lastScrollY;

    public ObservableCarScrollView(Context context) {
        super(context);
    }

    public ObservableCarScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ObservableCarScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setScrollListener(ItemSelectListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    private ItemSelectListener scrollListener;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, changeQuickRedirect, false, 646, new Class[]{MotionEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }


        // The offset is read before super handles the event, so each report lags the current touch
        // event by one step.
        if (scrollListener != null) {
            lastScrollY = this.getScrollY();
            scrollListener.onItemSelected(lastScrollY);
        }
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            // The first settle check runs 15 ms after the finger lifts.
            handler.sendMessageDelayed(handler.obtainMessage(), 15);
        }
        return super.onTouchEvent(ev);
    }


    // keeps polling the scroll position after the finger is lifted until it settles
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 647, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }

            int scrollY = ObservableCarScrollView.this.getScrollY();
            // While the offset has moved since the last check, store it and poll again in 5 ms.
            // Once two checks match, nothing is re-posted and polling stops, though the listener
            // still gets that final offset.
            if (lastScrollY != scrollY) {
                lastScrollY = scrollY;
                handler.sendMessageDelayed(handler.obtainMessage(), 5);
            }
                if (scrollListener != null) {
                    scrollListener.onItemSelected(scrollY);
                }
        }
    };


}
