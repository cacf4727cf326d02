/*
 * Exercises RechargeActivity against the server run by the StandIn rule. Taps are spaced past the
 * screen's repeat-click guard, and waitFor polls while the main looper runs. Four tests cover the
 * following cases: a 300 recharge by 支付宝 that billing does not pay, which leaves an unpaid payment
 * row and starts PayResultFailActivity; the same recharge paid, where pausing and resuming the
 * screen leads to PayResultSuccessActivity; a stored-value card that credits another number once
 * and is refused the second time; and the fields each tab shows. click and waitFor are public and
 * static, and the bank card and share tests import them.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.pay.common.result.PayResultFailActivity;
import com.lorvalix.businesscomponent.pay.common.result.PayResultSuccessActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.function.Supplier;

import standin.server.AccPayHandlers;
import start.LogIn;
import start.StandIn;

/**
 * Recharging the wallet: an amount, a pay type, the payment app. The billing stand-in
 * doesn't pay, so the order stays unpaid, nothing is credited and the failure screen shows. A
 * stored-value card, the server's own recharge, credits another number's account once.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void anUnpaidRechargeShowsTheFailureAndCreditsNothing() throws Exception {
        LogIn.member("13700137020");
        // Drains the queue of started activities, so the first intent read after the recharge is
        // the one the recharge started.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the log-in opened
        }
        // The drawer's balance opens the recharge screen with no extras.
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class).setup();
        // The amount options are waited for rather than assumed shown right after setup.
        waitFor(() -> recharge.get().findViewById(R.id.select_1).isShown() ? Boolean.TRUE : null);
        // select_1 is the amount that leads to the 300 asserted on the payment row.
        click(recharge.get().findViewById(R.id.select_1));
        click(recharge.get().findViewById(R.id.recharge_bt));
        // method_list appears only after recharge_bt; a null from findViewById keeps waitFor
        // polling.
        ListView methods = waitFor(() -> (ListView) recharge.get().findViewById(R.id.method_list));
        waitFor(() -> methods.getCount() > 0 ? Boolean.TRUE : null);
        // Row 0 is 支付宝, so the next item click picks that pay type.
        assertEquals("支付宝", ((TextView) methods.getAdapter().getView(0, null, methods).findViewById(R.id.text_pay_type)).getText().toString());
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        click(recharge.get().findViewById(R.id.confirm_recharge_button));

        // With billing not paying, the next screen started is the failure screen.
        Intent fail = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(PayResultFailActivity.class.getName(), fail.getComponent().getClassName());
        JSONObject account = AccPayHandlers.account(server.server().state(), "86", "13700137020");
        JSONObject payment = null;
        // As in the bank card test, the last matching payments row is kept.
        for (JSONObject row : server.server().state().table("payments").values()) {
            if (account.getString("id").equals(row.getString("accountId"))) {
                payment = row;
            }
        }
        assertNotNull(payment);
        // The row records the 300 asked for with status 0, and the account's balance stays at 0.
        assertEquals(300.0, payment.getDoubleValue("amount"), 0.001);
        assertEquals(0, payment.getIntValue("status"));
        assertEquals(0.0, account.getDoubleValue("balance"), 0.001);
    }

    @Test
    public void aPaidRechargeShowsTheSuccessOnceBackFromThePayApp() throws Exception {
        LogIn.member("13700137023");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the log-in opened
        }
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class).setup();
        waitFor(() -> recharge.get().findViewById(R.id.select_1).isShown() ? Boolean.TRUE : null);
        click(recharge.get().findViewById(R.id.select_1));
        click(recharge.get().findViewById(R.id.recharge_bt));
        ListView methods = waitFor(() -> (ListView) recharge.get().findViewById(R.id.method_list));
        waitFor(() -> methods.getCount() > 0 ? Boolean.TRUE : null);
        methods.performItemClick(methods.getChildAt(0), 0, 0);
        // Billing is set to pay only inside this try and is reset in finally, so the tests that
        // follow start with billing not paying even when an assertion fails.
        standin.Billing.setPaid(true);
        try {
            click(recharge.get().findViewById(R.id.confirm_recharge_button));
            // Alipay paid; back on the screen, the result check asks the server
            recharge.pause().resume();
            // The success screen is expected only after the pause and resume.
            Intent next = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            assertEquals(PayResultSuccessActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            standin.Billing.setPaid(false);
        }
    }

    @Test
    public void aStoredValueCardRechargesAnotherNumberOnce() throws Exception {
        // The other number's account exists before the recharge, so its balance can be read from
        // this object afterwards.
        JSONObject other = AccPayHandlers.newAccount(server.server().state(), "86", "13811112222");
        JSONObject card = new JSONObject();
        card.put("cardNo", "8800000000000002");
        // The typed card number "6000 8765 4321" matches this password once its spaces are
        // dropped.
        card.put("password", "600087654321");
        // This value is what the success title reports and what the balance holds after the first
        // recharge.
        card.put("value", 100);
        server.server().state().insert("valueCards", card);
        LogIn.member("13700137021");
        // The home screen asks for the city's recharge switches, which show the card tab.
        unnamed.RechargeSwitchManager.getInstance().requestDefault();
        // The card tab depends on these switches, so they are requested and awaited before the
        // screen is built.
        waitFor(() -> unnamed.RechargeSwitchManager.getInstance().isBuyGiftCardEnabled() ? Boolean.TRUE : null);
        ActivityController<RechargeActivity> recharge = Robolectric.buildActivity(RechargeActivity.class).setup();
        waitFor(() -> recharge.get().findViewById(R.id.recharge_title_card).isShown() ? Boolean.TRUE : null);
        click(recharge.get().findViewById(R.id.recharge_title_card));
        // Switches the recharge to another number, which shows other_phone_number_tv.
        click(recharge.get().findViewById(R.id.other_account_layout));
        ((TextView) recharge.get().findViewById(R.id.other_phone_number_tv)).setText("138 1111 2222");
        ((TextView) recharge.get().findViewById(R.id.card_input_et)).setText("6000 8765 4321");
        click(recharge.get().findViewById(R.id.recharge_bt));
        // dialogTitle returns null until a dialog is showing, which makes waitFor keep polling.
        assertEquals("充值成功，100元已存入账户", waitFor(() -> dialogTitle()));
        assertEquals(100.0, other.getDoubleValue("balance"), 0.001);
        // The dialog's single button leads to RechargeForOthersDetailActivity.
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.onetitle_onebutton_button));
        assertEquals(RechargeForOthersDetailActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        ((TextView) recharge.get().findViewById(R.id.card_input_et)).setText("6000 8765 4321");
        // The same card again: the server refuses it as used, and the balance stays at 100.
        click(recharge.get().findViewById(R.id.recharge_bt));
        assertEquals("该充值卡已使用", waitFor(() -> dialogTitle()));
        assertEquals(100.0, other.getDoubleValue("balance"), 0.001);
    }

    @Test
    public void eachTabShowsItsWordsAndFieldsOnTheScreen() throws Exception {
        LogIn.member("13700137022");
        unnamed.RechargeSwitchManager.getInstance().requestDefault();
        waitFor(() -> unnamed.RechargeSwitchManager.getInstance().isBuyGiftCardEnabled() ? Boolean.TRUE : null);
        RechargeActivity recharge = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // The card tab is waited for because it appears only once the switches have arrived.
        waitFor(() -> seen(recharge, R.id.recharge_title_card) ? Boolean.TRUE : null);
        assertEquals("在线充值", ((TextView) recharge.findViewById(R.id.recharge_title_online_tv)).getText().toString());
        assertEquals("储值卡充值", ((TextView) recharge.findViewById(R.id.recharge_title_card_tv)).getText().toString());
        // The online tab is the default: amounts and the current/other account choice are on
        // screen, and the phone and card inputs are not.
        assertTrue(seen(recharge, R.id.select_0) && seen(recharge, R.id.current_tv) && seen(recharge, R.id.other_tv));
        assertFalse(seen(recharge, R.id.other_phone_number_tv) || seen(recharge, R.id.card_input_et));

        click(recharge.findViewById(R.id.other_account_layout));
        waitFor(() -> seen(recharge, R.id.other_phone_number_tv) ? Boolean.TRUE : null);
        // The card tab shows the card input and recharge_bt and hides the amounts.
        click(recharge.findViewById(R.id.recharge_title_card));
        waitFor(() -> seen(recharge, R.id.card_input_et) ? Boolean.TRUE : null);
        assertTrue(seen(recharge, R.id.recharge_bt));
        assertFalse(seen(recharge, R.id.select_0));
    }

    /** Whether the view is drawn where a user sees it: shown, with a size, within the window. */
    private static boolean seen(android.app.Activity screen, int id) {
        android.view.View view = screen.findViewById(id);
        // isShown is still true for a view with no size or outside the window, and
        // getGlobalVisibleRect returns false in those cases.
        return view.isShown() && view.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The title of the dialog shown last when it is showing, else null. */
    private static String dialogTitle() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Returns null while no dialog has been shown or the last one is closed.
        return dialog == null || !dialog.isShowing() ? null
                : ((TextView) dialog.findViewById(R.id.onetitle_onebutton_title)).getText().toString();
    }

    /** A click as a person makes it: the screens drop a second click within 800 ms. */
    public static void click(android.view.View view) throws Exception {
        // The 850 ms sleep clears the 800 ms guard. idle then runs the work the click posted to
        // the main looper before returning.
        Thread.sleep(850);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What the supplier gives once it gives something, the main looper running meanwhile. */
    public static <T> T waitFor(Supplier<T> what) throws Exception {
        // Makes at most 100 tries. Each try advances the looper's clock 50 ms and also sleeps 50
        // ms of real time for replies from other threads. That is about 5 s in all, and a null
        // from the supplier means try again.
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        // The AssertionError fails the calling test when the condition never holds.
        throw new AssertionError("didn't get there");
    }
}
