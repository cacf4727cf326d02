package com.amap.api.services.route;

import java.util.List;

/**
 * Stand-in for AMap's search SDK: the answer to a walking route query.
 */
public class WalkRouteResult {
    private final List<WalkPath> paths;

    WalkRouteResult(List<WalkPath> paths) {
        this.paths = paths;
    }

    public List<WalkPath> getPaths() {
        return paths;
    }
}
