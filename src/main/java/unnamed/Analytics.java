package unnamed;

import android.content.Context;
import android.location.Location;

import java.util.Map;

/**
 * 统计: the event monitor under the name the older screens use. {@link #getInstance()} is the
 * {@link MonitorManager} itself; the static methods record through it.
 */
public class Analytics {

    private Analytics() {
    }

    public static MonitorManager getInstance() {
        return MonitorManager.getInstance();
    }

    public static void onEvent(Context context, String eventCode) {
        getInstance().recordSimpleEvent(context, eventCode);
    }

    public static void track(Context context, String eventCode) {
        getInstance().recordSimpleEvent(context, eventCode);
    }

    public static void trackEvent(Context context, String eventCode) {
        getInstance().recordSimpleEvent(context, eventCode);
    }

    /**
     * Records an event with its attributes; the name under which the attributes are kept (always
     * "attributes") is part of the old call form.
     */
    public static void onEvent(Context context, String eventCode, String attributesName, Map<String, String> attributes) {
        getInstance().recordEventValue(context, eventCode, attributes);
    }

    public static void track(Context context, String eventCode, String attributesName, Map<String, String> attributes) {
        onEvent(context, eventCode, attributesName, attributes);
    }

    public static void onEventAttributes(Context context, String eventCode, String attributesName, Map<String, String> attributes) {
        onEvent(context, eventCode, attributesName, attributes);
    }

    public static void onEventWithAttributes(Context context, String eventCode, String attributesName, Map<String, String> attributes) {
        onEvent(context, eventCode, attributesName, attributes);
    }

    public static void onResume(Context context) {
        getInstance().onResume(context);
    }

    public static void onPause(Context context) {
        getInstance().onPause(context);
    }

    public static void reportLocation(Location location) {
        if (location != null) {
            getInstance().log("location", location.getLatitude() + "," + location.getLongitude());
        }
    }

    public static void setProperty(String key, String value) {
        getInstance().log(key, value);
    }

    /**
     * Starts a new session (after the server environment changed).
     */
    public static void reset() {
        getInstance().log("session", "reset");
    }

    /**
     * The app is exiting: nothing more is recorded.
     */
    public static void exitProcess() {
        getInstance().setReportEnabled(false);
    }
}
