package unnamed;

/**
 * The address found for a point by reverse geocoding (AMap: GeocodeSearcher, Baidu:
 * ReverseGeoCoder).
 */
public class ReverseGeocodeAddress {

    private double lat;

    private double lon;

    private String province;

    private String cityName;

    private String districtName;

    private String formatAddress;

    private String street;

    private String number;

    private String cityCode;

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLon() {
        return lon;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCity(String city) {
        this.cityName = city;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrictName() {
        return districtName;
    }

    public void setDistrictName(String districtName) {
        this.districtName = districtName;
    }

    /**
     * The whole address, e.g. "北京市朝阳区望京街10号".
     */
    public String getFormattedAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    public void setFullAddress(String fullAddress) {
        this.formatAddress = fullAddress;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * The address within the district: the whole address without its leading province, city
     * and district ("望京街10号"), or the street and number when there is no whole address.
     */
    public String getDetailAddress() {
        String detail = formatAddress == null ? "" : formatAddress;
        for (String prefix : new String[]{province, cityName, districtName}) {
            if (prefix != null && prefix.length() > 0 && detail.startsWith(prefix)) {
                detail = detail.substring(prefix.length());
            }
        }
        if (detail.length() == 0) {
            detail = (street == null ? "" : street) + (number == null ? "" : number);
        }
        return detail;
    }
}
