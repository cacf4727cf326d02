package com.amap.api.location;

import android.content.Context;

/**
 * Stand-in for the location manager of AMap's older location SDK: reports the position set for
 * this machine through an AMapLocationClient.
 */
public class LocationManagerProxy {
    private final AMapLocationClient client;

    private LocationManagerProxy(Context context) {
        client = new AMapLocationClient(context);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    /** Reports every minTime milliseconds (once when minTime is -1). */
    public void requestLocationData(String provider, long minTime, float minDistance, AMapLocationListener listener) {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setOnceLocation(minTime == -1);
        option.setInterval(minTime);
        client.setLocationOption(option);
        client.setLocationListener(listener);
        client.startLocation();
    }

    public void removeUpdates(AMapLocationListener listener) {
        client.unRegisterLocationListener(listener);
        client.stopLocation();
    }

    public void destroy() {
        client.onDestroy();
    }
}
