/*
 * A TextView that always reports itself as focused, so marquee-ellipsized text keeps scrolling
 * even when another view holds focus; real focus changes still go to TextView unchanged.
 */
package com.ixratia.base.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class MarqueeTextView extends TextView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * This only forwards to TextView; isFocused below returns true whatever focused says.
     */
    @Override
    public void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        if (PatchProxy.proxy(new Object[]{new Byte(focused ? (byte) 1 : (byte) 0), direction, previouslyFocusedRect}, this, changeQuickRedirect, false, 645, new Class[]{boolean.class, int.class, Rect.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    // always report focus so that the marquee keeps running
    @Override
    public boolean isFocused() {
        return true;
    }

}
