package start;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * Starts the app's server stand-in (stubs/standin/server) once for the run and points the app's
 * own settings at it: the hosts that PilotApp keeps in the app's preferences (the settings the
 * debug environment switch ChooseServiceActivity writes) and PushChecker's root ip. Requests made
 * while the Application starts still go to the environment's hosts (they fail, as offline); the
 * screens' requests reach the stand-in.
 */
public class StandIn extends ExternalResource {

    private static StandInServer server;

    @Override
    protected void before() throws Throwable {
        if (server == null) {
            server = new StandInServer().start();
        }
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE);
        String url = server.url();
        prefs.edit()
                .putString("domain", url)
                .putString("httpsdomain", url)
                .putString("renbetodomain", url)
                .putString("renbetohttpsdomain", url)
                .putString("dnsdefaultip", server.hostAndPort())
                .putString("rootIp", server.hostAndPort())
                .commit();
        // Each test is a new run of the app, but the app's settings store and the SDK's service
        // holder keep the first they were given in the JVM (an earlier test's Application): they
        // hold this run's again, so the hosts above are the ones the app reads.
        java.lang.reflect.Field store = unnamed.PrefsStore.class.getDeclaredField("sharedPreferences");
        store.setAccessible(true);
        store.set(null, prefs);
        java.lang.reflect.Field held = com.lorvalix.sdk.Sdk.ServiceHolder.class.getDeclaredField("application");
        held.setAccessible(true);
        held.set(null, app);
        // As the app does when it starts: a key (and the session id that comes with it) from the
        // server, now the stand-in; a refresh an earlier test's end cut off no longer holds it up.
        java.lang.reflect.Field refreshing = unnamed.KeyRefresher.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        refreshing.set(null, false);
        unnamed.KeyRefresher.clearKeyFlag();
        unnamed.KeyRefresher.refreshKey();
        for (int step = 0; step < 100 && !unnamed.KeyRefresher.valid(); step++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** The running stand-in. */
    public StandInServer server() {
        return server;
    }
}
