package com.ixratia.home.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.base.fragment.DateWheelWidget;
import com.ixratia.base.widget.ItemContainer;
import com.ixratia.chooseposition.activity.ChoicePositionFromMapActivity;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.model.BaseSelectCarInfo;
import com.ixratia.model.ShortleaseOrderInfo;
import com.ixratia.orderconfirm.activity.ConfirmModifyRuleActivity;
import com.ixratia.orderconfirm.activity.ConfirmPayDetailActivity;
import com.ixratia.orderconfirm.activity.ShortleaseConfirmActivity;
import com.ixratia.paycenter.activity.RcarPayCenterActivity;
import com.ixratia.selectcity.activity.ActivitySelectCity;
import com.ixratia.storelist.activity.ActivityStoreList;
import com.ixratia.storelist.model.StoreInfo;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.third.spinnerwheel.AbstractWheel;
import com.ixratia.vehicle.activity.ChangeStoreActivity;
import com.ixratia.vehicle.activity.ShortleaseCarDetailActivity;
import com.ixratia.vehicle.activity.VehicleMainActivity;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import java.util.function.Supplier;

import start.LogIn;
import start.StandIn;
import unnamed.ScreenUtils;

/**
 * Renting a self-drive car: the home screen's rental tab shows its banners and picks the
 * located city's store and two days, the next step lists the store's car models, and a car tapped
 * by a member opens the order confirmation.
 */
@RunWith(RobolectricTestRunner.class)
public class RCarFragmentTest {
    @Rule
    public StandIn server = new StandIn();

    /** The tab manager the home screen keeps in a static lets it go. */
    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    /**
     * The home screen of this member, who has a rental account and passed real-name certification
     * (the upgrade web page's steps), with the location granted, on the rental tab once it has
     * picked the located city's store.
     */
    private ActivityController<MainActivity> rentalTab(String mobile) throws Exception {
        LogIn.member(mobile);
        for (JSONObject account : server.server().state().table("accounts").values()) {
            account.put("bound", true);
            account.put("realNamed", true);
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = home.get().findViewById(R.id.biz_tab);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> "国贸店".contentEquals(((TextView) home.get().findViewById(R.id.take_car_location_name)).getText()) ? Boolean.TRUE : null);
        return home;
    }

