package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import standin.Places;

/**
 * Stand-in for AMap's search SDK (its server can't be had): driving and walking routes as
 * straight steps from the start through the passed points to the end, with their great-circle
 * distances and the time at a city driving speed of 30 km/h or a walking speed of 1.2 m/s.
 * Asynchronous answers come on the main thread.
 */
public class RouteSearch {
    static final double DRIVING_SPEED = 30 / 3.6;
    static final double WALKING_SPEED = 1.2;

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int code);

        void onDriveRouteSearched(DriveRouteResult result, int code);

        void onWalkRouteSearched(WalkRouteResult result, int code);

        void onRideRouteSearched(RideRouteResult result, int code);
    }

    /** Where a route starts and ends. */
    public static class FromAndTo {
        private final LatLonPoint from;
        private final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }

        public LatLonPoint getFrom() {
            return from;
        }

        public LatLonPoint getTo() {
            return to;
        }
    }

    /** A driving route query: the ends, a mode, the points to pass, areas to avoid. */
    public static class DriveRouteQuery {
        private final FromAndTo fromAndTo;
        private final int mode;
        private final List<LatLonPoint> passedByPoints;
        private String extensions = "base";

        /**
         * mode, avoidPolygons and avoidRoad shape nothing here, so every query gives the same
         * straight route, while the SDK uses mode as its routing strategy and keeps the route out
         * of the given areas and road.
         */
        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedByPoints, List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            this.fromAndTo = fromAndTo;
            this.mode = mode;
            this.passedByPoints = passedByPoints;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }

        public List<LatLonPoint> getPassedByPoints() {
            return passedByPoints;
        }

        public void setExtensions(String extensions) {
            this.extensions = extensions;
        }
    }

    /** A walking route query. */
    public static class WalkRouteQuery {
        private final FromAndTo fromAndTo;

        public WalkRouteQuery(FromAndTo fromAndTo) {
            this.fromAndTo = fromAndTo;
        }

        public FromAndTo getFromAndTo() {
            return fromAndTo;
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public DriveRouteResult calculateDriveRoute(DriveRouteQuery query) throws AMapException {
        FromAndTo ends = check(query == null ? null : query.getFromAndTo());
        List<LatLonPoint> points = new ArrayList<>();
        points.add(ends.getFrom());
        if (query.getPassedByPoints() != null) {
            points.addAll(query.getPassedByPoints());
        }
        points.add(ends.getTo());
        List<DriveStep> steps = new ArrayList<>();
        for (int i = 0; i < points.size() - 1; i++) {
            List<LatLonPoint> line = Arrays.asList(points.get(i), points.get(i + 1));
            float metres = (float) length(line);
            steps.add(new DriveStep(line, metres, (float) (metres / DRIVING_SPEED)));
        }
        return new DriveRouteResult(query, Collections.singletonList(new DrivePath(steps)));
    }

    public WalkRouteResult calculateWalkRoute(WalkRouteQuery query) throws AMapException {
        FromAndTo ends = check(query == null ? null : query.getFromAndTo());
        List<LatLonPoint> line = Arrays.asList(ends.getFrom(), ends.getTo());
        float metres = (float) length(line);
        WalkPath path = new WalkPath(Collections.singletonList(new WalkStep(line, metres, (float) (metres / WALKING_SPEED))));
        return new WalkRouteResult(Collections.singletonList(path));
    }

    public void calculateDriveRouteAsyn(final DriveRouteQuery query) {
        handler.post(() -> {
            DriveRouteResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = calculateDriveRoute(query);
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            if (listener != null) {
                listener.onDriveRouteSearched(result, code);
            }
        });
    }

    public void calculateWalkRouteAsyn(final WalkRouteQuery query) {
        handler.post(() -> {
            WalkRouteResult result = null;
            int code = AMapException.CODE_AMAP_SUCCESS;
            try {
                result = calculateWalkRoute(query);
            } catch (AMapException e) {
                code = e.getErrorCode();
            }
            if (listener != null) {
                listener.onWalkRouteSearched(result, code);
            }
        });
    }

    private static FromAndTo check(FromAndTo ends) throws AMapException {
        if (ends == null || ends.getFrom() == null || ends.getTo() == null) {
            throw new AMapException(AMapException.AMAP_CLIENT_INVALID_PARAMETER);
        }
        return ends;
    }

    static double length(List<LatLonPoint> line) {
        double metres = 0;
        for (int i = 0; i < line.size() - 1; i++) {
            LatLonPoint a = line.get(i);
            LatLonPoint b = line.get(i + 1);
            metres += Places.distance(a.getLatitude(), a.getLongitude(), b.getLatitude(), b.getLongitude());
        }
        return metres;
    }
}
