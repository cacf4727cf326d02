package start;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorvalix.sdk.Sdk;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import standin.server.StandInServer;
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
        // PrefsStore and the SDK's service holder keep the first Application they are given (the
        // app has one a process); each test has its own, so they are given this test's.
        Field held = Sdk.ServiceHolder.class.getDeclaredField("application");
        held.setAccessible(true);
        held.set(null, app);
        Field prefsStore = PrefsStore.class.getDeclaredField("sharedPreferences");
        prefsStore.setAccessible(true);
        prefsStore.set(null, null);
        PrefsStore.init(app);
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
        // A new key and session from this server, as the debug environment switch asks for one
        // (DebugManager.changeEnv): the key flag of a former test, and its refresh left waiting
        // when its looper stopped, are kept in statics.
        Field refreshing = unnamed.KeyRefresher.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        refreshing.set(null, Boolean.FALSE);
        unnamed.KeyRefresher.clearKeyFlag();
        unnamed.KeyRefresher.refreshKey();
    }

    /** The running stand-in. */
    public StandInServer server() {
        return server;
    }
}
