/*
 * Checks a list whose rows scroll sideways to uncover a strip on their right. list() builds a
 * 400x300 list of three 50 px TextView rows. drag sends a leftward stroke on one row through
 * dispatchTouchEvent, then runs the main looper for 500 ms so the row can settle. The tests
 * compare each row's scrollX with getRightWidth, and use isSwiping to tell open from closed.
 */
package com.ixratia.ucar.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/**
 * The list whose rows slide left to show their delete strip (the history passengers, flights,
 * common addresses, drivers and cards lists): a row dragged past half the strip opens, a shorter
 * drag springs back, a tap on another row closes the open one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeLayoutTest {

    /**
     * Row height in px. drag finds a row's y from it, so the adapter's rows must keep this height.
     */
    private static final int ROW = 50;

    private SwipeLayout list() {
        Application app = RuntimeEnvironment.getApplication();
        SwipeLayout list = new SwipeLayout(app);
        list.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public Object getItem(int position) {
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = new TextView(parent.getContext());
                row.setText("passenger " + position);
                // The fixed AbsListView height keeps each row exactly ROW px tall, so a row index
                // times ROW lands inside that row.
                row.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ROW));
                return row;
            }
        });
        list.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 400, 300);
        return list;
    }

    /** A finger down on the row at x, moved left by the given pixels in small steps, then lifted. */
    private static void drag(SwipeLayout list, int row, float x, float left) {
        long time = SystemClock.uptimeMillis();
        // The row's vertical middle; row 2 gives 2 * 50 + 25 = 125.
        float y = row * ROW + ROW / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves in 5 px steps up to left. left 0 sends no move, so the stroke is a tap; left 30
        // sends six moves ending at x - 30.
        for (float moved = 5; moved <= left; moved += 5) {
            list.dispatchTouchEvent(MotionEvent.obtain(time, time + (long) moved, MotionEvent.ACTION_MOVE, x - moved, y, 0));
        }
        // The up always lands at x - left, even when left isn't a multiple of 5.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 200, MotionEvent.ACTION_UP, x - left, y, 0));
        // Runs the main looper's posted work for 500 ms, such as a row scrolling open or shut,
        // before the asserts read scrollX.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    @Test
    public void aRowDraggedPastHalfItsStripOpensAndATapOnAnotherRowClosesIt() {
        SwipeLayout list = list();
        // A 50 px drag from x 350. The test expects this to pass half the strip, so row 0 ends
        // scrolled by the full getRightWidth.
        drag(list, 0, 350, 50);
        assertEquals(list.getRightWidth(), list.getChildAt(0).getScrollX());
        assertTrue(list.isSwiping());

        // left 0 makes this a tap on row 2, which must close row 0 and leave row 2 shut.
        drag(list, 2, 100, 0);
        assertEquals(0, list.getChildAt(0).getScrollX());
        assertEquals(0, list.getChildAt(2).getScrollX());
        assertFalse(list.isSwiping());
    }

    @Test
    public void aShortDragSpringsBackAndADisabledListDoesNotSlide() {
        SwipeLayout list = list();
        // The test expects 30 px to fall short of half the strip, so row 1 springs back to scrollX
        // 0.
        drag(list, 1, 350, 30);
        assertEquals(0, list.getChildAt(1).getScrollX());
        assertFalse(list.isSwiping());

        // With sliding off, even a 60 px drag, longer than the one that opened row 0, leaves the
        // row at 0.
        list.setSwipeDisabled(true);
        drag(list, 1, 350, 60);
        assertEquals(0, list.getChildAt(1).getScrollX());
    }
}
