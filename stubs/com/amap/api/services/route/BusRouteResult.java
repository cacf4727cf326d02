package com.amap.api.services.route;

/**
 * Stand-in for AMap's search SDK: a bus route answer (no bus routes are searched here).
 */
public class BusRouteResult {
}
