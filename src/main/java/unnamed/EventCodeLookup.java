/*
 * Answers event code queries from a map that is fetched once from the EventCodeMapLoader singleton
 * and cached. A null or empty key and a missing map both count as "not found": false from
 * containsEventCode and "" from getEventCode.
 */
package unnamed;

import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.Map;

/**
 * 查询事件Eventcode配置
 */
public class EventCodeLookup {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set to 1 and never changed here, so getEventCodes always takes the loader branch.
     */
    private int sourceType = 1;

    private EventCodeLookup() {
    }

    private static EventCodeLookup instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized EventCodeLookup getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 3112, new Class[0], EventCodeLookup.class);
        if (result.isSupported) {
            return (EventCodeLookup) result.result;
        }

        if (instance == null) {
            instance = new EventCodeLookup();
        }

        return instance;
    }

    private Map<String, String> eventCodes;
    private Map<String, String> getEventCodes() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3113, new Class[0], Map.class);
        if (result.isSupported) {
            return (Map) result.result;
        }

        // The map is cached only when non-null; if the loader returns null, the next call asks
        // again.
        if (eventCodes == null) {
            if (sourceType == 1) {
                eventCodes = EventCodeMapLoader.getInstance().getEventCodeMap();
            } else if (sourceType == 2) {
            }
        }

        return eventCodes;
    }

    public boolean containsEventCode(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3114, new Class[]{String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        Map<String, String> eventCodes = getEventCodes();
        // The key is checked before the map, so an empty key never reaches containsKey.
        return !TextUtils.isEmpty(key) && eventCodes != null && eventCodes.containsKey(key);
    }

    public String getEventCode(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 3115, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        Map<String, String> eventCodes = getEventCodes();
        // A key present but mapped to null passes this check and makes the method return null, not
        // "".
        if (TextUtils.isEmpty(key) || eventCodes == null || !eventCodes.containsKey(key)) {
            return "";
        }

        return eventCodes.get(key);
    }

    public int getSourceType() {
        return sourceType;
    }
}
