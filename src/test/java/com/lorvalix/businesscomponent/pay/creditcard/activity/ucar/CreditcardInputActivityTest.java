package com.lorvalix.businesscomponent.pay.creditcard.activity.ucar;

import static com.lorvalix.utcar.usercenter.invoice.Screens.pause;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.Supplier;

import standin.server.AccPayHandlers;
import start.LogIn;
import start.StandIn;

/**
 * Binding a credit card: its number, then the holder's details and the code the bank sends
 * to the holder's mobile. A debit card's number is refused at the first step.
 */
@RunWith(RobolectricTestRunner.class)
public class CreditcardInputActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void aCreditCardIsBoundWithTheCodeSentToTheHoldersMobile() throws Exception {
        String mobile = "13700137030";
        LogIn.member(mobile);
        drain();
        // The pay-mode list opens the card input with no extras.
        ActivityController<CreditcardInputActivity> input = Robolectric.buildActivity(CreditcardInputActivity.class).setup();
        ((EditText) input.get().findViewById(R.id.credit_num)).setText("6222020000000000001");
        click(input.get().findViewById(R.id.next_bt));
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing() ? Boolean.TRUE : null);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        ShadowDialog.getLatestDialog().dismiss();

        ((EditText) input.get().findViewById(R.id.credit_num)).setText("6253300000000000001");
        // a finger's tap on 下一步 under the number
        pause();
        tap(withText(input.get().findViewById(R.id.next_bt), "下一步"));
        Intent details = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(CreditcardPerfectInfoActivity.class.getName(), details.getComponent().getClassName());
        ActivityController<? extends Activity> info = Robolectric.buildActivity(CreditcardPerfectInfoActivity.class, details).setup();
        Activity screen = info.get();
        // the kinds of ID the form offers have come (its chooser's arrow shows): the first, the ID card, is chosen
        waitFor(() -> screen.findViewById(R.id.collapsed).isShown() ? Boolean.TRUE : null);
        ((EditText) screen.findViewById(R.id.user_name)).setText("李四");
        // the kind of ID's picker: a finger keeps the ID card with its 完成
        pause();
        tap(screen.findViewById(R.id.id_type_layout));
        tap(withText(screen.findViewById(R.id.complete), "完成"));
        assertNull(screen.findViewById(R.id.complete));
        ((EditText) screen.findViewById(R.id.identification)).setText("110101199003071233");
        ((EditText) screen.findViewById(R.id.term_tv)).setText("12/28");
        ((EditText) screen.findViewById(R.id.cvv_code)).setText("123");
        assertEquals(mobile, ((EditText) screen.findViewById(R.id.phone_num)).getText().toString().replace(" ", ""));
        // with the ID card's number the form is complete: the bank's code can be asked
        View getCode = screen.findViewById(R.id.get_verifycode);
        waitFor(() -> getCode.isEnabled() ? Boolean.TRUE : null);
        // a finger's taps: the form's 获取验证码 and 确认绑定 under the fields
        pause();
        tap(withText(getCode, "获取验证码"));
        waitFor(() -> server.server().state().row("smsCodes", "86 " + mobile));
        ((EditText) screen.findViewById(R.id.verifycode)).setText(AccPayHandlers.codeFor(mobile));
        pause();
        tap(withText(screen.findViewById(R.id.commit_tv), "确认绑定"));
        waitFor(() -> screen.isFinishing() ? Boolean.TRUE : null);

        JSONObject account = AccPayHandlers.account(server.server().state(), "86", mobile);
        JSONObject card = null;
        for (JSONObject row : server.server().state().table("creditCards").values()) {
            if (account.getString("id").equals(row.getString("accountId"))) {
                card = row;
            }
        }
        assertEquals("6253300000000000001", card.getString("cardNo"));
        assertTrue(card.getBooleanValue("isDefault"));
    }

    @Test
    public void thirteenDigitsAreNoCardNumberToQuery() throws Exception {
        LogIn.member("13700137031");
        drain();
        ActivityController<CreditcardInputActivity> input = Robolectric.buildActivity(CreditcardInputActivity.class).setup();
        // grouped by four on the screen, "6253 3000 0000 0": sixteen characters, thirteen digits
        ((EditText) input.get().findViewById(R.id.credit_num)).setText("6253300000000");
        // a finger's tap on 下一步: nothing is asked of the server, so no answer comes
        pause();
        tap(withText(input.get().findViewById(R.id.next_bt), "下一步"));
        for (int step = 0; step < 40; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A click as a person makes it: the screens drop a second click within 800 ms. */
    private static void click(View view) throws Exception {
        Thread.sleep(850);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the log-in opened
        }
    }

    private static <T> T waitFor(Supplier<T> what) throws Exception {
        for (int step = 0; step < 100; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("didn't get there");
    }
}
