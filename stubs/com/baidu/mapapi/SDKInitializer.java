package com.baidu.mapapi;

import android.content.Context;

import com.baidu.mapapi.map.BitmapDescriptorFactory;

/**
 * Stand-in for Baidu's map SDK (a renderer, not served): its start-up.
 */
public class SDKInitializer {
    public static void initialize(Context context) {
        BitmapDescriptorFactory.setContext(context);
    }
}
