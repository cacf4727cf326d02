package com.amap.api.location;

import android.location.Location;
import android.location.LocationListener;

/**
 * Stand-in for AMap's location SDK: receives the positions. It is also a platform
 * LocationListener, as in the SDK's older versions that LocationManagerProxy belongs to.
 */
public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);

    @Override
    default void onLocationChanged(Location location) {
    }
}
