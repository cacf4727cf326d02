package unnamed;

import android.content.Context;

/**
 * Stand-in for the passenger-position upload of AMap's passenger-route SDK (not served; its
 * server is not here), under the name PassengerNetManager calls. Over HTTP the upload can't reach
 * the SDK's server, so it fails with the SDK's own request error; over the SDK's socket it is the
 * message toJson gives, an empty object, as the request holds nothing the app set.
 */
public final class PassengerPositionUploadRequest {

    /**
     * True when the upload goes over the SDK's socket, as the caller sets it.
     */
    public boolean debugMode;

    private final com.amap.sctx.request.userinfo.upload.b request;

    public PassengerPositionUploadRequest(Context context, com.amap.sctx.request.userinfo.upload.b request) {
        this.request = request;
    }

    public Object execute() throws com.amap.sctx.core.c {
        throw new com.amap.sctx.core.c("passenger position server not available");
    }

    public String toJson() {
        return "{}";
    }
}
