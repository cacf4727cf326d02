package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the passenger-position upload task of AMap's passenger-route SDK, under the name
 * the app's copy of the SDK uses (not served; its server is AMap's): a task of the SDK's request
 * base, sent over HTTP or, as toJson, over the SDK's socket.
 */
public class PassengerPositionUploadRequest extends AbstractBasicHandler<com.amap.sctx.request.userinfo.upload.b, Object> {

    public PassengerPositionUploadRequest(Context context, com.amap.sctx.request.userinfo.upload.b request) {
        super(context, request);
    }

    @Override
    protected String getApiName() {
        return "v1/userinfo/upload";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>(4);
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        return params;
    }

    @Override
    protected Object parseResult(String result) {
        return result;
    }
}
