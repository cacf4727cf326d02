/*
 * Builds and parses the GET request for recommended pickup spots near a center point.
 * buildQueryParams assembles key, center, radius and count, and getURL appends a timestamp and a
 * signature computed over those same parameters. parseResponse hands the body to
 * parseSpotResponse, which reads the error fields and then, on code 10000, the spot list. It also
 * decrypts the hex-encoded "areas" payload into regions, each linked to the parsed spots.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class RecommendSpotRequest extends AbstractRequest {
    private final String baseUrl = "https://tsapi.amap.com";

    /**
     * Any parse failure yields null rather than an exception, because parseSpotResponse catches
     * everything.
     */
    @Override
    protected final Object parseResponse(String responseText) throws com.amap.pickupspot.core.b {
        return parseSpotResponse(responseText);
    }

    /**
     * Clears isPost so the base request is sent without a body, with everything carried in the
     * URL.
     */
    public RecommendSpotRequest(Context context, com.amap.pickupspot.request.e request) {
        super(context, request);
        this.isPost = false;
    }

    /**
     * getURL signs exactly this string, so a change in parameter order or formatting changes the
     * signature input as well.
     */
    @Override
    protected final String buildQueryParams() {
        String param2 = "key=" + com.amap.api.col._3slscpnb.jq.f(this.context);
        String param3 = "&center=" + CoordinateFormatter
                .formatLatLng(((com.amap.pickupspot.request.e) this.requestParam).eC());
        String param5 = param2 + param3;
        String param4 = "&radius=" + ((com.amap.pickupspot.request.e) this.requestParam).b();
        // Example: "key=<key>&center=<formatted center>&radius=50&count=5".
        return param5 + param4 + "&count=" + ((com.amap.pickupspot.request.e) this.requestParam).c() + "";
    }

    /**
     * errcode defaults to -1 and errmsg to "" when absent, so a body without "errcode" gives a
     * response object with code -1 and no data. Any exception anywhere below returns null,
     * including a decrypt or UTF-8 failure on "areas", which discards spots that were already
     * parsed.
     */
    private static com.amap.pickupspot.request.f parseSpotResponse(String responseText)
            throws com.amap.pickupspot.core.b {
        com.amap.pickupspot.request.f response = null;
        try {
            JSONObject object = new JSONObject(responseText);
            int errcode = -1;
            String errmsg = "";
            if (object.has("errcode")) {
                errcode = object.getInt("errcode");
                errmsg = object.getString("errmsg");
            }
            response = new com.amap.pickupspot.request.f();
            response.a = errcode;
            response.b = errmsg;
            // Spot data is read only on code 10000; for any other code, response.c stays null.
            if (errcode == 10000 && object.has("data")) {
                JSONObject data = object.getJSONObject("data");
                com.amap.pickupspot.request.g spotResult = null;
                // Without "count", no result object is built and response.c stays null even on
                // success.
                if (data.has("count")) {
                    spotResult = new com.amap.pickupspot.request.g();
                    spotResult.b_3 = data.getInt("count");
                    // optInt returns 0 when "isAdsorbed" is missing.
                    spotResult.d = data.optInt("isAdsorbed");
                    JSONArray spotsArray = data.optJSONArray("spots");
                    ArrayList<com.amap.pickupspot.core.entity.a_2> spotList = null;
                    if (spotsArray != null && spotsArray.length() > 0) {
                        spotList = new ArrayList<>();
                        int spotsIndex = 0;
                        // Each spot is parsed on its own, and a bad entry is logged and skipped.
                        // For example, with count 3 and a malformed second entry, c holds 2 items
                        // while b_3 stays 3.
                        while (spotsIndex < spotsArray.length()) {
                            try {
                                com.amap.pickupspot.core.entity.a_2 spotItem = parseSpot(
                                        spotsArray.getJSONObject(spotsIndex));
                                if (spotItem != null) {
                                    spotList.add(spotItem);
                                }
                            } catch (Throwable th) {
                                th.printStackTrace();
                            }
                            spotsIndex++;
                        }
                        spotResult.c = spotList;
                    }
                    // Areas are decoded only when at least one spot parsed; c is null when "spots"
                    // was missing or empty.
                    if (spotResult.c != null && spotResult.c.size() > 0) {
                        String areas = data.optString("areas");
                        if (!TextUtils.isEmpty(areas)) {
                            // The areas text is hex, turned into bytes, decrypted, then read as a
                            // UTF-8 JSON array.
                            byte[] bytes = PickupSpotUtils.hexToBytes(areas);
                            byte[] contentBytes = PickupSpotUtils.decrypt(bytes);
                            JSONArray jsonArray = new JSONArray(new String(contentBytes, "utf-8"));
                            if (jsonArray.length() > 0) {
                                ArrayList<com.amap.pickupspot.core.entity.b> regions = new ArrayList<>();
                                int index = 0;
                                while (index < jsonArray.length()) {
                                    try {
                                        com.amap.pickupspot.core.entity.b region = parseArea(jsonArray.getJSONObject(index));
                                        if (region != null) {
                                            // Every region gets the same full spot list.
                                            region.c(spotResult.c);
                                            regions.add(region);
                                        }
                                    } catch (Throwable th2) {
                                        th2.printStackTrace();
                                    }
                                    index++;
                                }
                                spotResult.e = regions;
                            }
                        }
                    }
                    response.c = spotResult;
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
        return response;
    }

    /**
     * Missing string fields become "" through optString. A sub-area entry that is not an object
     * throws JSONException, and the caller then drops this whole region.
     */
    private static com.amap.pickupspot.core.entity.b parseArea(JSONObject areaJson) throws JSONException {
        if (areaJson == null) {
            return null;
        }
        com.amap.pickupspot.core.entity.b region = new com.amap.pickupspot.core.entity.b();
        region.setId(areaJson.optString("id"));
        region.setName(areaJson.optString("name"));
        region.a(PickupSpotUtils.parseLatLng(areaJson.optString("location")));
        region.a(PickupSpotUtils.parseLatLngList(areaJson.optString("shape")));
        region.ai(areaJson.optString("parentName"));
        JSONArray subAreasArray = areaJson.optJSONArray("subAreas");
        if (subAreasArray != null && subAreasArray.length() > 0) {
            ArrayList<com.amap.pickupspot.core.entity.c> subAreas = new ArrayList<>();
            for (int i = 0; i < subAreasArray.length(); i++) {
                com.amap.pickupspot.core.entity.c subArea = parseSubArea(subAreasArray.getJSONObject(i));
                if (subArea != null) {
                    // Each sub-area keeps a back-link to its parent region.
                    subArea.a(region);
                    subAreas.add(subArea);
                }
            }
            region.b(subAreas);
        }
        return region;
    }

    private static com.amap.pickupspot.core.entity.c parseSubArea(JSONObject jsonObj) {
        if (jsonObj == null) {
            return null;
        }
        com.amap.pickupspot.core.entity.c area = new com.amap.pickupspot.core.entity.c();
        area.setId(jsonObj.optString("id"));
        area.setName(jsonObj.optString("name"));
        return area;
    }

    /**
     * subAreaIds is split on "|" and empty pieces are dropped. For example, "a||b|" gives
     * ["a","","b"], which becomes [a, b]. A missing key gives [""], which becomes an empty list,
     * never null.
     */
    private static com.amap.pickupspot.core.entity.a_2 parseSpot(JSONObject jsonObj) throws JSONException {
        if (jsonObj == null) {
            return null;
        }
        com.amap.pickupspot.core.entity.a_2 item = new com.amap.pickupspot.core.entity.a_2();
        item.distance = jsonObj.optInt("distance");
        item.title = jsonObj.optString("name");
        item.location = PickupSpotUtils.parseLatLng(jsonObj.optString("location"));
        item.a = jsonObj.optString("areaId");
        String subAreaIdsStr = jsonObj.optString("subAreaIds");
        String[] idsArray = subAreaIdsStr.split("\\|");
        if (idsArray.length > 0) {
            ArrayList<String> validIds = new ArrayList<>();
            for (String id : idsArray) {
                if (!TextUtils.isEmpty(id)) {
                    validIds.add(id);
                }
            }
            item.b = validIds;
        }
        return item;
    }

    /**
     * buildQueryParams runs twice, once for the URL and once as the signature source. The same
     * timestamp feeds both "&ts=" and the scode computation.
     */
    @Override
    public final String getURL() {
        String key = "key=" + com.amap.api.col._3slscpnb.jq.f(this.context);
        String timestamp = com.amap.api.col._3slscpnb.jt.a();
        String tsPart = "&ts=" + timestamp;
        return "https://tsapi.amap.com/v1/pickupspots?" + buildQueryParams() + tsPart +
                "&scode=" + com.amap.api.col._3slscpnb.jt.a(this.context, timestamp,
                        buildSignSource(buildQueryParams()));
    }
}
