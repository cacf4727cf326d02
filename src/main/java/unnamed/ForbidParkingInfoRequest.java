/*
 * Sends the link ids held by its b request to the info endpoint with a key parameter, and turns
 * the JSON reply into a ForbidParkingInfoResponse whose segments carry noPark, type and points.
 * ForbidParkingRequestTask builds one instance per batch of ids and reads the parsed response from
 * execute.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.sctx.forbidparkingarea.request.b;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 禁止停车点请求
 */
public final class ForbidParkingInfoRequest
        extends ForbidParkingBaseRequest {
    public ForbidParkingInfoRequest(final Context context, final b params) {
        super(context, params);
        binary = true;
    }

    @Override
    protected String getApiName() {
        return "v1/transportation/npark/info";
    }

    @Override
    protected Object parseResult(final String rawResult) throws Throwable {
        return parseInfo(rawResult);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>(8);
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        return params;
    }

    @Override
    public byte[] getEntityBytes() {
        try {
            JSONObject object = new JSONObject();
            // linkIds is sent only when a() is non-null and non-empty. Its string form is UTF-8
            // encoded, passed through SctxUtil.encryptData and hex-encoded.
            if (((b) request).a() != null) {
                if (((b) request).a().length() > 0) {
                    String id = SctxUtil.bytesToHex(SctxUtil.encryptData((((b) request).a().toString().getBytes("UTF-8"))));
                    object.put("linkIds", id);
                }
            }
            object.put("vehicleType", "0");
            object.put("cipher", "1");
            return object.toString().getBytes("UTF-8");
        } catch (Throwable th) {
        }
        // Reached only when building the body threw; the entity is then null.
        return null;
    }

    // region 结果

    private static ForbidParkingInfoResponse parseInfo(final String rawResult) throws Throwable {
        ForbidParkingInfoResponse response = new ForbidParkingInfoResponse();
        try {
            JSONObject rootObject = new JSONObject(rawResult);

            // Without errcode the code stays -1, which fetchInfoBatch rejects as a failure.
            int code = -1;
            String message = "";
            String detail = "";
            if (rootObject.has("errcode")) {
                code = rootObject.getInt("errcode");
                message = rootObject.getString("errmsg");
                detail = rootObject.optString("errdetail");
            }

            response.code = code;
            response.message = message;
            response.detail = detail;
            response.segments = new ArrayList<>();
            if (code == 10000) {
                String data = rootObject.getString("data");
                JSONArray jsonArray;
                // A data field that is empty or the literal text null gives an empty segment list,
                // still with code 10000.
                if (TextUtils.isEmpty(data) || data.equalsIgnoreCase("null")) {
                    jsonArray = new JSONArray();
                } else {
                    jsonArray = new JSONArray(data);
                }

                // Each item must have noPark, type and points. A missing key throws, and the catch
                // below keeps the segments already added and the code already set.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject item = jsonArray.getJSONObject(i);
                    ForbidParkingSegment segment = new ForbidParkingSegment();
                    segment.noPark = item.getInt("noPark");
                    segment.type = item.getInt("type");
                    segment.points = item.getString("points");

                    response.segments.add(segment);
                }
            }
        } catch (Throwable th) {
            // ignore
        }

        return response;
    }

// endregion
}
