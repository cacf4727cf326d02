/*
 * Callback taking one GeoPoint; GeoCodeApi.setGeoCodeListener accepts it.
 */
package unnamed;

public interface GeoCodeCallback {
    void onGeocodeResult(GeoPoint result);
}
