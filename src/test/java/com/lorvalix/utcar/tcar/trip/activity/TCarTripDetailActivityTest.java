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

import java.math.BigDecimal;

import standin.server.AccPayHandlers;
import standin.server.State;
import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * A finished taxi trip's detail, its boarding and drop-off times under the title;
 * paid from the balance, it asks for the rating; the label a low rating picks shows once rated.
 */
@RunWith(RobolectricTestRunner.class)
public class TCarTripDetailActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void paysTheTaxiTripThenAsksForTheRating() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138234");
        AccPayHandlers.account(state, "86", "13800138234").put("balance", new BigDecimal("100"));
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
        // the map has the screen under the title; a finger opens the trip's times
        assertTrue(detail.get().findViewById(R.id.base_map_layout).getHeight() > 0);
        Screens.tap(detail.get().findViewById(R.id.open_detail_info));
        View onDate = detail.get().findViewById(R.id.on_date);
        Screens.waitFor(() -> onDate.isShown() && onDate.getHeight() > 0);

        Screens.pause();
        Screens.tap(pay);
        // the rating screen has loaded once its stars show their pictures (before, they are 0 px)
        View star = Screens.waitFor(() -> {
            View bar = detail.get().findViewById(R.id.tcar_driver_appraise_rating_bar);
            View four = bar == null ? null : bar.findViewById(R.id.rating_four);
            return four != null && four.getBackground() != null ? four : null;
        });
        assertEquals(5100, order.getIntValue("tripStatus"));
        assertEquals(0, new BigDecimal("42").compareTo(AccPayHandlers.account(state, "86", "13800138234").getBigDecimal("balance")));

        // a finger on the second star (the page scrolls to it): the first touch gives the whole bar
        // and opens the per-star rating, the second picks two, which offers the complaints; one of
        // them, then the submit
        View two = ((View) star.getParent()).findViewById(R.id.rating_two);
        Screens.tap(two);
        Screens.waitFor(() -> detail.get().findViewById(R.id.tcar_comment_confirm).isShown());
        Screens.tap(two);
        TextView label = Screens.waitFor(() -> {
            TextView tag = detail.get().findViewById(R.id.tcar_appraise_label_view).findViewById(R.id.tag1);
            return tag.isShown() && tag.getText().length() > 0 ? tag : null;
        });
        String complaint = label.getText().toString();
        assertTrue(complaint, java.util.Arrays.asList("绕路", "态度差", "车内有异味").contains(complaint));
        Screens.pause();
        Screens.tap(label);
        assertEquals("提交评价", ((TextView) detail.get().findViewById(R.id.tcar_comment_confirm)).getText().toString());
        Screens.pause();
        Screens.tap(detail.get().findViewById(R.id.tcar_comment_confirm));
        Screens.waitFor(() -> order.containsKey("score"));
        assertEquals(2, order.getIntValue("score"));
        // the rated detail tells the trip paid, and the label given
        Screens.waitFor(() -> "已支付".contentEquals(((TextView) detail.get().findViewById(R.id.tcar_trip_detail_price_des)).getText()));
        Screens.waitFor(() -> complaint.contentEquals(((TextView) detail.get().findViewById(R.id.tag_1)).getText()));
    }
}
