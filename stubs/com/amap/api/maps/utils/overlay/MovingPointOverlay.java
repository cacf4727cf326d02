package com.amap.api.maps.utils.overlay;

import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.BasePointOverlay;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AMap's map SDK: moves a point of the map along a line in the given time, in
 * steps of a tenth of a second, and reports the distance still to go after each step.
 */
public class MovingPointOverlay {
    private static final long STEP_MILLIS = 100;

    public interface MoveListener {
        void move(double distance);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final BasePointOverlay overlay;
    private final List<LatLng> points = new ArrayList<>();
    private long totalMillis = 10000;
    private MoveListener listener;
    private Runnable step;

    public MovingPointOverlay(AMap map, BasePointOverlay overlay) {
        this.overlay = overlay;
    }

    public void setPoints(List<LatLng> list) {
        stopMove();
        points.clear();
        if (list != null) {
            points.addAll(list);
        }
        if (!points.isEmpty() && overlay != null) {
            overlay.setPosition(points.get(0));
        }
    }

    /** Seconds the whole line takes. */
    public void setTotalDuration(int seconds) {
        totalMillis = seconds * 1000L;
    }

    public void setMoveListener(MoveListener listener) {
        this.listener = listener;
    }

    /**
     * The overlay jumps to a new position every 100 ms and is never turned to face its way along
     * the line, whereas the SDK animates it and sets its rotation as it goes.
     */
    public void startSmoothMove() {
        stopMove();
        if (points.size() < 2 || overlay == null) {
            return;
        }
        final double total = length(0, points.get(0));
        final long steps = Math.max(1, totalMillis / STEP_MILLIS);
        step = new Runnable() {
            private long done;

            @Override
            public void run() {
                done++;
                double left = total * (steps - done) / steps;
                overlay.setPosition(pointAt(total - left));
                // move is called on the main thread here, while the SDK calls it from its own
                // worker thread.
                if (listener != null) {
                    listener.move(left);
                }
                if (done < steps) {
                    handler.postDelayed(this, STEP_MILLIS);
                } else {
                    step = null;
                }
            }
        };
        handler.postDelayed(step, STEP_MILLIS);
    }

    public void stopMove() {
        if (step != null) {
            handler.removeCallbacks(step);
            step = null;
        }
    }

    public BasePointOverlay getObject() {
        return overlay;
    }

    public LatLng getPosition() {
        return overlay == null ? null : overlay.getPosition();
    }

    public void removeMarker() {
        if (overlay != null) {
            overlay.remove();
        }
    }

    public void destroy() {
        stopMove();
        removeMarker();
    }

    private double length(int from, LatLng start) {
        double total = 0;
        LatLng previous = start;
        for (int i = from + 1; i < points.size(); i++) {
            total += AMapUtils.calculateLineDistance(previous, points.get(i));
            previous = points.get(i);
        }
        return total;
    }

    private LatLng pointAt(double distance) {
        for (int i = 0; i < points.size() - 1; i++) {
            LatLng a = points.get(i);
            LatLng b = points.get(i + 1);
            double segment = AMapUtils.calculateLineDistance(a, b);
            if (distance <= segment && segment > 0) {
                double t = distance / segment;
                return new LatLng(a.latitude + t * (b.latitude - a.latitude), a.longitude + t * (b.longitude - a.longitude));
            }
            distance -= segment;
        }
        return points.get(points.size() - 1);
    }
}
