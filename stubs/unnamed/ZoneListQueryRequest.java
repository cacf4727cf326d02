package unnamed;

import android.content.Context;

/**
 * Stand-in for the request of the no-parking zones of a list of ids in AMap's pick-up spot SDK, under the name the app's copy of the
 * SDK uses (not served; its server is AMap's and its licence check refuses): execute answers
 * with the SDK's invalid-key code and no zones.
 */
public class ZoneListQueryRequest {
    /** The SDK's error code for a key that is not licensed. */
    public static final int INVALID_KEY = 10001;

    public ZoneListQueryRequest(Context context, com.amap.pickupspot.noparking.request.b params) {
    }

    public Object execute() {
        ZoneQueryResponse response = new ZoneQueryResponse();
        response.code = INVALID_KEY;
        response.message = "INVALID_USER_KEY";
        return response;
    }
}
