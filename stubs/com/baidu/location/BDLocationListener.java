package com.baidu.location;

/**
 * Stand-in for Baidu's location SDK: receives the positions.
 */
public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
