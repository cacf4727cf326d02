package com.lorvalix.utcar.ucar.trip.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;
import com.lorvalix.utcar.ucar.trip.mode.OrderDoubtTypeEntry;
import com.lorvalix.utcar.ucar.trip.mode.OrderLatLngEntry;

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
 * A fee dispute of the type chosen is sent with the member's words and its progress page
 * opens, whose finish goes back to the trip's open detail; a second dispute of the same trip is
 * refused and the screen stays.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubtActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void sendsTheDisputeOnceAndOpensItsProgress() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138035");
        JSONObject order = Orders.place(state, "9601", "ucar", "13800138035");
        Orders.advance(state, "9601", 6);
        // the trip's detail, from which the member disputes its fee
        Intent trip = new Intent(RuntimeEnvironment.getApplication(), TripDetailActivity.class).putExtra("orderId", "9601");
        ActivityController<TripDetailActivity> detail = Robolectric.buildActivity(TripDetailActivity.class, trip).setup();

        ActivityController<DoubtActivity> doubt = open("9601");
        waitFor(() -> doubt.get().findViewById(R.id.confirm_button) != null);
        ((TextView) doubt.get().findViewById(R.id.feedback_edit)).setText("多收了十元");
        // a finger's tap on 提交
        assertEquals("提交", ((TextView) doubt.get().findViewById(R.id.confirm_button)).getText().toString());
        Screens.tap(doubt.get().findViewById(R.id.confirm_button));
        waitFor(() -> doubt.get().isFinishing());
        Intent progress = shadowOf(doubt.get()).getNextStartedActivity();
        assertEquals(DoubtProcessActivity.class.getName(), progress.getComponent().getClassName());
        assertNotNull(order.getJSONObject("doubt"));
        assertEquals("1", order.getJSONObject("doubt").getString("abnorTypeId"));
        assertEquals("多收了十元", order.getJSONObject("doubt").getString("customizationAbnorDesc"));

        // the progress page's finish goes back to the detail (CLEAR_TOP, no order id): the open
        // detail takes it (the manifest's single-top), and keeps its trip
        ActivityController<DoubtProcessActivity> process = Robolectric.buildActivity(DoubtProcessActivity.class, progress).setup();
        Screens.tap(process.get().findViewById(R.id.finish_button));
        Intent back = shadowOf(process.get()).getNextStartedActivity();
        assertEquals(TripDetailActivity.class.getName(), back.getComponent().getClassName());
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(back.getComponent(), 0);
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode);
        detail.newIntent(back);
        waitFor(() -> "58.00".contentEquals(((TextView) detail.get().findViewById(R.id.trip_detail_price)).getText()));

        ActivityController<DoubtActivity> again = open("9601");
        waitFor(() -> again.get().findViewById(R.id.confirm_button) != null);
        again.get().findViewById(R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertFalse(again.get().isFinishing());
        assertEquals("多收了十元", order.getJSONObject("doubt").getString("customizationAbnorDesc"));
    }

    /** The member's words stop at 200 characters, and the count tells 200/200. */
    @Test
    public void theWordsStopAtTwoHundredCharacters() throws Exception {
        LogIn.member("13800138135");
        ActivityController<DoubtActivity> doubt = open("9602");
        TextView words = doubt.get().findViewById(R.id.feedback_edit);
        words.setText("多".repeat(201));
        assertEquals(200, words.getText().length());
        assertEquals("200/200", ((TextView) doubt.get().findViewById(R.id.watchWords)).getText().toString());
    }

    /** As the fee dispute types screen opens it for the type chosen. */
    private static ActivityController<DoubtActivity> open(String orderId) {
        OrderDoubtTypeEntry type = new OrderDoubtTypeEntry();
        type.setAbnorTypeId("1");
        type.setAbnorTypeName("多收了费用");
        type.setAbnorTypeDesc("");
        type.setShowDistance(false);
        OrderLatLngEntry points = new OrderLatLngEntry();
        points.boardLat = 39.908823;
        points.boardLon = 116.39747;
        points.offLat = 39.90278;
        points.offLon = 116.42721;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DoubtActivity.class)
                .putExtra("DoubtDetailEntry", type).putExtra("mOrderId", orderId).putExtra("orderLatLngEntry", points);
        return Robolectric.buildActivity(DoubtActivity.class, intent).setup();
    }

    /**
     * Lets the screen work until the condition holds. A second passes first: the screens' guard
     * drops a click that comes within 800 ms of the last one (System.currentTimeMillis).
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        Thread.sleep(900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (int step = 0; step < 200 && !condition.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
