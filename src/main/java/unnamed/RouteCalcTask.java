/*
 * Requests a route calculation from v1/route/calc from a RouteParams request flattened into form
 * parameters, and parses the reply into a query.c result. buildParams writes coordinates as
 * "longitude,latitude" and adds IDs only when they are non-empty. It always sends the four integer
 * options, and encodes the vehicle and via points as JSON strings. parseCalcResponse copies the
 * error fields. On errcode 10000 with a non-empty data object, it passes that object to
 * SctxUtil.parseSelectRouteQuery.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.sctx.CarInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class RouteCalcTask extends AbstractBasicHandler {

    public RouteCalcTask(Context context, RouteParams request) {
        super(context, request);
        binary = false;
        isDriverMode = false;
    }

    @Override
    protected final String getApiName() {
        return "v1/route/calc";
    }

    @Override
    public final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>(8);
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        // One builder is reused for start and end, and clearing it after each put keeps the end
        // value from carrying the start text. For a start at latitude 39.9 and longitude 116.4 the
        // value is "116.4,39.9".
        StringBuilder stringBuilder = new StringBuilder();
        if (((RouteParams) request).getStartPoint() != null) {
            stringBuilder.append(((RouteParams) request).getStartPoint().longitude);
            stringBuilder.append(",");
            stringBuilder.append(((RouteParams) request).getStartPoint().latitude);
            params.put("start", stringBuilder.toString());
            stringBuilder.delete(0, stringBuilder.length());
        }
        if (!TextUtils.isEmpty(((RouteParams) request).getStartId())) {
            params.put("startID", ((RouteParams) request).getStartId());
        }
        if (!TextUtils.isEmpty(((RouteParams) request).getOrderId())) {
            params.put("orderID", ((RouteParams) request).getOrderId());
        }
        if (((RouteParams) request).getEndPoint() != null) {
            stringBuilder.append(((RouteParams) request).getEndPoint().longitude);
            stringBuilder.append(",");
            stringBuilder.append(((RouteParams) request).getEndPoint().latitude);
            params.put("end", stringBuilder.toString());
            stringBuilder.delete(0, stringBuilder.length());
        }
        if (!TextUtils.isEmpty(((RouteParams) request).getEndId())) {
            params.put("endID", ((RouteParams) request).getEndId());
        }
        // These four are sent on every call, so unset fields go out at their RouteParams defaults,
        // for example disableEndDispatch as "1".
        params.put("ferry", String.valueOf(((RouteParams) request).getFerry()));
        params.put("routeUserType", String.valueOf(((RouteParams) request).getRouteUserType()));
        params.put("disableEndDispatch", String.valueOf(((RouteParams) request).getDisableEndDispatch()));
        params.put("bizScene", String.valueOf(((RouteParams) request).getBizScene()));
        // Any JSON error here is swallowed and the map is returned as built so far, possibly
        // without vehicle or viaInfo.
        try {
            CarInfo carInfo = ((RouteParams) request).getCarInfo();
            if (carInfo != null) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("plate", carInfo.getPlateNumber());
                // type starts at 0. It becomes -1 when getVehicleType() is 1, otherwise 2 when
                // eH() returns 2. A null plate makes JSONObject.put drop the plate key.
                jsonObject.put("type", 0);
                if (carInfo.getVehicleType() == 1) {
                    jsonObject.put("type", -1);
                } else if (carInfo.eH() == 2) {
                    jsonObject.put("type", 2);
                }
                params.put("vehicle", jsonObject.toString());
            }
            List<com.amap.sctx.core.waypoint.a_2> viaPointList = ((RouteParams) request).getViaPoints();
            // A non-null but empty via list still sends viaInfo as "[]".
            if (viaPointList != null) {
                JSONArray array = new JSONArray();
                for (com.amap.sctx.core.waypoint.a_2 viaPoint : viaPointList) {
                    JSONObject object = new JSONObject();
                    object.put("type", viaPoint.a());
                    object.put("name", viaPoint.b());
                    object.put("poiId", viaPoint.c());
                    object.put("typeCode", viaPoint.d());
                    object.put("point", SctxUtil.latLngToString(viaPoint.gg()));
                    array.put(object);
                }
                params.put("viaInfo", array.toString());
            }
        } catch (Throwable ignore) {
        }
        return params;
    }

    @Override
    protected final Object parseResult(String result) throws Throwable {
        return parseCalcResponse(result);
    }

    private static com.amap.sctx.request.selectroute.query.c parseCalcResponse(String response) throws Throwable {
        com.amap.sctx.request.selectroute.query.c calcResponse = new com.amap.sctx.request.selectroute.query.c();
        JSONObject root = new JSONObject(response);
        int errorCode = -1;
        String errorDetail = "";
        String errorMsg = "";
        if (root.has("errcode")) {
            errorCode = root.optInt("errcode");
            errorMsg = root.optString("errmsg");
            if (root.has("errdetail")) {
                errorDetail = root.optString("errdetail");
            }
        }
        calcResponse.a = errorCode;
        calcResponse.b = errorMsg;
        calcResponse.c = errorDetail;
        // The data string check filters out a missing or empty data value. optJSONObject then
        // returns null for a non-object value, which leaves d unset instead of throwing.
        if (errorCode == 10000 && !SctxUtil.isNullString(root.optString("data"))) {
            JSONObject dataObject = root.optJSONObject("data");
            if (dataObject != null) {
                calcResponse.d = SctxUtil.parseSelectRouteQuery(dataObject);
            }
        }
        return calcResponse;
    }
}
