/*
 * Queries a track through v1/traffic/track/query, sending fields of a track.query.a_2 request as
 * parameters, and parses the reply into a track.query.c result. This parser treats errcode 0 as
 * success, unlike the 10000 used by the other tasks here. It reads the error fields with throwing
 * getters, and fills g through SctxUtil.parseTrackQuery using two more request values.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class TrackQueryTask extends AbstractBasicHandler {

    public TrackQueryTask(Context context, com.amap.sctx.request.track.query.a_2 request) {
        super(context, request);
        binary = false;
        isDriverMode = false;
    }

    @Override
    protected final Object parseResult(String result) throws Throwable {
        return parseTrackQueryResponse(result);
    }

    @Override
    protected final String getApiName() {
        return "v1/traffic/track/query";
    }

    @Override
    public final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>(8);
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        params.put("id", ((com.amap.sctx.request.track.query.a_2) request).a());
        // These values are put as returned; a null from the request goes into the HashMap as a
        // null value.
        params.put("needtraces", ((com.amap.sctx.request.track.query.a_2) request).c());
        params.put("yawtime", ((com.amap.sctx.request.track.query.a_2) request).d());
        params.put("tstime", ((com.amap.sctx.request.track.query.a_2) request).e());
        // The two numeric fields are converted with String.valueOf, and subId is sent only when
        // non-empty.
        params.put("orderstatus", String.valueOf(((com.amap.sctx.request.track.query.a_2) request).h()));
        params.put("naviPathUpdateTime", String.valueOf(((com.amap.sctx.request.track.query.a_2) request).i()));
        if (!TextUtils.isEmpty(((com.amap.sctx.request.track.query.a_2) request).j())) {
            params.put("subId", ((com.amap.sctx.request.track.query.a_2) request).j());
        }
        return params;
    }

    private com.amap.sctx.request.track.query.c parseTrackQueryResponse(String response) throws Throwable {
        JSONObject root = new JSONObject(response);
        int errorCode = -1;
        String errorDetail = "";
        String errorMsg = "";
        // getInt and getString throw when errcode is not numeric or errmsg is missing, so such a
        // reply fails the whole parse instead of falling back to defaults.
        if (root.has("errcode")) {
            errorCode = root.getInt("errcode");
            errorMsg = root.getString("errmsg");
            if (root.has("errdetail")) {
                errorDetail = root.getString("errdetail");
            }
        }
        com.amap.sctx.request.track.query.c response2 = new com.amap.sctx.request.track.query.c();
        response2.a = errorCode;
        response2.b = errorMsg;
        response2.c = errorDetail;
        // Only errcode 0 reads data; any other code, including 10000, returns the error fields
        // alone.
        if (errorCode == 0) {
            if (!SctxUtil.isNullString(root.optString("data"))) {
                // getJSONObject throws if data is a non-empty value that is not an object, such as
                // an array.
                JSONObject dataObject = root.getJSONObject("data");
                if (dataObject != null) {
                    response2.g = SctxUtil.parseTrackQuery(dataObject,
                            ((com.amap.sctx.request.track.query.a_2) request).b(),
                            ((com.amap.sctx.request.track.query.a_2) request).j());
                }
            } else {
                // success without data is reported as error 2001
                response2.a = 2001;
                response2.b = ErrorMessages.getMessage(2001);
            }
        }
        return response2;
    }
}
