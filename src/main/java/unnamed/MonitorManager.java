package unnamed;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

/**
 * 监控管理: the app's event monitor. Pages, clicks, business events, errors and network failures
 * are recorded here under their event codes and written to the monitor's log (the logger given
 * by {@link #setLogger}, else the system log); nothing is sent to a reporting server. It also
 * hands out the monitor's event ids ({@link #getSdkVersion}), which every request carries as its
 * event_id so that the events recorded about a request can be matched to it.
 */
public class MonitorManager {

    private static final String TAG = "MonitorManager";

    private static MonitorManager instance;

    private MonitorLogger logger;

    private boolean debug;

    /**
     * Nothing is recorded until the user has accepted the privacy terms.
     */
    private boolean privacyAuthorized;

    /**
     * Set while the server has the monitor switched off (see {@link #setReportEnabled}).
     */
    private boolean paused;

    private String cityId = "";

    /**
     * The monitor server's host and port, as {@link #getConfigKeys} gives them back.
     */
    private final String[] monitorHost = {"", ""};

    private MonitorManager() {
    }

    public static synchronized MonitorManager getInstance() {
        if (instance == null) {
            instance = new MonitorManager();
        }
        return instance;
    }

    /**
     * Sets up the monitor with the app's user data, user type, channel, version, device id and the
     * monitor server's host and port. The event ids continue from the last ones handed out.
     */
    public void initialize(Context context, UserInfoProvider userInfoProvider, String userType, String channel, String appVersion,
                           String deviceId, String host, String port) {
        MonitorPreferences.init(context.getApplicationContext());
        MonitorEventIdGenerator.init();
        setUserInfo(host, port);
        log("init", "userType=" + userType + " channel=" + channel + " appVersion=" + appVersion + " deviceId=" + deviceId);
    }

    public void setPrivacyAuthorized(boolean privacyAuthorized) {
        this.privacyAuthorized = privacyAuthorized;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setLogger(MonitorLogger logger) {
        this.logger = logger;
    }

    /**
     * Takes the listener of the monitor server connection. This monitor writes its events to its
     * log and opens no server connection, so the listener is never told of one.
     */
    public void setCallback(ConnectionListener listener) {
    }

    /**
     * The next event id; each call gives a new one.
     */
    public String getSdkVersion() {
        return MonitorEventIdGenerator.nextEventId();
    }

    /**
     * Points the monitor at another server host and port.
     */
    public void setUserInfo(String host, String port) {
        monitorHost[0] = host == null ? "" : host;
        monitorHost[1] = port == null ? "" : port;
    }

    /**
     * The monitor server's host and port.
     */
    public String[] getConfigKeys() {
        return monitorHost;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    /**
     * Records again after the server has switched the monitor on.
     */
    public void flush() {
        paused = false;
    }

    /**
     * Stops recording: called when the server has the monitor switched off, and when the app
     * exits.
     */
    public void setReportEnabled(boolean immediately) {
        paused = true;
    }

    public void recordSimpleEvent(Context context, String eventCode) {
        record("event", eventCode, "");
    }

    public void trackEvent(Context context, String eventCode) {
        recordSimpleEvent(context, eventCode);
    }

    public void onEvent(Context context, String eventCode) {
        recordSimpleEvent(context, eventCode);
    }

    /**
     * Records an event with a value: a String, or a Map of parameters.
     */
    public void recordEventValue(Context context, String eventCode, Object value) {
        record("event", eventCode, toText(value));
    }

    public void trackEventWithDesc(Context context, String eventCode, String description) {
        recordEventValue(context, eventCode, description);
    }

    public void recordEventWithParams(Context context, String eventCode, Map<String, String> params) {
        recordEventValue(context, eventCode, params);
    }

    public void recordEventParams(Context context, String eventCode, Map<String, String> params) {
        recordEventValue(context, eventCode, params);
    }

    public void recordEvent(Context context, String eventCode, String description) {
        recordEventValue(context, eventCode, description);
    }

    /**
     * Records an event with its description and the order (or other object) it concerns.
     */
    public void recordLabeledEvent(Context context, String eventCode, String label, Object subject) {
        record("event", eventCode, label + " " + toText(subject));
    }

    public void recordEventWithLabel(Context context, String eventCode, String label, Object subject) {
        recordLabeledEvent(context, eventCode, label, subject);
    }

    /**
     * Records an event of a type with a remark (a String or a Map), on a page with page
     * information, under the given event id (a new one when empty).
     */
    public void recordEvent(Context context, boolean urgent, String eventType, Object remark, String pageName, String pageInfo,
                            String eventId) {
        if (eventId == null || eventId.length() == 0) {
            eventId = getSdkVersion();
        }
        record(urgent ? "urgent" : "event", eventType, "id=" + eventId + " remark=" + toText(remark) + " page=" + pageName + " " + pageInfo);
    }

    public void reportEvent(Context context, boolean urgent, String eventType, Object remark, String pageName, String pageInfo,
                            String eventId) {
        recordEvent(context, urgent, eventType, remark, pageName, pageInfo, eventId);
    }

    public void onPageStart(String pageName) {
        record("page", pageName, "into");
    }

    public void onResume(Context context) {
        record("page", context.getClass().getName(), "into");
    }

    public void onPause(Context context) {
        record("page", context.getClass().getName(), "leave");
    }

    /**
     * Records an error under its code, with the event id it belongs to (a new one when empty) and
     * a remark (a String or a Map).
     */
    public void logError(boolean urgent, String errorCode, Throwable throwable, String eventId, Object remark, String extra) {
        if (!privacyAuthorized || paused) {
            return;
        }
        if (eventId == null || eventId.length() == 0) {
            eventId = getSdkVersion();
        }
        String text = "id=" + eventId + " remark=" + toText(remark) + (extra == null || extra.length() == 0 ? "" : " " + extra);
        if (logger != null) {
            logger.onError("error " + errorCode + " " + text + cityText(), throwable);
        } else {
            Log.e(TAG, "error " + errorCode + " " + text + cityText(), throwable);
        }
    }

    public void reportNetworkEvent(boolean urgent, String errorCode, Throwable throwable, String eventId, Object remark, String extra) {
        logError(urgent, errorCode, throwable, eventId, remark, extra);
    }

    public void logException(String errorCode, Throwable throwable) {
        logError(false, errorCode, throwable, "", "", "");
    }

    public void logErrorWithExtra(String errorCode, Throwable throwable, Object remark) {
        logError(false, errorCode, throwable, "", remark, "");
    }

    /**
     * Records a suspected DNS hijack: the domain, the address the server gave, the address
     * resolved here, and what was seen.
     */
    public void reportDnsHijacking(String domain, String serverIp, String localIp, String result) {
        record("dns", domain, "server=" + serverIp + " local=" + localIp + " " + result);
    }

    public void log(String key, String content) {
        record("log", key, content);
    }

    private void record(String kind, String code, String text) {
        if (!privacyAuthorized || paused) {
            return;
        }
        String line = kind + " " + code + (text == null || text.length() == 0 ? "" : " " + text) + cityText();
        if (logger != null) {
            logger.onDebug(line);
        } else if (debug) {
            Log.d(TAG, line);
        }
    }

    private String cityText() {
        return cityId == null || cityId.length() == 0 ? "" : " city=" + cityId;
    }

    private static String toText(Object value) {
        if (value == null) {
            return "";
        }
        if (value instanceof Map) {
            return new JSONObject((Map) value).toString();
        }
        return String.valueOf(value);
    }
}
