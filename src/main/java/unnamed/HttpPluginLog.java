/*
 * Writes a debug-level Android log line under the tag HttpPlugin. It logs only while
 * HttpPluginManager's debug flag is set, and only after the PatchProxy.proxy check has not handled
 * the call.
 */
package unnamed;

import android.util.Log;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class HttpPluginLog {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static String TAG = "HttpPlugin";

    public static void logDebug(String log) {
        if (PatchProxy.proxy(new Object[]{log}, null, changeQuickRedirect, true, 1973, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (HttpPluginManager.isDebug())
            Log.d(TAG, log);
    }
}
