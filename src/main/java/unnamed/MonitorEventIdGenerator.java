/*
 * Issues increasing event ids as decimal strings and persists progress in MonitorPreferences under
 * "event_id_cache_key" only once every ten ids. On first use, initLoadEventId reads the stored
 * value and starts ten above it. As a result, ids issued after the last save but before a restart
 * are skipped rather than reused. currentEventId and nextEventId hold the class lock and both
 * trigger that one-time load. init resets the counter to zero once it passes a threshold just
 * below Long.MAX_VALUE. The patch proxy can replace any of these calls.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

public class MonitorEventIdGenerator {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * volatile because init and initLoadEventId replace the AtomicLong object itself, and init
     * runs without the class lock.
     */
    private static volatile AtomicLong currentEventId = new AtomicLong(0);

    /**
     * 事件初始化标识
     */
    private static AtomicBoolean isInitLoadEventId = new AtomicBoolean(false);

    /**
     * 初始化eventId
     */
    public static void init() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8932, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // 如果eventId已经超过了安全线，则重置为0
        if (Long.valueOf(currentEventId()) >= 9223372036854773807L) {
            currentEventId = new AtomicLong(0);
            MonitorPreferences.putInt("event_id_cache_key", 0);
        }
    }

    /**
     * 获取当前的事件id
     */
    public synchronized static String currentEventId() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8933, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 获取之前先加载本地存储的eventId
        initLoadEventId();
        return String.valueOf(currentEventId.longValue());
    }

    /**
     * 获取下一个事件id
     */
    public synchronized static String nextEventId() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8934, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // 获取最后一次eventId，获取之前必须先初始化
        initLoadEventId();

        // Wrapping to 0 at Long.MAX_VALUE keeps incrementAndGet from overflowing to a negative id;
        // the id after the wrap is 1.
        if (currentEventId.longValue() == Long.MAX_VALUE) {
            currentEventId.set(0);
        }

        // 本地每跳十个区间存储一次最大eventId
        if (currentEventId.longValue() % 10L == 0) {
            // The stored value is the id before incrementing. For example, with the counter at 20
            // this stores 20 and returns 21, then ids 22 to 30 follow before 30 is stored. After a
            // restart from 20 the counter resumes at 30, so the next id is 31 and none repeats.
            MonitorPreferences.putLong("event_id_cache_key", Long.parseLong(currentEventId()));
        }

        return String.valueOf(currentEventId.incrementAndGet());
    }

    /**
     * 初始化eventId，只加载一次本地存储的eventId
     */
    private synchronized static void initLoadEventId() {

        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8935, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (!isInitLoadEventId.get()) {

            // On a first run the default 0 sets the counter to 10, so the first id issued is 11.
            Long eventId = MonitorPreferences.getLong("event_id_cache_key", 0);
            // 重新赋值时，因为本地值是没10个区间的最后一个值所以需要加10
            currentEventId = new AtomicLong(eventId.longValue() + 10L);
            isInitLoadEventId.set(true);
        }
    }

}
