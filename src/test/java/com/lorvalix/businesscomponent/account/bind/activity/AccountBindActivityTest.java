/*
 * Runs the bind flow end to end against the StandIn rule's server. startBindFlow opens the log-in;
 * the test types a mobile, ticks the agreement and submits. It then passes the SMS code and
 * password screens and waits for AccountBindActivity to be started. Finally it taps confirm until
 * the server's account for that mobile reads bound. Robolectric only records started activities,
 * so build turns each recorded Intent into a live screen. next and waitFor poll by idling the main
 * looper and sleeping.
 */
package com.lorvalix.businesscomponent.account.bind.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.businesscomponent.account.bind.mapi.recommendbind.RecommendBindHttpResponce;
import com.lorvalix.businesscomponent.account.login.activity.LoginVertifyCodeActivity;

import org.junit.After;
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
import start.StandIn;
import unnamed.LoginFlow;

/**
 * Binding the rental account: the bind flow a rental order starts logs the member in by
 * password, finds the rental member of the same mobile and offers it; confirming binds the account.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountBindActivityTest {
    @Rule
    public StandIn server = new StandIn();

    /** The bind flow's state is kept in statics: the tests after this one are no bind flow. */
    @After
    public void endTheBindFlow() {
        LoginFlow.clear();
    }

    @Test
    public void theBindFlowLogsInThenBindsTheRentalMemberOfTheMobile() throws Exception {
        // Both location permissions are granted before the log-in screens are built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        String mobile = "13900139000";
        // This set-up activity only hosts startBindFlow; the screen the flow starts is read back
        // through next().
        ActivityController<LoginVertifyCodeActivity> host = Robolectric.buildActivity(LoginVertifyCodeActivity.class).setup();
        LoginFlow.startBindFlow(host.get(), null);
        Intent login = next();
        ActivityController<? extends Activity> phone = build(login);
        // The title button puts the phone screen in its password route before the number is typed.
        click(phone.get().findViewById(R.id.tv_login_title_btn));
        ((EditText) phone.get().findViewById(R.id.et_login_user_name)).setText(mobile);
        phone.get().findViewById(R.id.cb_sz_agreement).performClick();
        click(phone.get().findViewById(R.id.tv_login_submit));
        ActivityController<? extends Activity> code = build(next());
        ((EditText) code.get().findViewById(R.id.vcet_login_code)).setText(AccPayHandlers.codeFor(mobile));
        ActivityController<? extends Activity> password = build(next());
        ((EditText) password.get().findViewById(R.id.et_secret_code)).setText("abc12345");
        click(password.get().findViewById(R.id.tv_user_login_pwd_submit));

        // Other activities may start on the way. Each poll pops one recorded Intent and keeps only
        // the one aimed at AccountBindActivity; the rest are dropped.
        Intent bind = waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent().getClassName().equals(AccountBindActivity.class.getName()) ? started : null;
        });
        ActivityController<AccountBindActivity> screen = Robolectric.buildActivity(AccountBindActivity.class, bind).setup();
        // Runs the bind screen's posted start-up work before the account is checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The test reads bound again from this same object later, and that read turns true once
        // the bind reaches the server.
        JSONObject account = AccPayHandlers.account(server.server().state(), "86", mobile);
        assertFalse(account.getBooleanValue("bound"));
        // tap skips the click helper, so this sleep waits out the 800 ms guard by hand.
        Thread.sleep(850);
        tap(withText(screen.get().findViewById(R.id.tv_submit), "确认绑定"));
        // Passes once the server marks the account bound. waitFor gives up after its 100 rounds.
        waitFor(() -> account.getBooleanValue("bound") ? Boolean.TRUE : null);
    }

    /** With no rental member to bind, the server answers recommendType 0: the bind screen opens on no step. */
    @Test
    public void theBindScreenOpensWhenNoRentalMemberIsFound() {
        // An empty RecommendBindHttpResponce is passed as bindData, and the test expects no
        // fragment to be added for it.
        Intent bind = new Intent(RuntimeEnvironment.getApplication(), AccountBindActivity.class)
                .putExtra("bindData", new RecommendBindHttpResponce());
        AccountBindActivity screen = Robolectric.buildActivity(AccountBindActivity.class, bind).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(screen.getSupportFragmentManager().getFragments().isEmpty());
    }

    /**
     * Creates, starts and resumes an activity of the Intent's component class, passing the Intent
     * so the screen gets its extras.
     */
    private static ActivityController<? extends Activity> build(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    /** A click as a person makes it: the screens drop a second click within 800 ms. */
    private static void click(View view) throws Exception {
        Thread.sleep(850);
        view.performClick();
        // Runs what the click posted before the caller looks for the next started screen.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Pops the next recorded start, polling until one exists.
     */
    private static Intent next() throws Exception {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Polls up to 100 rounds. Each round moves the paused main looper 50 ms, asks what, and sleeps
     * 50 ms of real time so work off the main thread can finish. The first non-null value is
     * returned, so null means try again.
     */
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
