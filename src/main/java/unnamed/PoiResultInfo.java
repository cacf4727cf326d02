package unnamed;

import java.util.ArrayList;

/**
 * Holds the found POIs as a mutable ArrayList of PoiData.
 */
public interface PoiResultInfo {
    ArrayList<PoiData> getPois();
}
