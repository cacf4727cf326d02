/*
 * Puts a finished trip in the to-be-rated state, opens its detail and waits for the rating
 * fragment and its thank function. It clicks that function and builds the thank screen from the
 * intent the click started. A finger then picks an amount and thanks, and the flow is checked by
 * the pay-types list appearing. `function` finds a named function's clickable row in the detail's
 * grid and is also used by `TripDetailActivityTest`. `waitFor` here has no opening sleep, so the
 * test sleeps itself before each click.
 */
package com.lorvalix.utcar.ucar.trip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;
import com.lorvalix.utcar.ucar.trip.fragment.AppraiseTripFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * From a finished trip to be rated the member opens the thank-the-driver screen, which
 * shows the trip's driver, and thanks with an amount picked.
 */
@RunWith(RobolectricTestRunner.class)
public class ThankActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void thanksTheDriverOfTheTrip() throws Exception {
        State state = server.server().state();
        LogIn.member("13900030361");
        Orders.place(state, "9361", "ucar", "13900030361");
        // 5100 is the status `TripDetailActivityTest` finds once a fare is paid and the rating
        // page shows, so setting it here skips the payment.
        Orders.advance(state, "9361", 5).put("tripStatus", 5100);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class)
                .putExtra("orderId", "9361").putExtra("concierge", false);
        ActivityController<TripDetailActivity> detail = Robolectric.buildActivity(TripDetailActivity.class, intent).setup();
        // Both must hold: the rating fragment alone does not mean its function grid has been
        // filled.
        waitFor(() -> shown(detail) instanceof AppraiseTripFragment && function(detail, "感谢司机") != null);

        // Clears the 800 ms click guard, as this file's `waitFor` does not sleep first.
        Thread.sleep(900);
        function(detail, "感谢司机").performClick();
        // The started intent is read straight after the click, with no idling in between.
        Intent thank = shadowOf(detail.get()).getNextStartedActivity();
        assertEquals(ThankActivity.class.getName(), thank.getComponent().getClassName());
        ActivityController<ThankActivity> thanks = Robolectric.buildActivity(ThankActivity.class, thank).setup();
        assertEquals("王师傅", ((TextView) thanks.get().findViewById(R.id.driver_name)).getText().toString());

        // a finger picks 10元 and, with no words typed (the field's hint goes as the message), thanks
        Screens.tap(Screens.withText(thanks.get().findViewById(R.id.thank_select_layout), "10元"));
        TextView button = thanks.get().findViewById(R.id.thank_to);
        // The button is expected to enable only once an amount is picked.
        waitFor(() -> button.isEnabled());
        assertEquals("感谢司机", button.getText().toString());
        // A second sleep past the guard, since the amount tap came less than 800 ms before.
        Thread.sleep(900);
        Screens.tap(button);
        // `method_list` is the same pay-types list the fare payment shows, so thanking is taken to
        // lead on to payment.
        waitFor(() -> thanks.get().findViewById(R.id.method_list) != null);
    }

    private static Fragment shown(ActivityController<TripDetailActivity> detail) {
        // The trip's state is told by which fragment fills `base_content_layout`.
        return detail.get().getSupportFragmentManager().findFragmentById(R.id.base_content_layout);
    }

    /** The clickable part of the trip's function of this name, or null. */
    static View function(ActivityController<TripDetailActivity> detail, String name) {
        // Before the grid is inflated `functions` is null and the loop falls through to null, so a
        // caller's wait just polls again.
        GridView functions = detail.get().findViewById(R.id.gv_list);
        for (int i = 0; functions != null && i < functions.getChildCount(); i++) {
            TextView text = functions.getChildAt(i).findViewById(R.id.tv_func_name);
            // `contentEquals` compares the shown `CharSequence` without building a string; a row
            // without the name view is skipped.
            if (text != null && name.contentEquals(text.getText())) {
                // The row's `ll_layout`, not its label, is returned, since that part takes the
                // click.
                return functions.getChildAt(i).findViewById(R.id.ll_layout);
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Up to 300 steps of a 20 ms real sleep plus 100 ms of looper time; the assertion fails
        // when the condition never holds.
        for (int step = 0; step < 300 && !condition.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
