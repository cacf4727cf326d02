package com.lorvalix.utcar.usercenter;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import start.LogIn;

/** What the user-centre tests share: letting the app run, and reading what it showed. */
public final class Screens {
    private Screens() {
    }

    /**
     * Logs the member in with the program's SMS log-in screens (start.LogIn, which also keeps its
     * taps apart from the app's fast-click guard and forgets the screens it started).
     */
    public static void logIn(String mobile) throws Exception {
        LogIn.member(mobile);
    }

    /** Runs the main looper in real time until done, or for the given time at most. */
    public static void idle(BooleanSupplier done, long millis) throws Exception {
        for (long t = 0; t < millis && !done.getAsBoolean(); t += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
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
