package com.lorvalix.utcar.ucar.book.activity;

import static com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.ucar.book.fragment.FlightNumberInfoFragment;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.StandIn;

/**
 * J12: a member books an airport pickup: the flight found by its number (a flight of two legs is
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

        ((EditText) search.get().findViewById(R.id.flight_search_et)).setText("CZ3101");
        search.get().findViewById(R.id.text_btn).performClick();
        idle(1500);
        ListView legs = search.get().findViewById(R.id.arrive_city_list);
        assertEquals(2, legs.getAdapter().getCount());
        legs.performItemClick(null, 1, legs.getItemIdAtPosition(1));
        assertTrue(search.get().isFinishing());
        BookSteps.returnTo(main.get(), search);
        assertEquals("CZ3101", ((TextView) main.get().findViewById(R.id.flight_num_tv)).getText().toString());
        assertEquals("航班落地后30分钟后上车", ((TextView) main.get().findViewById(R.id.flight_delay_time_tv)).getText().toString());

        BookSteps.destination(main, "中关村");
        assertTrue(main.get().getTopFragment() instanceof com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragment);
        main.get().findViewById(R.id.order_car_button).performClick();
        JSONObject placed = UCarConfirmFragmentTest.placedOrder(server, main, "13900020101");
        assertEquals("7", placed.getString("serviceType"));
        assertEquals("CZ3101", placed.getString("flt"));
        assertEquals("大兴国际机场", placed.getString("startpoint"));
        assertEquals("中关村", placed.getString("endPoint"));
    }
}
