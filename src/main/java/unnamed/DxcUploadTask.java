/*
 * Uploads a list of JSON records to v1/meta/dxc as a binary body and parses the reply's error
 * fields into an upload.d result. getEntityBytes joins the records into one JSON array and passes
 * its UTF-8 bytes through kd.b and SctxUtil.encryptData. It caches the outcome, so later calls
 * return the same bytes.
 */
package unnamed;

import android.content.Context;
import android.util.Base64;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DxcUploadTask extends AbstractBasicHandler {

    private List<JSONObject> jsonRecords;
    private byte[] entityBytes;

    public DxcUploadTask(Context context, boolean isDriverMode, List<JSONObject> records) {
        super(context);
        binary = true;
        this.isDriverMode = isDriverMode;
        // The list is held by reference and read only on the first successful getEntityBytes, so
        // changes made before that call are included in the body.
        jsonRecords = records;
    }

    @Override
    protected final Object parseResult(String result) throws Throwable {
        return parseDxcResponse(result);
    }

    @Override
    protected final String getApiName() {
        return "v1/meta/dxc";
    }

    @Override
    public final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>();
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        return params;
    }

    @Override
    public final byte[] getEntityBytes() {
        try {
            // Locking on this makes the build-and-cache step happen once even if several threads
            // ask for the body.
            synchronized (this) {
                if (entityBytes != null) {
                    return entityBytes;
                }
                // A null or empty record list, or an exception before caching, yields null with
                // nothing cached, so the next call tries again.
                if (jsonRecords != null && jsonRecords.size() > 0) {
                    JSONArray jsonArray = new JSONArray();
                    for (JSONObject jsonObject : jsonRecords) {
                        jsonArray.put(jsonObject);
                    }
                    byte[] jsonBytes = jsonArray.toString().getBytes("utf-8");
                    entityBytes = SctxUtil.encryptData(com.amap.api.col._3slscpnb.kd.b(jsonBytes));
                    Base64.encode(entityBytes, Base64.DEFAULT);
                    return entityBytes;
                }
            }
        } catch (Throwable ignore) {
        }

        return null;
    }

    private static com.amap.sctx.request.tsapiLog.upload.d parseDxcResponse(String response) throws Throwable {

        JSONObject json = new JSONObject(response);
        int errorCode = -1;
        String errorMsg = "";
        String errorDetail = "";
        if (json.has("errcode")) {
            errorCode = json.optInt("errcode");
            errorMsg = json.optString("errmsg");
            errorDetail = json.optString("errdetail");
        }
        com.amap.sctx.request.tsapiLog.upload.d result = new com.amap.sctx.request.tsapiLog.upload.d();
        // Only 10000 is reported as 0; other codes pass through unchanged, including -1 when
        // errcode is absent.
        if (errorCode == 10000) {
            errorCode = 0;
        }
        result.a = errorCode;
        result.b = errorMsg;
        result.c = errorDetail;
        return result;
    }
}
