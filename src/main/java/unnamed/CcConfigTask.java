/*
 * Requests v1/meta/cc with a single key parameter and parses the JSON reply into a cc.b result.
 * The errcode, errmsg and errdetail fields are copied as sent. Only errcode 10000 counts as
 * success: it is rewritten to 0, and the data.cc string is then passed through SctxUtil.hexToBytes
 * and SctxUtil.decryptData into a nested JSON config that supplies serverTs and the debugMode
 * flags.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class CcConfigTask extends AbstractBasicHandler {

    public CcConfigTask(Context context, boolean isDriverMode) {
        super(context);
        binary = false;
        this.isDriverMode = isDriverMode;
    }

    @Override
    protected final String getApiName() {
        return "v1/meta/cc";
    }

    @Override
    public final Map<String, String> buildParams() {

        Map<String, String> params = new HashMap<>();
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        return params;
    }

    @Override
    protected final Object parseResult(String result) throws Throwable {
        return parseCcResponse(result);
    }

    private static com.amap.sctx.request.tsapiLog.cc.b parseCcResponse(String response) throws Throwable {

        JSONObject json = new JSONObject(response);
        // Without an errcode key the result keeps a = -1 and empty messages, and no config is
        // read.
        int errorCode = -1;
        String errorMsg = "";
        String errorDetail = "";
        if (json.has("errcode")) {
            errorCode = json.optInt("errcode");
            errorMsg = json.optString("errmsg");
            errorDetail = json.optString("errdetail");
        }
        com.amap.sctx.request.tsapiLog.cc.b result = new com.amap.sctx.request.tsapiLog.cc.b();
        result.a = errorCode;
        result.b = errorMsg;
        result.c = errorDetail;
        if (errorCode == 10000) {
            result.a = 0;
            String data = json.optString("data");
            // The string check screens out a missing or empty data value before getJSONObject,
            // which throws when data is not an object.
            if (!SctxUtil.isNullString(data)) {
                JSONObject object = json.getJSONObject("data");
                if (object != null) {
                    String cc = object.optString("cc");
                    if (!TextUtils.isEmpty(cc)) {
                        // the config is delivered encoded and has to be decoded before parsing
                        byte[] bytes = SctxUtil.decryptData(SctxUtil.hexToBytes(cc));
                        // If the decoded text is not a JSON object, the JSONException propagates
                        // out of parseResult.
                        String originalConfig = new String(bytes, "utf-8");
                        JSONObject jsonObject = new JSONObject(originalConfig);
                        result.e = jsonObject.optLong("serverTs");
                        JSONObject debugJSon = jsonObject.optJSONObject("debugMode");
                        if (debugJSon != null) {
                            // f marks only that the enable key exists, while g needs its value to
                            // be 1; for example, enable 2 gives f true and g false.
                            if (debugJSon.has("enable")) {
                                result.f = true;
                            }
                            result.g = debugJSon.optInt("enable", 0) == 1;
                        }
                    }
                }
            }
        }
        return result;
    }

}
