package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

import standin.Places;

/**
 * Stand-in for Baidu's map SDK: the great-circle distance between two positions, in metres.
 */
public class DistanceUtil {
    public static double getDistance(LatLng a, LatLng b) {
        return a == null || b == null ? -1 : Places.distance(a.latitude, a.longitude, b.latitude, b.longitude);
    }
}
