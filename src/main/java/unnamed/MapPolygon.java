/*
 * Handle to a polygon that answers point containment and can be removed.
 */
package unnamed;

public interface MapPolygon {
    boolean contains(GeoPoint latLng);

    void remove();
}