    @Test
    public void theRentalTabLeadsToTheCarListAndTheOrder() throws Exception {
        ActivityController<MainActivity> home = rentalTab("13800138000");
        View next = home.get().findViewById(R.id.home_bottom_next);
        ViewGroup tabs = home.get().findViewById(R.id.biz_tab);
        // the ways to take and return the car say which they are
        assertEquals("门店取车", ((TextView) home.get().findViewById(R.id.radio_button_take_store)).getText().toString());
        assertEquals("上门取车", ((TextView) home.get().findViewById(R.id.radio_button_return_call)).getText().toString());
        // the store's name shows below the tab bar that lies over the top of the tab's page
        int[] name = new int[2];
        int[] tab = new int[2];
        home.get().findViewById(R.id.take_car_location_name).getLocationOnScreen(name);
        tabs.getLocationOnScreen(tab);
        assertTrue(name[1] >= tab[1] + tabs.getHeight());
        // the banner pager the fragment fills is on the screen, showing the stand-in's picture (3:1; the placeholder is square)
        RCarFragment rental = (RCarFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.main_layer_layout);
        ImageView banner = waitFor(() -> rental.mAdsViewPager.getChildCount() > 0 ? (ImageView) rental.mAdsViewPager.getChildAt(0) : null);
        waitFor(() -> banner.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) banner.getDrawable()).getBitmap().getWidth() == 3 * ((BitmapDrawable) banner.getDrawable()).getBitmap().getHeight() ? Boolean.TRUE : null);
        assertEquals(2, rental.mAdsViewPager.getAdapter().getCount());
        assertTrue(rental.mAdsViewPager.isShown() && rental.mAdsViewPager.getHeight() > 0);
        pause();
        next.performClick();
        Intent vehicles = waitFor(() -> started(VehicleMainActivity.class));

        ActivityController<VehicleMainActivity> list = Robolectric.buildActivity(VehicleMainActivity.class, vehicles).setup();
        View car = waitFor(() -> list.get().findViewById(R.id.full_view));
        pause();
        car.performClick();
        Intent confirm = waitFor(() -> started(ShortleaseConfirmActivity.class));

        ActivityController<ShortleaseConfirmActivity> order = Robolectric.buildActivity(ShortleaseConfirmActivity.class, confirm).setup();
        View pay = order.get().findViewById(R.id.confirm_pay);
        // the order's price is shown once the confirmation the pay reads has come
        TextView fee = order.get().findViewById(R.id.car_total_fee);
        waitFor(() -> fee.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals("北京-国贸店", ((TextView) order.get().findViewById(R.id.return_car_address)).getText().toString());
        // the bar's 在线预付 is what the pay center asks (the rent and the service fee), the service row its price by the day and the days
        assertEquals("378", ((TextView) order.get().findViewById(R.id.confirm_order_amount_money)).getText().toString());
        assertEquals("40x2=", ((TextView) order.get().findViewById(R.id.service_price_des)).getText().toString());
        // the service a finger ticks is charged, and the fee detail lists it under the service fee
        pause();
        Screens.tap(order.get().findViewById(R.id.service_btn));
        waitFor(() -> "458".contentEquals(((TextView) order.get().findViewById(R.id.confirm_order_amount_money)).getText()) ? Boolean.TRUE : null);
        assertTrue(((CheckBox) order.get().findViewById(R.id.service_btn)).isChecked());
        pause();
        Screens.tap(order.get().findViewById(R.id.confirm_pay_detail));
        ConfirmPayDetailActivity detail = Screens.next(ConfirmPayDetailActivity.class);
        View waiver = waitFor(() -> Screens.withText(detail.findViewById(R.id.add_fee_layout), "不计免赔服务"));
        assertTrue(waiver.isShown() && waiver.getHeight() > 0);
        pause();
        // a finger's tap on 去支付 in the bar at the foot of the screen
        Screens.tap(pay);
        Intent payCenter = waitFor(() -> started(RcarPayCenterActivity.class));
        JSONObject saved = server.server().state().row("rentalOrders", String.valueOf(payCenter.getIntExtra("order_id", 0)));
        assertNotNull(saved);
        assertEquals("大众朗逸", saved.getString("vehicleModeName"));
        assertEquals("国贸店", saved.getString("leaseDeptName"));
        assertEquals(2, saved.getIntValue("rentDays"));
        assertEquals(458, saved.getIntValue("totalAmount"));
    }

    /** With no banners the rental tab opens with an empty pager. */
    @Test
    public void withNoBannersTheRentalTabOpensWithAnEmptyPager() throws Exception {
        server.server().state().table("config").put("rentalBanners", JSONObject.parseObject("{\"list\":[]}"));
        // the banners an earlier case of this run kept
        unnamed.HomeDataCache.getInstance().focusPics = null;
        ActivityController<MainActivity> home = rentalTab("13800138000");
        RCarFragment rental = (RCarFragment) home.get().getSupportFragmentManager().findFragmentById(R.id.main_layer_layout);
        waitFor(() -> rental.mAdsViewPager.getAdapter() != null && rental.mAdsViewPager.getAdapter().getCount() == 0 ? Boolean.TRUE : null);
        pause();
        assertEquals(0, rental.mAdsViewPager.getChildCount());
    }

    /**
     * The city and the store are picked by a finger: the city list fills the screen beside its
     * letter index, the store screen shows its districts beside the stores, a district tapped is
     * marked (its row's line hidden) and a store tapped is the one the screen hands back.
     */
    @Test
    public void aFingerPicksTheCityAndTheStore() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = home.get().findViewById(R.id.biz_tab);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        waitFor(() -> "国贸店".contentEquals(((TextView) home.get().findViewById(R.id.take_car_location_name)).getText()) ? Boolean.TRUE : null);
        pause();
        Screens.tap(home.get().findViewById(R.id.take_car_city_name));

        ActivitySelectCity cities = Screens.next(ActivitySelectCity.class);
        View cityList = cities.findViewById(R.id.sticky_list);
        View chengdu = waitFor(() -> {
            View row = Screens.withText(cityList, "成都");
            return row != null && row.getHeight() > 0 ? row : null;
        });
        Screens.tap(chengdu);

        ActivityStoreList stores = Screens.next(ActivityStoreList.class);
        View storeList = stores.findViewById(R.id.sticky_list);
        View qingyang = waitFor(() -> {
            View row = Screens.withText(stores.findViewById(R.id.left_list), "青羊区");
            return row != null && row.getHeight() > 0 ? row : null;
        });
        Screens.tap(qingyang);
        // the district picked is marked white in the index
        waitFor(() -> {
            View district = (View) Screens.withText(stores.findViewById(R.id.left_list), "青羊区").getParent();
            return ((ColorDrawable) district.getBackground()).getColor() == Color.WHITE ? Boolean.TRUE : null;
        });
        pause();
        View store = waitFor(() -> {
            View row = Screens.withText(storeList, "天府广场店");
            return row != null && row.isShown() && row.getHeight() > 0 ? row : null;
        });
        Screens.tap(store);
        waitFor(() -> stores.isFinishing() ? Boolean.TRUE : null);
        StoreInfo picked = (StoreInfo) shadowOf(stores).getResultIntent().getSerializableExtra("store_info");
        assertEquals("天府广场店", picked.name);
        assertEquals("成都", picked.baseCityInfo.cityName);
    }

    /**
     * The city list's hot cities, three a row: the grid's first measure already gives each cell a
     * third of its width less the four gaps.
     */
    @Test
    public void theHotCitiesShareTheGridsWidthFromTheFirstMeasure() {
        View view = View.inflate(RuntimeEnvironment.getApplication(), R.layout.item_container_layout, null);
        ItemContainer grid = view.findViewById(R.id.item_container_add);
        for (String city : new String[]{"北京", "上海", "广州"}) {
            View cell = View.inflate(RuntimeEnvironment.getApplication(), R.layout.hot_city_item, null);
            ((TextView) cell.findViewById(R.id.text_view)).setText(city);
            grid.addView(cell);
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        assertEquals((1080 - 4 * ScreenUtils.dpToPx(8f)) / 3, grid.getChildAt(2).getWidth());
    }

    /**
     * 送车上门 tapped by a finger unticks 门店取车, and the pick-up place then opens the map to pick
     * the address the car is brought to: the city's delivery area takes the nearby place tapped,
     * and the order is placed with the car brought to that address.
     */
    @Test
    public void doorToDoorOpensTheAddressPicker() throws Exception {
        ActivityController<MainActivity> home = rentalTab("13800138002");
        pause();
        Screens.tap(home.get().findViewById(R.id.radio_button_take_call));
        assertTrue(((RadioButton) home.get().findViewById(R.id.radio_button_take_call)).isChecked());
        assertFalse(((RadioButton) home.get().findViewById(R.id.radio_button_take_store)).isChecked());
        pause();
        Screens.tap(home.get().findViewById(R.id.take_car_location_name));
        Intent pick = waitFor(() -> started(ChoicePositionFromMapActivity.class));
        ChoicePositionFromMapActivity map = Robolectric.buildActivity(ChoicePositionFromMapActivity.class, pick).setup().get();
        // the picker's note is closed first; the place tapped lies in the city's delivery area
        pause();
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel));
        View place = waitFor(() -> Screens.withText(map.findViewById(R.id.lv_poi_data), "当前：国贸"));
        pause();
        Screens.tap(place);
        waitFor(() -> map.isFinishing() ? Boolean.TRUE : null);
        shadowOf(home.get()).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        waitFor(() -> "国贸".contentEquals(((TextView) home.get().findViewById(R.id.take_car_location_name)).getText()) ? Boolean.TRUE : null);
        ShortleaseConfirmActivity order = firstCarsOrder(home);
        TextView address = order.findViewById(R.id.take_car_address);
        waitFor(() -> address.getText().toString().startsWith("北京-国贸(") ? Boolean.TRUE : null);
        pause();
        Screens.tap(order.findViewById(R.id.confirm_pay));
        Intent payCenter = waitFor(() -> started(RcarPayCenterActivity.class));
        JSONObject saved = server.server().state().row("rentalOrders", String.valueOf(payCenter.getIntExtra("order_id", 0)));
        assertEquals(address.getText().toString(), "北京-" + saved.getString("sendCarAddress"));
        assertEquals(1, saved.getIntValue("takeMode"));
    }

    /**
     * The order's 变更规则 opens the rules page: the confirmation has a cancel rule and no order
     * note.
     */
    @Test
    public void theOrdersRuleLinkOpensTheRules() throws Exception {
        ActivityController<MainActivity> home = rentalTab("13800138003");
        ShortleaseConfirmActivity order = firstCarsOrder(home);
        View rules = waitFor(() -> order.findViewById(R.id.confirm_modify_rule).isShown() ? order.findViewById(R.id.confirm_modify_rule) : null);
        pause();
        Screens.tap(rules);
        assertNotNull(waitFor(() -> started(ConfirmModifyRuleActivity.class)));
    }

    /** From the tab's 下一步, the first car of the list tapped: its order confirmation. */
    private static ShortleaseConfirmActivity firstCarsOrder(ActivityController<MainActivity> home) throws Exception {
        pause();
        Screens.tap(home.get().findViewById(R.id.home_bottom_next));
        VehicleMainActivity list = Screens.next(VehicleMainActivity.class);
        View car = waitFor(() -> list.findViewById(R.id.full_view));
        pause();
        Screens.tap(car);
        ShortleaseConfirmActivity order = Screens.next(ShortleaseConfirmActivity.class);
        return order;
    }

    /**
     * The return day is picked by a finger: the picker lies over the tab with its 完成, and the
     * day the wheel turns to comes back as the rental's days.
     */
    @Test
    public void aFingerPicksTheReturnDay() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = home.get().findViewById(R.id.biz_tab);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        TextView days = waitFor(() -> {
            TextView shown = home.get().findViewById(R.id.lease_date);
            return shown != null && "2".contentEquals(shown.getText()) ? shown : null;
        });
        pause();
        Screens.tap(home.get().findViewById(R.id.return_car_date_hhmm));
        View complete = waitFor(() -> {
            View button = home.get().findViewById(R.id.complete);
            return button != null && button.isShown() && button.getHeight() > 0 ? button : null;
        });
        com.ixratia.ucar.third.spinnerwheel.AbstractWheel wheel = home.get().findViewById(R.id.date);
        wheel.setCurrentItem(wheel.getCurrentItem() + 1);
        pause();
        Screens.tap(complete);
        waitFor(() -> "3".contentEquals(days.getText()) ? Boolean.TRUE : null);
    }

    /**
     * A store's hours, 09:00-20:00, over days that start at 07:00 tomorrow: the picker's first day
     * takes no time before the store opens, so its wheel turns to 09:00 and 完成 gives that.
     */
    @Test
    public void thePickersFirstDayStartsWhenTheStoreOpens() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        ViewGroup tabs = home.get().findViewById(R.id.biz_tab);
        waitFor(() -> tabs.getVisibility() == View.VISIBLE ? Boolean.TRUE : null);
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_YEAR, 1);
        from.set(Calendar.HOUR_OF_DAY, 7);
        from.set(Calendar.MINUTE, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Date[] picked = new Date[1];
        DateWheelWidget picker = BaseFragment.createFragment(home.get(), DateWheelWidget.class, new Bundle(),
                result -> picked[0] = (Date) result);
        home.get().pushFragment(picker);
        picker.setDateTimeRange(format.format(from.getTime()), format.format(new Date(from.getTimeInMillis() + 3 * 86400000L)),
                "09:00-20:00", "yyyy-MM-dd HH:mm");
        View complete = waitFor(() -> {
            View button = home.get().findViewById(R.id.complete);
            return button != null && button.isShown() && button.getHeight() > 0 ? button : null;
        });
        pause();
        Screens.tap(complete);
        Calendar got = Calendar.getInstance();
        got.setTime(waitFor(() -> picked[0]));
        assertEquals(9, got.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, got.get(Calendar.MINUTE));
    }

    /**
     * Store hours 09:00-20:00 over three days from 21:00 tomorrow: tomorrow has no time left, so
     * the picker lists the next three days, the last being the range's end day.
     */
    @Test
    public void thePickersDaysEndOnTheRangesLastDay() throws Exception {
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_YEAR, 1);
        from.set(Calendar.HOUR_OF_DAY, 21);
        from.set(Calendar.MINUTE, 0);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        DateWheelWidget picker = BaseFragment.createFragment(home.get(), DateWheelWidget.class, new Bundle(), result -> { });
        home.get().pushFragment(picker);
        picker.setDateTimeRange(format.format(from.getTime()), format.format(new Date(from.getTimeInMillis() + 3 * 86400000L)),
                "09:00-20:00", "yyyy-MM-dd HH:mm");
        AbstractWheel days = waitFor(() -> home.get().findViewById(R.id.date));
        assertEquals(3, days.getViewAdapter().getItemsCount());
    }

    /**
     * The car list: a model's 每日价格 opens its detail with the price of each rental day in the
     * calendar, and a model whose cars at the store are all taken for the days is sold out there;
     * tapped, it offers the other stores that have one, and one of them takes the order.
     */
    @Test
    public void theCarListShowsTheDayPricesAndOtherStoresOfASoldOutModel() throws Exception {
        ActivityController<MainActivity> home = rentalTab("13800138001");
        pause();
        Screens.tap(home.get().findViewById(R.id.home_bottom_next));
        Intent vehicles = waitFor(() -> started(VehicleMainActivity.class));
        // the store's one 本田CR-V is taken for these days by an order booked before
        BaseSelectCarInfo asked = ((ShortleaseOrderInfo) vehicles.getSerializableExtra("select_car")).selectCarInfo;
        Map<String, JSONObject> orders = server.server().state().table("rentalOrders");
        JSONObject taken = new JSONObject();
        taken.put("id", String.valueOf(orders.size() + 1));
        taken.put("vehicleModeId", 301);
        taken.put("leaseDeptId", Integer.parseInt(asked.takeDeptId));
        taken.put("orderStatus", 3);
        taken.put("leaseDate", asked.takeDate);
        taken.put("returnDate", asked.returnDate);
        orders.put(taken.getString("id"), taken);

        ActivityController<VehicleMainActivity> list = Robolectric.buildActivity(VehicleMainActivity.class, vehicles).setup();
        View cars = list.get().findViewById(R.id.viewpager);
        View lavida = waitFor(() -> row(cars, "大众朗逸"));
        pause();
        Screens.tap(lavida.findViewById(R.id.car_query));
        Intent detail = waitFor(() -> started(ShortleaseCarDetailActivity.class));
        ShortleaseCarDetailActivity car = Robolectric.buildActivity(ShortleaseCarDetailActivity.class, detail).setup().get();
        // the calendar takes the rows of the priced days (it keeps no height without them)
        View calendar = car.findViewById(R.id.date_id);
        waitFor(() -> calendar.isShown() && calendar.getHeight() > 0 ? Boolean.TRUE : null);
        assertEquals("大众朗逸", ((TextView) car.findViewById(R.id.car_title)).getText().toString());
        // back leaves the detail for the list
        car.onBackPressed();
        assertTrue(car.isFinishing());

        // the SUV tab's list (the pager slides to it as it is drawn)
        pause();
        Screens.tap(Screens.withText(list.get().findViewById(R.id.tabstrip), "SUV"));
        View screen = list.get().getWindow().getDecorView();
        View crv = waitFor(() -> {
            screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
            return row(cars, "本田CR-V");
        });
        assertTrue(crv.findViewById(R.id.car_full_icon).isShown());
        assertFalse(crv.findViewById(R.id.car_query).isShown());
        pause();
        Screens.tap(crv);
        Intent change = waitFor(() -> started(ChangeStoreActivity.class));
        ChangeStoreActivity stores = Robolectric.buildActivity(ChangeStoreActivity.class, change).setup().get();
        ListView others = stores.findViewById(R.id.change_store_listview);
        View first = waitFor(() -> others.getChildCount() > 0 && others.getChildAt(0).getHeight() > 0 ? others.getChildAt(0) : null);
        String store = ((TextView) first.findViewById(R.id.change_store_title)).getText().toString();
        assertNotEquals("国贸店", store);
        pause();
        Screens.tap(first.findViewById(R.id.rent_car_id));
        Intent confirm = waitFor(() -> started(ShortleaseConfirmActivity.class));
        ShortleaseConfirmActivity order = Robolectric.buildActivity(ShortleaseConfirmActivity.class, confirm).setup().get();
        TextView address = order.findViewById(R.id.take_car_address);
        waitFor(() -> address.getText().length() > 0 ? Boolean.TRUE : null);
        assertEquals("北京-" + store, address.getText().toString());
    }

    /** The rental tab as a web page, on a home screen closed before the tab was shown, closes with it. */
    @Test
    public void theWebTabOfAScreenClosedBeforeItShowedClosesWithIt() {
        Bundle args = new Bundle();
        args.putString("renbetoUrl", server.server().url() + "/rental");
        RCarWebFragment tab = RCarWebFragment.newInstance(args);
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).create();
        home.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        assertNull(tab.getView());
        home.destroy();
    }

    /** The car list's row of this model once it is laid out whole on the screen (on the page shown). */
    private static View row(View view, String model) {
        if (view instanceof TextView && view.getId() == R.id.car_title && model.contentEquals(((TextView) view).getText())) {
            View row = view;
            while (row.getId() != R.id.full_view) {
                row = (View) row.getParent();
            }
            Rect seen = new Rect();
            return row.isShown() && row.getGlobalVisibleRect(seen) && seen.height() == row.getHeight() ? row : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = row(((ViewGroup) view).getChildAt(i), model);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A second's look before the next tap (the app drops a tap within 800 ms of the last one, by the wall clock). */
    public static void pause() throws InterruptedException {
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The next screen of this type started, if one was. */
    public static Intent started(Class<? extends Activity> type) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** What the supplier gives once it gives something, the main looper running meanwhile. */
    public static <T> T waitFor(Supplier<T> what) throws Exception {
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
