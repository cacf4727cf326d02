/*
 * Drives the cancel screens of single and multi-day orders under Robolectric against the server of
 * the StandIn rule. Each test logs a member in, places orders in the server's state with Orders,
 * and opens a screen with an intent built as its caller would. It then acts on views and checks
 * both the screen and the order records the server holds. The local waitFor runs the main looper
 * until a condition holds and fails the test otherwise; reason finds a reason row by its text, and
 * multiDay and openMultiDay derive the shared multi-day id from a day's id.
 */
package com.lorvalix.utcar.ucar.rollorder.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;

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
 * Cancelling an order with a reason; once the ride has begun the server refuses and the
 * screen shows why. A multi-day order is cancelled, all its days, from its detail; a day ended
 * unpaid is paid from there.
 */
@RunWith(RobolectricTestRunner.class)
public class CancelOrderActivityTest {
    /**
     * JUnit makes a new test instance for each test, so each test gets its own rule and server
     * state; the tests also use distinct member numbers and order ids.
     */
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void cancelsTheOrderWithTheReasonChosen() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138026");
        // The test reads this record again after the cancel and expects the server's changes on
        // this same object.
        JSONObject order = Orders.place(state, "9401", "ucar", "13800138026");
        // Advanced one step only, unlike the four steps of the refused cancel below, so the server
        // accepts this cancel.
        Orders.advance(state, "9401", 1);
        ActivityController<CancelOrderActivity> cancel = open("9401");
        // The reasons arrive from the server, so the list has no rows until the looper has run;
        // waiting on the row's text keeps the tap from landing on nothing.
        waitFor(() -> reason(cancel.get().findViewById(R.id.list), "司机迟到") != null);

