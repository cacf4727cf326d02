package unnamed;

/**
 * A position fix from the map SDK's location client (AMap: {@link LocationInfoWrapper}, Baidu:
 * {@link BdLocationInfo}), with the address found for it.
 */
public interface LocationResult {

    String getAddress();

    String getCity();

    double getLatitude();

    double getLongitude();

    String getDistrict();

    float getAccuracy();
}
