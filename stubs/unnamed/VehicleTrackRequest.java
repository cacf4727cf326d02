package unnamed;

import android.content.Context;

/**
 * Stand-in for the vehicle-track query of AMap's passenger-route SDK (not served; its server is
 * not here), under the name the route controller calls: the query can't reach the SDK's server,
 * so it fails with the SDK's own request error, which its caller catches.
 */
public final class VehicleTrackRequest {

    private final com.amap.sctx.request.vehicletrack.e requestData;

    public VehicleTrackRequest(Context context, com.amap.sctx.request.vehicletrack.e requestData) {
        this.requestData = requestData;
    }

    public Object request() throws com.amap.sctx.core.c {
        throw new com.amap.sctx.core.c("vehicle track server not available");
    }
}
