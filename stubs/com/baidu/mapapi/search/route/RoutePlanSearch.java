package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.Places;

/**
 * Stand-in for Baidu's search SDK (its server can't be had): a driving route as straight steps
 * from the start through the passed points to the end, with great-circle distances and the time
 * at a city driving speed of 30 km/h, answered on the main thread.
 */
public class RoutePlanSearch {
    private static final double DRIVING_SPEED = 30 / 3.6;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(final DrivingRoutePlanOption option) {
        handler.post(() -> {
            DrivingRouteResult result = new DrivingRouteResult();
            if (option.from == null || option.to == null) {
                result.error = DrivingRouteResult.ERRORNO.RESULT_NOT_FOUND;
            } else {
                List<LatLng> points = new ArrayList<>();
                points.add(option.from.location);
                for (PlanNode node : option.passBy) {
                    points.add(node.location);
                }
                points.add(option.to.location);
                List<DrivingRouteLine.DrivingStep> steps = new ArrayList<>();
                for (int i = 0; i < points.size() - 1; i++) {
                    LatLng a = points.get(i);
                    LatLng b = points.get(i + 1);
                    double metres = Places.distance(a.latitude, a.longitude, b.latitude, b.longitude);
                    steps.add(new DrivingRouteLine.DrivingStep(a, b, (int) Math.round(metres), (int) Math.round(metres / DRIVING_SPEED)));
                }
                result.lines = Collections.singletonList(new DrivingRouteLine(steps));
            }
            if (listener != null) {
                listener.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }
}
