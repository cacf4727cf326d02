package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for Baidu's search SDK: a driving route, straight steps from the start through the
 * passed points to the end (metres and seconds).
 */
public class DrivingRouteLine {
    /** One straight step, with no traffic data (status 0 along its one segment). */
    public static class DrivingStep {
        private final LatLng start;
        private final LatLng end;
        private final int distance;
        private final int duration;

        DrivingStep(LatLng start, LatLng end, int distance, int duration) {
            this.start = start;
            this.end = end;
            this.distance = distance;
            this.duration = duration;
        }

        public List<LatLng> getWayPoints() {
            // Only the two ends are given here, whereas Baidu's steps carry the road's full
            // polyline.
            return Arrays.asList(start, end);
        }

        public int[] getTrafficList() {
            // This is always one status of 0 here, whereas Baidu's SDK reports a traffic status
            // for each segment of the step.
            return new int[]{0};
        }

        public RouteNode getEntrance() {
            return new RouteNode(start);
        }

        public RouteNode getExit() {
            return new RouteNode(end);
        }

        /** Degrees clockwise from north. */
        public int getDirection() {
            double y = Math.sin(Math.toRadians(end.longitude - start.longitude)) * Math.cos(Math.toRadians(end.latitude));
            double x = Math.cos(Math.toRadians(start.latitude)) * Math.sin(Math.toRadians(end.latitude))
                    - Math.sin(Math.toRadians(start.latitude)) * Math.cos(Math.toRadians(end.latitude)) * Math.cos(Math.toRadians(end.longitude - start.longitude));
            return (int) Math.round((Math.toDegrees(Math.atan2(y, x)) + 360) % 360);
        }

        public int getDistance() {
            return distance;
        }

        public int getDuration() {
            return duration;
        }
    }

    private final List<DrivingStep> steps;

    DrivingRouteLine(List<DrivingStep> steps) {
        this.steps = steps;
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public int getDistance() {
        int metres = 0;
        for (DrivingStep step : steps) {
            metres += step.getDistance();
        }
        return metres;
    }

    public int getDuration() {
        int seconds = 0;
        for (DrivingStep step : steps) {
            seconds += step.getDuration();
        }
        return seconds;
    }
}
