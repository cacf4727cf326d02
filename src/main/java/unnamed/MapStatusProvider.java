package unnamed;

/**
 * The map's camera (centre and zoom), from either map SDK (AMap: {@link CameraPositionWrapper},
 * Baidu: {@link MapStatusAdapter}).
 */
public interface MapStatusProvider {

    GeoPoint getCenter();

    float getZoom();

    /**
     * The map SDK's own camera object.
     */
    Object getNativeStatus();
}
