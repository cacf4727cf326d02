/*
 * Public static entry points of the monitoring library, each forwarding to AnalyticsCore after its
 * PatchProxy check. start must run first, since it registers the subscriber and stores the context
 * and identity provider that the other calls rely on; pause and resume then drive the lifecycle.
 * The event shortcuts call addMessage or addException with fixed defaults, all at normal priority
 * except addUrgentEvent. The logging and id helpers go to MonitorLog, MonitorEventIdGenerator and,
 * through AnalyticsCore, the channel manager.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * Has no fields besides the patch hook, so every call acts on AnalyticsCore's singleton or its
 * static helpers.
 */
public class AnalyticsFacade {

    public static ChangeQuickRedirect changeQuickRedirect;

    public AnalyticsFacade() {
    }

    /**
     * Must come before events are posted: it registers MonitorEventSubscriber, which handles the
     * ParamsHolder events, and it stores the context and provider. hubUrl and clientId are used
     * for the connection as given.
     */
    public static void start(Context context, UserInfoProvider userInfoProvider, String userType, String channel, String appVersion, String deviceId, String hubUrl, String clientId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context, userInfoProvider, userType, channel, appVersion, deviceId, hubUrl, clientId}, null, patchRedirect, true, 8778, new Class[]{Context.class, UserInfoProvider.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.getInstance().init2(context, userInfoProvider, userType, channel, appVersion, deviceId, hubUrl, clientId);
    }

    /**
     * Acts only when the core state is 3 or 4; while running in state 2 it does nothing.
     */
    public static void resume() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8779, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.getInstance().resume();
    }

    /**
     * isUrgent = true unregisters the subscriber, scheduler and handler and disconnects at once,
     * and only a later resume rebuilds them; false only posts PauseMessage. Either way the core
     * state becomes 3 first.
     */
    public static void pause(boolean isUrgent) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Byte(isUrgent ? (byte) 1 : 0)}, null, patchRedirect, true, 8780, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.getInstance().pause(isUrgent);
    }

    public static void addListener(ConnectionListener listener) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{listener}, null, patchRedirect, true, 8781, new Class[]{ConnectionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.addListener(listener);
    }

    public static void setCityId(String cityId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{cityId}, null, patchRedirect, true, 8782, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.setCityId(cityId);
    }

    public static void setUserProperty(String userType, String cityName) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{userType, cityName}, null, patchRedirect, true, 8783, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.setUserProperty(userType, cityName);
    }

    /**
     * Full form of the event call. remark may be a String or a Map, and anything else is sent as
     * an empty string. An empty eventId is replaced with a generated one, and isHighPriority picks
     * MessagePayload over ParamsHolder.
     */
    public static void addMessage(boolean isHighPriority, String eventType, Object remark, String pageName, String pageInfo, String eventId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Byte(isHighPriority ? (byte) 1 : 0), eventType, remark, pageName, pageInfo, eventId}, null, patchRedirect, true, 8784, new Class[]{Boolean.TYPE, String.class, Object.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.addMessage(isHighPriority, eventType, remark, pageName, pageInfo, eventId);
    }

    /**
     * Normal-priority event with only a type: remark, pageName and pageInfo are empty, and the id
     * is generated because "" counts as empty.
     */
    public static void addEvent(String eventType) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{eventType}, null, patchRedirect, true, 8785, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        addMessage(false, eventType, "", "", "", "");
    }

    /**
     * Like addEvent but carries param as the remark; a Map param such as amount=3 is sent as that
     * map's JSON, and a String is sent as is.
     */
    public static void addEventWithValue(String code, Object param) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{code, param}, null, patchRedirect, true, 8786, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        addMessage(false, code, param, "", "", "");
    }

    /**
     * Lets the caller fix the event id, for example one taken earlier from nextEventId; an empty
     * eventId still falls back to a generated one.
     */
    public static void addEventWithRemark(String eventType, Object param, String eventId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{eventType, param, eventId}, null, patchRedirect, true, 8787, new Class[]{String.class, Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        addMessage(false, eventType, param, "", "", eventId);
    }

    /**
     * The only shortcut with high priority, so the map travels as a MessagePayload and bypasses
     * MonitorEventSubscriber's ParamsHolder handler.
     */
    public static void addUrgentEvent(String eventType, Object param) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{eventType, param}, null, patchRedirect, true, 8788, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        addMessage(true, eventType, param, "", "", "");
    }

    /**
     * Records a "leave" page event named by the context's class; onResume records "into" for the
     * same name.
     */
    public static void onPause(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 8790, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.onPageEvent(context, "leave");
    }

    public static void onResume(Context context) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 8791, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.onPageEvent(context, "into");
    }

    /**
     * Inside AnalyticsCore.addException, an empty remark, not an empty eventId, is what receives
     * the generated id; eventId is passed through unchanged.
     */
    public static void addException(boolean isHighPriority, String exceptionCode, Throwable throwable, String remark, Object causeRemark, String eventId) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Byte(isHighPriority ? (byte) 1 : 0), exceptionCode, throwable, remark, causeRemark, eventId}, null, patchRedirect, true, 8792, new Class[]{Boolean.TYPE, String.class, Throwable.class, String.class, Object.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.addException(isHighPriority, exceptionCode, throwable, remark, causeRemark, eventId);
    }

    /**
     * Normal priority with an empty remark, causeRemark and eventId, so AnalyticsCore fills the
     * remark slot with a generated id and sends an empty cause.
     */
    public static void reportException(String exceptionCode, Throwable throwable) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{exceptionCode, throwable}, null, patchRedirect, true, 8793, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            return;
        }
        addException(false, exceptionCode, throwable, "", "", "");
    }

    public static void addCustomEvent(String eventCode, String hostIp, String url, String result) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{eventCode, hostIp, url, result}, null, patchRedirect, true, 8794, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.addCustomEvent(eventCode, hostIp, url, result);
    }

    /**
     * Posts a key and content pair as a normal-priority ParamsHolder, separate from the MonitorLog
     * output that setLogEnabled and setLogWriter configure.
     */
    public static void log(String key, String content) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{key, content}, null, patchRedirect, true, 8795, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        AnalyticsCore.log(key, content);
    }

    public static void setLogEnabled(boolean enabled) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : 0)}, null, patchRedirect, true, 8797, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MonitorLog.setDebug(enabled);
    }

    public static void setLogWriter(MonitorLogger logger) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{logger}, null, patchRedirect, true, 8798, new Class[]{MonitorLogger.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorLog.setLogger(logger);
    }

    /**
     * Draws from the same generator as the automatic ids, so an id fetched here can be passed to
     * addEventWithRemark or addException.
     */
    public static String nextEventId() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8799, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return MonitorEventIdGenerator.nextEventId();
    }

    /**
     * The hub URL and client id pair held by MonitorChannelManager, in the order resume reads it.
     */
    public static String[] getCachedIds() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8800, new Class[0], String[].class);
        if (result.isSupported) {
            return (String[]) result.result;
        }
        return AnalyticsCore.getCachedIds();
    }
}
