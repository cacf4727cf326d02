/*
 * Mutable description of a place: location, title, snippet, names and codes for area, city and
 * province, distance, type text and child entries. Several setters, such as setTel, setPostcode,
 * setDirection and setAdCode, have no matching getter here.
 */
package unnamed;

import java.util.List;

public interface PoiData {
    GeoLocation getLocation();

    String getAdName();

    String getCityCode();

    String getCityName();

    int getDistance();

    String getPoiId();

    String getProvinceName();

    String getSnippet();

    List<SubPoi> getSubPois();

    String getTitle();

    String getTypeDes();

    void setAdCode(String adCode);

    void setAdName(String adName);

    void setCityCode(String cityCode);

    void setCityName(String cityName);

    void setDirection(String direction);

    void setDistance(int distance);

    void setPostcode(String postcode);

    void setProvinceCode(String provinceCode);

    void setProvinceName(String provinceName);

    void setSubPois(List<SubPoi> subPois);

    void setTel(String tel);

    void setTypeDes(String typeDes);
}
