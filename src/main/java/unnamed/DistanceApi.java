package unnamed;

/**
 * Distance between two points as a double. MapFactory picks the implementation by type.
 */
public interface DistanceApi {
    double distance(GeoPoint start, GeoPoint end);
}
