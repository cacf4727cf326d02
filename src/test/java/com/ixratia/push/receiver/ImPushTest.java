/*
 * IM pushes are fed straight into NewPushService under Robolectric, and the tests check where they
 * land: a system notification when the app counts as in the background, or the in-app banner when
 * a screen is in front. The setup opens MainActivity and empties the queue of activities it
 * started, so later reads of that queue see only what a push or a tap caused. The background is
 * signalled with onTrimMemory(TRIM_MEMORY_UI_HIDDEN) before pushing. push() runs the service and
 * then idles the main looper, so anything the push posts there has run before the assertions.
 */
package com.ixratia.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentCallbacks2;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.ixratia.home.activity.MainActivity;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.utcar.im.activity.ImConversationActivity;
import com.sz.ucar.common.push.newpush.service.NewPushService;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import start.StandIn;
import unnamed.ActivityRecorder;

/**
 * IM messages that come as a push: the receivers UCarNewApp registered hand the message to
 * the IM; while the app is in the background it shows as a notification that opens the trip's
 * conversation, while it is in front as the in-app banner, whose tap opens the conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class ImPushTest {
    /**
     * Rule giving each test its own server.
     */
    @Rule
    public StandIn server = new StandIn();

    /**
     * The orderId 7002 in "data" is what the tests expect back on the conversation intent. The
     * second-trip test derives a second message by swapping 7002 for 7003 and m1 for m2, so both
     * the order and the message id differ.
     */
    private static final String MESSAGE = "{\"fromUserName\":\"张建国\",\"content\":\"我已到达上车点\",\"msgId\":\"m1\","
            + "\"data\":{\"orderId\":\"7002\",\"orderType\":\"1\",\"msgSource\":\"1\"}}";

    private Application app;
    private ActivityController<MainActivity> main;

    @Before
    public void openTheHomeScreen() {
        app = RuntimeEnvironment.getApplication();
        // Granted before the home screen is built, so its setup runs with these permissions
        // already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // setup() takes MainActivity through create, start and resume, so without a trim call the
        // app has a resumed screen in front.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // getNextStartedActivity removes one intent per call, so this loop drains the queue;
        // without it, the banner test's read of the next started activity could pick up a
        // home-screen start instead of the conversation.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the home screen started itself
        }
    }

    @Test
    public void inTheBackgroundTheMessageIsANotificationThatOpensTheConversation() {
        // Marks the UI as hidden before the push, which is the background case these tests rely
        // on.
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        push(MESSAGE);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        // The expected text differs from the raw fromUserName before the colon, so the
        // notification reformats the sender rather than copying it.
        assertEquals("张师傅：我已到达上车点", shadowOf(shown).getContentText().toString());
        // getSavedIntent gives the Intent wrapped inside the notification's PendingIntent, which
        // is what a tap would launch.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(ImConversationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("7002", opens.getStringExtra("orderId"));
        // Defaults to 0, so a missing "source" extra fails this check rather than passing
        // silently; the message carries msgSource "1".
        assertEquals(1, opens.getIntExtra("source", 0));
    }

    @Test
    public void eachNotificationOpensItsOwnTripsConversation() {
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        push(MESSAGE);
        push(MESSAGE.replace("7002", "7003").replace("m1", "m2"));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Two notifications must exist. A second notify under the same id would replace the first
        // and leave only one.
        assertEquals(2, shadowOf(notifications).getAllNotifications().size());
        Set<String> orders = new HashSet<>();
        for (Notification shown : shadowOf(notifications).getAllNotifications()) {
            orders.add(shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("orderId"));
        }
        // Set comparison, so the order the notifications are listed in does not matter; only that
        // each trip has one.
        assertEquals(new HashSet<>(Arrays.asList("7002", "7003")), orders);
    }

    @Test
    public void afterTheLastScreenIsClosedTheMessageIsStillANotification() {
        // Closes the only screen before backgrounding, so the notification path must work with no
        // activity alive.
        main.pause().stop().destroy();
        app.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN);
        push(MESSAGE);

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Intent opens = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ImConversationActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void inFrontTheBannerShowsItAndItsTapOpensTheConversation() {
        // No trim call here, so the resumed MainActivity keeps the app in front.
        push(MESSAGE);

        // The banner is read back through ActivityRecorder; being attached to a window shows it
        // was really added, not only built.
        View banner = ActivityRecorder.getInstance().getView();
        assertTrue(banner.isAttachedToWindow());
        TextView content = banner.findViewById(R.id.tv_inside_content);
        assertEquals("张师傅：我已到达上车点", content.getText().toString());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // In front the message must not also produce a system notification.
        assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

        content.performClick();
        // Because setup drained the queue, the next started activity is the one the banner tap
        // launched.
        Intent opens = shadowOf(app).getNextStartedActivity();
        assertEquals(ImConversationActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("7002", opens.getStringExtra("orderId"));
    }

    /** An IM message as the push SDK hands it to the app's push service (bus type 23). */
    private void push(String message) {
        Intent intent = new Intent(app.getPackageName() + ".push");
        intent.putExtra("msg", message);
        // Cast to byte so the extra is stored as a byte; a typed read such as getByteExtra returns
        // its default for an int extra.
        intent.putExtra("msgType", (byte) 23);
        Robolectric.buildService(NewPushService.class, intent).create().startCommand(0, 1);
        // Receivers and posts triggered by the service run only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
