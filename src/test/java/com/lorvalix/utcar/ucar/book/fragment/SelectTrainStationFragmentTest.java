/*
 * Drives a train-station pickup booking under Robolectric, with the new-order-entry preference
 * switched on before the home screen is built. Both tests open service tab 3 and tap the pickup
 * row. Each then confirms the station picker and the recommended-exit picker with their tv_certain
 * buttons, and each picker is found as the fragment shown in base_extra_layout. The first test
 * goes on to set a time and a destination, places the order and checks its service type and start
 * point. The second test first inserts an earlier order for the member into the server's orders
 * table, then checks that its destination appears as the drop-off tip while the drop-off itself
 * stays empty.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import static com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.BookSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.StandIn;
import unnamed.PrefsStore;

/**
 * A member books a pickup at a train station: the station picked, then its recommended
 * pick-up point, and the order starts there.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTrainStationFragmentTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void aStationPickupStartsAtTheStationsExit() throws Exception {
        // The train-station tab shows while the new order entry switch (gatekeeper) is on.
        PrefsStore.putBoolean("gatekeeper_new_order_entry", true);
        ActivityController<MainActivity> main = BookSteps.home(server, "13900020104");
        BookSteps.serviceTab(main, 3);

        main.get().findViewById(R.id.up_location_layout).performClick();
        idle(1000);
        // The station picker is read from the base_extra_layout container rather than from the top
        // fragment.
        Fragment stations = main.get().getSupportFragmentManager().findFragmentById(R.id.base_extra_layout);
        assertTrue(stations instanceof SelectTrainStationFragment);
        stations.getView().findViewById(R.id.tv_certain).performClick();
        idle(1000);
        // The same container is read again after the tap, and by then it holds the recommend
        // fragment that has taken the station picker's place.
        Fragment exits = main.get().getSupportFragmentManager().findFragmentById(R.id.base_extra_layout);
        assertTrue(exits instanceof SelectTrainStationRecommendFragment);
        exits.getView().findViewById(R.id.tv_certain).performClick();
        idle(1500);

        main.get().findViewById(R.id.order_time_layout).performClick();
        idle(1000);
        main.get().findViewById(R.id.complete).performClick();
        idle(1000);
        BookSteps.destination(main, "中关村");
        assertTrue(main.get().getTopFragment() instanceof UCarConfirmFragment);
        main.get().findViewById(R.id.order_car_button).performClick();
        JSONObject placed = UCarConfirmFragmentTest.placedOrder(server, main, "13900020104");
        assertEquals("5", placed.getString("serviceType"));
        // The order starts at the exit chosen in the recommend picker, not at any other pickup
        // point the home screen may show.
        assertEquals("北京站出站口", placed.getString("startpoint"));
    }

    /** The last trip's destination, offered once the station is picked, shows as the tip beside an empty drop-off. */
    @Test
    public void theSuggestedDestinationShowsAsATipNotAsTheDropOff() throws Exception {
        // As in the first test, the switch is written before BookSteps.home builds the home
        // screen.
        PrefsStore.putBoolean("gatekeeper_new_order_entry", true);
        ActivityController<MainActivity> main = BookSteps.home(server, "13900020105");
        JSONObject earlier = new JSONObject();
        // The earlier order is tied to the member through the account id the server holds for this
        // mobile. The row carries only the account, the two city ids and the destination fields.
        earlier.put("accountId", standin.server.AccPayHandlers.account(server.server().state(), "86", "13900020105").getString("id"));
        earlier.put("startCityId", "1");
        earlier.put("endCityId", "1");
        earlier.put("endPoint", "中关村");
        earlier.put("endPositionDetail", "海淀区中关村大街");
        earlier.put("endlatitude", "39.983600");
        earlier.put("endlongitude", "116.316300");
        // The row goes in before the service tab is opened and the station is picked.
        server.server().state().insert("orders", earlier);
        BookSteps.serviceTab(main, 3);

        main.get().findViewById(R.id.up_location_layout).performClick();
        idle(1000);
        Fragment stations = main.get().getSupportFragmentManager().findFragmentById(R.id.base_extra_layout);
        stations.getView().findViewById(R.id.tv_certain).performClick();
        idle(1000);
        Fragment exits = main.get().getSupportFragmentManager().findFragmentById(R.id.base_extra_layout);
        exits.getView().findViewById(R.id.tv_certain).performClick();
        idle(1500);

        // The drop-off text is empty, while the tip shows the earlier order's endPoint.
        assertEquals("", ((TextView) main.get().findViewById(R.id.order_down_address_tv)).getText().toString());
        assertEquals("中关村", ((TextView) main.get().findViewById(R.id.order_down_address_tip_tv)).getText().toString());
        assertTrue(main.get().findViewById(R.id.order_down_address_tip_layout).isShown());
    }
}
