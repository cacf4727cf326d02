package unnamed;

import com.lorvalix.base.gatekeeper.mode.GatekeeperEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The gatekeeper switches' values. A fetched value is stored in the preferences and takes effect
 * at the next start: the values in use are cached when a fetch starts, and read first.
 */
public class GatekeeperStore {

    private static final Map<String, Boolean> cache = new HashMap<>();

    /**
     * The value in use: cached, else stored, else the switch's default.
     */
    public static synchronized boolean getFlag(GatekeeperEntry entry) {
        Boolean cached = cache.get(entry.modelName);
        if (cached != null) {
            return cached;
        }
        return PrefsStore.getBoolean(key(entry), entry.getDefaultValue());
    }

    public static synchronized void cacheFlag(GatekeeperEntry entry, boolean flag) {
        cache.put(entry.modelName, flag);
    }

    public static void saveFlag(GatekeeperEntry entry, boolean flag) {
        PrefsStore.putBoolean(key(entry), flag);
    }

    public static ArrayList<GatekeeperEntry> getEntries() {
        return GatekeeperEntry.getEntryList();
    }

    private static String key(GatekeeperEntry entry) {
        return "gatekeeper_" + entry.modelName;
    }
}
