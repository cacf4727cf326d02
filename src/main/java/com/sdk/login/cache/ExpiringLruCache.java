/*
 * An in-memory cache that keeps values in an access-ordered map and their expiry times in a
 * companion ExpiringMap under the same keys. Sizes are measured as String value lengths, and
 * trimToSize evicts the least recently accessed entries from both maps until the running size fits
 * within a limit.
 */
package com.sdk.login.cache;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 实现内存缓存
 * @param <K> key的类型
 * @param <V> value的类型
 */
public class ExpiringLruCache<K,V> {
    /**
     * Running total of value lengths, compared with the limit in trimToSize and lowered as entries
     * are evicted.
     */
    public int size;
    public int maxSize;
    public final LinkedHashMap<K,V> map;
    public ExpiringMap<K, Long> expiries;
    public ExpiringLruCache(int maxSize) {
        if(maxSize <= 0){
            throw new IllegalArgumentException("maxSize <= 0");
        }
        this.maxSize = maxSize;
        // The true access-order flag makes iteration start at the least recently accessed entry,
        // which trimToSize evicts first.
        this.map = new LinkedHashMap<K, V>(0, 0.75f, true);
        expiries = new ExpiringMap<K, Long>(0,0.75f);
    }
    /**
     * Returns the size of a cached item; when it is not positive, the total size is recomputed from all entries.
     * @return Default size is string length
     */
    public final int sizeOf(K key, V value) {
        String strKey = (String) key;
        String strValue = (String) value;
        // Keys and values are cast to String, so other types throw ClassCastException; a null or
        // empty value counts as 0 and recounts size from the map, e.g. values "ab" and "xyz" give
        // 5.
        int answer = ((strValue == null) ? 0 : strValue.length());
        if(answer <= 0){
            size = 0;
            for(Map.Entry<K,V> me : map.entrySet()){
                String entryKey = (String) me.getKey();
                String entryValue = (String) me.getValue();
                size += ((entryValue == null) ? 0 : entryValue.length());
            }
        }
        return answer;
    }

    public final void trimToSize(int maxSize) {
        while (true) {
            K key;
            V value;
            synchronized(this) {
                // Compares against the parameter, not the field; an empty map ends the loop even
                // if size is still above the limit.
                if (size <= maxSize || map.isEmpty()) {
                    break;
                }
                Map.Entry<K, V> toEvict = map.entrySet().iterator().next();
                key = toEvict.getKey();
                value = toEvict.getValue();
                // Removing before sizeOf matters: for an empty value the recount already excludes
                // the evicted entry and 0 is subtracted, while evicting "abc" lowers size by 3.
                map.remove(key);
                expiries.removeEntry(key);
                size -= sizeOf(key, value);
            }
        }
    }

}
