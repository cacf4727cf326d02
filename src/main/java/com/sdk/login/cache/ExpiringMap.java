/*
 * A ConcurrentHashMap from keys to expiry timestamps in milliseconds that expires entries lazily:
 * a key counts as present only while the current time is before its stored timestamp, and a lookup
 * deletes any key that fails this test. The methods lock on the map itself, and because the lock
 * is reentrant, get and put can call containsKey and removeEntry while holding it.
 */
package com.sdk.login.cache;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Map whose values are expiry timestamps in milliseconds; entries whose time has passed are dropped on lookup.
 */
public class ExpiringMap<K,V> extends ConcurrentHashMap {
    public ExpiringMap(int initialCapacity,float loadFactor){
        super(initialCapacity,loadFactor,16);
    }
    public synchronized Long removeEntry(Object key){
        return (Long) super.remove(key);
    }
    public synchronized Long putWithExpiry(K k,Long v){
        // Drops any earlier entry for k, whether expired or still live, so the new timestamp
        // replaces it.
        if(containsKey(k)){
            removeEntry(k);
        }
        Long answer = (Long) super.put(k,v);
        return answer;
    }

    @Override
    public synchronized void clear() {
        super.clear();
    }
    @Override
    public boolean containsKey(Object key) {
        boolean answer;
        synchronized(this){
            Long time = (Long) super.get(key);
            // A timestamp equal to the current time already counts as expired, and a missing key
            // also passes through removeEntry, which then removes nothing.
            answer = ((time != null) && (System.currentTimeMillis() < time));
            if (!answer)
                removeEntry(key);
        }
        return answer;
    }
    @Override
    public Object get(Object key) {
        Long answer;
        synchronized(this){
            if(containsKey(key)){
                answer = (Long) super.get(key);
            }else{
                answer = null;
            }
        }
        return answer;
    }
    @Override
    public Object put(Object k,Object v) {
        return this.putWithExpiry((K)k,(Long)v);
    }
    @Override
    public Object remove(Object key) {
        Long removedEntry;
        synchronized(this){
            removedEntry = removeEntry(key);
        }
        return removedEntry;
    }

}
