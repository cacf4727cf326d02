package unnamed;

import android.content.Context;

/**
 * Stand-in for the way-point upload of AMap's passenger-route SDK (not served; its server is not
 * here), under the name PassengerNetManager calls: the upload can't reach the SDK's server, so it
 * fails with the SDK's own request error, which its caller logs.
 */
public final class WaypointUploadRequest {

    private final com.amap.sctx.request.waypoints.upload.a_2 request;

    public WaypointUploadRequest(Context context, com.amap.sctx.request.waypoints.upload.a_2 request) {
        this.request = request;
    }

    public Object execute() throws com.amap.sctx.core.c {
        throw new com.amap.sctx.core.c("way-point server not available");
    }
}
