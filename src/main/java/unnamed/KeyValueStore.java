/*
 * A process-wide string map reached through one eagerly created instance. put stores a pair and
 * returns that instance for chaining, and get turns a missing entry into an empty string.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 键值存储
 */
public final class KeyValueStore {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static KeyValueStore instance = new KeyValueStore();
    /**
     * Static, so every caller of getInstance shares this one map; a later put with the same key
     * replaces the earlier value.
     */
    private static Map<String, String> store = new HashMap<>();

    private KeyValueStore() {
    }

    public static KeyValueStore getInstance() {
        return instance;
    }

    /**
     * 存入
     *
     * @param key   键
     * @param value 值
     */
    public KeyValueStore put(String key, String value) {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 10390,
                new Class[]{String.class, String.class}, KeyValueStore.class);
        if (result.isSupported) {
            return (KeyValueStore) result.result;
        }
        //robust end
        store.put(key, value);
        return this;
    }

    /**
     * 获取值，不存在时返回空串
     *
     * @param key 键
     */
    public String get(String key) {
        //robust start
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 10391,
                new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        //robust end
        String value = store.get(key);

        // HashMap returns null both for an absent key and for a key stored with a null value, so
        // both cases read back as "".
        if (value == null) {
            value = "";
        }

        return value;
    }
}
