package com.lorvalix.utcar.ucar.book.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;
import com.lorvalix.utcar.ucar.book.BookSteps;
import com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.server.AccPayHandlers;
import start.StandIn;

/**
 * The pregnant-women car service, a custom icon of the home screen's 定制 tab (marketingId
 * 9000), opens its booking screen, whose order button a finger takes once the time and drop-off
 * are chosen and estimated.
 */
@RunWith(RobolectricTestRunner.class)
public class PregnantCarActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void thePregnantCarIconBooksItsCar() throws Exception {
        Intent opened = openTheIcon("13900020201");
        assertEquals(PregnantCarActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<PregnantCarActivity> pregnant = Robolectric.buildActivity(PregnantCarActivity.class, opened).setup();
        UCarConfirmFragmentTest.idle(1500);

        dropOff(pregnant.get(), pregnant.get().findViewById(R.id.drop_off_location_layout));
        pregnant.get().findViewById(R.id.flight_boarding_time).performClick();
        UCarConfirmFragmentTest.idle(1000);
        pregnant.get().findViewById(R.id.complete).performClick();
        // a finger's tap on the button once the estimate for the time and drop-off has come
        TextView price = pregnant.get().findViewById(R.id.order_price);
        Screens.waitFor(() -> !"--".contentEquals(price.getText()) && price.length() > 0);
        UCarConfirmFragmentTest.idle(500);
        Screens.tap(pregnant.get().findViewById(R.id.order_car_button));

        JSONObject placed = BookSteps.placedOrder(server, AccPayHandlers.account(server.server().state(), "86", "13900020201").getString("id"));
        assertEquals("国贸", placed.getString("startpoint"));
        assertEquals("中关村", placed.getString("endPoint"));
    }

    /** With the feature gate on (as a start's fetch stored it), the icon opens the MVVM screen, which books the same. */
    @Test
    public void withTheGateOnTheMvvmScreenBooksItsCar() throws Exception {
        unnamed.GatekeeperStore.saveFlag(unnamed.FeatureKeys.MVVM_PREGNANT_CAR, true);
        Intent opened = openTheIcon("13900020204");
        assertEquals(com.lorvalix.utcar.ucar.mvvmtest.activity.PregnantCarActivity.class.getName(), opened.getComponent().getClassName());
        Activity pregnant = Robolectric.buildActivity(com.lorvalix.utcar.ucar.mvvmtest.activity.PregnantCarActivity.class, opened).setup().get();
        UCarConfirmFragmentTest.idle(1500);

        // The data-bound rows have no ids of their own: the drop-off and time rows hold these.
        dropOff(pregnant, (View) pregnant.findViewById(R.id.order_down_address_go).getParent());
        ((View) pregnant.findViewById(R.id.order_time_icon).getParent()).performClick();
        UCarConfirmFragmentTest.idle(1000);
        pregnant.findViewById(R.id.complete).performClick();
        UCarConfirmFragmentTest.idle(1500);
        BookSteps.button(pregnant.getWindow().getDecorView()).performClick();

        JSONObject placed = BookSteps.placedOrder(server, AccPayHandlers.account(server.server().state(), "86", "13900020204").getString("id"));
        assertEquals("国贸", placed.getString("startpoint"));
        assertEquals("中关村", placed.getString("endPoint"));
    }

    /** The estimate's promotion (position 23) kept with nothing in it: the MVVM screen estimates and books all the same. */
    @Test
    public void anEmptyPromotionOfTheEstimateStillBooks() throws Exception {
        server.server().state().insert("promotions", JSONObject.parseObject("{\"positionValue\":23,\"itemReList\":[]}"));
        unnamed.GatekeeperStore.saveFlag(unnamed.FeatureKeys.MVVM_PREGNANT_CAR, true);
        Activity pregnant = Robolectric.buildActivity(com.lorvalix.utcar.ucar.mvvmtest.activity.PregnantCarActivity.class,
                openTheIcon("13900020206")).setup().get();
        UCarConfirmFragmentTest.idle(1500);
        dropOff(pregnant, (View) pregnant.findViewById(R.id.order_down_address_go).getParent());
        ((View) pregnant.findViewById(R.id.order_time_icon).getParent()).performClick();
        UCarConfirmFragmentTest.idle(1000);
        pregnant.findViewById(R.id.complete).performClick();
        UCarConfirmFragmentTest.idle(1500);
        BookSteps.button(pregnant.getWindow().getDecorView()).performClick();

        JSONObject placed = BookSteps.placedOrder(server, AccPayHandlers.account(server.server().state(), "86", "13900020206").getString("id"));
        assertEquals("中关村", placed.getString("endPoint"));
    }

    /** The member's home screen with the pregnant car among the 定制 tab's icons, tapped: the screen it opens. */
    private Intent openTheIcon(String mobile) throws Exception {
        // the phone as a start leaves it: the train-station tab's switch on, six service tabs, 定制 the last
        unnamed.GatekeeperStore.saveFlag(unnamed.FeatureKeys.new_order_entry, true);
        ActivityController<MainActivity> main = BookSteps.home(server, mobile);
        JSONObject icon = new JSONObject();
        icon.put("accountId", AccPayHandlers.account(server.server().state(), "86", mobile).getString("id"));
        icon.put("type", "4");
        icon.put("marketingId", "9000");
        icon.put("name", "孕妈专车");
        icon.put("sortId", 0);
        icon.put("isDisplay", "1");
        server.server().state().insert("customIcons", icon);

        // a finger on 定制, scrolled to as a finger scrolls the row of tabs
        ViewGroup tabs = main.get().findViewById(R.id.main_tab);
        while (tabs.getChildCount() == 1 && tabs.getChildAt(0) instanceof ViewGroup) {
            tabs = (ViewGroup) tabs.getChildAt(0);
        }
        assertEquals(6, tabs.getChildCount());
        Screens.tap(tabs.getChildAt(5));
        UCarConfirmFragmentTest.idle(1500);
        ViewGroup icons = main.get().findViewById(R.id.custom_list_horizontal);
        tap(icons, icons.getChildAt(0));
        return shadowOf(main.get()).getNextStartedActivity();
    }

    /** Chooses 中关村 as the drop-off from the row that asks for it. */
    private static void dropOff(Activity screen, View row) throws Exception {
        ActivityController<DownAddressActivity> down = BookSteps.tapFor(screen, row, DownAddressActivity.class);
        ((EditText) down.get().findViewById(R.id.search_location_input)).setText("中关村");
        UCarConfirmFragmentTest.idle(1500);
        down.get().findViewById(R.id.select_address_button).performClick();
        BookSteps.returnTo(screen, down);
    }

    /** A finger's tap on the icon (the row takes taps through its gesture detector). */
    private static void tap(ViewGroup list, View row) throws Exception {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        UCarConfirmFragmentTest.idle(1000);
    }
}
