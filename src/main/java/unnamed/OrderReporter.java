/*
 * Sends order and error events. Each report method builds its fields, turns them into a JSON
 * string and passes it to send with a fixed event name. The four order reports use OrderParams and
 * toJson, while reportError builds an org.json object directly. Every path catches Throwable, so a
 * failed report never reaches the caller: the order reports print the stack trace, and send and
 * reportError drop it silently.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.col.trace.mv;
import com.amap.api.col.trace.mw;
import com.amap.api.maps.model.LatLng;
import com.amap.sctx.UserInfo;

import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.json.JSONObject;

public final class OrderReporter {

    public static void reportSubOrder(Context context, String orderId, int status, LatLng position,
                                      UserInfo userInfo) {
        try {
            OrderParams params = new OrderParams(orderId, status, position);
            // A null userInfo throws here and is caught below, so nothing is sent.
            params.setSubOrderId(userInfo.fW());
            send(context, "O007", toJson(params.getParams()));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public static void reportRouteId(Context context, String orderId, int status, LatLng position, String routeId) {
        try {
            OrderParams params = new OrderParams(orderId, status, position);
            params.setRouteId(routeId);
            send(context, "O005", toJson(params.getParams()));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }


    public static void reportPositions(Context context, String orderId, int status, LatLng position,
                                       LatLng start, LatLng end) {
        try {
            OrderParams params = new OrderParams(orderId, status, position);
            // Start and end are optional; a null one leaves its key out of the payload.
            if (start != null) {
                params.setStartPosition(start);
            }
            if (end != null) {
                params.setEndPosition(end);
            }
            send(context, "O008", toJson(params.getParams()));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }


    public static void reportTraceRecord(Context context, String orderId, int status, String traceSid, long beginTime,
                                         long endTime, int source) {
        try {
            // No position is passed for trace records.
            OrderParams params = new OrderParams(orderId, status, null);
            params.setTraceSid(traceSid);
            params.setBeginTime(beginTime);
            params.setEndTime(endTime);
            params.setSource(source);
            send(context, "O009", toJson(params.getParams()));
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Builds the JSON text by hand. Example: orderId "A" and status "3" give
     * {"orderId":"A","status":"3"}, with entries in map iteration order. A value that begins with
     * [ or { is inserted without quotes, so already-serialized JSON nests as an object or array.
     */
    private static <T> String toJson(final Map<String, T> params) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("{");

            Set<Entry<String, T>> set = params.entrySet();
            @SuppressWarnings("rawtypes")
            Iterator iter = set.iterator();
            while (iter.hasNext()) {
                @SuppressWarnings("unchecked")
                Entry<String, T> entry = (Entry<String, T>) iter.next();
                // Assumes string values; a non-string value causes a ClassCastException that is
                // caught below, and the method then returns null.
                String value = (String) entry.getValue();
                sb.append("\"" + entry.getKey() + "\":");
                if (value != null && (value.startsWith("[") || value.startsWith("{"))) {
                    sb.append(value);
                } else {
                    sb.append("\"");
                    sb.append(value);
                    sb.append("\"");
                }
                sb.append(",");
            }
            // Removes the comma appended after the last entry.
            sb.deleteCharAt(sb.length() - 1);
            sb.append("}");
            return sb.toString();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    private static void send(final Context context, final String name, final String payload) {
        // Without a context nothing is sent.
        if (context == null) {
            return;
        }
        try {
            // The event name passed in becomes the last constructor argument; any exception from
            // building or dispatching the request is ignored.
            mv request = new mv(context, "sctx", "5.1.0", name);
            request.a(payload);
            mw.a(request, context);
        } catch (Throwable ignored) {
        }
    }

    public static void reportError(Context context, String traceId, int orderType, int traceStatus, int errorCode, String errorMsg, LatLng location) {
        if (context == null) {
            return;
        }
        // Codes 0 and 10000 are never reported.
        if (errorCode == 0 || errorCode == 10000) {
            return;
        }
        try {
            JSONObject param = new JSONObject();
            // Order fields are included only when traceId is non-empty; the error code, message,
            // role 0 and timestamp are always written.
            if (!TextUtils.isEmpty(traceId)) {
                param.put("orderId", traceId);
                param.put("orderType", orderType);
                param.put("status", traceStatus);
            }
            param.put("errorCode", errorCode);
            param.put("errorMsg", errorMsg);
            param.put("role", 0);
            if (location != null) {
                param.put("position", SctxUtil.latLngToString(location));
            }
            // Unlike the OrderParams reports, the timestamp here is a JSON number, not a string.
            param.put("timestamp", System.currentTimeMillis());

            send(context, "O014", param.toString());
        } catch (Throwable throwable) {
        }
    }

}
