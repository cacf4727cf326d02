package start;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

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
 * own settings at it before the Application starts: the hosts that PilotApp keeps in the app's
 * preferences (the settings the debug environment switch ChooseServiceActivity writes) and
 * PushChecker's root ip; this machine's network serves the feature-switch server's hosts from it.
 * So the Application's own requests at start reach the stand-in too. The push SDK's host, which
 * the app stores as it starts, is pointed at it once the Application has started.
 */
public class StandIn extends ExternalResource {

    private static StandInServer server;
    private final java.util.function.Consumer<standin.server.State> beforeStart;

    public StandIn() {
        this(state -> {
        });
    }

    /** With what the server is given before the Application starts (the start command's first rows). */
    public StandIn(java.util.function.Consumer<standin.server.State> beforeStart) {
        this.beforeStart = beforeStart;
    }

    @Override
    protected void before() throws Throwable {
        if (server == null) {
            server = new StandInServer().start();
        }
        beforeStart.accept(server.state());
        String url = server.url();
        serveSwitchHosts(url);
        // The app keeps its state in statics, one Application a process; each test has its own
        // (robolectric.properties: made when the test first asks for it), so what an earlier test's
        // left is cleared and this test's Application sets it up as it starts.
        Field held = Sdk.ServiceHolder.class.getDeclaredField("application");
        held.setAccessible(true);
        held.set(null, null);
        Field prefsStore = PrefsStore.class.getDeclaredField("sharedPreferences");
        prefsStore.setAccessible(true);
        prefsStore.set(null, null);
        // The level the app ships with (an earlier test's debug switch may have changed it).
        com.lorvalix.base.config.BaseEnvConfig.developLevel = 2;
        // The screens' fast-click guard keeps the last click's time in a static: an earlier test's
        // click is no click of this one.
        Field lastClick = DeviceUtils.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, 0L);
        // So are the permissions an earlier test's screens asked for and never had answered.
        Field pending = PermissionHelper.class.getDeclaredField("pendingPermissions");
        pending.setAccessible(true);
        ((java.util.List<?>) pending.get(null)).clear();
        // And the session key: this test's app asks this server for its own key as it starts.
        Field keyFlag = KeyRefresher.class.getDeclaredField("keyFlag");
        keyFlag.setAccessible(true);
        keyFlag.set(null, null);
        Field refreshing = KeyRefresher.class.getDeclaredField("refreshing");
        refreshing.setAccessible(true);
        refreshing.set(null, false);

        // A phone whose app was set up: its preferences hold the hosts before the Application
        // starts, in the file the app's SharedPreferences read (the data directory Robolectric
        // gives the package), written as SharedPreferences write it.
        String packageName = com.ixratia.ucar.pilot.R.class.getPackage().getName();
        java.util.Map<String, Object> settings = new java.util.HashMap<>();
        settings.put("domain", url);
        settings.put("httpsdomain", url);
        settings.put("renbetodomain", url);
        settings.put("renbetohttpsdomain", url);
        settings.put("lbsURL", url + "/");
        settings.put("dnsdefaultip", server.hostAndPort());
        settings.put("rootIp", server.hostAndPort());
        // The privacy consent given at an earlier start (SplashActivity keeps it): the app's key
        // refresh names the device it is (RefreshKeyMapiHttpRequest), which pushes are sent to.
        settings.put("key_intimacy_confirm_ok", false);
        java.nio.file.Path prefsFile = RuntimeEnvironment.getTempDirectory().createIfNotExists(packageName + "-dataDir")
                .resolve("shared_prefs").resolve(packageName + ".xml");
        java.nio.file.Files.createDirectories(prefsFile.getParent());
        try (java.io.OutputStream out = java.nio.file.Files.newOutputStream(prefsFile)) {
            com.android.internal.util.XmlUtils.writeMapXml(settings, out);
        }

        // Now the Application starts. (A test's Application other than the manifest's, such as the
        // app's base PilotApp, leaves these two to its caller, as UCarNewApp.onCreate does them.)
        Context app = RuntimeEnvironment.getApplication();
        PrefsStore.init(app);
        if (held.get(null) == null) {
            held.set(null, app);
        }
        // The push SDK's host, which the app's start stores from its environment (UCarNewApp.initPush)
        // and its push service reads when it runs: the stand-in's net manager, whose node list names
        // its push node.
        app.getSharedPreferences("pushEngine", Context.MODE_PRIVATE).edit()
                .putString(com.lorvalix.push.PushEngine.KEY_HOST, url + "/ucarnetmanager").commit();
        // The IM server, which the app's start set from its environment (EnvConfig.IM_URL): the
        // stand-in's, before a log-in connects to it.
        com.lorvalix.base.config.EnvConfig.IM_URL = standin.server.PlatHandlers.imUrl(server.state());
        if (!url.equals(PrefsStore.getString("domain", ""))) {
            throw new IllegalStateException("the Application started before the stand-in's settings were in place");
        }
        // The key the app asked for as it started.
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
