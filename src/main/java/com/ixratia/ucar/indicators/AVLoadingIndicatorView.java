/*
 * Turns a ProgressBar into a spinning wheel whatever constructor builds it, and gives show and
 * hide as shorthand for its visibility.
 */
package com.ixratia.ucar.indicators;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A loading indicator that spins while it is shown (the platform's indeterminate progress
 * wheel).
 */
public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
        // Every constructor sets indeterminate, so the wheel spins in code and in layouts alike.
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        // GONE, unlike INVISIBLE, also gives up the view's space in the layout.
        setVisibility(GONE);
    }
}
