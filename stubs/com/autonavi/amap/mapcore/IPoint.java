package com.autonavi.amap.mapcore;

/**
 * Stand-in for the map engine of AMap's map SDK: a point in the engine's pixel space.
 */
public class IPoint {
    public int x;
    public int y;
}
