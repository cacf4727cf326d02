/*
 * Checks the letter index strip by setting four entries, a listener and a hint TextView straight
 * on its fields, laying it out at 40x400 and sending one finger stroke. The stroke goes down at y
 * 120, moves to 150, then 390, then 10, and lifts. The test expects one report per change of
 * entry, and the hint visible only between down and up.
 */
package com.ixratia.ucar.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The letter strip beside the city, bank and country lists: the letter under the finger is
 * reported once each time it changes, with the hint shown only while the finger is down.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RightFastIndexViewTest {

    @Test
    public void theLetterUnderTheFingerIsReportedOnceAsItChanges() {
        Application app = RuntimeEnvironment.getApplication();
        RightFastIndexView index = new RightFastIndexView(app);
        // If the 400 px is split evenly, each of the four entries gets 100 px. Then y 120 and 150
        // fall in entry 1 (A), 390 in entry 3 (C) and 10 in entry 0.
        index.setLetters(new String[]{"热门", "A", "B", "C"});
        List<String> reported = new ArrayList<>();
        index.listener = reported::add;
        index.hintView = new TextView(app);
        index.hintView.setVisibility(View.GONE);
        index.layout(0, 0, 40, 400);

        long time = SystemClock.uptimeMillis();
        index.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 20, 120, 0));
        assertEquals(View.VISIBLE, index.hintView.getVisibility());
        // Still on A, so nothing new is reported. B is never reported because the stroke jumps
        // from 150 to 390.
        index.dispatchTouchEvent(MotionEvent.obtain(time, time + 10, MotionEvent.ACTION_MOVE, 20, 150, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(time, time + 20, MotionEvent.ACTION_MOVE, 20, 390, 0));
        index.dispatchTouchEvent(MotionEvent.obtain(time, time + 30, MotionEvent.ACTION_MOVE, 20, 10, 0));
        // The up comes at the same y as the last move, so it reports nothing new; it must hide the
        // hint.
        index.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, 20, 10, 0));

        assertEquals(Arrays.asList("A", "C", "热门"), reported);
        assertEquals(View.GONE, index.hintView.getVisibility());
    }
}
