package unnamed;

/**
 * Supplies a point on demand, e.g. the driver's latest position for the passenger route.
 */
public interface PointSupplier {

    /**
     * The point now, or null while there is none.
     */
    GeoPoint getLocationPoint();
}
