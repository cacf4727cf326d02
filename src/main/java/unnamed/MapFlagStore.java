/*
 * Persists the map flag in preferences under key_map_flag; reads return 0 when nothing has been
 * saved. Both methods defer to PatchProxy when it reports support.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class MapFlagStore {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void saveMapFlag(int i) {
        if (!PatchProxy.proxy(new Object[]{new Integer(i)}, null, changeQuickRedirect, true, 4585, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // No range check here; MapFlagManager filters out values other than 1 and 2 when
            // reading.
            PrefsStore.putInt("key_map_flag", i);
        }
    }

    public static int getMapFlag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4586, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        return PrefsStore.getInt("key_map_flag", 0);
    }
}
