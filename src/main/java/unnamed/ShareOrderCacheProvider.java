/*
 * Hands out one shared ShareOrderCache, created on the first request, so every caller reads and
 * writes the same order. getInstance is synchronized, so concurrent first calls cannot create two
 * caches.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class ShareOrderCacheProvider {
    private static ShareOrderCache instance;
    public static ChangeQuickRedirect changeQuickRedirect;

    public synchronized static ShareOrderCache getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6354, new Class[0], ShareOrderCache.class);
        if (proxyResult.isSupported) {
            return (ShareOrderCache) proxyResult.result;
        }
        if (instance == null) {
            instance = new ShareOrderCache();
        }
        return instance;
    }
}
