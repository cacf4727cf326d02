/*
 * Asks the links endpoint for link id strings, posting the f request's a() value as points in a
 * JSON body with a key parameter. The reply's data is hex text that is decrypted into a JSON array
 * of ids and collected into a ForbidParkingLinksResponse.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.amap.sctx.forbidparkingarea.request.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ForbidParkingLinksRequest
        extends ForbidParkingBaseRequest {
    public ForbidParkingLinksRequest(final Context context, final f params) {
        super(context, params);
        binary = true;
    }

    @Override
    protected String getApiName() {
        return "v1/transportation/polygon/links";
    }

    @Override
    protected Object parseResult(final String rawResult) throws Throwable {
        return parseLinks(rawResult);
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
            // The body holds only points; an exception makes the entity null.
            object.put("points", ((f) request).a());
            return object.toString().getBytes("UTF-8");
        } catch (Throwable th) {
        }
        return null;
    }

    // region 结果解析

    private static ForbidParkingLinksResponse parseLinks(
            final String rawResult) throws Throwable {
        ForbidParkingLinksResponse response =
                new ForbidParkingLinksResponse();
        try {
            JSONObject root = new JSONObject(rawResult);

            // A reply without errcode keeps -1, so fetchLinks rejects it.
            int errorCode = -1;
            String errorMessage = "";
            String errorDetail = "";
            if (root.has("errcode")) {
                errorCode = root.getInt("errcode");
                errorMessage = root.getString("errmsg");
                errorDetail = root.optString("errdetail");
            }

            response.code = errorCode;
            response.message = errorMessage;
            response.detail = errorDetail;
            response.links = new ArrayList<>();
            if (errorCode == 10000) {
                String data = root.getString("data");
                // data is hex text: hexToBytes, then decryptData, then UTF-8 decoding give the
                // JSON array text.
                String decoded = new String(SctxUtil.decryptData(SctxUtil.hexToBytes(data)),
                        "utf-8");

                JSONArray array;
                // Empty decoded text yields no links while the code stays 10000. A bad array is
                // caught, and the links added so far are kept.
                if (TextUtils.isEmpty(decoded) || data.equalsIgnoreCase("null")) {
                    array = new JSONArray();
                } else {
                    array = new JSONArray(decoded);
                }

                // Each array entry is read as a string id, in server order.
                for (int i = 0; i < array.length(); i++) {
                    response.links.add(array.getString(i));
                }
            }
        } catch (Throwable e) {
        }

        return response;
    }

// endregion
}
