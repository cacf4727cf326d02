/*
 * Opens the dispatch screen under Robolectric as the trip list does, and drives its driver card
 * for the tests of the jobs that start there. open builds the activity, choose waits for a named
 * function in order_func_list and clicks it, and next collects the activity the screen starts
 * afterwards. idle and waitFor advance both wall time and the main looper, which the screen's
 * posted work and server replies need.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The dispatch screen of an order in progress, as the trip list opens it, and the functions of
 * its driver card (the tests of the jobs that start there).
 */
final class DispatchScreen {
    private DispatchScreen() {
    }

    /**
     * The pickup coordinates, cityInfo and closeDispatchType 3 are the trip list's extras, and the
     * order id goes under order_id.
     */
    static ActivityController<DispatchActivity> open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DispatchActivity.class)
                .putExtra("closeDispatchType", 3).putExtra("cityInfo", "1")
                .putExtra("upLat", "39.908823").putExtra("upLng", "116.39747").putExtra("order_id", orderId);
        return Robolectric.buildActivity(DispatchActivity.class, intent).setup();
    }

    /** Takes the card's function of this name once the card shows it. */
    static void choose(DispatchActivity dispatch, String name) throws Exception {
        waitFor(() -> position(dispatch, name) >= 0);
        AdapterView<?> functions = dispatch.findViewById(R.id.order_func_list);
        // The position is looked up again after the wait, because the wait only reports that a
        // matching row exists.
        int position = position(dispatch, name);
        // The child's index serves as both position and id in the click.
        functions.performItemClick(functions.getChildAt(position), position, position);
    }

    /** The screen this one opens next (waiting for it a while). */
    static Intent next(Activity activity) throws Exception {
        // Checks once before idling, then tries up to 100 idles, and returns null if nothing was
        // started in that time.
        Intent next = shadowOf(activity).getNextStartedActivity();
        for (int i = 0; i < 100 && next == null; i++) {
            idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    private static int position(DispatchActivity dispatch, String name) {
        AdapterView<?> functions = dispatch.findViewById(R.id.order_func_list);
        // -1 means the list is missing or hidden, or that no row's func_name text matches.
        if (functions == null || functions.getVisibility() != View.VISIBLE) {
            return -1;
        }
        for (int i = 0; i < functions.getChildCount(); i++) {
            TextView text = functions.getChildAt(i).findViewById(R.id.func_name);
            if (text != null && name.contentEquals(text.getText())) {
                return i;
            }
        }
        return -1;
    }

    static void idle() throws InterruptedException {
        // The 20 ms sleep moves the wall time the click guards read; idleFor then runs 100 ms of
        // main-looper time.
        Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 300 idles, about 30 s of looper time, then the assert fails the test if the
        // condition never held.
        for (int step = 0; step < 300 && !condition.getAsBoolean(); step++) {
            idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
