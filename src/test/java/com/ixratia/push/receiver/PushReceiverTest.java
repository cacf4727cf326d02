package com.ixratia.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.ixratia.home.activity.InvokeTransferActivity;
import com.lorvalix.push.PushEngine;
import com.lorvalix.push.PushService;

import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import standin.server.PlatHandlers;
import start.StandIn;

/**
 * Receiving a push: the push service UCarNewApp starts fetches its node list from the
 * server and holds the long connection; a rich-text message the server pushes to the device goes
 * through the app's push service and the receivers UCarNewApp registered, and shows as a
 * notification that opens InvokeTransferActivity with the message; the device confirms it.
 */
@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {
    @Rule
    public StandIn server = new StandIn();

    @After
    public void stopThePush() {
        PushEngine.stopPushEngine();
    }

    @Test
    public void aPushedMessageShowsAsANotificationThatOpensIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the push SDK's host setting, pointed at the stand-in (UCarNewApp stored the environment's)
        SharedPreferences push = app.getSharedPreferences("pushEngine", Context.MODE_PRIVATE);
        push.edit().putString(PushEngine.KEY_HOST, server.server().url() + "/ucarnetmanager").commit();
        // the device the app started the push service as
        String device = push.getString("deviceId", null);
        run(startedService(app, PushService.class.getName()));
        waitFor(() -> PlatHandlers.pushConnected(server.server().state(), device));

        JSONObject sent = PlatHandlers.push(server.server().state(), device, 6, "{\"msg\":\"您的行程已结束\",\"type\":1}");
        run(startedService(app, app.getPackageName() + ".push"));
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        Notification shown = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("您的行程已结束", shadowOf(shown).getContentText().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(InvokeTransferActivity.class.getName(), opens.getComponent().getClassName());
        assertEquals("{\"msg\":\"您的行程已结束\",\"type\":1}", opens.getStringExtra("pushJump"));
        // the device confirmed it to the node
        waitFor(() -> sent.getBooleanValue("confirmed"));
    }

    /** The next service the app starts of this class, or with this action. */
    private static Intent startedService(Application app, String name) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            for (Intent intent = shadowOf(app).getNextStartedService(); intent != null; intent = shadowOf(app).getNextStartedService()) {
                if (name.equals(intent.getAction()) || intent.getComponent() != null && name.equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs a started service the way the system does: the manifest's component for the intent. */
    private static void run(Intent intent) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        assertNotNull(info);
        Class<? extends Service> type = Class.forName(info.serviceInfo.name).asSubclass(Service.class);
        Robolectric.buildService(type, intent).create().startCommand(0, 1);
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("it didn't come");
    }
}
