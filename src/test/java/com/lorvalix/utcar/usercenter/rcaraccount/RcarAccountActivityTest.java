/*
 * Drives the rental account's pay-password screens under Robolectric against the StandIn rule's
 * server, and reads the member's account record from that server's state to see the password
 * arrive. Each step taps a view, waits for the started intent, checks its target class and builds
 * that activity from the intent, so the screens run in the order the app starts them. The account
 * screen built at the start is kept and reused: its label is checked before and after the password
 * is set, and it is tapped again to reach the old-password check.
 */
package com.lorvalix.utcar.usercenter.rcaraccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.usercenter.invoice.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static com.lorvalix.utcar.usercenter.Screens.idle;
import static com.lorvalix.utcar.usercenter.Screens.logIn;
import static com.lorvalix.utcar.usercenter.Screens.toast;

import standin.server.AccPayHandlers;
import start.StandIn;

/**
 * The rental account's pay password (with the home part's rental payment): set through the SMS code, a new
 * password typed twice (a second entry that differs is refused), then changed only after the old
 * one is given right.
 */
@RunWith(RobolectricTestRunner.class)
public class RcarAccountActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void thePayPasswordIsSetByCodeAndChangedWithTheOldOne() throws Exception {
        logIn("13900040541");
        // The account record is read here by area code and number, and its payPassword field is
        // checked before and after the set.
        JSONObject account = AccPayHandlers.account(server.server().state(), "86", "13900040541");
        ActivityController<RcarAccountActivity> rental = Robolectric.buildActivity(RcarAccountActivity.class).setup();
        TextView state = rental.get().findViewById(R.id.rcar_set_password);
        // The label fills only after the account loads, so the test waits up to 3000 ms for any
        // text before comparing it.
        idle(() -> state.getText().length() > 0, 3000);
        assertEquals(rental.get().getString(R.string.wallet_rcar_set_password), state.getText().toString());

        Activity code = next(rental.get(), R.id.password_layout, RcarVerifyCodeActivity.class);
        // each step's screen says what it is
        assertEquals("验证手机号", ((TextView) code.findViewById(R.id.base_title)).getText().toString());
        // Tapping the countdown asks for the SMS code, and the toast is the sign the request came
        // back; the code typed next, 040541, is the last six digits of the number logged in.
        click(code.findViewById(R.id.time_counter));
        idle(() -> toast() != null, 3000);
        ((EditText) code.findViewById(R.id.verify_code_value)).setText("040541");
        Activity password = next(code, R.id.next_bt, RcarSetPasswordActivity.class);
        assertEquals("支付密码", ((TextView) password.findViewById(R.id.base_title)).getText().toString());
        ((EditText) password.findViewById(R.id.vcet_psw)).setText("135790");
        // No tap is needed here: filling the six-digit field alone starts the confirm screen, so
        // the intent is taken right after setText.
        Intent confirmIntent = shadowOf(password).getNextStartedActivity();
        assertEquals(RcarConfirmPasswordActivity.class.getName(), confirmIntent.getComponent().getClassName());
        Activity confirm = Robolectric.buildActivity(RcarConfirmPasswordActivity.class, confirmIntent).setup().get();
        EditText again = confirm.findViewById(R.id.vcet_psw);
        // The second entry, 135791, is one digit off from 135790, so it must bring the
        // diff_password toast and leave payPassword unset; retyping the matching digits then sets
        // it.
        again.setText("135791");
        idle(() -> confirm.getString(R.string.diff_password).equals(toast()), 2000);
        assertEquals(confirm.getString(R.string.diff_password), toast());
        assertNull(account.getString("payPassword"));
        again.setText("135790");
        idle(() -> account.getString("payPassword") != null, 3000);
        assertEquals("135790", account.getString("payPassword"));
        // The account screen reloads on the refresh event the set posts.
        idle(() -> state.getText().toString().equals(rental.get().getString(R.string.wallet_rcar_modify_password)), 3000);
        assertEquals(rental.get().getString(R.string.wallet_rcar_modify_password), state.getText().toString());

        // The same account screen is tapped again, and with a password now set its row leads to
        // the old-password check instead of the code step.
        Activity old = next(rental.get(), R.id.password_layout, RcarVerifyOldPasswordActivity.class);
        ((EditText) old.findViewById(R.id.vcet_psw)).setText("000000");
        // A wrong old password is answered with a one-button dialog rather than a toast, and the
        // dialog is dismissed before the right one is typed.
        idle(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000);
        Dialog wrong = ShadowDialog.getLatestDialog();
        assertEquals("原服务密码不正确", ((TextView) wrong.findViewById(R.id.onetitle_onebutton_title)).getText().toString());
        wrong.dismiss();
        ((EditText) old.findViewById(R.id.vcet_psw)).setText("135790");
        idle(() -> shadowOf(old).peekNextStartedActivity() != null, 3000);
        Intent change = shadowOf(old).getNextStartedActivity();
        assertEquals(RcarSetPasswordActivity.class.getName(), change.getComponent().getClassName());
        // The right old password leads back to the set-password screen, with isModify true marking
        // it as a change rather than a first set.
        assertEquals(true, change.getBooleanExtra("isModify", false));
    }

    /** Taps the view and builds the screen it starts, which must be of that class. */
    private static Activity next(Activity from, int id, Class<? extends Activity> expected) throws Exception {
        click(from.findViewById(id));
        // peek leaves the intent in the queue for the get that follows, because polling with get
        // would take it away while waiting.
        idle(() -> shadowOf(from).peekNextStartedActivity() != null, 3000);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        // setup takes the built activity through create, start and resume, so its views can be
        // found at once.
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** A finger's tap: the screens drop a second tap within 800 ms. */
    private static void click(View view) throws Exception {
        // The 850 ms sleep puts every tap past the 800 ms window of the one before, so each call
        // costs that much time, the first tap included.
        Thread.sleep(850);
        Screens.tap(view);
        // Running the main looper's queued work means whatever the tap posted has happened before
        // the caller looks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
