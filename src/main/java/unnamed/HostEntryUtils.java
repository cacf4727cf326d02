/*
 * Picks the first IP entry from a mapping's list, returning null when the list is null or empty;
 * MappingManager.getMappedEntry uses it to choose a domain's target.
 */
package unnamed;

import com.ixratia.ucar.httpplugin.common.HostEntry;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.ArrayList;

public class HostEntryUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HostEntry getFirst(ArrayList<HostEntry> ips) {
        Object[] objArr = new Object[]{ips};
        // A supported PatchProxy result is returned instead of the list lookup.
        PatchProxyResult proxy = PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 2006, new Class[]{ArrayList.class}, HostEntry.class);
        if (proxy.isSupported) {
            return (HostEntry) proxy.result;
        }
        // 获取映射IP列表的第一个元素
        if (ips != null && ips.size() > 0) {
            return ips.get(0);
        }
        return null;
    }
}
