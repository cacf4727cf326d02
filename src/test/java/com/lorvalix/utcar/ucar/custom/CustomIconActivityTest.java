package com.lorvalix.utcar.ucar.custom;

import static com.ixratia.home.fragment.RCarFragmentTest.started;
import static com.ixratia.home.fragment.RCarFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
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
import com.lorvalix.utcar.usercenter.invoice.Screens;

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

import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import start.LogIn;
import start.StandIn;

/**
 * Custom home shortcuts: the UCar tab's custom row adds a shortcut, which needs a name and
 * a drop-off before it is kept, and the manage screen lists the member's shortcuts, each of which
 * its edit mode offers to delete.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomIconActivityTest {
    @Rule
    public StandIn server = new StandIn();

    /** The tab manager the home screen keeps in a static lets it go. */
    @After
    public void closeTheHomeScreen() {
        unnamed.HomeTabManager.getInstance().clear();
    }

    @Test
    public void aShortcutAddedFromTheHomeScreenIsKeptAndListed() throws Exception {
        LogIn.member("13900010040");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "国贸".contentEquals(((TextView) main.get().findViewById(R.id.order_up_address_tv)).getText()) ? Boolean.TRUE : null);
        pause();
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.get().findViewById(R.id.main_tab)).getChildAt(0);
        // a finger's tap on 定制, the tab strip scrolled to it first
        Screens.tap(tabs.getChildAt(tabs.getChildCount() - 1));
        ViewGroup icons = main.get().findViewById(R.id.custom_list_horizontal);
        waitFor(() -> icons.getChildCount() > 0 ? Boolean.TRUE : null);
        pause();
        tap(icons, icons.getChildAt(0));
        Intent add = waitFor(() -> started(CustomIconActivity.class));

        ActivityController<CustomIconActivity> edit = Robolectric.buildActivity(CustomIconActivity.class, add).setup();
        pause();
        // the form's requests done: their loading view over the screen takes a finger's tap
        ViewGroup loading = edit.get().findViewById(R.id.base_loading);
        waitFor(() -> loading.getChildCount() == 0 ? Boolean.TRUE : null);
        Screens.tap(edit.get().findViewById(R.id.text_btn));
        assertEquals(edit.get().getString(R.string.input_name_tip), textIn(ShadowToast.getLatestToast().getView()));
        ((EditText) edit.get().findViewById(R.id.custom_name)).setText("回家");
        pause();
        Screens.tap(edit.get().findViewById(R.id.drop_off_location_layout));
        ShadowActivity.IntentForResult pick = waitFor(() -> shadowOf(edit.get()).getNextStartedActivityForResult());
        ActivityController<DownAddressActivity> down = Robolectric.buildActivity(DownAddressActivity.class, pick.intent).setup();
        ((EditText) down.get().findViewById(R.id.search_location_input)).setText("中关村");
        View select = waitFor(() -> down.get().findViewById(R.id.select_address_button));
        pause();
        select.performClick();
        shadowOf(edit.get()).receiveResult(pick.intent, shadowOf(down.get()).getResultCode(), shadowOf(down.get()).getResultIntent());
        pause();
        waitFor(() -> loading.getChildCount() == 0 ? Boolean.TRUE : null);
        Screens.tap(edit.get().findViewById(R.id.text_btn));
        String account = standin.server.AccPayHandlers.account(server.server().state(), "86", "13900010040").getString("id");
        List<JSONObject> kept = waitFor(() -> {
            List<JSONObject> rows = server.server().state().table("customIcons").values().stream()
                    .filter(each -> account.equals(each.getString("accountId"))).collect(Collectors.toList());
            return rows.isEmpty() ? null : rows;
        });
        assertEquals(1, kept.size());
        assertEquals("回家", kept.get(0).getString("name"));
        assertTrue(kept.get(0).getString("endPosition").contains("中关村"));

        ActivityController<CustomManageActivity> manage = Robolectric.buildActivity(CustomManageActivity.class,
                new Intent().putExtra("city_info", com.lorvalix.base.application.PilotApp.getInstance().getEndCity())).setup();
        ViewGroup grid = manage.get().findViewById(R.id.vgv);
        waitFor(() -> grid.getChildCount() > 1 ? Boolean.TRUE : null);
        assertEquals("回家", ((TextView) grid.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // 编辑, then a finger's tap on the shortcut asks to delete it
        pause();
        Screens.tap(manage.get().findViewById(R.id.text_btn));
        pause();
        Screens.tap(grid.getChildAt(0));
        assertTrue(Screens.tipped(manage.get(), manage.get().getString(R.string.custom_delete_confirm_title)));
    }

    /** A finger's tap on a row of the list (the list takes taps through its gesture detector). */
    private static void tap(ViewGroup list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** The text a view shows (the app's toasts show theirs in a view of their own). */
    private static String textIn(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String text = textIn(((ViewGroup) view).getChildAt(i));
            if (text != null) {
                return text;
            }
        }
        return null;
    }

    /** A second's look before the next tap (the app drops a tap within 800 ms of the last one, by the wall clock). */
    private static void pause() throws InterruptedException {
        Thread.sleep(850);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
