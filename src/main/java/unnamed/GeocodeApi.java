package unnamed;

/**
 * Reverse lookup: regeocode takes a per-call callback, reverseGeocode takes only the point.
 */
public interface GeocodeApi {
    void regeocode(GeocodeCallback callback, GeoPoint point);

    void reverseGeocode(GeoPoint point);
}
