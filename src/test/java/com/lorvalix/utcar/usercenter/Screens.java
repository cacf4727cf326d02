package com.lorvalix.utcar.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import start.LogIn;

/** What the user-centre tests share: letting the app run, and reading what it showed. */
public final class Screens {
    private Screens() {
    }

    /**
     * Logs the member in with the program's SMS log-in screens (start.LogIn) and forgets the
     * screens it started. The app drops a tap within 800 ms (of the wall clock) of the one
     * before, even one of the test before (DeviceUtils.isFastClick), so the log-in's taps are kept
     * apart from those before and after.
     */
    public static void logIn(String mobile) throws Exception {
        Thread.sleep(850);
        LogIn.member(mobile);
        forgetStarted();
        Thread.sleep(850);
    }

    /** Runs the main looper in real time until done, or for the given time at most. */
    public static void idle(BooleanSupplier done, long millis) throws Exception {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** Forgets the screens started so far (the log-in's), so a test sees the ones its clicks start. */
    public static void forgetStarted() {
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // drained
        }
    }

    /** The text of the last toast, which the app shows in a view of its own. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        return toast.getView() == null ? ShadowToast.getTextOfLatestToast() : text(toast.getView());
    }

    private static String text(View view) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = text(((ViewGroup) view).getChildAt(i));
                if (text != null) {
                    return text;
                }
            }
        }
        return null;
    }
}
