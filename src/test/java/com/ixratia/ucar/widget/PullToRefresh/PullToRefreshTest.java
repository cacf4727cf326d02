/*
 * Checks a pull-to-refresh list under Robolectric with synthetic drags that start at y 50. A 20 px
 * pull leaves the list idle, and a 400 px pull calls the refresh listener once and keeps the list
 * refreshing until onRefreshComplete. With Mode.DISABLED, the same pull calls nothing. The
 * refreshes counter, bumped by the listener, is how the test tells whether a call happened.
 */
package com.ixratia.ucar.widget.PullToRefresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The trip, coupon and invoice lists reload when pulled down from their top far enough.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshTest {

    /**
     * Counts onRefresh calls; each test instance starts it at 0.
     */
    private int refreshes;

    @Test
    public void refreshesWhenPulledFarEnoughAndStopsOnComplete() {
        Application app = RuntimeEnvironment.getApplication();
        PullToRefreshListView list = new PullToRefreshListView(app);
        list.setAdapter(new ArrayAdapter<>(app, android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        list.setOnRefreshListener(new PullToRefreshBase.RefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                refreshes++;
            }
        });
        // The view is 800 px tall, so a 400 px pull from y 50 stays inside it.
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 800);

        // Too short a pull: the listener isn't called and the view doesn't enter refreshing.
        pull(list, 20);
        assertEquals(0, refreshes);
        assertFalse(list.isRefreshing());

        pull(list, 400);
        assertEquals(1, refreshes);
        assertTrue(list.isRefreshing());

        list.onRefreshComplete();
        assertFalse(list.isRefreshing());

        // Once the list is disabled, the same 400 px pull must leave the count at 1.
        list.setMode(PullToRefreshBase.Mode.DISABLED);
        pull(list, 400);
        assertEquals(1, refreshes);
    }

    /**
     * Uses dispatchTouchEvent rather than onTouchEvent, so any intercept step the view has sees
     * the gesture. It sends ten moves of distance/10 each, 20 ms apart; for 400 that gives y 90,
     * 130 and so on up to 450. The up then comes at 50 + distance.
     */
    private static void pull(View view, float distance) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, 100, 50 + distance * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 400, MotionEvent.ACTION_UP, 100, 50 + distance, 0));
    }
}
