/*
 * Builds event JSON strings by hand and sends each one through mv and mw.a under an event code:
 * O002 for a spot selection, O003 for an operation, O004 for the spots shown. All events share the
 * static sessionId. startSession creates a fresh UUID and emits an opType 0 event. Before any
 * session starts, the id is written as the text "null".
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.model.LatLng;
import com.amap.pickupspot.CustomRecommendSpotArea;
import com.amap.pickupspot.RecommendSpotInfo;

import java.util.List;
import java.util.UUID;

public final class RecommendStatsReporter {
    /**
     * Read by every builder; StringBuilder.append turns a null value into the literal text null.
     */
    public static String sessionId;

    public static void startSession(Context context) {
        sessionId = UUID.randomUUID().toString();
        reportOperation(context, 0);
    }

    /**
     * Failures while building or sending are logged and never reach the caller.
     */
    public static void reportSpotSelection(Context context, LatLng center, String title, 
            LatLng spotLocation, double distance, int unit, int selected) {
        try {
            String statsInfo = buildSpotSelectionJson(center, title, spotLocation, 
                    distance, unit, selected);
            com.amap.api.col._3slscpnb.mv statsData =
                    new com.amap.api.col._3slscpnb.mv(context, "Pickupspot", "2.2.4", "O002");
            statsData.a(statsInfo);
            com.amap.api.col._3slscpnb.mw.a(statsData, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The "spot" value joins the escaped title and the location into one string, with longitude
     * first. For example, "Gate A" at latitude 39.9 and longitude 116.4 gives Gate A&{116.4,39.9}.
     * A null location throws, and the method returns null. "center" is written only when it is
     * non-null.
     */
    private static String buildSpotSelectionJson(LatLng center, String title, LatLng location, double distance, int unit, int selected) {
        StringBuilder sb = null;
        try {
            sb = new StringBuilder();
            sb.append("{");
            sb.append("\"viewId\":\"");
            sb.append(sessionId);
            sb.append("\",");
            sb.append("\"spot\":\"");
            sb.append(JsonUtils2.escapeJson(String.valueOf(title)));
            sb.append("&{");
            sb.append(location.longitude);
            sb.append(",");
            sb.append(location.latitude);
            sb.append("}\",");
            sb.append("\"selected\":");
            sb.append(selected);
            sb.append(",");
            sb.append("\"distance\":");
            sb.append(distance);
            sb.append(",");
            if (center != null) {
                sb.append("\"center\":\"");
                sb.append(center.longitude);
                sb.append(",");
                sb.append(center.latitude);
                sb.append("\",");
            }
            sb.append("\"unit\":");
            sb.append(unit);
            sb.append(",");
            sb.append("\"timestamp\":");
            sb.append(System.currentTimeMillis());
            sb.append("}");
            String sbStr0 = sb.toString();
            return sbStr0;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void reportOperation(final Context context, final int opType) {
        try {
            final String statInfo = buildOperationJson(opType);
            com.amap.api.col._3slscpnb.mv statisticsData =
                    new com.amap.api.col._3slscpnb.mv(context, "Pickupspot", "2.2.4", "O003");
            statisticsData.a(statInfo);
            com.amap.api.col._3slscpnb.mw.a(statisticsData, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Emits viewId, opType and a millisecond timestamp.
     */
    private static String buildOperationJson(int opType) {
        try {
            StringBuilder sb = new StringBuilder();
            sb.append("{");
            sb.append("\"viewId\":\"");
            sb.append(sessionId);
            sb.append("\",");
            sb.append("\"opType\":");
            sb.append(opType);
            sb.append(",");
            sb.append("\"timestamp\":");
            sb.append(System.currentTimeMillis());
            sb.append("}");
            final String result = sb.toString();
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static void reportSpotsShown(Context context, LatLng center, RecommendSpotResult spotResult) {
        try {
            // Skipping empty lists also matters for buildSpotsJson, where deleteCharAt would
            // otherwise remove the opening "[".
            if (spotResult == null || spotResult.getSpots() == null ||
                    spotResult.getSpots().size() == 0) {
                return;
            }
            final String statsInfo = buildSpotsJson(center, spotResult);
            com.amap.api.col._3slscpnb.mv data =
                    new com.amap.api.col._3slscpnb.mv(context, "Pickupspot", "2.2.4", "O004");
            data.a(statsInfo);
            com.amap.api.col._3slscpnb.mw.a(data, context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Each spot is written with a trailing comma, and the last one is removed afterwards. For
     * example, two spots give [{..},{..}],. The area shape points are joined with ";", and area
     * and center are added only when they are present.
     */
    private static String buildSpotsJson(LatLng center, RecommendSpotResult spotResult) {
        try {
            StringBuilder contentBuilder = new StringBuilder();
            List<RecommendSpotInfo> recommendSpotInfos = spotResult.getSpots();
            CustomRecommendSpotArea customRecommendSpotArea = spotResult.getArea();
            contentBuilder.append("{");
            contentBuilder.append("\"viewId\":\"");
            contentBuilder.append(sessionId);
            contentBuilder.append("\",");
            contentBuilder.append("\"spots\":[");
            for (RecommendSpotInfo pickupSpot : recommendSpotInfos) {
                contentBuilder.append("{\"name\":\"");
                contentBuilder.append(JsonUtils2.escapeJson(String.valueOf(pickupSpot.getTitle())));
                contentBuilder.append("\",");
                contentBuilder.append("\"position\":\"");
                contentBuilder.append(PickupSpotUtils.latLngToString(pickupSpot
                        .getLocation()));
                contentBuilder.append("\"},");
            }
            // drop the trailing comma of the last spot entry
            contentBuilder.deleteCharAt(contentBuilder.length() - 1);
            contentBuilder.append("],");
            if (customRecommendSpotArea != null) {
                contentBuilder.append("\"area\":{\"name\":\"");
                contentBuilder.append(JsonUtils2.escapeJson(String.valueOf(customRecommendSpotArea.getName())));
                contentBuilder.append("\",\"shape\":\"");
                contentBuilder.append(PickupSpotUtils.joinLatLngs(customRecommendSpotArea.ea(), ";"));
                contentBuilder.append("\"},");
            }
            if (center != null) {
                contentBuilder.append("\"center\":\"");
                contentBuilder.append(PickupSpotUtils.latLngToString(center));
                contentBuilder.append("\",");
            }
            contentBuilder.append("\"timestamp\":");
            contentBuilder.append(System.currentTimeMillis());
            contentBuilder.append("}");
            final String result = contentBuilder.toString();
            return result;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }
}
