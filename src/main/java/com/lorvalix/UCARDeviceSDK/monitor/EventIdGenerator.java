/*
 * Hands out increasing event ids as decimal strings, keeping the counter in memory and writing it
 * to shared preferences only when it reaches a multiple of 10. On first use after start the stored
 * value is loaded and advanced by 10, so ids issued after the last save are not handed out again:
 * with 20 stored and ids 21 to 30 issued before a restart, the next id is 31.
 */
package com.lorvalix.UCARDeviceSDK.monitor;

import com.lorvalix.UCARDeviceSDK.application.UCarApplication;
import com.lorvalix.UCARDeviceSDK.utils.PreferencesUtils;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

/**
 * eventId 消息的顺序id
 */
public class EventIdGenerator {

    private volatile static AtomicLong currentEventId = new AtomicLong(0);
    private static AtomicBoolean isInitLoadEventId = new AtomicBoolean(false);

    // 初始化事件id
    public static void init(long eventId){
        // Does not mark the counter as loaded: if init(100) comes before the first lazy load, that
        // load sets 110 and nextEventId returns 111.
        currentEventId = new AtomicLong(eventId);
        PreferencesUtils.putLong(UCarApplication.getContext(), "event_id_cache_key", eventId);
    }

    public static synchronized String currentEventId() {
        initLoadEventId();
        return String.valueOf(currentEventId.longValue());
    }

    public static synchronized String nextEventId() {
        initLoadEventId();

        // At Long.MAX_VALUE the counter restarts from 0, so the next id is 1.
        if(currentEventId.longValue() == Long.MAX_VALUE) {
            currentEventId.set(0);
        }

        long cur = currentEventId.longValue();
        if(cur % 10 == 0) {
            PreferencesUtils.putLong(UCarApplication.getContext(), "event_id_cache_key",  Long.valueOf(currentEventId())); // 每10次会保存一次
        }
        return String.valueOf(currentEventId.incrementAndGet());
    }

    private static synchronized void initLoadEventId() {
        if(!isInitLoadEventId.get()) {
            Long preEventId = PreferencesUtils.getLong(UCarApplication.getContext(), "event_id_cache_key", Long.valueOf("0"));
            currentEventId = new AtomicLong(preEventId + 10);//当次启动需要跳过10条事件id
            isInitLoadEventId.set(true);
        }
    }
}
