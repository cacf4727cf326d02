package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the way-point upload task of AMap's passenger-route SDK, under the name the app's
 * copy of the SDK uses (not served; its server is AMap's): a task of the SDK's request base that
 * reads the answer's error code.
 */
public class WaypointUploadRequest extends AbstractBasicHandler<com.amap.sctx.request.waypoints.upload.a_2, com.amap.sctx.request.waypoints.upload.d> {

    public WaypointUploadRequest(Context context, com.amap.sctx.request.waypoints.upload.a_2 request) {
        super(context, request);
    }

    @Override
    protected String getApiName() {
        return "v1/waypoints/upload";
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>(4);
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        return params;
    }

    @Override
    protected com.amap.sctx.request.waypoints.upload.d parseResult(String result) throws Throwable {
        com.amap.sctx.request.waypoints.upload.d answer = new com.amap.sctx.request.waypoints.upload.d();
        answer.a = new JSONObject(result).optInt("errcode", -1);
        return answer;
    }
}