        // a finger's tap on the middle of the reason's row ticks it
        Screens.tap((View) reason(cancel.get().findViewById(R.id.list), "司机迟到").getParent());
        cancel.get().findViewById(R.id.confirm_button).performClick();
        // The screen finishes only after the server has answered, which is why the result code and
        // the record are checked after this wait.
        waitFor(() -> cancel.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cancel.get()).getResultCode());
        // The server wrote the ticked row's id, "2", to the record, and allotResult became 10, the
        // same value the multi-day cancel checks for each day.
        assertEquals(10, order.getIntValue("allotResult"));
        assertEquals("2", order.getString("cancelReasonId"));
    }

    @Test
    public void aRideBegunIsNotCancelled() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138027");
        JSONObject order = Orders.place(state, "9402", "ucar", "13800138027");
        // Four steps on, the order is past the point where the server accepts a cancel.
        Orders.advance(state, "9402", 4);
        ActivityController<CancelOrderActivity> cancel = open("9402");
        // Only 其他原因 is waited for; here the reason is typed into the edit box instead of ticking a
        // row.
        waitFor(() -> reason(cancel.get().findViewById(R.id.list), "其他原因") != null);

        ((TextView) cancel.get().findViewById(R.id.edit)).setText("不想坐了");
        cancel.get().findViewById(R.id.confirm_button).performClick();
        // the server's answer, in the dialog the screen shows
        waitFor(() -> "行程已开始，不能取消".equals(dialogTitle()));
        // The refusal leaves the record as it was: allotResult stays 5 and no cancelReason key is
        // added.
        assertEquals(5, order.getIntValue("allotResult"));
        assertFalse(order.containsKey("cancelReason"));
    }

    @Test
    public void aMultiDayOrderIsCancelledFromItsDetail() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138028");
        // Both days, two and three days ahead, share the multi-day id 9410; neither is advanced,
        // so both are still being dispatched.
        JSONObject first = multiDay(state, "9411", 2, "13800138028");
        JSONObject second = multiDay(state, "9412", 3, "13800138028");
        ActivityController<MultiBookDetailActivity> detail = openMultiDay("9411");
        // The horizontal list holds the days of the multi-day order, so a count of 2 means both
        // days have loaded.
        waitFor(() -> ((android.widget.AdapterView<?>) detail.get().findViewById(R.id.order_list_horizontal)).getAdapter().getCount() == 2);
        assertEquals("正在为您派车", ((TextView) detail.get().findViewById(R.id.status_desc_tv)).getText().toString());

        // The cancel first asks in a dialog, and its right button goes on to the reason screen.
        detail.get().findViewById(R.id.multi_cancel).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog_right_button).performClick();
        // Robolectric records the start instead of launching the activity, so the intent is taken
        // here and built into a controller just below.
        Intent started = shadowOf(detail.get()).getNextStartedActivity();
        // The screen passes the multi-day id, not the day's id 9411 it was opened with.
        assertEquals("9410", started.getStringExtra("multiOrderId"));
        ActivityController<MultiCancelOrderActivity> cancel = Robolectric.buildActivity(MultiCancelOrderActivity.class, started).setup();
        waitFor(() -> reason(cancel.get().findViewById(R.id.list), "行程有变，暂不需要用车") != null);
        // Here the CheckBox itself is clicked, not its row as in the single-order cancel.
        reason(cancel.get().findViewById(R.id.list), "行程有变，暂不需要用车").performClick();
        cancel.get().findViewById(R.id.confirm_button).performClick();
        waitFor(() -> cancel.get().isFinishing());
        // Cancelling the multi-day order changed both days' records, not only the day the detail
        // was opened from.
        assertEquals(10, first.getIntValue("allotResult"));
        assertEquals(10, second.getIntValue("allotResult"));
        // back on the detail: every day cancelled, no card left below
        detail.pause().resume();
        waitFor(() -> "订单已取消".contentEquals(((TextView) detail.get().findViewById(R.id.status_desc_tv)).getText()));
        assertEquals(View.GONE, detail.get().findViewById(R.id.bottom_card_cantainer).getVisibility());
        assertEquals(View.GONE, detail.get().findViewById(R.id.multi_cancel).getVisibility());
    }

    @Test
    public void theMultiDayCancelTellsTheFeeOfADayWhoseDriverArrived() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138029");
        multiDay(state, "9421", 2, "13800138029");
        multiDay(state, "9422", 3, "13800138029");
        // Three steps put 9421 at the driver-arrived step, which in the dispatch tests costs 5.00
        // to cancel; 9422 is left untouched.
        Orders.advance(state, "9421", 3);
        ActivityController<MultiBookDetailActivity> detail = openMultiDay("9421");
        waitFor(() -> ((android.widget.AdapterView<?>) detail.get().findViewById(R.id.order_list_horizontal)).getAdapter().getCount() == 2);

        detail.get().findViewById(R.id.multi_cancel).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The fee list in the cancel dialog.
        android.widget.ListView fees = ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog_order_list_view);
        // the two days and the total
        assertEquals(3, fees.getAdapter().getCount());
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_dialog_right_button).performClick();
        // The fee reaches the next screen under the key preCancelFee, spelled unlike the
        // precancelfee extra that open sets.
        assertEquals("5.00", shadowOf(detail.get()).getNextStartedActivity().getStringExtra("preCancelFee"));
    }

    /** A day of the multi-day order ended unpaid: its detail's pay card, and 去支付 to the pay types. */
    @Test
    public void aDayEndedUnpaidIsPaidFromTheMultiDayDetail() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138030");
        // estimateFee is set on the record that place returned, and the detail later shows 88.00
        // as the amount due, so the day's fee is taken from this record.
        multiDay(state, "9431", 0, "13800138030").put("estimateFee", "88.00");
        multiDay(state, "9432", 1, "13800138030");
        // Six steps end 9431 unpaid.
        Orders.advance(state, "9431", 6);
        // The detail is opened from the other day, 9432, yet shows the pay card for 9431.
        ActivityController<MultiBookDetailActivity> detail = openMultiDay("9432");
        // Screens.waitFor returns the lambda's value, and null keeps it waiting until the button
        // is shown and laid out with a height, so a tap on its middle lands on it.
        TextView pay = Screens.waitFor(() -> {
            TextView shown = detail.get().findViewById(R.id.go_to_pay);
            return shown != null && shown.isShown() && shown.getHeight() > 0 ? shown : null;
        });
        assertEquals("去支付", pay.getText().toString());
        assertEquals("88.00", ((TextView) detail.get().findViewById(R.id.money_text)).getText().toString());
        // 850 ms puts the tap past the 800 ms click guard, however little time Screens.waitFor
        // took.
        Thread.sleep(850);
        Screens.tap(pay);
        // The pay types have appeared once method_list exists in the detail's view tree.
        Screens.waitFor(() -> detail.get().findViewById(R.id.method_list) != null);
    }

    /**
     * Leaving a multi-day order whose days are in different states, none of them changed,
     * tells the trip list that it need not reload.
     */
    @Test
    public void leavingAMultiDayOrderUnchangedAsksNoReloadOfTheList() throws Exception {
        State state = server.server().state();
        LogIn.member("13800138032");
        // 9441 is then moved to the driver-arrived step and 9442 is left as placed, so the two
        // days differ in state.
        multiDay(state, "9441", 2, "13800138032");
        multiDay(state, "9442", 3, "13800138032");
        Orders.advance(state, "9441", 3);
        ActivityController<MultiBookDetailActivity> detail = openMultiDay("9441");
        waitFor(() -> ((android.widget.AdapterView<?>) detail.get().findViewById(R.id.order_list_horizontal)).getAdapter().getCount() == 2);

        detail.get().onBackPressed();
        assertTrue(detail.get().isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(detail.get()).getResultCode());
        // With true as the default, a missing extra fails the check; only an explicit false
        // passes.
        assertFalse(shadowOf(detail.get()).getResultIntent().getBooleanExtra("refresh_list", true));
    }

    /** A day of the multi-day order 94N0, that many days ahead, as the booking placed it. */
    private static JSONObject multiDay(State state, String id, int days, String mobile) {
        // The multi-day id keeps the first three characters and ends in 0, so 9431 gives 9430. The
        // order time is now plus days times 86,400,000 ms, and the long literal keeps the product
        // from overflowing int, which it would from 25 days on (2,160,000,000 ms). A days value of
        // 0 places the day at the current time.
        return Orders.place(state, id, "ucar", mobile, "multiOrderId=" + id.substring(0, 3) + "0", "orderType:int=15", "serviceType=15",
                "orderTime=" + (System.currentTimeMillis() + days * 86400000L));
    }

    /** As the dispatch screen of one of its days opens the multi-day order. */
    private static ActivityController<MultiBookDetailActivity> openMultiDay(String orderId) {
        // As in multiDay, 9432 gives 9430, so whichever day the detail is opened from, it shows
        // the same multi-day order.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiBookDetailActivity.class)
                .putExtra("orderId", orderId).putExtra("multiOrderId", orderId.substring(0, 3) + "0");
        return Robolectric.buildActivity(MultiBookDetailActivity.class, intent).setup();
    }

    /**
     * Returns null while no dialog is showing or the latest dialog has no onetitle_onebutton
     * title, so the caller's equals on the expected text stays false until the refusal dialog is
     * up.
     */
    private static String dialogTitle() {
        if (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()) {
            return null;
        }
        TextView title = ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_onebutton_title);
        return title == null ? null : title.getText().toString();
    }

    /** As the dispatch screen opens it once the fee of cancelling is known. */
    private static ActivityController<CancelOrderActivity> open(String orderId) {
        // The order id goes under orderId here, unlike the order_id key the dispatch screen takes.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CancelOrderActivity.class)
                .putExtra("orderId", orderId).putExtra("precancelfee", "0").putExtra("pickupvipcancelfee", "0");
        return Robolectric.buildActivity(CancelOrderActivity.class, intent).setup();
    }

    /**
     * Searches depth-first, checking the view itself before its children in child order; the first
     * CheckBox whose text equals the given one wins. Null means no such row is attached yet, which
     * is what the waits poll on.
     */
    private static CheckBox reason(View view, String text) {
        if (view instanceof CheckBox && text.contentEquals(((CheckBox) view).getText())) {
            return (CheckBox) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                CheckBox found = reason(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Lets the screen work until the condition holds. A second passes first: the screens' guard
     * drops a click that comes within 800 ms of the last one (System.currentTimeMillis).
     */
    private static void waitFor(BooleanSupplier condition) throws Exception {
        // Both wall time and looper time must move: the sleep satisfies the click guard, and
        // idleFor then runs one second of posted work.
        Thread.sleep(900);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At most 200 further steps of 20 ms sleep and 100 ms of looper time, so a condition gets
        // about 21 s of looper time and 4.9 s of wall time before the final assert fails the test.
        for (int step = 0; step < 200 && !condition.getAsBoolean(); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(condition.getAsBoolean());
    }
}
