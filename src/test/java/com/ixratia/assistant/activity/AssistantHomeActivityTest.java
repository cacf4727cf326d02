package com.ixratia.assistant.activity;

import static com.ixratia.home.fragment.RCarFragmentTest.pause;
import static com.ixratia.home.fragment.RCarFragmentTest.started;
import static com.ixratia.home.fragment.RCarFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.location.AMapLocation;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.biz.szmapserver.MapScaleEntry;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.rollorder.activity.DispatchActivity;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import start.LogIn;
import start.StandIn;
import unnamed.AbstractLocationListener;
import unnamed.GeoPoint;
import unnamed.LbsPoiItem;
import unnamed.LocationInfoWrapper;
import unnamed.LocationListenerRegistry;
import unnamed.MapServiceHolder;
import unnamed.PoiData;

/**
 * The car assistant: from the home screen's title bar, the assistant takes the located
 * pickup and a chosen drop-off, shows the estimate and calls the car with one tap, and the
 * dispatch page follows that order.
 */
@RunWith(RobolectricTestRunner.class)
public class AssistantHomeActivityTest {
    @Rule
    public StandIn server = new StandIn();

    /** The tab manager the home screen keeps in a static lets it go. */
    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void theAssistantCallsACarFromTheLocatedPickupToTheChosenPlace() throws Exception {
        LogIn.member("13900010030");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> main.get().findViewById(R.id.biz_tab).getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        pause();
        main.get().findViewById(R.id.menu_action_first).performClick();
        Intent open = waitFor(() -> started(AssistantHomeActivity.class));

        ActivityController<AssistantHomeActivity> assistant = Robolectric.buildActivity(AssistantHomeActivity.class, open).setup();
        waitFor(() -> "国贸".contentEquals(((TextView) assistant.get().findViewById(R.id.tv_up_address)).getText()) ? Boolean.TRUE : null);
        pause();
        assistant.get().findViewById(R.id.tv_down_address).performClick();
        ShadowActivity.IntentForResult pick = waitFor(() -> shadowOf(assistant.get()).getNextStartedActivityForResult());
        ActivityController<DownAddressActivity> down = Robolectric.buildActivity(DownAddressActivity.class, pick.intent).setup();
        ((EditText) down.get().findViewById(R.id.search_location_input)).setText("中关村");
        View select = waitFor(() -> down.get().findViewById(R.id.select_address_button));
        pause();
        select.performClick();
        shadowOf(assistant.get()).receiveResult(pick.intent, shadowOf(down.get()).getResultCode(), shadowOf(down.get()).getResultIntent());
        Intent immediately = waitFor(() -> started(AssistantImmediatelyActivity.class));

        ActivityController<AssistantImmediatelyActivity> call = Robolectric.buildActivity(AssistantImmediatelyActivity.class, immediately).setup();
        // business sedan: 12 + 2.5 a km + 0.5 a minute over the route the map gives
        waitFor(() -> "63.50".contentEquals(((TextView) call.get().findViewById(R.id.tv_estimate_fee)).getText()) ? Boolean.TRUE : null);
        pause();
        call.get().findViewById(R.id.order_car_button).performClick();
        Intent dispatch = waitFor(() -> started(DispatchActivity.class));
        String account = standin.server.AccPayHandlers.account(server.server().state(), "86", "13900010030").getString("id");
        JSONObject placed = server.server().state().table("orders").values().stream()
                .filter(each -> account.equals(each.getString("accountId"))).findFirst().get();
        assertEquals("国贸", placed.getString("startpoint"));
        assertEquals("中关村", placed.getString("endPoint"));
        // the dispatch page follows that order: its card comes with the order's functions
        ActivityController<DispatchActivity> page = Robolectric.buildActivity(DispatchActivity.class, dispatch).setup();
        assertNotNull(waitFor(() -> com.lorvalix.utcar.usercenter.invoice.Screens.withText(page.get().getWindow().getDecorView(), "取消订单")));
    }

    /** Once the assistant is closed, a location fix no longer starts a search for it. */
    @Test
    public void theClosedAssistantSearchesNoMoreOnALocationFix() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> main.get().findViewById(R.id.biz_tab).getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        ActivityController<AssistantHomeActivity> assistant = Robolectric.buildActivity(AssistantHomeActivity.class).setup();
        pause();
        assistant.pause().stop().destroy();
        int[] searches = new int[1];
        MapServiceHolder.getInstance().getSearchService().setListener(new AbstractLocationListener() {
            @Override
            public void onLbsResult(PoiData moved, List<LbsPoiItem> result, int type, long requestTime, GeoPoint actual, boolean isFirst, MapScaleEntry scaleEntry) {
                searches[0]++;
            }
        });
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(39.9087);
        fix.setLongitude(116.4615);
        LocationListenerRegistry.getInstance().notifyListeners(new LocationInfoWrapper(fix));
        pause();
        pause();
        assertEquals(0, searches[0]);
    }

    /** Where the pickup city has no car types for the assistant, a tap on the call button asks to wait for the estimate. */
    @Test
    public void theCallButtonWaitsForTheEstimateWhereThePickupCityHasNoCarTypes() throws Exception {
        LogIn.member("13900010031");
        UCarOrderInfo order = new UCarOrderInfo();
        order.startCityId = "9999";
        order.startpoint = "国贸";
        order.endPoint = "中关村";
        Intent immediately = new Intent(RuntimeEnvironment.getApplication(), AssistantImmediatelyActivity.class).putExtra("orderInformation", order);

        ActivityController<AssistantImmediatelyActivity> call = Robolectric.buildActivity(AssistantImmediatelyActivity.class, immediately).setup();
        pause();
        call.get().findViewById(R.id.order_car_button).performClick();
        assertNotNull(com.lorvalix.utcar.usercenter.invoice.Screens.withText(ShadowToast.getLatestToast().getView(), call.get().getString(R.string.fetch_estimate_value)));
        assertNull(started(DispatchActivity.class));
    }
}
