package com.baidu.mapapi.map;

/**
 * Stand-in for Baidu's map SDK: a change of the map's status, worked out against the status it
 * starts from and the map's size (see MapStatusUpdateFactory).
 */
public final class MapStatusUpdate {
    interface Change {
        MapStatus apply(MapStatus from, int width, int height);
    }

    final Change change;

    MapStatusUpdate(Change change) {
        this.change = change;
    }
}
