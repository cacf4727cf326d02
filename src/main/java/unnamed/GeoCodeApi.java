/*
 * Forward lookup by address string, with results going to a settable listener.
 */
package unnamed;

public interface GeoCodeApi {
    void setGeoCodeListener(GeoCodeCallback callback);

    void geocode(String address);
}
