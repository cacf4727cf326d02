package com.amap.api.maps;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/**
 * Stand-in for AMap's map SDK: camera changes. Fitting a box works out the zoom in Web Mercator
 * pixels (256 per world at zoom 0) against the view size less the padding.
 */
public final class CameraUpdateFactory {
    private CameraUpdateFactory() {
    }

    public static CameraUpdate changeLatLng(final LatLng target) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLng(LatLng target) {
        return changeLatLng(target);
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate((from, width, height) -> position);
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate((from, width, height) -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return newLatLngBoundsRect(bounds, padding, padding, padding, padding);
    }

    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int width, final int height, final int padding) {
        return new CameraUpdate((from, w, h) -> fit(from, bounds, width, height, padding, padding, padding, padding));
    }

    public static CameraUpdate newLatLngBoundsRect(final LatLngBounds bounds, final int left, final int right, final int top, final int bottom) {
        return new CameraUpdate((from, width, height) -> fit(from, bounds, width, height, left, right, top, bottom));
    }

    static CameraPosition fit(CameraPosition from, LatLngBounds bounds, int width, int height, int left, int right, int top, int bottom) {
        double x1 = Projection.worldX(bounds.southwest.longitude, 0);
        double x2 = Projection.worldX(bounds.northeast.longitude, 0);
        double y1 = Projection.worldY(bounds.northeast.latitude, 0);
        double y2 = Projection.worldY(bounds.southwest.latitude, 0);
        double innerWidth = Math.max(1, width - left - right);
        double innerHeight = Math.max(1, height - top - bottom);
        double spanX = Math.max(x2 - x1, 1e-9);
        double spanY = Math.max(y2 - y1, 1e-9);
        float zoom = (float) Math.min(Math.log(innerWidth / spanX) / Math.log(2), Math.log(innerHeight / spanY) / Math.log(2));
        zoom = Math.max(3, Math.min(20, zoom));
        // The box's centre sits in the middle of the area inside the padding.
        double scale = Math.pow(2, zoom);
        double centreX = (x1 + x2) / 2 * scale - (left - right) / 2.0;
        double centreY = (y1 + y2) / 2 * scale - (top - bottom) / 2.0;
        LatLng target = new LatLng(Projection.latitude(centreY, zoom), Projection.longitude(centreX, zoom));
        return new CameraPosition(target, zoom, from.tilt, from.bearing);
    }
}
