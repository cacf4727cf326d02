package com.lorvalix.utcar.ucar.rollorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;
import com.lorvalix.utcar.usercenter.setting.activity.MyUserDrivers;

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

/**
 * Blocking the driver of an order, once confirmed: the member's blocked drivers list them, and
 * the next order gets another driver.
 */
@RunWith(RobolectricTestRunner.class)
public class ShieldDriverActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void blocksTheDriverOnceConfirmed() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138037");
        Orders.place(state, "9501", "ucar", "13800138037");
        assertEquals("7001", Orders.advance(state, "9501", 1).getJSONObject("driver").getString("driverId"));
        // as the dispatch screen's "block the driver" opens it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShieldDriverActivity.class).putExtra("orderId", "9501");
        ActivityController<ShieldDriverActivity> shield = Robolectric.buildActivity(ShieldDriverActivity.class, intent).setup();
        waitFor(() -> shield.get().findViewById(R.id.shield_driver_btn) != null);
        assertEquals("王师傅", ((TextView) shield.get().findViewById(R.id.name)).getText().toString());

        shield.get().findViewById(R.id.shield_driver_btn).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
        waitFor(() -> !state.table("drivers").isEmpty());
        assertEquals("7001", state.table("drivers").values().iterator().next().getString("driverId"));
        assertEquals("shielded", state.table("drivers").values().iterator().next().getString("kind"));
        // the member's drivers: the blocked tab lists the driver
        ActivityController<MyUserDrivers> drivers = Robolectric.buildActivity(MyUserDrivers.class).setup();
        ViewGroup tabs = drivers.get().findViewById(R.id.title_tab);
        ((View) Screens.withText(tabs, "屏蔽司机").getParent()).performClick();
        waitFor(() -> Screens.withText(drivers.get().findViewById(R.id.content_container), "王师傅") != null);

        Orders.place(state, "9502", "ucar", "13800138037");
        assertEquals("7002", Orders.advance(state, "9502", 1).getJSONObject("driver").getString("driverId"));

        // a finger's 删除 on the driver's row, confirmed: the driver is blocked no more
        Screens.tap(Screens.withText(drivers.get().findViewById(R.id.content_container), "删除"));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_twobutton_rightbutton).performClick();
        waitFor(() -> Screens.withText(drivers.get().findViewById(R.id.content_container), "王师傅") == null);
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
