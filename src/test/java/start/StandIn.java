package start;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Field;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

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
        // PrefsStore, which the app reads them through, keeps the preferences of the run's first
        // Application (it is set once per class load): they go there as well.
        PrefsStore.putString("domain", url);
        PrefsStore.putString("httpsdomain", url);
        PrefsStore.putString("renbetodomain", url);
        PrefsStore.putString("renbetohttpsdomain", url);
        PrefsStore.putString("dnsdefaultip", server.hostAndPort());
        PrefsStore.putString("rootIp", server.hostAndPort());
        // KeyRefresher's state is static too: a test before may have left it refreshing from a
        // host that never answered. Each test's app asks for its key as a new start does.
        for (String field : new String[]{"refreshing", "keyFlag"}) {
            Field state = KeyRefresher.class.getDeclaredField(field);
            state.setAccessible(true);
            state.set(null, "refreshing".equals(field) ? Boolean.FALSE : null);
        }
    }

    /** The running stand-in. */
    public StandInServer server() {
        return server;
    }
}
