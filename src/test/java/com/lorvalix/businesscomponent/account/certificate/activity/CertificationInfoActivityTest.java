package com.lorvalix.businesscomponent.account.certificate.activity;

import static com.lorvalix.utcar.usercenter.invoice.Screens.withText;
import static com.lorvalix.utcar.usercenter.invoice.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import standin.server.AccPayHandlers;
import start.LogIn;
import start.StandIn;

/** Real-name certification: a name and an ID number whose check digit is right. */
@RunWith(RobolectricTestRunner.class)
public class CertificationInfoActivityTest {
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void aWrongCheckDigitIsRefusedHereAndTheRightOneCertifies() throws Exception {
        LogIn.member("13700137010");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the screens the log-in opened
        }
        // LoginFlow.startCertification opens the form with no extras.
        ActivityController<CertificationInfoActivity> form = Robolectric.buildActivity(CertificationInfoActivity.class).setup();
        ((EditText) form.get().findViewById(R.id.et_user_name)).setText("张三");
        ((EditText) form.get().findViewById(R.id.et_user_idcard_num)).setText("110101199003071234");
        // tap skips any click helper, so the sleep waits out the 800 ms guard before it.
        Thread.sleep(850);
        tap(withText(form.get().findViewById(R.id.tv_submit), "提交"));
        idle();
        // Null means nothing was started, so the wrong digit never reached a result screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The same object is read again at the end, where it must then read true.
        JSONObject account = AccPayHandlers.account(server.server().state(), "86", "13700137010");
        assertFalse(account.getBooleanValue("realNamed"));

        ((EditText) form.get().findViewById(R.id.et_user_idcard_num)).setText("110101199003071233");
        Thread.sleep(850);
        tap(withText(form.get().findViewById(R.id.tv_submit), "提交"));
        Intent result = null;
        // Up to 60 rounds of 50 ms looper time plus 50 ms sleep, popping started Intents until one
        // targets the result screen; other Intents on the way are dropped. If none arrives, result
        // is null or another screen and the test fails below.
        for (int step = 0; step < 60 && (result == null || !result.getComponent().getClassName().equals(CertificationResultActivity.class.getName())); step++) {
            idle();
            Thread.sleep(50);
            result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(CertificationResultActivity.class.getName(), result.getComponent().getClassName());
        assertTrue(result.getBooleanExtra("isSuccess", false));
        assertTrue(account.getBooleanValue("realNamed"));
        CertificationResultActivity shown = Robolectric.buildActivity(CertificationResultActivity.class, result).setup().get();
        // The result screen built from this Intent must label the type 身份证.
        assertEquals("身份证", ((TextView) shown.findViewById(R.id.tv_ucar_certificate_type)).getText().toString());
    }

    /** A click as a person makes it: the screens drop a second click within 800 ms. */
    private static void click(android.view.View view) throws InterruptedException {
        Thread.sleep(850);
        view.performClick();
    }

    /**
     * Moves the paused main looper 50 ms forward, running posted work that falls due by then.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }
}
