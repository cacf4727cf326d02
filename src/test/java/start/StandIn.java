package start;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import com.lorvalix.base.application.PilotApp;

import standin.server.StandInServer;
import unnamed.KeyRefresher;
import unnamed.PrefsStore;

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
        // The app reads its settings through PrefsStore, which keeps the preferences of the first
        // Application of the run: the hosts go there too, and a log-in an earlier test left there
        // is not this test's.
        PrefsStore.putString("domain", url);
        PrefsStore.putString("httpsdomain", url);
        PrefsStore.putString("renbetodomain", url);
        PrefsStore.putString("renbetohttpsdomain", url);
        PrefsStore.putString("dnsdefaultip", server.hostAndPort());
        PrefsStore.putString("rootIp", server.hostAndPort());
        PilotApp.getInstance().logout();
        // A key and a session of the stand-in's, as the program's start gets them: an earlier
        // test may have left none (an environment switch clears the key and asks a host that
        // doesn't answer).
        if (PilotApp.getInstance().getUuid().isEmpty() || !KeyRefresher.valid()) {
            Field refreshing = KeyRefresher.class.getDeclaredField("refreshing");
            refreshing.setAccessible(true);
            refreshing.set(null, false);
            KeyRefresher.clearKeyFlag();
            KeyRefresher.refreshKey();
            for (int i = 0; i < 100 && !KeyRefresher.valid(); i++) {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
        }

    }

    /** The running stand-in. */
    public StandInServer server() {
        return server;
    }
}
