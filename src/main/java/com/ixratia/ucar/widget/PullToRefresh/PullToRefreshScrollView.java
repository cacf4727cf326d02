/*
 * Supplies a plain ScrollView as the content being pulled, and lets a pull begin only when that
 * view is scrolled to its very top.
 */
package com.ixratia.ucar.widget.PullToRefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A scrolling page that is refreshed by pulling it down from its top.
 */
public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

    public PullToRefreshScrollView(Context context) {
        super(context);
    }

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
        return new ScrollView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Any scroll offset above zero means content is hidden above, so a downward drag scrolls
        // the page instead of starting a pull.
        return refreshableView.getScrollY() == 0;
    }
}
