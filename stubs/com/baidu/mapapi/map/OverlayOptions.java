package com.baidu.mapapi.map;

import java.util.List;

/**
 * Stand-in for Baidu's map SDK: what a thing on the map is made from; the map makes the thing.
 */
public abstract class OverlayOptions {
    abstract Overlay create(List<Overlay> owner);
}
