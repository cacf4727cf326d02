package com.lorvalix.utcar.ucar.trip.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;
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

import unnamed.TripListAdapter;

import standin.server.AccPayHandlers;
import start.LogIn;
import start.Orders;
import start.StandIn;

/**
 * The trip list shows the member's trips; one in progress opens the dispatch screen; a swipe
 * shows a row's 删除; the rental tab, once the member has rented, lists the rental orders.
 */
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

        // the row in progress as the list shows it: a finger's tap on its texts opens it
        ListView rows = (ListView) list.get().getListView().getRefreshableView();
        View row = Screens.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View shown = rows.getChildAt(i).findViewById(R.id.item_left);
                if (rows.getItemAtPosition(rows.getPositionForView(rows.getChildAt(i))) == adapter.getItem(3)
                        && shown != null && shown.getHeight() > 0 && Screens.withText(shown, "专车") != null) {
                    return shown;
                }
            }
            return null;
        });
        Screens.tap(row);
        Intent dispatch = shadowOf(list.get()).getNextStartedActivity();
        assertEquals(DispatchActivity.class.getName(), dispatch.getComponent().getClassName());
        assertEquals("9101", dispatch.getStringExtra("order_id"));
    }

    @Test
    public void theRentalTabListsTheRentalOrders() throws Exception {
        LogIn.member("13800138131");
        // a rental order saved, as the rental part's handlers keep it
        JSONObject rental = new JSONObject();
        rental.put("id", "1");
        rental.put("accountId", AccPayHandlers.account(server.server().state(), "86", "13800138131").getString("id"));
        rental.put("orderId", 1);
        rental.put("orderNo", "R20000001");
        rental.put("orderStatus", 2);
        rental.put("vehicleModeName", "大众朗逸");
        rental.put("rentDays", 2);
        rental.put("totalAmount", 400);
        rental.put("leaseDeptName", "国贸店");
        rental.put("returnDeptName", "国贸店");
        server.server().state().table("rentalOrders").put("1", rental);
        ActivityController<TripListActivity> list = Robolectric.buildActivity(TripListActivity.class).setup();
        View rentalTab = list.get().findViewById(R.id.rcarTitle_rl_tripList);
        Screens.waitFor(() -> rentalTab.isShown());

        rentalTab.performClick();
        Screens.waitFor(() -> list.get().getRcarAdapter().getCount() == 1);
        View row = list.get().getRcarAdapter().getView(0, null, (ListView) list.get().getListView().getRefreshableView());
        assertEquals("R20000001", ((TextView) row.findViewById(R.id.order_id)).getText().toString());
        assertEquals("去支付", ((TextView) row.findViewById(R.id.go_to_pay)).getText().toString());
        // the row as the list shows it: a finger's tap on its texts opens the order
        ListView rows = (ListView) list.get().getListView().getRefreshableView();
        View shown = Screens.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                View texts = rows.getChildAt(i).findViewById(R.id.item_layout);
                if (texts != null && texts.getHeight() > 0 && Screens.withText(texts, "R20000001") != null) {
                    return texts;
                }
            }
            return null;
        });
        Screens.pause();
        Screens.tap(shown);
        Intent detail = shadowOf(list.get()).getNextStartedActivity();
        assertEquals("com.ixratia.orderdetail.activity.ActivityZiDrivingOrderDetail", detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    /** A booked trip's row shows its time as the app shows it; a finger's swipe shows 删除, which deletes the rated trip. */
    @Test
    public void aSwipeShowsDeleteWhichDeletesTheTrip() throws Exception {
        LogIn.member("13800138231");
        // the time as the booking keeps it (millis), 2026-12-16 12:00 in Beijing
        JSONObject order = Orders.place(server.server().state(), "9131", "ucar", "13800138231", "allotResult:int=7",
                "tripStatus:int=5200", "fee=58.00", "orderTime=1797393600000");
        ActivityController<TripListActivity> list = Robolectric.buildActivity(TripListActivity.class).setup();
        ListView rows = (ListView) list.get().getListView().getRefreshableView();
        View row = Screens.waitFor(() -> {
            for (int i = 0; i < rows.getChildCount(); i++) {
                if (rows.getChildAt(i).findViewById(R.id.item_left) != null && rows.getChildAt(i).getHeight() > 0) {
                    return rows.getChildAt(i);
                }
            }
            return null;
        });
        assertEquals("2026-12-16 12:00", ((TextView) row.findViewById(R.id.order_status_time)).getText().toString());

        // a finger drawn 150 px to the left across the row
        int[] at = new int[2];
        row.getLocationInWindow(at);
        float x = at[0] + row.getWidth() / 2f;
        float y = at[1] + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        View root = row.getRootView();
        root.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(now, now + 16 * i, MotionEvent.ACTION_MOVE, x - 15 * i, y + 1.2f * i, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(now, now + 176, MotionEvent.ACTION_UP, x - 150, y + 12, 0));
        View delete = row.findViewById(R.id.item_right);
        Screens.waitFor(() -> {
            Rect shown = new Rect();
            return delete.getGlobalVisibleRect(shown) && shown.width() == delete.getWidth() ? shown : null;
        });
        Screens.pause();
        Screens.tap(delete);
        Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_rightbutton));
        Screens.waitFor(() -> order.getBooleanValue("deleted"));
    }

    /** Trips that change group row by row still come a page at a time as the list is scrolled to its end. */
    @Test
    public void theSecondPageLoadsWhenTheFirstHasManyGroupTitles() throws Exception {
        LogIn.member("13800138331");
        // 30 trips, finished and in progress by turns: each of the first 15 opens a group of its own
        for (int i = 1; i <= 30; i++) {
            Orders.place(server.server().state(), String.valueOf(9300 + i), "ucar", "13800138331",
                    i % 2 == 0 ? "tripStatus:int=5200" : "allotResult:int=7");
        }
        ActivityController<TripListActivity> list = Robolectric.buildActivity(TripListActivity.class).setup();
        ListView rows = (ListView) list.get().getListView().getRefreshableView();
        TripListAdapter adapter = list.get().getTripAdapter();
        Screens.waitFor(() -> adapter.getCount() == 30 && rows.getChildCount() > 0);

        // a finger drawn up the list, far enough to reach its end, and let go
        Screens.swipeUp(rows);
        // the second page's 15 trips, each after a group title of its own
        Screens.waitFor(() -> adapter.getCount() == 60);
        assertEquals("9315", adapter.getItem(31).getOrderid());
    }
}
