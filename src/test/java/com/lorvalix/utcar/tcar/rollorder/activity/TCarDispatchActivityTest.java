/*
 * Opens TCarDispatchActivity with the extras the trip list passes for a taxi order, against an
 * order placed in the server state for the logged-in member. One test cancels through the title
 * bar's more menu and its two-button dialog. It then checks the fields the server writes on that
 * same order object. The other test advances the order step by step and follows the title, with a
 * call dialog in between. waitFor polls each condition while advancing the main looper. Real 850
 * ms sleeps before taps put wall-clock time between them.
 */
package com.lorvalix.utcar.tcar.rollorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;

/** Taxi dispatch: the title follows the driver; a taxi order being dispatched is cancelled from the title bar's more menu. */
@RunWith(RobolectricTestRunner.class)
public class TCarDispatchActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void cancelsTheTaxiOrderFromTheMoreMenu() throws Exception {
        State state = server.server().state();
        // Set before the order is placed, as BookSteps.home does for the booking tests.
        state.config("trip").put("pace", 0);
        LogIn.member("13800138226");
        // The returned object is read again after the cancel, so the checks depend on the server
        // updating this same instance.
        JSONObject order = Orders.place(state, "9226", "tcar", "13800138226");
        // as the trip list opens a taxi order in progress
        BaseCityInfo city = new BaseCityInfo();
        city.cityId = "1";
        // The order_id extra must equal the id placed above; the pickup coordinates travel as
        // strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCarDispatchActivity.class)
                .putExtra("closeDispatchType", 3).putExtra("cityInfo", city)
                .putExtra("upLat", "39.908823").putExtra("upLng", "116.39747").putExtra("order_id", "9226");
        // The more button only becomes visible after the roll-order answer arrives, so it is
        // polled rather than clicked right away.
        ActivityController<TCarDispatchActivity> dispatch = Robolectric.buildActivity(TCarDispatchActivity.class, intent).setup();
        // the more button shows once the roll-order answer offers its functions
        waitFor(() -> dispatch.get().findViewById(R.id.more).getVisibility() == View.VISIBLE);

        // A real sleep, because the fast-tap guard counts wall-clock time, not looper time.
        Thread.sleep(850);
        dispatch.get().findViewById(R.id.more).performClick();
        ListView menu = dispatch.get().findViewById(R.id.item_list);
        Thread.sleep(850);
        // The list's first row, position 0 with id 0, is the cancel entry the test name refers to.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The right button of the confirm dialog goes ahead with the cancel.
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
        // Polls until the server marks the order with allotResult 10; tripStatus is expected to be
        // 7100 by then.
        waitFor(() -> order.getIntValue("allotResult") == 10);
        assertEquals(7100, order.getIntValue("tripStatus"));
    }

    /** The title follows the driver: taken (派单成功), where a finger calls the driver from the card, then coming (司机正在赶来). */
    @Test
    public void theTitleFollowsTheDriver() throws Exception {
        State state = server.server().state();
        state.config("trip").put("pace", 0);
        LogIn.member("13800138227");
        Orders.place(state, "9227", "tcar", "13800138227");
        // One step forward before the screen opens, so the first title it shows is 派单成功.
        Orders.advance(state, "9227", 1);
        BaseCityInfo city = new BaseCityInfo();
        city.cityId = "1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCarDispatchActivity.class)
                .putExtra("closeDispatchType", 3).putExtra("cityInfo", city)
                .putExtra("upLat", "39.908823").putExtra("upLng", "116.39747").putExtra("order_id", "9227");
        ActivityController<TCarDispatchActivity> dispatch = Robolectric.buildActivity(TCarDispatchActivity.class, intent).setup();
        TextView title = dispatch.get().findViewById(R.id.base_title);
        waitFor(() -> "派单成功".contentEquals(title.getText()));
        View call = dispatch.get().findViewById(R.id.call_phone);
        // Waits for a laid-out width as well as visibility, so the finger tap lands on a sized
        // view.
        waitFor(() -> call.isShown() && call.getWidth() > 0);
        Thread.sleep(850);
        Screens.tap(call);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // A second step, taken while the screen is open, has to move the title to 司机正在赶来.
        Orders.advance(state, "9227", 1);
        waitFor(() -> "司机正在赶来".contentEquals(title.getText()));
    }

    /**
     * Up to 300 rounds of a 20 ms sleep and 100 ms of looper time, stopping as soon as the
     * condition holds. The last assertTrue checks it once more, so running out of rounds fails the
     * test.
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        for (int step = 0; step < 300 && !condition.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
