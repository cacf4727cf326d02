/*
 * Keeps no state of its own beyond the instance: start and stop run only when PatchProxy does not
 * report isSupported, and then call PushServiceHelper directly.
 */
package unnamed;

import android.app.Application;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * Singleton facade over PushServiceHelper. getInstance is synchronized, so concurrent first calls still
 * create only one instance.
 */
public class PushManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static synchronized PushManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 59, new Class[0],
                PushManager.class);
        // When PatchProxy reports isSupported, its result is returned as the instance and the
        // instance field is left as it was.
        if (result.isSupported) {
            return (PushManager) result.result;
        }
        if (null == instance) {
            instance = new PushManager();
        }
        return instance;
    }

    private static PushManager instance;

    /**
     * Passes every argument through to PushServiceHelper.start without changing it.
     */
    public void start(Application app, String url, String appName, String appVersion, String deviceId, boolean enable) {
        // The boolean enable is boxed as a Byte, 1 for true and 0 for false, in the argument array
        // given to PatchProxy, while its Class entry stays boolean.class.
        if (PatchProxy.proxy(new Object[]{app, url, appName, appVersion, deviceId, new Byte(enable ? (byte) 1 : (byte) 0)},
                this, changeQuickRedirect, false, 60,
                new Class[]{Application.class, String.class, String.class, String.class, String.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        PushServiceHelper.start(app, url, appName, appVersion, deviceId, enable);
    }

    /**
     * Delegates to PushServiceHelper.stop, which stops PushService.
     */
    public void stop() {
        // stop calls the helper even if start was never called; this class keeps no record of
        // whether push is running.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 61, new Class[0], void.class).isSupported) {
            return;
        }
        PushServiceHelper.stop();
    }

}
