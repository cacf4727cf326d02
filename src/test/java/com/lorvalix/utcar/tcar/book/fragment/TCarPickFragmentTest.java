package com.lorvalix.utcar.tcar.book.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.tcar.rollorder.fragment.TCarDispatchFragement;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.Supplier;

import start.LogIn;
import start.StandIn;

/**
 * Calling a taxi: the taxi tab takes over the pickup point the UCar tab located, a drop-off
 * chosen in the address picker brings up the taxi confirmation, and calling places the order.
 */
@RunWith(RobolectricTestRunner.class)
public class TCarPickFragmentTest {
    @Rule
    public StandIn server = new StandIn();

    /** The tab manager the home screen keeps in a static lets it go. */
    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void theTaxiTabKeepsThePickupAndADropOffLeadsToTheConfirmationAndTheCall() throws Exception {
        LogIn.member("13900010020");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = main.get().findViewById(R.id.biz_tab);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        waitFor(() -> "国贸".contentEquals(((TextView) main.get().findViewById(R.id.order_up_address_tv)).getText()) ? Boolean.TRUE : null);
        pause();
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        waitFor(() -> main.get().getTopFragment() instanceof TCarPickFragment ? Boolean.TRUE : null);
        waitFor(() -> "国贸".contentEquals(((TextView) main.get().findViewById(R.id.order_up_address_tv)).getText()) ? Boolean.TRUE : null);

        pause();
        // a finger's tap on the drop-off row
        com.lorvalix.utcar.usercenter.invoice.Screens.tap(main.get().findViewById(R.id.drop_off_location_layout));
        ShadowActivity.IntentForResult pick = waitFor(() -> shadowOf(main.get()).getNextStartedActivityForResult());
        assertEquals(DownAddressActivity.class.getName(), pick.intent.getComponent().getClassName());
        ActivityController<DownAddressActivity> down = Robolectric.buildActivity(DownAddressActivity.class, pick.intent).setup();
        ((EditText) down.get().findViewById(R.id.search_location_input)).setText("三里屯");
        View select = waitFor(() -> down.get().findViewById(R.id.select_address_button));
        pause();
        select.performClick();
        shadowOf(main.get()).receiveResult(pick.intent, shadowOf(down.get()).getResultCode(), shadowOf(down.get()).getResultIntent());
        waitFor(() -> main.get().getTopFragment() instanceof TCarConfirmFragment ? Boolean.TRUE : null);
        assertTrue(main.get().findViewById(R.id.order_car_button).isShown());

        // the taxi is called: the order is placed and the dispatch screen follows (the guard
        // against fast taps counts wall-clock time)
        Thread.sleep(850);
        main.get().findViewById(R.id.order_car_button).performClick();
        waitFor(() -> main.get().getTopFragment() instanceof TCarDispatchFragement ? Boolean.TRUE : null);
        JSONObject placed = server.server().state().table("orders").values().iterator().next();
        assertEquals("tcar", placed.getString("bizType"));
        assertEquals("国贸", placed.getString("startpoint"));
        // the dispatching card's words, as the countdown tells them (the base rule's dispatchTaxiCopywriter)
        waitFor(() -> {
            TextView desc = main.get().findViewById(R.id.desc);
            return desc != null && desc.getText().toString().startsWith("已通知") ? Boolean.TRUE : null;
        });
    }

    /** Where only the taxi is open, the home screen opens on the taxi tab once the city is located. */
    @Test
    public void aCityWithOnlyTheTaxiOpensOnTheTaxiTab() throws Exception {
        JSONObject types = server.server().state().config("businessTypes");
        Object every = types.get("default");
        JSONObject taxi = new JSONObject();
        taxi.put("businessType", 3);
        com.alibaba.fastjson.JSONArray onlyTaxi = new com.alibaba.fastjson.JSONArray();
        onlyTaxi.add(taxi);
        types.put("default", onlyTaxi);
        try {
            LogIn.member("13900010021");
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION);
            ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
            waitFor(() -> main.get().getTopFragment() instanceof TCarPickFragment ? Boolean.TRUE : null);
        } finally {
            types.put("default", every);
        }
    }

    /** A second's look before the next tap (the app drops a tap within 800 ms of the last one). */
    private static void pause() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static <T> T waitFor(Supplier<T> what) throws Exception {
        for (int step = 0; step < 300; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not there in time");
    }
}
