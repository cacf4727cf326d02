package start;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInServer;

/**
 * Starts the app's server stand-in (stubs/standin/server) once for the run and, before the
 * Application is made, points the app's own settings at it: the hosts that PilotApp keeps in the
 * app's preferences (the settings the debug environment switch ChooseServiceActivity writes) and
 * PushChecker's root ip. The test class must make its Application lazily
 * ({@code @LazyApplication(LazyLoad.ON)}), so that this rule comes first.
 */
public class StandIn extends ExternalResource {

    private static final String PACKAGE = "com.ixratia.ucar.pilot";

    private static StandInServer server;

    @Override
    protected void before() throws Throwable {
        if (server == null) {
            server = new StandInServer().start();
        }
        Context app = RuntimeEnvironment.systemContext.createPackageContext(PACKAGE, 0);
        SharedPreferences prefs = app.getSharedPreferences(PACKAGE, Context.MODE_PRIVATE);
        String url = server.url();
        prefs.edit()
                .putString("domain", url)
                .putString("httpsdomain", url)
                .putString("renbetodomain", url)
                .putString("renbetohttpsdomain", url)
                .putString("dnsdefaultip", server.hostAndPort())
                .putString("rootIp", server.hostAndPort())
                .commit();
    }

    /** The running stand-in. */
    public StandInServer server() {
        return server;
    }
}
