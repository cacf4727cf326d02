package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.Collections;
import java.util.List;

/**
 * Stand-in for AMap's search SDK: one straight step of a driving route.
 */
public class DriveStep {
    private final List<LatLonPoint> polyline;
    private final float distance;
    private final float duration;

    DriveStep(List<LatLonPoint> polyline, float distance, float duration) {
        this.polyline = polyline;
        this.distance = distance;
        this.duration = duration;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    /** Metres. */
    public float getDistance() {
        return distance;
    }

    /** Seconds. */
    public float getDuration() {
        return duration;
    }

    public String getInstruction() {
        return "沿直线行驶" + Math.round(distance) + "米";
    }

    /**
     * Fixed action, empty road and one TMC spanning the whole step, where the SDK reports each
     * from real roads.
     */
    public String getAction() {
        return "直行";
    }

    public String getRoad() {
        return "";
    }

    public List<TMC> getTMCs() {
        return Collections.singletonList(new TMC(polyline));
    }
}
