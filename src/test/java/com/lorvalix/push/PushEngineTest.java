package com.lorvalix.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

import standin.server.PlatHandlers;
import standin.server.StandInServer;

/**
 * The push SDK's channel: the node list from the server's net manager, the long connection to the
 * push node, and a pushed message handed to the app as the "<package>.push" service intent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PushEngineTest {

    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer().start();
    }

    @After
    public void stop() {
        PushEngine.stopPushEngine();
        server.stop();
    }

    @Test
    public void aMessageThePushNodeSendsReachesTheApp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PushEngine.setPushConfig(config(server.url() + "/ucarnetmanager", "device-1"));

        PushEngine.startPushEngine(app);
        waitFor(() -> PlatHandlers.pushConnected(server.state(), "device-1"));
        PlatHandlers.push(server.state(), "device-1", 2, "{\"orderNo\":\"7001\",\"status\":3}");
        waitFor(() -> shadowOf(app).peekNextStartedService() != null);

        Intent intent = shadowOf(app).getNextStartedService();
        assertEquals(app.getPackageName() + ".push", intent.getAction());
        assertEquals("{\"orderNo\":\"7001\",\"status\":3}", intent.getStringExtra(PushEngine.KEY_MSG));
        assertEquals(2, intent.getByteExtra(PushEngine.KEY_MSG_TYPE, (byte) -1));
        assertNotNull(server.state().table("pushes").values().iterator().next());
        waitFor(() -> server.state().table("pushes").values().iterator().next().getBooleanValue("confirmed"));
    }

    private static PushConfig config(final String host, final String deviceId) {
        return new PushConfig() {
            @Override
            public String getPushHost() {
                return host;
            }

            @Override
            public String getAppName() {
                return "ucar";
            }

            @Override
            public String getAppVersion() {
                return "600727";
            }

            @Override
            public String getDeviceId() {
                return deviceId;
            }

            @Override
            public boolean isDebug() {
                return false;
            }
        };
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }
}
