/*
 * Holds one point of interest, filled by parse from a JSON object. parse reads each field with
 * org.json's opt methods, so missing text fields become empty strings and a missing distance
 * becomes NaN. It also splits the location string into latitude and longitude and copies any
 * telephone array. Getters and setters expose only some of these fields.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import org.json.JSONArray;
import org.json.JSONObject;

public class LbsPoiItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * POI点地址，有可能为空
     */
    private String address;

    /**
     * POI点地址的方向
     */
    private String direction;

    /**
     * POI点距离
     */
    private double distance;

    /**
     * POI点id
     */
    private String poiId;

    /**
     * 纬度
     */
    private double latitude;

    /**
     * 经度
     */
    private double longitude;

    /**
     * POI点标题
     */
    private String name;

    /**
     * POI点类型
     */
    private String type;

    /**
     * 子名称
     */
    private String subName;

    private String extra;

    /**
     * 城市名称
     */
    private String cityName;

    /**
     * 区域名称
     */
    private String adName;

    /**
     * 城市的code
     */
    private String cityCode;

    /**
     * 省份的code
     */
    private String provinceCode;

    /**
     * 邮编
     */
    private String postCode;

    /**
     * 索引
     */
    private int sortIndex;

    /**
     * telephone
     */
    private String[] telephones = null;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * NaN when parse found no numeric distance.
     */
    public double getDistance() {
        return distance;
    }

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSortIndex(int sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAdName() {
        return adName;
    }

    public void setAdName(String adName) {
        this.adName = adName;
    }

    public void parse(JSONObject poiObject) {
        if (PatchProxy.proxy(new Object[]{poiObject}, this, changeQuickRedirect, false, 6183, new Class[]{JSONObject.class}, Void.TYPE).isSupported) {
            return;
        }
        // optString gives an empty string, not null, for an absent key.
        address = poiObject.optString("address");
        direction = poiObject.optString("direction");
        distance = poiObject.optDouble("distance");
        poiId = poiObject.optString("id");
        // Falls back to the poiid key when id is absent or empty, so {"poiid":"B1"} yields B1.
        if (poiId == null || poiId.length() <= 0) {
            poiId = poiObject.optString("poiid");
        }
        String location = poiObject.optString("location");
        name = poiObject.optString("name");
        type = poiObject.optString("type");
        subName = poiObject.optString("subname");

        // The first comma-separated part becomes latitude and the second becomes longitude, so
        // "39.9,116.4" gives 39.9 and 116.4. An absent location yields "", which parseDouble
        // rejects with NumberFormatException. A value with no comma throws
        // ArrayIndexOutOfBoundsException.
        String[] latlong = location.split(",");
        latitude = Double.parseDouble(latlong[0]);
        longitude = Double.parseDouble(latlong[1]);
        cityCode = poiObject.optString("citycode");
        provinceCode = poiObject.optString("pcode");
        postCode = poiObject.optString("postcode");
        JSONArray tels = poiObject.optJSONArray("tel");
        // telephones is only assigned here, so when tel is absent or empty it keeps whatever an
        // earlier parse stored, or null. optString turns entries that are not strings into their
        // string form.
        if (tels != null && tels.length() > 0) {
            telephones = new String[tels.length()];
            for (int i = 0; i < tels.length(); i++) {
                telephones[i] = tels.optString(i);
            }
        }
    }
}
