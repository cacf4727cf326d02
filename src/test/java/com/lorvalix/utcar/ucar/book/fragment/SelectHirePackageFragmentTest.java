/*
 * Drives the home screen's day-hire booking from start to placed order under Robolectric, with the
 * StandIn rule serving the app's requests. The test opens service tab 3, checks that the first
 * package shows at once, picks the second of two packages, confirms a time, picks the last city
 * from the city list and places the order. Then it reads the stored order back through
 * UCarConfirmFragmentTest.placedOrder. The inner helper finds the AdapterView that the city list
 * wraps.
 */
package com.lorvalix.utcar.ucar.book.fragment;

import static com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.bizwidget.address.activity.SelectCityActivity;
import com.lorvalix.utcar.ucar.book.BookSteps;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import start.StandIn;

/** A member hires a car for the day: the package picked is the service the order books. */
@RunWith(RobolectricTestRunner.class)
public class SelectHirePackageFragmentTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void closeTheHomeScreen() {
        // The tab manager is a singleton, so it is cleared after each test and the next test's
        // home screen does not reuse this one's tabs.
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void theDayPackagePickedIsTheServiceBooked() throws Exception {
        // The same mobile goes to placedOrder later, which finds the order by this member's
        // account id.
        ActivityController<MainActivity> main = BookSteps.home(server, "13900020102");
        BookSteps.serviceTab(main, 3);
        // the day hire has no sub-tabs
        assertFalse(main.get().findViewById(R.id.sub_tab_group).isShown());
        // The city's first package is offered at once.
        assertEquals("4小时40公里", ((TextView) main.get().findViewById(R.id.hire_car_tv)).getText().toString());

        main.get().findViewById(R.id.hire_picker_layout).performClick();
        // idle(1000) sleeps and runs the main looper in 50 ms steps, 20 rounds here, so the
        // package list can show before it is read.
        idle(1000);
        ViewGroup packages = main.get().findViewById(R.id.hirelist);
        assertEquals(2, packages.getChildCount());
        // Index 1 is the second of the two packages, which the label check below expects.
        packages.getChildAt(1).performClick();
        idle(1000);
        assertEquals("8小时80公里", ((TextView) main.get().findViewById(R.id.hire_car_tv)).getText().toString());

        main.get().findViewById(R.id.order_time_layout).performClick();
        idle(1000);
        main.get().findViewById(R.id.complete).performClick();
        idle(1000);
        // Where the day goes: a city from the city list.
        ActivityController<SelectCityActivity> cities = BookSteps.tapFor(main.get(), R.id.down_location_layout, SelectCityActivity.class);
        AdapterView<?> list = inner(cities.get().findViewById(R.id.sticky_list));
        // With a count of n, the last position is n - 1.
        int last = list.getAdapter().getCount() - 1;
        // A null view still reaches the list's item-click listener, because the position and id
        // alone drive the pick.
        list.performItemClick(null, last, list.getItemIdAtPosition(last));
        BookSteps.returnTo(main.get(), cities);
        // Returning the city must leave the confirm fragment on top, because order_car_button is
        // looked up on that screen next.
        assertTrue(main.get().getTopFragment() instanceof UCarConfirmFragment);
        main.get().findViewById(R.id.order_car_button).performClick();
        JSONObject placed = UCarConfirmFragmentTest.placedOrder(server, main, "13900020102");
        assertEquals("12", placed.getString("serviceType"));
        assertEquals("国贸", placed.getString("startpoint"));
    }

    /** The list a wrapper (the city list's sticky headers) holds. */
    static AdapterView<?> inner(View view) {
        // The search is depth-first in child order and returns the first AdapterView found, which
        // may be the view passed in.
        if (view instanceof AdapterView) {
            return (AdapterView<?>) view;
        }
        // A leaf view that is not a ViewGroup fails the loop test at once and falls through to
        // null.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            AdapterView<?> found = inner(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        // Null means no AdapterView lies anywhere beneath the view. The callers use the result
        // without checking for null.
        return null;
    }
}
