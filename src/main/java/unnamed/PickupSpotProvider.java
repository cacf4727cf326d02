package unnamed;

/**
 * Looks up the address of a map point; the callback gets the result.
 */
public interface PickupSpotProvider {
    void requestAddress(ResultCallback callback, GeoPoint point);
}
