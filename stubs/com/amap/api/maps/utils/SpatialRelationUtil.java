package com.amap.api.maps.utils;

import android.util.Pair;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * Stand-in for AMap's map SDK: the point of a line nearest to a position. Each segment is
 * treated as flat (metres east and north of the position), which holds over a city's distances.
 */
public class SpatialRelationUtil {

    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point) {
        return calShortestDistancePoint(points, point, -1f, Double.MAX_VALUE);
    }

    /**
     * With a bearing of 0 or more, segments heading more than 90 degrees away from it are
     * skipped; a nearest point farther than maxDistance metres gives null.
     */
    public static Pair<Integer, LatLng> calShortestDistancePoint(List<LatLng> points, LatLng point, float bearing, double maxDistance) {
        if (points == null || point == null || points.isEmpty()) {
            return null;
        }
        if (points.size() == 1) {
            LatLng only = points.get(0);
            return AMapUtils.calculateLineDistance(only, point) <= maxDistance ? new Pair<>(0, only) : null;
        }
        double metresPerLat = 111320;
        double metresPerLng = 111320 * Math.cos(Math.toRadians(point.latitude));
        Pair<Integer, LatLng> best = null;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double ax = (a.longitude - point.longitude) * metresPerLng;
            double ay = (a.latitude - point.latitude) * metresPerLat;
            double bx = (b.longitude - point.longitude) * metresPerLng;
            double by = (b.latitude - point.latitude) * metresPerLat;
            if (bearing >= 0 && (ax != bx || ay != by)) {
                double heading = (Math.toDegrees(Math.atan2(bx - ax, by - ay)) + 360) % 360;
                double turn = Math.abs(heading - bearing) % 360;
                if (Math.min(turn, 360 - turn) > 90) {
                    continue;
                }
            }
            double dx = bx - ax;
            double dy = by - ay;
            double length = dx * dx + dy * dy;
            double t = length == 0 ? 0 : Math.max(0, Math.min(1, -(ax * dx + ay * dy) / length));
            double px = ax + t * dx;
            double py = ay + t * dy;
            double distance = Math.sqrt(px * px + py * py);
            if (distance < bestDistance) {
                bestDistance = distance;
                best = new Pair<>(i, new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude)));
            }
        }
        return bestDistance <= maxDistance ? best : null;
    }
}
