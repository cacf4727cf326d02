package unnamed;

import android.content.Context;

/**
 * Stand-in for the request of the no-parking zones near a point in AMap's pick-up spot SDK, under the name the app's copy of the
 * SDK uses (not served; its server is AMap's and its licence check refuses): execute answers
 * with the SDK's invalid-key code and no zones.
 */
public class PointQueryRequest {
    /** The SDK's error code for a key that is not licensed. */
    public static final int INVALID_KEY = 10001;

    public PointQueryRequest(Context context, com.amap.pickupspot.noparking.request.e params) {
    }

    public Object execute() {
        PointQueryResponse response = new PointQueryResponse();
        response.code = INVALID_KEY;
        response.message = "INVALID_USER_KEY";
        return response;
    }
}
