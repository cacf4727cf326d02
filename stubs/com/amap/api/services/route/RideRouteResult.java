package com.amap.api.services.route;

/**
 * Stand-in for AMap's search SDK: a cycling route answer (no cycling routes are searched here).
 */
public class RideRouteResult {
}
