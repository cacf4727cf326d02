/*
 * Sends an order ID, route ID and order status to v1/route/bind as a form-urlencoded body, adding
 * cpProduct from the inherited driverProductId when present. getEntityBytes builds the body once
 * under a lock and caches it, so later changes to the params are not sent. parseUploadResponse
 * copies errcode, errmsg and errdetail without rewriting any code.
 */
package unnamed;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class RouteIdUploadTask extends AbstractBasicHandler {

    private byte[] entityBytes = null;

    public RouteIdUploadTask(Context context, RouteIdUploadParams request) {
        super(context, request);
        binary = true;
        isDriverMode = false;
    }

    @Override
    protected final String getApiName() {
        return "v1/route/bind";
    }

    @Override
    public final Map<String, String> buildParams() {
        Map<String, String> params = new HashMap<>(8);
        params.put("key", com.amap.api.col._3slscpnb.jq.f(context));
        return params;
    }

    @Override
    public final Map<String, String> getRequestHead() {
        Map<String, String> map = super.getRequestHead();
        map.put("Content-Type", "application/x-www-form-urlencoded");
        return map;
    }

    @Override
    public final byte[] getEntityBytes() {
        synchronized (this) {
            if (entityBytes != null) {
                return entityBytes;
            }
            StringBuilder SBuilder = new StringBuilder();
            // Values are appended as they are, not URL-encoded, and a null ID is written as the
            // text "null". For order A1, route R2 and status 3 the body is
            // orderID=A1&routeID=R2&orderStatus=3.
            SBuilder.append("orderID").append("=").append(((RouteIdUploadParams) request).getOrderId());
            SBuilder.append("&").append("routeID").append("=").append(((RouteIdUploadParams) request).getRouteId());
            SBuilder.append("&").append("orderStatus").append("=").append(String.valueOf(((RouteIdUploadParams) request).getOrderStatus()));
            // cpProduct is appended only when driverProductId passes SctxUtil.isNullString.
            if (!SctxUtil.isNullString(driverProductId)) {
                SBuilder.append("&").append("cpProduct").append("=").append(driverProductId);
            }
            // If encoding fails, the error is logged with the order ID and status, entityBytes
            // stays null and null is returned, so the next call rebuilds the body.
            try {
                entityBytes = SBuilder.toString().getBytes("utf-8");
            } catch (Throwable throwable) {
                SctxLogger.logError(false, "getEntityBytes 异常！！",
                        ReportEnvelope.create(request == null ? null
                                        : new ReportOrderInfo(((RouteIdUploadParams) request).getOrderId(),
                                                ((RouteIdUploadParams) request).getOrderStatus()),
                                new ExceptionDetail(false, "RouteIDUploadHandler", "getEntityBytes")), throwable);
            }
            return entityBytes;
        }
    }

    @Override
    protected final Object parseResult(String result) throws Throwable {
        return parseUploadResponse(result);
    }

    private static com.amap.sctx.request.selectroute.upload.c parseUploadResponse(String response) throws Throwable {
        com.amap.sctx.request.selectroute.upload.c uploadResponse = new com.amap.sctx.request.selectroute.upload.c();
        JSONObject root = new JSONObject(response);
        int errorCode = -1;
        String errorDetail = "";
        String errorMsg = "";
        if (root.has("errcode")) {
            errorCode = root.optInt("errcode");
            errorMsg = root.optString("errmsg");
            if (root.has("errdetail")) {
                errorDetail = root.optString("errdetail");
            }
        }
        // errcode is returned as sent, so callers see the raw code, such as 10000 rather than 0,
        // and -1 when it is absent.
        uploadResponse.a = errorCode;
        uploadResponse.b = errorMsg;
        uploadResponse.c = errorDetail;
        return uploadResponse;
    }
}
