package unnamed;

import android.content.Context;

/**
 * Stand-in for the vehicle-track query of AMap's passenger-route SDK, under the name the app's
 * copy of the SDK uses (not served; its server is AMap's and its licence check refuses): the
 * answer has no track, so the distance is not corrected.
 */
public class VehicleTrackRequest {

    public VehicleTrackRequest(Context context, com.amap.sctx.request.vehicletrack.e params) {
    }

    public Object request() throws com.amap.sctx.core.c {
        return new VehicleTrackResponse(null);
    }
}
