/*
 * Sends the logData string and a role to v1/meta/log/report as a JSON body, adding an
 * application/json Content-Type header, and maps the reply to an upload.b result. setLogData must
 * be called before the first getEntityBytes. The body is built once from logData and cached in
 * entityBytes.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class LogReportTask extends AbstractBasicHandler {
    private String logData;
    byte[] entityBytes = null;

    public LogReportTask(Context context, boolean isDriverMode) {
        super(context);
        binary = true;
        this.isDriverMode = isDriverMode;
    }

    @Override
    protected final String getApiName() {
        return "v1/meta/log/report";
    }

    @Override
    public final Map<String, String> getRequestHead() {
        Map<String, String> map = super.getRequestHead();
        map.put("Content-Type", "application/json");
        return map;
    }

    @Override
    public final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>(4);
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        return params;
    }

    @Override
    public final byte[] getEntityBytes() {
        try {
            if (entityBytes != null) {
                return entityBytes;
            }
            JSONObject jObject = new JSONObject();
            // If logData is still null, JSONObject.put removes the key instead of adding it, so
            // the body then holds only role.
            jObject.put("logData", logData);
            jObject.put("role", isDriverMode ? "1" : "0");
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            entityBytes = jObject.toString().getBytes();
            return entityBytes;
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    protected final Object parseResult(String result) throws Throwable {
        return parseLogReportResponse(result);
    }

    public final void setLogData(String logData) {
        this.logData = logData;
    }

    private static com.amap.sctx.request.tsapiLog.upload.b parseLogReportResponse(String response) throws Throwable {
        JSONObject json = new JSONObject(response);
        int errorCode = -1;
        String errorDetail = "";
        String errorMsg = "";
        if (json.has("errcode")) {
            errorCode = json.optInt("errcode");
            errorMsg = json.optString("errmsg");
            errorDetail = json.optString("errdetail");
        }
        com.amap.sctx.request.tsapiLog.upload.b rsp = new com.amap.sctx.request.tsapiLog.upload.b();
        // Only 10000 is rewritten to 0; a reply without errcode gives -1 with empty messages.
        if (errorCode == 10000) {
            errorCode = 0;
        }
        rsp.a = errorCode;
        rsp.b = errorMsg;
        rsp.c = errorDetail;
        return rsp;
    }
}
