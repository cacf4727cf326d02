package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's search SDK: an address to find, in a city.
 */
public class GeocodeQuery {
    private final String locationName;
    private final String city;

    public GeocodeQuery(String locationName, String city) {
        this.locationName = locationName;
        this.city = city;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getCity() {
        return city;
    }
}
