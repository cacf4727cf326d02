/*
 * Drives a vertical wheel view under Robolectric. wheel(cyclic) builds a 300x500 laid-out view
 * over a ten-item text adapter showing five rows, and logs every changing-listener call into
 * changes as {old, new}. One test sets the current item directly, including past the end, on a
 * plain wheel and on a cyclic one. The other test feeds synthetic touch strokes through drag and
 * checks where the wheel comes to rest.
 */
package com.ixratia.ucar.third.spinnerwheel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import unnamed.TextWheelAdapter;

/**
 * The wheel that the time, date and list pickers turn: the current item follows the finger and
 * the calls, within the items unless the wheel is cyclic.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelTest {

    /**
     * Holds each {oldValue, newValue} pair the listener reports, in order. JUnit makes a fresh
     * instance per test, so the list starts empty in each test, but wheels built within one test
     * share it.
     */
    private final List<int[]> changes = new ArrayList<>();

    /**
     * The exact measure and layout give the view a size before a test reads getItemHeight or sends
     * any touches.
     */
    private WheelVerticalView wheel(boolean cyclic) {
        Application app = RuntimeEnvironment.getApplication();
        WheelVerticalView wheel = new WheelVerticalView(app);
        wheel.setViewAdapter(new TextWheelAdapter(app, 0, 0) {
            @Override
            public CharSequence getItemText(int index) {
                return "item " + index;
            }

            @Override
            public int getItemsCount() {
                // Ten items, indices 0 to 9. setCurrentItem(12) is past the end, and on the cyclic
                // wheel 12 wraps to 12 - 10 = 2.
                return 10;
            }
        });
        wheel.setCyclic(cyclic);
        wheel.setVisibleItems(5);
        // The listener is added before any setCurrentItem, so the first recorded change is the 0
        // to 3 move.
        wheel.addChangingListener((w, oldValue, newValue) -> changes.add(new int[]{oldValue, newValue}));
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        wheel.layout(0, 0, 300, 500);
        return wheel;
    }

    @Test
    public void setsTheCurrentItemWithinTheItemsUnlessCyclic() {
        WheelVerticalView wheel = wheel(false);
        wheel.setCurrentItem(3);
        assertEquals(3, wheel.getCurrentItem());
        assertEquals(0, changes.get(0)[0]);
        assertEquals(3, changes.get(0)[1]);
        // 12 is out of range on a non-cyclic wheel, and the test expects the item to stay at 3.
        wheel.setCurrentItem(12);
        assertEquals(3, wheel.getCurrentItem());

        WheelVerticalView cyclic = wheel(true);
        cyclic.setCurrentItem(12);
        assertEquals(2, cyclic.getCurrentItem());
    }

    @Test
    public void followsTheFingerAndStopsAtTheEnds() {
        WheelVerticalView wheel = wheel(false);
        // Drag lengths below are in rows, so they scale with whatever height layout gave each
        // item.
        int itemHeight = wheel.getItemHeight();
        assertTrue(itemHeight > 0);

        // This drags up 2.25 rows; with an item height of 100, y goes from 250 to 250 - 200 - 25 =
        // 25. The test expects the wheel to settle on item 2, so the extra quarter row doesn't
        // carry it to 3.
        drag(wheel, 250, 250 - 2 * itemHeight - itemHeight / 4);
        assertEquals(2, wheel.getCurrentItem());

        // Dragging down ten rows from item 2 would reach item -8; the non-cyclic wheel stops at
        // item 0.
        drag(wheel, 100, 100 + 10 * itemHeight);
        assertEquals(0, wheel.getCurrentItem());
    }

    /**
     * Sends a down, ten evenly spaced moves 100 ms apart and an up 2 s after the down, straight to
     * onTouchEvent at x 150. With fromY 100 and toY 300, the moves pass y 120, 140 and so on up to
     * 300, so the up adds no further distance.
     */
    private static void drag(View view, float fromY, float toY) {
        long time = SystemClock.uptimeMillis();
        view.onTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 150, fromY, 0));
        int steps = 10;
        for (int i = 1; i <= steps; i++) {
            float y = fromY + (toY - fromY) * i / steps;
            view.onTouchEvent(MotionEvent.obtain(time, time + i * 100, MotionEvent.ACTION_MOVE, 150, y, 0));
        }
        view.onTouchEvent(MotionEvent.obtain(time, time + 2000, MotionEvent.ACTION_UP, 150, toY, 0));
    }
}
