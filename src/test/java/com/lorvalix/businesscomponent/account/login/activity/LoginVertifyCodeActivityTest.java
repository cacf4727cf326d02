/*
 * Drives the log-in screens under Robolectric against the StandIn rule's server, building each
 * next screen by hand from the Intent the last one started. phoneScreen opens the phone screen in
 * password mode with a number typed, and can also tick the agreement and submit. Code screens take
 * AccPayHandlers.codeFor, and password screens take a typed password plus a submit click. account
 * reads the server record of a +86 number so a test can check the stored password. next, waitFor
 * and idle move the paused main looper in 50 ms steps and sleep in real time so off-thread work
 * can land.
 */
package com.lorvalix.businesscomponent.account.login.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.Supplier;

import standin.server.AccPayHandlers;
import start.StandIn;

/**
 * The log-in screens: the password route of a new number (its SMS code, then the
 * password it sets, then a log-in with that password), the checks on the way, the settings' password
 * change of a member, and the government-ID authorisation, whose identity app isn't here.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginVertifyCodeActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Before
    public void allowLocation() {
        // Both location permissions are granted before each test, as the bind test also does
        // before its log-in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    @Test
    public void passwordRouteSetsThePasswordByCodeThenLogsInWithIt() throws Exception {
        String mobile = "13700137001";
        // agree true also ticks the agreement and taps submit, so next() returns what that submit
        // started.
        ActivityController<LoginVertifyCodeActivity> phone = phoneScreen(mobile, true);
        Intent codeIntent = next();
        assertEquals(LoginInputVertifyCodeActivity.class.getName(), codeIntent.getComponent().getClassName());

        // A wrong code doesn't get past the code screen.
        ActivityController<?> code = build(codeIntent);
        type(code, R.id.vcet_login_code, "000000");
        idle(1000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The right code moves on with no click, to the password screen in its set-password form,
        // as the title check shows.
        type(code, R.id.vcet_login_code, AccPayHandlers.codeFor(mobile));
        Intent setting = waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(LoginInputSecretCodeActivity.class.getName(), setting.getComponent().getClassName());

        ActivityController<?> password = build(setting);
        assertEquals(password.get().getString(R.string.login_secret_set_title),
                ((android.widget.TextView) password.get().findViewById(R.id.login_content_title)).getText().toString());
        type(password, R.id.et_secret_code, "abc12345");
        click(password, R.id.tv_user_login_pwd_submit);
        // Polls until the app reports a log-in; only then must the server record hold the password
        // just set.
        waitFor(() -> PilotApp.getInstance().isLogin() ? Boolean.TRUE : null);
        assertEquals("abc12345", account(mobile).getString("password"));

        // Logged out, the same number on the same device goes straight to its password.
        PilotApp.getInstance().logout();
        // Pops every start recorded so far, including any from logout, so next() below returns
        // what this phoneScreen started.
        drain();
        phoneScreen(mobile, true);
        Intent login = next();
        assertEquals(LoginInputSecretCodeActivity.class.getName(), login.getComponent().getClassName());
        // The test expects inputMode 1 here; a missing extra would read -1.
        assertEquals(1, login.getIntExtra("inputMode", -1));
        ActivityController<?> secret = build(login);
        // 忘记密码 sends the number a code
        Thread.sleep(850);
        // The view reading 忘记密码 starts the code screen, read by next() right away. The password
        // screen stays usable.
        tap(withText(secret.get().getWindow().getDecorView(), "忘记密码"));
        assertEquals(LoginInputVertifyCodeActivity.class.getName(), next().getComponent().getClassName());
        // A wrong password: a second later the app is still logged out, and the same screen then
        // takes the right one.
        type(secret, R.id.et_secret_code, "abc99999");
        click(secret, R.id.tv_user_login_pwd_submit);
        idle(1000);
        assertFalse(PilotApp.getInstance().isLogin());
        type(secret, R.id.et_secret_code, "abc12345");
        click(secret, R.id.tv_user_login_pwd_submit);
        waitFor(() -> PilotApp.getInstance().isLogin() ? Boolean.TRUE : null);
        // The account logged in must be the number typed.
        assertEquals(mobile, PilotApp.getInstance().getAccount().tel);
    }

    @Test
    public void aNumberNeedsItsElevenDigits() throws Exception {
        // the screen starts on +86, whose numbers have 11 digits
        ActivityController<LoginVertifyCodeActivity> phone = phoneScreen("1391234", false);
        phone.get().findViewById(R.id.cb_sz_agreement).performClick();
        assertFalse(phone.get().findViewById(R.id.tv_login_submit).isEnabled());
        type(phone, R.id.et_login_user_name, "13912345678");
        assertTrue(phone.get().findViewById(R.id.tv_login_submit).isEnabled());
    }

    @Test
    public void settingsPasswordChangeTakesTheCodeSentToTheMaskedNumber() throws Exception {
        String mobile = "13700137003";
        start.LogIn.member(mobile);
        ActivityController<com.lorvalix.utcar.usercenter.setting.activity.MyUserSettingActivity> settings =
                Robolectric.buildActivity(com.lorvalix.utcar.usercenter.setting.activity.MyUserSettingActivity.class).setup();
        // The password row starts a send screen, whose button asks for the code and starts the
        // code screen.
        click(settings, R.id.user_pwd_setting);
        ActivityController<?> send = build(next());
        click(send, R.id.tv_set_sceret_vertify_code);
        Intent codeIntent = next();
        // The masked number shows the first three and last four digits of 13700137003: 137, then
        // ****, then 7003.
        assertEquals("137****7003", codeIntent.getStringExtra("username"));
        ActivityController<?> code = build(codeIntent);
        type(code, R.id.vcet_login_code, AccPayHandlers.codeFor(mobile));
        ActivityController<?> password = build(next());
        type(password, R.id.et_secret_code, "new12345");
        click(password, R.id.tv_user_login_pwd_submit);
        // Waits on the server's stored password rather than on a screen, so the test holds
        // whichever screen comes last.
        waitFor(() -> "new12345".equals(account(mobile).getString("password")) ? Boolean.TRUE : null);
    }

    @Test
    public void nothingIsSentWithoutTheAgreementAndTheGovernmentIdAppIsNotAvailable() throws Exception {
        ActivityController<LoginVertifyCodeActivity> phone = phoneScreen("13700137002", false);
        // Without the agreement, submit is off and even a click on the government-ID icon starts
        // nothing.
        assertFalse(phone.get().findViewById(R.id.tv_login_submit).isEnabled());
        click(phone, R.id.iv_gj_auth);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        phone.get().findViewById(R.id.cb_sz_agreement).performClick();
        // the government-ID log-in's icon under the agreement, as a finger taps it
        Thread.sleep(850);
        tap(phone.get().findViewById(R.id.iv_gj_auth));
        Intent auth = next();
        assertEquals(JumpGjAuthActivity.class.getName(), auth.getComponent().getClassName());
        ActivityController<?> jump = build(auth);
        // Polls until the jump screen finishes; the member must still be logged out.
        waitFor(() -> jump.get().isFinishing() ? Boolean.TRUE : null);
        assertFalse(PilotApp.getInstance().isLogin());
    }

    @Test
    public void aTapOnACountryRowGivesTheLogInItsCode() throws Exception {
        ActivityController<LoginVertifyCodeActivity> phone = Robolectric.buildActivity(LoginVertifyCodeActivity.class).setup();
        click(phone, R.id.tv_login_citycode);
        // The code picker was started for a result from the phone screen itself, so its Intent is
        // read from that activity's shadow.
        ShadowActivity.IntentForResult asked = shadowOf(phone.get()).getNextStartedActivityForResult();
        Activity picker = build(asked.intent).get();
        // 中国香港's row as a finger taps it; the list runs its item click once the pressed state is over
        tap(waitFor(() -> withText(picker.getWindow().getDecorView(), "中国香港")));
        // Gives the list time to run its click and the picker time to finish with a result.
        idle(200);
        assertTrue(picker.isFinishing());
        // Robolectric doesn't carry results between hand-built activities, so receiveResult passes
        // the picker's result code and Intent to the phone screen.
        shadowOf(phone.get()).receiveResult(asked.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("+852", ((TextView) phone.get().findViewById(R.id.tv_login_citycode)).getText().toString());
    }

    /** The phone screen with the number typed, in password mode, the agreement ticked or not. */
    private ActivityController<LoginVertifyCodeActivity> phoneScreen(String mobile, boolean agree) throws Exception {
        ActivityController<LoginVertifyCodeActivity> phone = Robolectric.buildActivity(LoginVertifyCodeActivity.class).setup();
        // Switches to password mode before the number is typed.
        click(phone, R.id.tv_login_title_btn);
        type(phone, R.id.et_login_user_name, mobile);
        if (agree) {
            phone.get().findViewById(R.id.cb_sz_agreement).performClick();
            click(phone, R.id.tv_login_submit);
        }
        return phone;
    }

    private static JSONObject account(String mobile) {
        return AccPayHandlers.account(serverState(), "86", mobile);
    }

    /**
     * Static, so it can't reach the rule field; it builds a StandIn of its own and reads that
     * instance's server state.
     */
    private static standin.server.State serverState() {
        return new StandIn().server().state();
    }

    /**
     * Creates, starts and resumes an activity of the Intent's component class, with the Intent
     * passed so its extras arrive.
     */
    private static ActivityController<?> build(Intent intent) throws Exception {
        return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
    }

    private static void type(ActivityController<?> screen, int id, String text) {
        ((EditText) screen.get().findViewById(id)).setText(text);
    }

    /** A click as a person makes it: the screens drop a second click within 800 ms. */
    private static void click(ActivityController<?> screen, int id) throws Exception {
        Thread.sleep(850);
        screen.get().findViewById(id).performClick();
    }

    /**
     * Each call pops one recorded start; the empty loop runs until none are left.
     */
    private static void drain() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drops the screens started before
        }
    }

    private static Intent next() throws Exception {
        return waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    /**
     * Works in 50 ms slices; idle(1000) runs 20 rounds, each of 50 ms looper time and 50 ms of
     * real sleep.
     */
    private static void idle(long millis) throws Exception {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /**
     * Up to 100 rounds of 50 ms looper time and 50 ms sleep. A null from what means try again, so
     * a supplier can't hand back null as its answer.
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
