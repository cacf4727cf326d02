/*
 * Builds flat string maps describing monitoring records: events, routes, exceptions, device info,
 * DNS results and log lines. Static setters store app-wide values, and addCommonFields copies them
 * into each map before the builder adds a type key and its own fields. A value set later only
 * affects maps built after it. Timestamps come from getDateFormat, which creates a new formatter
 * for each call. Methods that consult PatchProxy return the patched result when it is supported
 * and skip their own body.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import com.orhanobut.logger.Logger;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class MonitorMessageFactory {
    /**
     * Values read by addCommonFields at the moment each map is built; all start as empty strings.
     */
    private static String openId = "";
    private static String channel = "";
    private static String deviceId = "";
    private static String cityId = "";
    /**
     * Mutable field set by setUserType and written to both user_type and dns_user_type.
     */
    private static String USER_TYPE_MEMBER = "";
    private static String appVersion = "";
    // Hot-patch redirect consulted by PatchProxy
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Setters only affect maps built after they run; maps already built keep the earlier values.
     */
    public static void setCityId(String cityId) {
        MonitorMessageFactory.cityId = cityId;
    }

    public static void setDeviceId(String deviceId) {
        MonitorMessageFactory.deviceId = deviceId;
    }

    public static void setUserType(String userType) {
        USER_TYPE_MEMBER = userType;
    }

    public static void setChannel(String channel) {
        MonitorMessageFactory.channel = channel;
    }

    public static void setAppVersion(String appVersion) {
        MonitorMessageFactory.appVersion = appVersion;
    }

    /**
     * Fills the given map in place with nine shared device and user keys and returns that same
     * map. client_id and user_id are read from AnalyticsCore on each call rather than stored in
     * this class.
     */
    private static HashMap addCommonFields(HashMap params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, null, changeQuickRedirect, true, 8872, new Class[]{HashMap.class}, HashMap.class);
        if (proxyResult.isSupported) {
            return (HashMap) proxyResult.result;
        }
        params.put("device_imei", deviceId);
        params.put("device_openid", openId);
        params.put("device_type", "android");
        params.put("device_channel", channel);
        params.put("app_version", appVersion);
        params.put("device_city_id", cityId);
        params.put("user_type", USER_TYPE_MEMBER);
        params.put("client_id", AnalyticsCore.getInstance().getUid());
        params.put("user_id", AnalyticsCore.getInstance().getUserID());
        return params;
    }

    /**
     * Classifies the active network into a label. Without a context it returns an empty string,
     * with no active network it gives "default", and Wi-Fi gives "wifi". Mobile subtypes map to
     * "GPRS", "EDGE", "3G" or "4G". Any other network type or unlisted mobile subtype keeps
     * "default".
     */
    private static String getNetworkType() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8873, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (AnalyticsCore.getContext() == null) {
            return "";
        }
        String netWorkType = "default";

        ConnectivityManager connectivityManager = (ConnectivityManager) AnalyticsCore
                .getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork == null) {
            netWorkType = "default";
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
            netWorkType = "wifi";
        } else if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Example: a mobile network with subtype NETWORK_TYPE_HSDPA matches the third branch
            // and yields "3G", while the literal subtype 13 yields "4G".
            int subtype = activeNetwork.getSubtype();
            if (subtype == TelephonyManager.NETWORK_TYPE_GPRS || subtype == TelephonyManager.NETWORK_TYPE_CDMA) {
                netWorkType = "GPRS";
            } else if (subtype == TelephonyManager.NETWORK_TYPE_EDGE) {
                netWorkType = "EDGE";
            } else if (subtype == TelephonyManager.NETWORK_TYPE_UMTS
                    || subtype == TelephonyManager.NETWORK_TYPE_HSDPA
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_0
                    || subtype == TelephonyManager.NETWORK_TYPE_EVDO_A
                    || subtype == 12) {
                netWorkType = "3G";
            } else if (subtype == 13) {
                netWorkType = "4G";
            }
        }

        Logger.d("网络类型：" + netWorkType);
        return netWorkType;
    }


    /**
     * Builds a map of type "event". The six arguments go to fixed keys, and null arguments are
     * stored as null values, since HashMap accepts them. event_event_time is stamped with the
     * current time.
     */
    public static Map createEventMap(String eventId, String currentInfo, String EventOrderId, String EventCode,
                                     String EventRemark, String EventName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventId, currentInfo, EventOrderId, EventCode, EventRemark, EventName}, null, changeQuickRedirect, true, 8875, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, String> map = new HashMap<String, String>();
        map = addCommonFields(((HashMap) (map)));
        map.put("type", "event");
        map.put("event_event_time", getDateFormat().format(new Date()));
        map.put("event_id", eventId);
        map.put("current_info", currentInfo);
        map.put("event_order_id", EventOrderId);
        map.put("event_event_code", EventCode);
        map.put("event_event_remark", EventRemark);
        map.put("event_event_name", EventName);
        return map;
    }

    /**
     * Same as createRouteMap with a null remark, so the route_remark key is present with a null
     * value rather than absent.
     */
    public static Map createRouteMapWithoutRemark(String eventId, String currentInfo, String routeActivityCode, String routeWidgetCode,
                                                  String routeEvent) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventId, currentInfo, routeActivityCode, routeWidgetCode, routeEvent}, null, changeQuickRedirect, true, 8877, new Class[]{String.class, String.class, String.class, String.class, String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        return createRouteMap(eventId, currentInfo, routeActivityCode, routeWidgetCode, routeEvent, null);
    }

    /**
     * Builds a map of type "route"; route_time is the current time formatted by getDateFormat.
     */
    public static Map createRouteMap(String eventId, String currentInfo, String routeActivityCode, String routeWidgetCode,
                                     String routeEvent, String routeRemark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventId, currentInfo, routeActivityCode, routeWidgetCode, routeEvent, routeRemark}, null, changeQuickRedirect, true, 8878, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, String> map = new HashMap<String, String>();
        map = addCommonFields(((HashMap) (map)));
        map.put("event_id", eventId);
        map.put("current_info", currentInfo);
        map.put("type", "route");
        map.put("route_activity_code", routeActivityCode);
        map.put("route_widget_code", routeWidgetCode);
        map.put("route_event", routeEvent);
        map.put("route_time", getDateFormat().format(new Date()));
        map.put("route_remark", routeRemark);
        return map;
    }


    /**
     * Renders the throwable's full stack trace into a string through a StringWriter; a null
     * throwable leaves the fixed placeholder text in exception_stack.
     */
    public static Map createExceptionMap(String eventId, String currentInfo, String exceptionCode, Throwable t, String occurTime, String remark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{eventId, currentInfo, exceptionCode, t, occurTime, remark}, null, changeQuickRedirect, true, 8879, new Class[]{String.class, String.class, String.class, Throwable.class, String.class, String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        String stack = "系统异常";
        try {
            StringWriter sw = new StringWriter();
            PrintWriter pw = new PrintWriter(sw);
            if (t != null) {
                t.printStackTrace(pw);
                stack = sw.toString();
            }
            pw.close();
        } catch (Exception e) {
            MonitorLog.error("记录异常信息异常", e);
        }

        Map<String, String> map = new HashMap<String, String>();
        map = addCommonFields(((HashMap) (map)));
        map.put("type", "exception");
        map.put("event_id", eventId);
        map.put("current_info", currentInfo);
        map.put("exception_code", exceptionCode);
        map.put("exception_stack", stack);
        // occurTime is first read as epoch milliseconds, so a numeric string like "1500" becomes
        // that instant, formatted. Text that Long.valueOf rejects, such as "12:00", is stored
        // unchanged. A null or empty value falls back to the current time.
        if (!TextUtils.isEmpty(occurTime)) {
            try {
                Long time = Long.valueOf(occurTime);
                map.put("exception_time", getDateFormat().format(new Date(time)));
            } catch (NumberFormatException e) {
                map.put("exception_time", occurTime);
            }
        } else {
            map.put("exception_time", getDateFormat().format(new Date()));
        }
        map.put("exception_remark", remark);
        return map;
    }


    /**
     * Builds a map of type "device". Besides the arguments, it adds the current network label from
     * getNetworkType and writes device_city_id again with the same cityId already set by
     * addCommonFields.
     */
    public static Map createDeviceMap(String deviceBrand, String deviceModel, String deviceSysVersion,
                                      String deviceMobileOperator, String deviceStatus,
                                      String deviceScreenResolution, String remark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{deviceBrand, deviceModel, deviceSysVersion, deviceMobileOperator, deviceStatus, deviceScreenResolution, remark}, null, changeQuickRedirect, true, 8881, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, String> map = new HashMap<String, String>();
        map = addCommonFields(((HashMap) (map)));
        map.put("type", "device");

        map.put("device_app_version", appVersion);
        map.put("device_brand", deviceBrand);
        map.put("device_model", deviceModel);
        map.put("device_sys_version", deviceSysVersion);
        map.put("device_net_type", getNetworkType());
        map.put("device_mobile_operator", deviceMobileOperator);
        map.put("device_device_status", deviceStatus);
        map.put("device_screen_resolution", deviceScreenResolution);
        map.put("device_city_id", cityId);
        map.put("device_remark", remark);
        map.put("device_time", getDateFormat().format(new Date()));

        return map;
    }

    /**
     * Builds a map of type "dns". Unlike the other builders, it produces its own event_id and
     * current_info instead of taking them as arguments. It also repeats user type, user id, city
     * and app version under dns_ keys.
     */
    public static Map createDnsMap(String deviceDomain, String dnsIp, String hijackipip, String dnsRemark) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{deviceDomain, dnsIp, hijackipip, dnsRemark}, null, changeQuickRedirect, true, 8882, new Class[]{String.class, String.class, String.class, String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, String> map = new HashMap<>();
        map = addCommonFields(((HashMap) (map)));
        map.put("type", "dns");
        map.put("event_id", MonitorEventIdGenerator.nextEventId());
        map.put("current_info", MonitorUtils.getTopActivityName());
        map.put("device_domain", deviceDomain);
        map.put("dns_ip", dnsIp);
        map.put("dns_user_type", USER_TYPE_MEMBER);
        map.put("dns_user_id", AnalyticsCore.getInstance().getUserID());
        map.put("dns_city_id", cityId);
        map.put("dns_time", getDateFormat().format(new Date()));
        map.put("dns_app_version", appVersion);
        map.put("dns_hijack_ip", hijackipip);
        map.put("dns_remark", dnsRemark);
        // dns_poi is added only for a two-element location, joined as "first,second"; for example,
        // {1.5, 2.25} gives "1.5,2.25". A null array or one of any other length leaves the key
        // out.
        Double[] location = AnalyticsCore.getInstance().getLocation();
        if (location != null && location.length == 2) {
            map.put("dns_poi", location[0] + "," + location[1]);
        }

        return map;
    }

    /**
     * Builds a map of type "log" holding the tag, the content and the current time.
     */
    public static Map createLogMap(String tag, String content) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag, content}, null, changeQuickRedirect, true, 8883, new Class[]{String.class, String.class}, Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        Map<String, String> map = new HashMap<>();
        map = addCommonFields(((HashMap) (map)));
        map.put("type", "log");
        map.put("log_tag", tag);
        map.put("log_content", content);
        map.put("log_time", getDateFormat().format(new Date()));

        return map;
    }


    /**
     * Returns a new formatter on every call, so no SimpleDateFormat instance is shared between
     * threads. The pattern separates milliseconds from seconds with a colon, as in HH:mm:ss:SSS
     * after the date.
     */
    public static SimpleDateFormat getDateFormat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8885, new Class[0], SimpleDateFormat.class);
        if (proxyResult.isSupported) {
            return (SimpleDateFormat) proxyResult.result;
        }
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
    }
}
