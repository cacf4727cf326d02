package unnamed;

/**
 * Child entry of a POI, as returned from PoiData.getSubPois.
 */
public interface SubPoi {
    GeoLocation getLocation();

    String getPoiId();

    String getSnippet();

    String getSubName();

    String getSubTypeDes();

    String getTitle();

    void setSubName(String subName);

    void setSubTypeDes(String subTypeDes);
}
