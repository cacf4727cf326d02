package unnamed;

import java.util.ArrayList;

/**
 * Holds the found POIs as a mutable ArrayList of GeoPoint2.
 */
public interface PoiResultInfo {
    ArrayList<GeoPoint2> getPois();
}
