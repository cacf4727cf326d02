/*
 * A push goes through NewPushService to a UcarPushReceiver the test registers itself, and the
 * order-status broadcast it sends is checked. @Config swaps in a plain Application, so nothing
 * registers the receiver except the setup here. It listens for both push actions. Every broadcast
 * the app sends is recorded by its shadow, and broadcasts() filters that record by action. A typed
 * push must give exactly one status broadcast. A push with no msgType must give neither the
 * receiver's input nor a status broadcast.
 */
package com.ixratia.push.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import com.sz.ucar.common.push.newpush.service.NewPushService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Receiving pushes: the push SDK hands a message to NewPushService, which broadcasts it;
 * UcarPushReceiver, registered for that broadcast as the Application registers it, passes an
 * order's status on to the trip screens. A message without a type goes no further.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UcarPushReceiverTest {

    private Application app;

    @Before
    public void registerTheReceiver() {
        app = RuntimeEnvironment.getApplication();
        // Both actions are registered so the receiver sees the message under either one.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("push_receive_message");
        intentFilter.addAction("new_push_receive_message");
        app.registerReceiver(new UcarPushReceiver(), intentFilter);
    }

    @Test
    public void anOrderStatusPushReachesTheTripScreens() {
        // Byte type 2 with an order and status is the message that must reach the trip screens.
        push("{\"orderNo\":\"7001\",\"status\":3}", (byte) 2);

        List<Intent> statuses = broadcasts("com.ixratia.ACTION_ROLL_ORDER_STATUS");
        assertEquals(1, statuses.size());
        // The message string is passed on unchanged in the "msg" extra.
        assertEquals("{\"orderNo\":\"7001\",\"status\":3}", statuses.get(0).getStringExtra("msg"));
        // The broadcast is aimed at this app's own package, so only components in it can receive
        // it.
        assertEquals(app.getPackageName(), statuses.get(0).getPackage());
    }

    @Test
    public void aPushWithoutATypeIsDropped() {
        Intent intent = new Intent(app.getPackageName() + ".push");
        intent.putExtra("msg", "{\"orderNo\":\"7001\"}");
        // Same handoff as push() but without a "msgType" extra.
        Robolectric.buildService(NewPushService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();

        // Not even the receiver's input broadcast is sent, so the message stops inside the
        // service.
        assertTrue(broadcasts("new_push_receive_message").isEmpty());
        assertTrue(broadcasts("com.ixratia.ACTION_ROLL_ORDER_STATUS").isEmpty());
    }

    /** A message as the push SDK hands it to the app's push service. */
    private void push(String message, byte type) {
        Intent intent = new Intent(app.getPackageName() + ".push");
        intent.putExtra("msg", message);
        intent.putExtra("msgType", type);
        Robolectric.buildService(NewPushService.class, intent).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Intent> broadcasts(String action) {
        List<Intent> found = new ArrayList<>();
        // The shadow keeps every broadcast sent during the test, so filtering by action isolates
        // the ones of interest.
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) {
                found.add(intent);
            }
        }
        return found;
    }
}
