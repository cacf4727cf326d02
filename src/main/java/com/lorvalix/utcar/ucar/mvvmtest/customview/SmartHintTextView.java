/*
 * Keeps the hint hidden while the view shows text. After each setText, a non-empty text moves the
 * current hint into savedHint and clears it, and an empty text with no hint brings savedHint back.
 */
package com.lorvalix.utcar.ucar.mvvmtest.customview;

import android.annotation.TargetApi;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

/**
 * TextView that hides its hint while it has text and restores it once the text is empty again.
 */
public class SmartHintTextView extends TextView {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the last hint taken off the view. It is not cleared after being restored, so it
     * stays the fallback until a later non-empty setText saves another hint.
     */
    private CharSequence savedHint;

    public SmartHintTextView(Context context) {
        super(context);
    }

    public SmartHintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartHintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public SmartHintTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // If the proxy reports the call as supported, the method returns before super.setText, so
        // neither the text nor the hint changes.
        if (PatchProxy.proxy(new Object[]{text, type}, this, changeQuickRedirect, false, 13449, new Class[]{CharSequence.class, BufferType.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setText(text, type);
        // Example: with hint "Name", setText("abc") saves "Name" and clears the hint. A later
        // setText("") finds no hint and restores "Name".
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(getHint()) && !TextUtils.isEmpty(savedHint)) {
            setHint(savedHint);
        } else if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getHint())) {
            savedHint = getHint();
            setHint(null);
        }
    }
}
