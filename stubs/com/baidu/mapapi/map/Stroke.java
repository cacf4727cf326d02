package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK: an outline's width and colour.
 */
public final class Stroke {
    public final int strokeWidth;
    public final int color;

    public Stroke(int strokeWidth, int color) {
        this.strokeWidth = strokeWidth;
        this.color = color;
    }
}
