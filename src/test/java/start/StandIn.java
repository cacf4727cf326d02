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
        // Each test has a new Application; the app keeps the first one it was handed, and its
        // settings (Sdk.ServiceHolder.setApplication and PrefsStore.init set them once), so it is
        // handed this test's.
        java.lang.reflect.Field held = com.lorvalix.sdk.Sdk.ServiceHolder.class.getDeclaredField("application");
        held.setAccessible(true);
        held.set(null, app);
        java.lang.reflect.Field settings = unnamed.PrefsStore.class.getDeclaredField("sharedPreferences");
        settings.setAccessible(true);
        settings.set(null, prefs);
        // the environment (EnvConfig) as this test's settings give it, from the level the app ships
        // with (BaseEnvConfig.developLevel, which an earlier test's debug switch may have changed)
        com.lorvalix.base.config.BaseEnvConfig.developLevel = 2;
        com.lorvalix.base.config.EnvConfig.reloadEnvConfig();
        // The app drops a click within 800 ms of the last one (DeviceUtils.isFastClick); the clock
        // starts again with each test, so an earlier test's last click doesn't count.
        java.lang.reflect.Field lastClick = unnamed.DeviceUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.setLong(null, 0L);
    }

    /** The running stand-in. */
    public StandInServer server() {
        return server;
    }
}
