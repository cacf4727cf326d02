/*
 * Each method wraps a lambda that builds the next MapStatus from the current one when the map
 * applies it; fitting a box picks the largest zoom at which its Web Mercator width and height both
 * fit the size, clamped to 3 through 21, and the sized variant ignores the map's own size.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for Baidu's map SDK: status changes. Fitting a box works out the zoom in Web Mercator
 * pixels (256 per world at zoom 0) against the given or the map's size.
 */
public final class MapStatusUpdateFactory {
    private MapStatusUpdateFactory() {
    }

    public static MapStatusUpdate newLatLng(final LatLng target) {
        return new MapStatusUpdate((from, width, height) -> new MapStatus(target, from.zoom));
    }

    public static MapStatusUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new MapStatusUpdate((from, width, height) -> new MapStatus(target, zoom));
    }

    public static MapStatusUpdate zoomBy(final float amount) {
        return new MapStatusUpdate((from, width, height) -> new MapStatus(from.target, from.zoom + amount));
    }

    public static MapStatusUpdate zoomTo(final float zoom) {
        return new MapStatusUpdate((from, width, height) -> new MapStatus(from.target, zoom));
    }

    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds) {
        return new MapStatusUpdate((from, width, height) -> fit(bounds, width, height));
    }

    public static MapStatusUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height) {
        return new MapStatusUpdate((from, w, h) -> fit(bounds, width, height));
    }

    private static MapStatus fit(LatLngBounds bounds, int width, int height) {
        double spanX = Math.max(1e-9, (bounds.northeast.longitude - bounds.southwest.longitude) / 360 * 256);
        double spanY = Math.max(1e-9, Math.abs(worldY(bounds.northeast.latitude) - worldY(bounds.southwest.latitude)));
        float zoom = (float) Math.min(Math.log(Math.max(1, width) / spanX) / Math.log(2), Math.log(Math.max(1, height) / spanY) / Math.log(2));
        return new MapStatus(bounds.getCenter(), Math.max(3, Math.min(21, zoom)));
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * 256;
    }
}
