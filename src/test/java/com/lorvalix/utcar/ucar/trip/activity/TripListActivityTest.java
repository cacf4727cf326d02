package com.lorvalix.utcar.ucar.trip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import android.widget.ListView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import unnamed.TripListAdapter;

import start.LogIn;
import start.Orders;
import start.StandIn;

/** J31: the trip list shows the member's trips; one in progress opens the dispatch screen. */
@RunWith(RobolectricTestRunner.class)
public class TripListActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void listsTripsAndOpensTheOneInProgress() throws Exception {
        LogIn.member("13800138031");
        Orders.place(server.server().state(), "9101", "ucar", "13800138031");
        Orders.place(server.server().state(), "9102", "ucar", "13800138031", "allotResult:int=7", "tripStatus:int=3210", "fee=58.00");
        ActivityController<TripListActivity> list = Robolectric.buildActivity(TripListActivity.class).setup();
        for (int i = 0; i < 40 && list.get().getTripAdapter().getCount() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // a group title before each group: finished (the newest order) and in progress
        TripListAdapter adapter = list.get().getTripAdapter();
        assertEquals(4, adapter.getCount());
        assertEquals("9102", adapter.getItem(1).getOrderid());
        assertEquals("9101", adapter.getItem(3).getOrderid());

        ListView rows = (ListView) list.get().getListView().DW();
        adapter.getView(3, null, rows).findViewById(R.id.item_left).performClick();
        Intent dispatch = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(DispatchActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals("9101", dispatch.getStringExtra("order_id"));
    }
}
