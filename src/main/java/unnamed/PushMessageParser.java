/*
 * Turns the JSON text of a push event into a push message object. Type "0" events are commands:
 * the header fields are read, the nested arg JSON is parsed, and its dataType selects one body
 * parser that fills the payload, with the order and debug flag passed where that payload needs
 * them. Other types get only the header, and for one dataType that type is also recorded. Any
 * parse failure is printed and yields null, never a partial object.
 */
package unnamed;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class PushMessageParser {
    /**
     * Empty data gives null without parsing; a missing tm or an arg that is not valid JSON throws,
     * which is caught below, so the caller gets null.
     */
    public static com.amap.sctx.request.push.b parse(String msgType, String data, OrderProperty order, int debugMode) {
        if (TextUtils.isEmpty(data)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(data);
            com.amap.sctx.request.push.b push = new com.amap.sctx.request.push.b();

            if ("0".equals(msgType)) {
                parseCommand(push, json, order, debugMode);
                return push;
            }

            parseBase(push, json);
            return push;
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Throwable e1) {
            e1.printStackTrace();
        }
        return null;
    }

    private static void parseBase(com.amap.sctx.request.push.b message, JSONObject json) throws JSONException {
        parseHeader(message, json);
        // arg holds a second JSON document as a string and must be parsed on its own.
        JSONObject argJson = new JSONObject(json.optString("arg"));
        String dataType = argJson.optString("dataType");
        if ("0_2".equals(dataType)) {
            message.d("0_2");
        }
    }

    private static void parseHeader(com.amap.sctx.request.push.b message, JSONObject json) throws JSONException {
        // getLong makes tm mandatory; the other header fields fall back to empty strings through
        // optString.
        message.a(json.getLong("tm"));
        message.a(json.optString("msgType"));
        message.b(json.optString("msgId"));
        message.c(json.optString("app"));
    }

    private static void parseCommand(com.amap.sctx.request.push.b message, JSONObject json, OrderProperty order, int debugMode) throws JSONException {
        parseHeader(message, json);
        JSONObject argJson = new JSONObject(json.optString("arg"));
        // The command id is stored before the body, so it is set even when the body has no
        // payload.
        message.e(argJson.optString("cmdid"));
        parseBody(message, argJson, order, debugMode);
    }

    /**
     * dataType is stored even when data is absent or the type is not handled; in those cases no
     * payload is set. Two dataType values share the route parser.
     */
    private static void parseBody(com.amap.sctx.request.push.b message, JSONObject json, OrderProperty order, int debugMode) throws JSONException {
        String dataType = json.optString("dataType");
        JSONObject dataJson = json.optJSONObject("data");
        message.d(dataType);

        if (dataJson != null) {
            if ("0_0".equals(dataType)) {
                parseWaypoints(message, dataJson);
            } else if ("0_1".equals(dataType)) {
                parseFee(message, dataJson, order);
            } else if ("dt_selectpath".equals(dataType) || "0_5".equals(dataType)) {
                parseRoute(message, dataJson, debugMode);
            } else if ("dt_alert".equals(dataType)) {
                parseAlert(message, dataJson);
            } else if ("0_3".equals(dataType)) {
                parseExtra(message, dataJson);
            } else if ("dt_applog".equals(dataType)) {
                parseAppLog(message, dataJson);
            } else if ("dt_traffic_light".equals(dataType)) {
                parseTrafficLight(message, dataJson);
            }
        }
    }

    /**
     * Reads the error code and detail with optInt and optString, so missing keys give 0 and an
     * empty string.
     */
    private static void parseAlert(com.amap.sctx.request.push.b message, JSONObject json) {
        if (json == null) {
            return;
        }
        int errCode = json.optInt("errcode");
        String errMsg = json.optString("errdetail");
        com.amap.sctx.request.push.alert.a_2 alert = new com.amap.sctx.request.push.alert.a_2();
        alert.a(errCode);
        alert.a(errMsg);
        message.b(alert);
    }

    /**
     * Route id, error code and detail are always set; the debug flag, passenger position and
     * timestamp only when routeId is non-empty and not "0". Example: selectRouteId "12" with
     * debugMode 0 and non-zero passengerLat and passengerLng attaches the position if SctxUtil
     * accepts it, then records the current time in milliseconds as a string.
     */
    private static void parseRoute(com.amap.sctx.request.push.b message, JSONObject json, int debugMode) {
        if (json == null) {
            return;
        }
        String routeId = json.optString("selectRouteId");
        int errCode = json.optInt("errcode");
        String errMsg = json.optString("errdetail");
        com.amap.sctx.request.push.route.a_2 route = new com.amap.sctx.request.push.route.a_2();
        route.a(routeId);
        route.a(errCode);
        route.b(errMsg);
        if (!TextUtils.isEmpty(routeId) && !"0".equals(routeId)) {
            route.b(debugMode);
            if (debugMode == 0) {
                double lat = json.optDouble("passengerLat", 0.0d);
                double lng = json.optDouble("passengerLng", 0.0d);
                // A zero in either coordinate counts as absent, and no position is attached.
                if (0.0d != lat && 0.0d != lng) {
                    LatLng pos = new LatLng(lat, lng);
                    if (SctxUtil.isLatLngValid(pos)) {
                        route.a(pos);
                    }
                }
            }
            route.c(String.valueOf(System.currentTimeMillis()));
        }
        message.b(route);
    }

    /**
     * The user id is passed only for order type 1 with user info present; every other case passes
     * null.
     */
    private static void parseFee(com.amap.sctx.request.push.b message, JSONObject json, OrderProperty order) throws JSONException {
        int orderType = order.getOrderType();
        String uid = null;
        if (orderType == 1 && order.getUserInfo() != null) {
            uid = order.getUserInfo().getUserId();
        }
        message.b(SctxUtil.parseTrackQuery(json, orderType, uid));
    }

    /**
     * Each of the two parsed fields that is non-null gets String.valueOf(message.a()) in its
     * companion field; a null field gets nothing.
     */
    private static void parseWaypoints(com.amap.sctx.request.push.b message, JSONObject json) throws JSONException {
        com.amap.sctx.request.waypoints.query.a_2 waypoints = SctxUtil.parseWayPointsQuery(json);
        if (waypoints.b != null) {
            waypoints.d = String.valueOf(message.a());
        }
        if (waypoints.a != null) {
            waypoints.c = String.valueOf(message.a());
        }
        message.b(waypoints);
    }

    private static void parseExtra(com.amap.sctx.request.push.b message, JSONObject json) {
        message.b(SctxUtil.parseUserInfoQuery(json));
    }

    /**
     * Missing time keys give 0 through optLong; the value from message.d() is copied onto the log
     * object as well.
     */
    private static void parseAppLog(com.amap.sctx.request.push.b message, JSONObject json) {
        com.amap.sctx.log.e appLog = new com.amap.sctx.log.e();
        String netLimit = json.optString("netLimit");
        long startTime = json.optLong("sTime");
        long endTime = json.optLong("eTime");
        appLog.b(netLimit);
        appLog.a(startTime);
        appLog.b(endTime);
        appLog.a(message.d());
        message.b(appLog);
    }

    /**
     * orderStatus is always set; when the array is missing or empty, the payload carries only that
     * status and no light list.
     */
    private static void parseTrafficLight(com.amap.sctx.request.push.b message, JSONObject json) {
        com.amap.sctx.lightinfo.bean.c trafficLightData = new com.amap.sctx.lightinfo.bean.c();
        int orderStatus = json.optInt("orderStatus");
        trafficLightData.a = orderStatus;
        JSONArray lightArray = json.optJSONArray("trafficLight");
        if (lightArray == null || lightArray.length() == 0) {
            message.b(trafficLightData);
            return;
        }

        ArrayList<com.amap.sctx.lightinfo.bean.a_2> lightList = new ArrayList<>();
        // A light is added only when it has a location object, a lightInfo object and a non-empty
        // lightStates array. Example: two entries where the first lacks location give a list with
        // just the second.
        for (int i = 0; i < lightArray.length(); i++) {
            com.amap.sctx.lightinfo.bean.a_2 lightInfo = new com.amap.sctx.lightinfo.bean.a_2();
            JSONObject lightJson = lightArray.optJSONObject(i);
            if (lightJson != null) {
                JSONObject locationJson = lightJson.optJSONObject("location");
                if (locationJson != null) {
                    lightInfo.f = locationJson.optInt("distToEnd");
                    lightInfo.e = locationJson.optLong("linkId");
                    lightInfo.b_3 = locationJson.optDouble("lon");
                    lightInfo.c = locationJson.optDouble("lat");
                    lightInfo.g = lightJson.optInt("popDistance");
                    lightInfo.d = lightJson.optLong("pathId");
                    JSONObject stateInfo = lightJson.optJSONObject("lightInfo");
                    if (stateInfo != null) {
                        ArrayList<com.amap.sctx.lightinfo.bean.b> stateList = new ArrayList<>();
                        JSONArray stateArray = stateInfo.optJSONArray("lightStates");
                        // Only lights that carry at least one state are kept
                        if (stateArray != null && stateArray.length() != 0) {
                            for (int j = 0; j < stateArray.length(); j++) {
                                com.amap.sctx.lightinfo.bean.b lightState = new com.amap.sctx.lightinfo.bean.b();
                                JSONObject stateJson = stateArray.optJSONObject(j);
                                lightState.a = stateJson.optInt("type");
                                lightState.b = stateJson.optLong("stime");
                                lightState.c = stateJson.optLong("etime");
                                stateList.add(lightState);
                            }
                            lightInfo.h = stateList;
                            lightInfo.a = stateInfo.optInt("dir");
                            lightList.add(lightInfo);
                        }
                    }
                }
            }
        }
        // The list may be empty when no entry met all the conditions; it is set in that case too.
        trafficLightData.b = lightList;
        message.b(trafficLightData);
    }
}
