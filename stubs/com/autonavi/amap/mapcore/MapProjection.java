package com.autonavi.amap.mapcore;

/**
 * Stand-in for the map engine of AMap's map SDK: turns a longitude and latitude into the
 * engine's pixel space, Web Mercator at zoom 20 (256 pixels per tile), y growing southwards.
 */
public class MapProjection {
    private static final double WORLD = 256.0 * (1 << 20);

    public static void lonlat2Geo(double longitude, double latitude, IPoint out) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        out.x = (int) ((longitude + 180) / 360 * WORLD);
        out.y = (int) ((0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * WORLD);
    }
}
