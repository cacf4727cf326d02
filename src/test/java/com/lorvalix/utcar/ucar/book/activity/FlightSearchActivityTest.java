package com.lorvalix.utcar.ucar.book.activity;

import static com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.ucar.book.fragment.FlightNumberInfoFragment;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.StandIn;

/**
 * A member books an airport pickup: the flight found by its number (a flight of two legs is
 * picked from the list), the car waits the default time after landing at the airport it lands at.
 */
@RunWith(RobolectricTestRunner.class)
public class FlightSearchActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void pickupByFlightNumberBooksACarAtTheAirportItLandsAt() throws Exception {
        ActivityController<MainActivity> main = BookSteps.home(server, "13900020101");
        BookSteps.serviceTab(main, 2);
        ActivityController<FlightSearchActivity> search = BookSteps.tapFor(main.get(), R.id.flight_number_default_layout, FlightSearchActivity.class);

        // A number no flight has: nothing to pick, the screen stays.
        ((EditText) search.get().findViewById(R.id.flight_search_et)).setText("XX0000");
        search.get().findViewById(R.id.text_btn).performClick();
        idle(1500);
        assertFalse(search.get().isFinishing());
        assertFalse(search.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof FlightNumberInfoFragment));

        // as a finger: the number field and 完成 on the screen, the second leg's row in the list
        ((EditText) search.get().findViewById(R.id.flight_search_et)).setText("CZ3101");
        Screens.pause();
        Screens.tap(search.get().findViewById(R.id.text_btn));
        ListView legs = Screens.waitFor(() -> {
            ListView list = search.get().findViewById(R.id.arrive_city_list);
            return list != null && list.getChildCount() == 2 && list.getChildAt(1).getHeight() > 0 ? list : null;
        });
        Screens.pause();
        Screens.tap(legs.getChildAt(1));
        // the list takes the row's tap a frame after the finger lifts
        Screens.waitFor(() -> search.get().isFinishing());
        BookSteps.returnTo(main.get(), search);
        assertEquals("CZ3101", ((TextView) main.get().findViewById(R.id.flight_num_tv)).getText().toString());
        assertEquals("航班落地后30分钟后上车", ((TextView) main.get().findViewById(R.id.flight_delay_time_tv)).getText().toString());

        // the card's drop-off row, under the flight, is a finger's to tap
        Screens.tap(main.get().findViewById(R.id.down_location_layout));
        assertEquals(DownAddressActivity.class.getName(),
                shadowOf(main.get()).getNextStartedActivityForResult().intent.getComponent().getClassName());
        Screens.pause();
        BookSteps.destination(main, "中关村");
        assertTrue(main.get().getTopFragment() instanceof com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragment);
        main.get().findViewById(R.id.order_car_button).performClick();
        JSONObject placed = UCarConfirmFragmentTest.placedOrder(server, main, "13900020101");
        assertEquals("7", placed.getString("serviceType"));
        assertEquals("CZ3101", placed.getString("flt"));
        assertEquals("大兴国际机场", placed.getString("startpoint"));
        assertEquals("中关村", placed.getString("endPoint"));
    }
    /** The drop-off branch: a finger switches to 送机, sets the time and takes the airport from the wheel; the car goes there. */
    @Test
    public void dropOffGoesToTheAirportTakenFromTheWheel() throws Exception {
        ActivityController<MainActivity> main = BookSteps.home(server, "13900020103");
        BookSteps.serviceTab(main, 2);
        Screens.tap(main.get().findViewById(R.id.radio_button_two));
        TextView time = Screens.waitFor(() -> main.get().findViewById(R.id.order_time_tv));
        Screens.pause();
        Screens.tap(main.get().findViewById(R.id.order_time_layout));
        android.view.View complete = Screens.waitFor(() -> {
            android.view.View shown = main.get().findViewById(R.id.complete);
            return shown != null && shown.getHeight() > 0 ? shown : null;
        });
        Screens.pause();
        Screens.tap(complete);
        Screens.waitFor(() -> time.length() > 0);
        Screens.pause();
        Screens.tap(main.get().findViewById(R.id.down_location_layout));
        android.view.View certain = Screens.waitFor(() -> {
            // the airport picker's 确认, over the screen (the pick screen has tv_certains of its own)
            android.view.View shown = main.get().findViewById(R.id.base_extra_layout).findViewById(R.id.tv_certain);
            return shown != null && shown.isShown() && shown.getHeight() > 0 ? shown : null;
        });
        Screens.pause();
        Screens.tap(certain);

        android.view.View order = Screens.waitFor(() -> main.get().getTopFragment() instanceof com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragment
                ? main.get().findViewById(R.id.order_car_button) : null);
        Screens.pause();
        Screens.tap(order);
        JSONObject placed = UCarConfirmFragmentTest.placedOrder(server, main, "13900020103");
        assertEquals("8", placed.getString("serviceType"));
        assertEquals("国贸", placed.getString("startpoint"));
        assertTrue(placed.getString("endPoint"), placed.getString("endPoint").contains("机场"));
    }
}
