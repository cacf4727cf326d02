package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for AMap's search SDK: a walking route in one straight step.
 */
public class WalkPath {
    private final List<WalkStep> steps;

    WalkPath(List<WalkStep> steps) {
        this.steps = steps;
    }

    public List<WalkStep> getSteps() {
        return steps;
    }

    /**
     * Sums its steps; AMap's WalkPath returns the distance the service sent.
     */
    public float getDistance() {
        float metres = 0;
        for (WalkStep step : steps) {
            metres += step.getDistance();
        }
        return metres;
    }

    public long getDuration() {
        float seconds = 0;
        for (WalkStep step : steps) {
            seconds += step.getDuration();
        }
        return Math.round(seconds);
    }
}
