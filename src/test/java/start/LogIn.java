package start;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginVertifyCodeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Logs a member in for a test the way the program does: the SMS log-in screens, with the code the
 * server stand-in sends to the number (its last six digits). Needs the {@link StandIn} rule.
 */
public final class LogIn {
    private LogIn() {
    }

    public static void member(String mobile) throws Exception {
        // The screens ignore a click that comes less than 0.8 s after the last one, which a former
        // test may have made (DeviceUtils.isFastClick keeps it in a static).
        Thread.sleep(1000);
        // The log-in asks where the member is; with the permission given it doesn't stop to ask.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        ActivityController<LoginVertifyCodeActivity> phone = Robolectric.buildActivity(LoginVertifyCodeActivity.class).setup();
        ((EditText) phone.get().findViewById(R.id.et_login_user_name)).setText(mobile);
        phone.get().findViewById(R.id.cb_sz_agreement).performClick();
        phone.get().findViewById(R.id.tv_login_submit).performClick();
        // the code screen (a screen the app's own start opened may come before it)
        Intent codeScreen = waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return next == null || next.getComponent() == null
                    || !next.getComponent().getClassName().equals(LoginInputVertifyCodeActivity.class.getName()) ? null : next;
        });
        ActivityController<LoginInputVertifyCodeActivity> code = Robolectric.buildActivity(LoginInputVertifyCodeActivity.class, codeScreen).setup();
        ((EditText) code.get().findViewById(R.id.vcet_login_code)).setText(mobile.substring(mobile.length() - 6));
        waitFor(() -> PilotApp.getInstance().isLogin() ? Boolean.TRUE : null);
        // The log-in goes back to the home screen (or the bind steps): the test goes on from its own
        // screen, and its first click comes past the fast-click guard (by the wall clock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        Thread.sleep(850);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        code.pause().stop().destroy();
        phone.pause().stop().destroy();
        // What the log-in opened on its way (the home screen, the code's notice) is no screen of
        // the test's.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (ShadowDialog.getLatestDialog() != null) {
            ShadowDialog.getLatestDialog().dismiss();
        }
    }

    private static <T> T waitFor(java.util.function.Supplier<T> what) throws Exception {
        for (int step = 0; step < 300; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            T value = what.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("the log-in didn't get there (last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ")");
    }
}
