/*
 * Shows the launcher asking for consent first and opening the home screen after it. SplashActivity
 * is opened and must start IntimacyActivity. That activity is built from the very intent the
 * splash sent, and its btn_right is clicked, which must finish it. The splash is then brought back
 * through restart and resume, as the system would after the covering screen closes. The test then
 * polls until MainActivity is started, giving both real time and main-looper time for the splash's
 * delayed steps to run.
 */
package com.ixratia.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.ixratia.home.activity.IntimacyActivity;
import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import start.StandIn;

/** The program's start: the launcher asks for consent first, and once given it opens the home screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Rule giving the test its own server.
     */
    @Rule
    public StandIn server = new StandIn();

    @Test
    public void consentLeadsFromSplashToHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Idled so the consent screen's start, if posted, has happened before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent consent = shadowOf(app).getNextStartedActivity();
        assertEquals(IntimacyActivity.class.getName(), consent.getComponent().getClassName());

        // The splash is paused and stopped, as the system does when the consent screen covers it.
        splash.pause().stop();
        // Built from the splash's own intent, so the consent screen sees the same extras.
        ActivityController<IntimacyActivity> intimacy = Robolectric.buildActivity(IntimacyActivity.class, consent).setup();
        intimacy.get().findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(intimacy.get().isFinishing());
        intimacy.pause().stop().destroy();
        // Returning to the splash after the consent screen is destroyed is what lets it go on to
        // the home screen.
        splash.restart().resume();

        String opened = null;
        // At most 80 rounds: each sleeps 50 ms of real time for background threads and advances
        // the main looper 50 ms for delayed posts, about 4 s of each in all. The loop ends as soon
        // as MainActivity is seen.
        for (int step = 0; step < 80 && !MainActivity.class.getName().equals(opened); step++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Intent next = shadowOf(app).getNextStartedActivity();
            // Started intents with no component are skipped; other activities are read and passed
            // over until MainActivity appears.
            if (next != null && next.getComponent() != null) {
                opened = next.getComponent().getClassName();
            }
        }
        assertEquals(MainActivity.class.getName(), opened);
    }
}
