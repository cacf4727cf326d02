/*
 * Plain data holder for a no-parking lookup result: an error code with message and detail, a
 * latitude/longitude position and a list of name/type items. All fields are public, and the
 * no-argument constructor leaves them at Java defaults.
 */
package unnamed;

import java.util.List;

public class ForbidParkingResult {
    public int errorCode;
    public String errorMessage;
    public String errorDetail;
    public double latitude;
    public double longitude;
    /**
     * 名字+type
     */
    public List<NameType> items;

    public ForbidParkingResult() {
        super();
    }

    /**
     * Assigns each argument directly and keeps the caller's list reference for items.
     */
    public ForbidParkingResult(int errorCode, String errorMessage, String errorDetail,
                           double latitude, double longitude, List<NameType> items) {
        super();
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.errorDetail = errorDetail;
        this.latitude = latitude;
        this.longitude = longitude;
        this.items = items;
    }

}
