package com.baidu.location;

import standin.Places;

/**
 * Stand-in for Baidu's location SDK (a device, not served): a position with the address parts of
 * the nearest place in the stand-ins' place list. Its type is 61, a satellite fix.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    private final double latitude;
    private final double longitude;
    private final Places.Place place;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.place = Places.nearest(latitude, longitude);
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public int getLocType() {
        return TypeGpsLocation;
    }

    /** 1: good. */
    public int getGpsAccuracyStatus() {
        return 1;
    }

    /** The accuracy radius in metres: a good satellite fix. */
    public float getRadius() {
        return 10;
    }

    public String getAddrStr() {
        return place == null ? "" : place.formattedAddress();
    }

    public String getCity() {
        return place == null ? "" : place.city;
    }

    public String getDistrict() {
        return place == null ? "" : place.district;
    }
}
