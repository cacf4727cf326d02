package com.lorvalix.utcar.ucar.book;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.bizwidget.address.activity.DownAddressActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import start.LogIn;
import start.StandIn;

import static com.lorvalix.utcar.ucar.book.fragment.UCarConfirmFragmentTest.idle;

/** The steps the booking tests take on the home screen's service tabs, as a member taps them. */
public final class BookSteps {

    /** The intent each screen was started with for a result, by screen. */
    private static final java.util.Map<Activity, android.content.Intent> ASKED = new java.util.WeakHashMap<>();

    private BookSteps() {
    }

    /** The member logged in and the home screen up, on the UCar tab's pick screen. */
    public static ActivityController<MainActivity> home(StandIn server, String mobile) throws Exception {
        server.server().state().config("trip").put("pace", 0);
        LogIn.member(mobile);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        idle(1500);
        return main;
    }

    /** Taps the service tab at that position (现在, 预约, 接送机, ...). */
    public static void serviceTab(ActivityController<MainActivity> main, int position) throws Exception {
        ViewGroup row = main.get().findViewById(R.id.main_tab);
        // the tab bar keeps its tabs in one inner row
        while (row.getChildCount() == 1 && row.getChildAt(0) instanceof ViewGroup) {
            row = (ViewGroup) row.getChildAt(0);
        }
        row.getChildAt(position).performClick();
        idle(1500);
    }

    /** Taps the view and returns the screen it started for a result. */
    public static <T extends Activity> ActivityController<T> tapFor(Activity from, int viewId, Class<T> screen) throws Exception {
        return tapFor(from, from.findViewById(viewId), screen);
    }

    /** Taps the view and returns the screen it started for a result. */
    public static <T extends Activity> ActivityController<T> tapFor(Activity from, View view, Class<T> screen) throws Exception {
        view.performClick();
        idle(200);
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(screen.getName(), asked.intent.getComponent().getClassName());
        ActivityController<T> started = Robolectric.buildActivity(screen, asked.intent).setup();
        ASKED.put(started.get(), asked.intent);
        idle(1000);
        return started;
    }

    /** Hands the result of a screen that finished back to the screen that started it. */
    public static void returnTo(Activity from, ActivityController<? extends Activity> finished) throws Exception {
        ShadowActivity shadow = shadowOf(finished.get());
        shadowOf(from).receiveResult(ASKED.get(finished.get()), shadow.getResultCode(), shadow.getResultIntent());
        idle(1500);
    }

    /** Chooses the destination on the card: searches the place and takes the first answer. */
    public static void destination(ActivityController<MainActivity> main, String place) throws Exception {
        ActivityController<DownAddressActivity> down = tapFor(main.get(), R.id.down_location_layout, DownAddressActivity.class);
        ((EditText) down.get().findViewById(R.id.search_location_input)).setText(place);
        idle(1500);
        View choose = down.get().findViewById(R.id.select_address_button);
        choose.performClick();
        returnTo(main.get(), down);
    }

    /** The first order the stand-in holds for that account, once booking has placed it. */
    public static com.alibaba.fastjson.JSONObject placedOrder(StandIn server, String account) throws Exception {
        com.alibaba.fastjson.JSONObject placed = null;
        for (int wait = 0; wait < 50 && placed == null; wait++) {
            idle(100);
            placed = server.server().state().table("orders").values().stream()
                    .filter(each -> account.equals(each.getString("accountId"))).findFirst().orElse(null);
        }
        org.junit.Assert.assertNotNull(placed);
        return placed;
    }

    /** The screen's one button (the MVVM screens' order button has no id). */
    public static View button(View view) {
        if (view instanceof android.widget.Button) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = button(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
