package com.lorvalix.utcar.ucar.book.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.home.fragment.RCarFragmentTest;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.ucar.book.activity.EstimateFeeDetailActivity;
import com.lorvalix.utcar.ucar.book.activity.ManualChooseCouponActivity;
import com.lorvalix.utcar.ucar.book.mode.UCarOrderInfo;
import com.lorvalix.utcar.ucar.drivergroup.fragment.DriverGroupFragment;
import com.lorvalix.utcar.ucar.rollorder.fragment.DispatchFragment;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import start.LogIn;
import start.StandIn;

/**
 * A member books an immediate car on the confirm screen and the order waits for a driver; the
 * estimate's fare detail and the coupon chosen for the order; each car group priced; the member's
 * exclusive driver chosen for the order.
 */
@RunWith(RobolectricTestRunner.class)
public class UCarConfirmFragmentTest {
    @Rule
    public StandIn server = new StandIn();

    /** The tab manager the home screen keeps in a static lets it go. */
    @After
    public void closeTheHomeScreen() {
        // What MainActivity.onDestroy does for it, so the next test's home screen gets its own.
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void bookingNowPlacesTheOrderAndWaitsForADriver() throws Exception {
        ActivityController<MainActivity> main = confirmScreen(server, "13800138010");

        main.get().findViewById(R.id.order_car_button).performClick();
        JSONObject placed = placedOrder(server, main, "13800138010");

        assertEquals("国贸", placed.getString("startpoint"));
        assertEquals("中关村", placed.getString("endPoint"));
        // Business sedan: 12 + 2.5 a km + 0.5 a minute over the route the map gives.
        assertEquals("63.50", placed.getString("estimateFee"));
        assertTrue(main.get().getTopFragment() instanceof DispatchFragment);
    }

    @Test
    public void theFareDetailListsWhatTheEstimateAddsUp() throws Exception {
        ActivityController<MainActivity> main = confirmScreen(server, "13800138011");
        RCarFragmentTest.pause();

        main.get().findViewById(R.id.estimate_left).performClick();
        Intent asked = RCarFragmentTest.waitFor(() -> RCarFragmentTest.started(EstimateFeeDetailActivity.class));
        ActivityController<EstimateFeeDetailActivity> detail = Robolectric.buildActivity(EstimateFeeDetailActivity.class, asked).setup();
        ViewGroup rows = detail.get().findViewById(R.id.add_fee_layout);
        assertEquals(3, rows.getChildCount());
        assertEquals("起步价", ((TextView) rows.getChildAt(0).findViewById(R.id.item_left)).getText().toString());
        assertEquals("12元", ((TextView) rows.getChildAt(0).findViewById(R.id.item_right)).getText().toString());
    }

    @Test
    public void theCouponChosenFromTheListIsTheOneTheOrderUses() throws Exception {
        String mobile = "13800138012";
        LogIn.member(mobile);
        String account = standin.server.AccPayHandlers.account(server.server().state(), "86", mobile).getString("id");
        String small = coupon(account, "5");
        coupon(account, "20");
        ActivityController<MainActivity> main = confirmScreen(server, mobile);

        ActivityController<ManualChooseCouponActivity> coupons = BookSteps.tapFor(main.get(), R.id.coupon_discount, ManualChooseCouponActivity.class);
        coupons.get().findViewById(R.id.assign_coupon).performClick();
        idle(1500);
        // the list's rows run one ahead of its coupons (its header): row 2 is the second coupon, the 5
        AdapterView<?> list = SelectHirePackageFragmentTest.inner(coupons.get().findViewById(R.id.usable_coupon_list));
        list.performItemClick(list.getChildAt(2), 2, list.getItemIdAtPosition(2));
        BookSteps.returnTo(main.get(), coupons);

        main.get().findViewById(R.id.order_car_button).performClick();
        assertEquals(small, placedOrder(server, main, mobile).getString("cashCouponId"));
    }

    /** Every car group of the city comes priced; the one a finger picks shows its price and is the one ordered. */
    @Test
    public void eachCarGroupIsPricedAndThePickedOneIsOrdered() throws Exception {
        ActivityController<MainActivity> main = confirmScreen(server, "13800138013");
        ViewGroup groups = main.get().findViewById(R.id.car_type_horiziontal_list);
        android.view.View mpv = Screens.waitFor(() -> Screens.withText(groups, "商务7座"));
        TextView price = main.get().findViewById(R.id.order_price);
        Screens.waitFor(() -> "63.50".contentEquals(price.getText()));
        Screens.tap(mpv);
        // MPV: 18 + 3.5 a km + 0.8 a minute over the same route
        Screens.waitFor(() -> "93.00".contentEquals(price.getText()));
        RCarFragmentTest.pause();
        Screens.tap(main.get().findViewById(R.id.order_car_button));

        JSONObject placed = placedOrder(server, main, "13800138013");
        assertEquals("3", placed.getString("carTypeIds"));
        // billed as shown for the group ordered
        assertEquals("93.00", placed.getString("estimateFee"));
    }

    /** A member with an exclusive driver picks him from the group the order asks for; the order placed again carries him, and he takes it. */
    @Test
    public void anExclusiveDriverPickedFromTheGroupDrivesTheOrder() throws Exception {
        String mobile = "13800138014";
        LogIn.member(mobile);
        JSONObject earlier = new JSONObject();
        earlier.put("accountId", standin.server.AccPayHandlers.account(server.server().state(), "86", mobile).getString("id"));
        earlier.put("bizType", "ucar");
        earlier.put("status", "7");
        earlier.put("endPoint", "望京");
        earlier.put("driverCollected", true);
        JSONObject driver = new JSONObject();
        driver.put("driverId", "7003");
        driver.put("driverName", "张师傅");
        driver.put("vehicleNo", "京C34567");
        earlier.put("driver", driver);
        server.server().state().insert("orders", earlier);
        ActivityController<MainActivity> main = confirmScreen(server, mobile);
        TextView price = main.get().findViewById(R.id.order_price);
        Screens.waitFor(() -> "63.50".contentEquals(price.getText()));
        RCarFragmentTest.pause();
        Screens.tap(main.get().findViewById(R.id.order_car_button));

        android.view.View name = Screens.waitFor(() -> main.get().getTopFragment() instanceof DriverGroupFragment
                ? Screens.withText(main.get().getTopFragment().getView(), "张师傅") : null);
        RCarFragmentTest.pause();
        Screens.tap(name);
        JSONObject placed = Screens.waitFor(() -> server.server().state().table("orders").values().stream()
                .filter(each -> "中关村".equals(each.getString("endPoint"))).findFirst().orElse(null));
        assertEquals("7003", placed.getString("driverId"));
        // and he is the driver who takes it
        start.Orders.advance(server.server().state(), placed.getString("id"), 1);
        assertEquals("7003", placed.getJSONObject("driver").getString("driverId"));
    }

    /** The scheduled branch: on 预约 a finger opens the time row's wheels, 完成 takes the time shown, and the car is booked for it. */
    @Test
    public void aScheduledCarIsBookedForTheTimeTheWheelsShow() throws Exception {
        ActivityController<MainActivity> main = BookSteps.home(server, "13800138015");
        BookSteps.serviceTab(main, 1);
        BookSteps.destination(main, "望京");
        Screens.tap(main.get().findViewById(R.id.order_time_layout));
        android.view.View complete = Screens.waitFor(() -> {
            android.view.View shown = main.get().findViewById(R.id.complete);
            return shown != null && shown.getHeight() > 0 ? shown : null;
        });
        RCarFragmentTest.pause();
        Screens.tap(complete);

        TextView time = Screens.waitFor(() -> main.get().getTopFragment() instanceof UCarConfirmFragment
                && ((TextView) main.get().findViewById(R.id.order_time_tv)).length() > 0 ? (TextView) main.get().findViewById(R.id.order_time_tv) : null);
        // 立即用车 once the estimate for that time has come
        TextView price = main.get().findViewById(R.id.order_price);
        Screens.waitFor(() -> price.length() > 0 && !"--".contentEquals(price.getText()));
        RCarFragmentTest.pause();
        Screens.tap(main.get().findViewById(R.id.order_car_button));
        JSONObject placed = placedOrder(server, main, "13800138015");
        assertEquals("13", placed.getString("serviceType"));
        java.text.SimpleDateFormat shown = new java.text.SimpleDateFormat("M月d日", java.util.Locale.CHINA);
        java.text.SimpleDateFormat clock = new java.text.SimpleDateFormat("HH:mm", java.util.Locale.CHINA);
        shown.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        clock.setTimeZone(java.util.TimeZone.getTimeZone("Asia/Shanghai"));
        java.util.Date booked = new java.util.Date(placed.getLongValue("orderTime"));
        String text = time.getText().toString();
        assertTrue(text, text.startsWith(shown.format(booked)) && text.endsWith(clock.format(booked)));
    }

    private String coupon(String account, String amount) {
        JSONObject coupon = new JSONObject();
        coupon.put("accountId", account);
        coupon.put("title", amount + "元代金券");
        coupon.put("amount", amount);
        coupon.put("minFee", "0");
        coupon.put("status", 0);
        coupon.put("endTime", "2099-12-31");
        server.server().state().insert("coupons", coupon);
        return coupon.getString("id");
    }

    /**
     * Logs the member in and brings the home screen back with an order to confirm, as the trip
     * detail's one-key return does (goHomeType 3 and the order's places): the confirm screen.
     */
    public static ActivityController<MainActivity> confirmScreen(StandIn server, String mobile) throws Exception {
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
        return confirmScreen(server, mobile, order);
    }

    /** The home screen brought back with this order to confirm, the member of this mobile logged in. */
    public static ActivityController<MainActivity> confirmScreen(StandIn server, String mobile, UCarOrderInfo order) throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member(mobile);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1000);
        order.serviceType = "14";
        order.requestChannel = 3;
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderInformation", order);
        main.newIntent(new Intent().setClassName(main.get(), MainActivity.class.getName())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).putExtra("goHomeType", 3).putExtra("order_info", bundle));
        idle(1500);
        assertTrue(main.get().getTopFragment() instanceof UCarConfirmFragment);
        return main;
    }

    /** The order the member of this mobile placed, once the home screen has gone on to dispatch. */
    public static JSONObject placedOrder(StandIn server, ActivityController<MainActivity> main, String mobile) throws Exception {
        for (int wait = 0; wait < 50 && !(main.get().getTopFragment() instanceof DispatchFragment); wait++) {
            idle(100);
        }
        String account = standin.server.AccPayHandlers.account(server.server().state(), "86", mobile).getString("id");
        return server.server().state().table("orders").values().stream()
                .filter(each -> account.equals(each.getString("accountId"))).findFirst().get();
    }

    public static void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }
}
