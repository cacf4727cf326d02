package com.lorvalix.utcar.ucar.book.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import start.LogIn;
import start.StandIn;

/** J10: a member books an immediate car on the confirm screen and the order waits for a driver. */
@RunWith(RobolectricTestRunner.class)
public class UCarConfirmFragmentTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void bookingNowPlacesTheOrderAndWaitsForADriver() throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member("13800138010");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        // The home screen comes back with an order to confirm as the trip detail's one-key return
        // brings it: goHomeType 3 and the order's places.
        UCarOrderInfo order = new UCarOrderInfo();
        order.startCityId = "1";
        order.startpoint = "国贸";
        order.startPositionDetail = "朝阳区建国门外大街1号";
        order.startlatitude = "39.908970";
        order.startlongitude = "116.460010";
        order.endCityId = "1";
        order.endPoint = "中关村";
        order.endPositionDetail = "海淀区中关村大街";
        order.endlatitude = "39.983600";
        order.endlongitude = "116.316300";
        order.serviceType = "14";
        order.requestChannel = 3;
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInformation", order);
        main.newIntent(new Intent().setClassName(main.get(), MainActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("goHomeType", 3).putExtra("order_info", bundle));
        idle(1500);
        assertTrue(main.get().getTopFragment() instanceof UCarConfirmFragment);

        main.get().findViewById(R.id.order_car_button).performClick();
        for (int wait = 0; wait < 50 && !(main.get().getTopFragment() instanceof DispatchFragment); wait++) {
            idle(100);
        }
        JSONObject placed = server.server().state().table("orders").values().stream()
                .filter(each -> "13800138010".equals(each.getString("ridingTel"))).findFirst().get();
        assertEquals("国贸", placed.getString("startpoint"));
        assertEquals("中关村", placed.getString("endPoint"));
        // Business sedan: 12 + 2.5 a km + 0.5 a minute over the route the map gives.
        assertEquals("63.50", placed.getString("estimateFee"));
        assertTrue(main.get().getTopFragment() instanceof DispatchFragment);
    }

    private static void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
