package com.autonavi.base.amap.mapcore;

/**
 * Stand-in for the map engine of AMap's map SDK: a screen rectangle.
 */
public class Rectangle {
    public float left;
    public float right;
    public float bottom;
    public float top;

    public Rectangle(float left, float right, float bottom, float top) {
        this.left = left;
        this.right = right;
        this.bottom = bottom;
        this.top = top;
    }
}
