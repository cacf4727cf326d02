package com.lorvalix.utcar.usercenter.invoice;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.widget.PullToRefresh.PullToRefreshBase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.Supplier;

import standin.server.State;

/**
 * Test helper for the invoice and company jobs: paid trips in the server stand-in's state (the
 * records the booking and trip jobs make), and the way from one screen to the one it starts.
 */
public final class Screens {
    private Screens() {
    }

    /** The id of the member with this number (logged in before). */
    public static String accountId(State state, String mobile) {
        for (JSONObject account : state.table("accounts").values()) {
            if (mobile.equals(account.getString("tel"))) {
                return account.getString("id");
            }
        }
        throw new AssertionError("no account " + mobile);
    }

    /** A trip of the member, finished and paid (by the company when companyId is given). */
    public static JSONObject paidTrip(State state, String accountId, String from, String to, String time, String fee, String companyId) {
        JSONObject order = new JSONObject();
        order.put("accountId", accountId);
        order.put("bizType", "ucar");
        order.put("startpoint", from);
        order.put("endPoint", to);
        order.put("orderTime", time);
        order.put("fee", fee);
        order.put("tripStatus", 5100);
        if (companyId != null) {
            order.put("payMode", "2");
            order.put("companyId", companyId);
        }
        state.insert("orders", order);
        order.put("orderNo", "U" + order.getString("id"));
        return order;
    }

    /** Runs the main looper until what is asked for is there (the stand-in answers on its own thread). */
    public static <T> T waitFor(Supplier<T> what) throws InterruptedException {
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null && !Boolean.FALSE.equals(value)) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("it didn't come (last toast: " + ShadowToast.getTextOfLatestToast() + ")");
    }

    /** The screen of this class the app starts next (passing over others, such as the log-in's home), with its intent. */
    public static <A extends Activity> A next(Class<A> type) throws InterruptedException {
        Intent intent = waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && type.getName().equals(started.getComponent().getClassName()) ? started : null;
        });
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Lets the app's guard against double taps (800 ms) pass before the next tap. */
    public static void pause() throws InterruptedException {
        Thread.sleep(820);
    }

    /** The list a pull-to-refresh list holds, once it shows at least this many rows. */
    public static ListView rows(View pullList, int count) throws InterruptedException {
        ListView list = (ListView) ((PullToRefreshBase<?>) pullList).getRefreshableView();
        return waitFor(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() >= count ? list : null);
    }

    /** Taps the list's row (counted from its first row after the headers). */
    public static void tapRow(AdapterView<?> list, int row) {
        int position = row + (list instanceof ListView ? ((ListView) list).getHeaderViewsCount() : 0);
        View view = list.getAdapter().getView(position, null, list);
        list.performItemClick(view, position, list.getAdapter().getItemId(position));
    }

    /** A finger drawn up the list, far enough to reach its end, and let go. */
    public static void swipeUp(ListView list) throws Exception {
        Thread.sleep(850);
        float x = list.getWidth() / 2f;
        float y = list.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, x, y - 300 * i, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y - 3000, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** A finger's tap on the middle of the view through the window, the page scrolled to it first as a finger would. */
    public static void tap(View view) {
        // a frame first: a view just added is laid out there (under load it came unmeasured)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view showing this text on the screen, or null. */
    public static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether the app's tip (its own toast on the screen, a plain toast, or a dialog) says this. */
    public static boolean tipped(Activity activity, String text) {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return withText(activity.getWindow().getDecorView(), text) != null || text.equals(ShadowToast.getTextOfLatestToast())
                || dialog != null && dialog.isShowing() && withText(dialog.getWindow().getDecorView(), text) != null
                || toast != null && toast.getView() != null && withText(toast.getView(), text) != null;
    }
}
