/*
 * Starts and stops the push service and sets its heartbeat level through three static methods.
 * Each method first passes its arguments and signature to PatchProxy, and returns without running
 * its own body when the result reports isSupported. Otherwise it calls PushService directly.
 */
package unnamed;

import android.app.Application;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.lorvalix.push.PushService;
import com.lorvalix.push.core.CoreEngine;

public class PushServiceHelper {
    /**
     * Passed to every PatchProxy call below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * PushService.init has to run before startService. The heart level is then set to 2, which
     * maps to NORMAL.
     */
    public static void start(Application app, String url, String appName, String appVersion, String deviceId, boolean enable) {
        // The boolean goes into the argument array as a Byte of 1 or 0, while the type array still
        // lists boolean.class.
        if (PatchProxy.proxy(new Object[]{app, url, appName, appVersion, deviceId, new Byte(enable ? (byte) 1 : (byte) 0)},
                null, changeQuickRedirect, true, 62,
                new Class[]{Application.class, String.class, String.class, String.class, String.class, boolean.class},
                void.class).isSupported) {
            return;
        }
        LogUtil.d("start new Push url:"+url+" appName:"+appName+"appVersion:"+appVersion +" deviceId: " +deviceId +" isDebug:"+enable);
        PushService.init(app, null);
        PushService.startService(app, url, appName, appVersion, deviceId, enable);
        changeHeartLevel(2);
    }

    public static void stop() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 63, new Class[0], void.class).isSupported) {
            return;
        }
        LogUtil.d("stop new Push");
        // The heart level is left as it is here. A later start calls init again and sets it back
        // to NORMAL.
        PushService.stopService();
    }

    /**
     * 1 maps to HIGHT, 2 to NORMAL and 3 to LOW. Any other value also falls back to NORMAL.
     */
    public static void changeHeartLevel(int level) {
        if (PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 64, new Class[]{int.class},
                void.class).isSupported) {
            return;
        }
        // The switch turns the int into the library's enum before the single PushService call.
        CoreEngine.HEART_LEVEL heart_level;
        switch (level) {

            case 1:
                heart_level = CoreEngine.HEART_LEVEL.HIGHT;
                break;
            case 2:
                heart_level = CoreEngine.HEART_LEVEL.NORMAL;
                break;
            case 3:
                heart_level = CoreEngine.HEART_LEVEL.LOW;
                break;
            default:
                heart_level = CoreEngine.HEART_LEVEL.NORMAL;
                break;
        }
        PushService.changeHeartLevel(heart_level);
    }
}
