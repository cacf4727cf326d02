/*
 * Address and error fields are set only by at and failed.
 */
package com.amap.api.location;

import android.location.Location;

import standin.Places;

/**
 * Stand-in for AMap's location SDK (a device): a position with the address parts of the nearest
 * place in the stand-ins' place list.
 */
public class AMapLocation extends Location {
    public static final int LOCATION_SUCCESS = 0;
    public static final int LOCATION_TYPE_GPS = 1;
    /** The app holds no location permission. */
    public static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private int errorCode = LOCATION_SUCCESS;
    private String errorInfo = "success";
    private String province = "";
    private String city = "";
    private String cityCode = "";
    private String district = "";
    private String adCode = "";
    private String address = "";
    private int locationType = LOCATION_TYPE_GPS;

    public AMapLocation(String provider) {
        super(provider);
    }

    /** A position of this machine, with the nearest place's address parts. */
    static AMapLocation at(double latitude, double longitude) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(10);
        location.setTime(System.currentTimeMillis());
        Places.Place place = Places.nearest(latitude, longitude);
        if (place != null) {
            location.province = place.province;
            location.city = place.city;
            location.cityCode = place.cityCode;
            location.district = place.district;
            location.adCode = place.adCode;
            location.address = place.formattedAddress();
        }
        return location;
    }

    /** A failed location: no position, the error's code and words. */
    static AMapLocation failed(int errorCode, String errorInfo) {
        AMapLocation location = new AMapLocation("lbs");
        location.setTime(System.currentTimeMillis());
        location.errorCode = errorCode;
        location.errorInfo = errorInfo;
        return location;
    }

    @Override
    public AMapLocation clone() {
        // Unlike AMap's SDK, which copies its fields, the copy takes its address parts from the
        // place nearest its position.
        AMapLocation copy = at(getLatitude(), getLongitude());
        copy.set(this);
        copy.errorCode = errorCode;
        copy.errorInfo = errorInfo;
        return copy;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /**
     * Gives the error words here; AMap's SDK keeps a separate location detail.
     */
    public String getLocationDetail() {
        return errorInfo;
    }

    public int getLocationType() {
        return locationType;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }
}
