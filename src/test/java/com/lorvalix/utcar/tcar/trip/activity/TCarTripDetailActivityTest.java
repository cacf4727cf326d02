package com.lorvalix.utcar.tcar.trip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;

/** J32-J34 (taxi): a finished taxi trip's detail; paid to the driver, it asks for the rating. */
@RunWith(RobolectricTestRunner.class)
public class TCarTripDetailActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void paysTheTaxiTripThenAsksForTheRating() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138234");
        JSONObject order = Orders.place(state, "9234", "tcar", "13800138234");
        Orders.advance(state, "9234", 6);
        // as the trip list's taxi tab opens a finished trip
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TCarTripDetailActivity.class).putExtra("orderId", "9234");
        ActivityController<TCarTripDetailActivity> detail = Robolectric.buildActivity(TCarTripDetailActivity.class, intent).setup();
        // the to-be-paid card, with its price and 去支付 on the screen under a finger
        TextView pay = Screens.waitFor(() -> {
            TextView shown = detail.get().findViewById(R.id.tcar_trip_pay_now);
            return shown != null && shown.isShown() && shown.getHeight() > 0 ? shown : null;
        });
        assertEquals("去支付", pay.getText().toString());
        assertEquals("58.00", ((TextView) detail.get().findViewById(R.id.tcar_trip_detail_price)).getText().toString());
        View screen = detail.get().getWindow().getDecorView();
        int[] at = new int[2];
        pay.getLocationInWindow(at);
        assertTrue(at[1] + pay.getHeight() <= screen.getHeight());

        Screens.pause();
        Screens.tap(pay);
        // the rating screen has loaded once its stars show their pictures (before, they are 0 px)
        View star = Screens.waitFor(() -> {
            View bar = detail.get().findViewById(R.id.tcar_driver_appraise_rating_bar);
            View four = bar == null ? null : bar.findViewById(R.id.rating_four);
            return four != null && four.getBackground() != null ? four : null;
        });
        assertEquals(5100, order.getIntValue("tripStatus"));

        // a finger on the fourth star (the page scrolls to it): the first touch gives the whole bar
        // and opens the per-star rating, the second picks four; then the submit
        Screens.tap(star);
        Screens.waitFor(() -> detail.get().findViewById(R.id.tcar_comment_confirm).isShown());
        Screens.tap(star);
        assertEquals("提交评价", ((TextView) detail.get().findViewById(R.id.tcar_comment_confirm)).getText().toString());
        Screens.pause();
        Screens.tap(detail.get().findViewById(R.id.tcar_comment_confirm));
        Screens.waitFor(() -> order.containsKey("score"));
        assertEquals(4, order.getIntValue("score"));
        // the rated detail tells the trip paid
        Screens.waitFor(() -> "已支付".contentEquals(((TextView) detail.get().findViewById(R.id.tcar_trip_detail_price_des)).getText()));
    }
}
