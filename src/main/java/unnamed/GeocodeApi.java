package unnamed;

/**
 * Reverse lookup: regeocode takes a per-call callback, requestRegeocode takes only the point.
 */
public interface GeocodeApi {
    void regeocode(GeocodeCallback callback, GeoPoint point);

    void requestRegeocode(GeoPoint point);
}
