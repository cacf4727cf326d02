package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.sdk.Sdk;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;

import standin.server.StandInServer;
import unnamed.DeviceUtils;
import unnamed.KeyRefresher;
import unnamed.PermissionHelper;
import unnamed.PrefsStore;

/**
 * Starts the app's server stand-in (stubs/standin/server) once for the run and points the app's
 * own settings at it: the hosts that PilotApp keeps in the app's preferences (the settings the
 * debug environment switch ChooseServiceActivity writes) and PushChecker's root ip; this machine's
 * network serves the feature-switch server's hosts from it. Requests made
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
        // The app reads its settings from this test's preferences, with the environment they name,
        // from the level the app ships with (an earlier test's debug switch may have changed it).
        com.lorvalix.base.config.BaseEnvConfig.developLevel = 2;
        EnvConfig.reloadEnvConfig();
        // The screens' fast-click guard keeps the last click's time in a static: an earlier test's
        // click is no click of this one.
        Field lastClick = DeviceUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // So are the permissions an earlier test's screens asked for and never had answered.
        Field pending = PermissionHelper.class.getDeclaredField("pendingPermissions");
        pending.setAccessible(true);
        ((java.util.List<?>) pending.get(null)).clear();
        String url = server.url();
        serveSwitchHosts(url);
        prefs.edit()
                .putString("domain", url)
                .putString("httpsdomain", url)
                .putString("renbetodomain", url)
                .putString("renbetohttpsdomain", url)
                .putString("dnsdefaultip", server.hostAndPort())
                .putString("rootIp", server.hostAndPort())
                .commit();
        // The session key's state is kept in statics too: this test's app asks this server for its own key.
        KeyRefresher.clearKeyFlag();
        Field refreshing = KeyRefresher.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        refreshing.set(null, false);
        KeyRefresher.refreshKey();
        for (int step = 0; step < 100 && !KeyRefresher.valid(); step++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * The feature-switch server (GatekeeperManager) is the one server the app keeps no setting
     * for: its start names its environment's host (AppInitializer). This machine's network serves
     * those hosts from the stand-in, as a phone's network serves them from the switch server; any
     * other address is reached as it is. The JVM takes one handler factory: the first test's stays,
     * and reads where this test's stand-in is.
     */
    private static void serveSwitchHosts(String url) throws java.io.IOException {
        System.setProperty("standin.url", url);
        if (System.getProperty("standin.switchHosts") != null) {
            return;
        }
        System.setProperty("standin.switchHosts", "gatekeeper.example,gatekeeperpre.example,gatekeepertest.example");
        java.net.URL https = new java.net.URL("https://localhost/");
        java.net.URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new java.net.URLStreamHandler() {
            @Override
            protected java.net.URLConnection openConnection(java.net.URL target) throws java.io.IOException {
                if (java.util.Arrays.asList(System.getProperty("standin.switchHosts").split(",")).contains(target.getHost())) {
                    return new java.net.URL(System.getProperty("standin.url") + target.getFile()).openConnection();
                }
                return new java.net.URL(https, target.toExternalForm()).openConnection();
            }
        });
    }

    /** The running stand-in. */
    public StandInServer server() {
        return server;
    }
}
