/*
 * Collects the fields of one order report as a string-to-string map, which OrderReporter turns
 * into JSON. The constructor always fills orderId, status, position and a timestamp of the current
 * time in milliseconds, and the public setters add optional fields. Numbers are stored through
 * String.valueOf and positions through SctxUtil.latLngToString. Calling a setter again overwrites
 * the earlier value under the same key.
 */
package unnamed;

import com.amap.api.maps.model.LatLng;

import java.util.HashMap;
import java.util.Map;

public final class OrderParams {
    /**
     * This is a HashMap, so the key order in the resulting JSON is not fixed.
     */
    private Map<String, String> params = new HashMap<String, String>();

    public OrderParams(String orderId, int status, LatLng position) {
        setOrderId(orderId);
        setStatus(status);
        setPosition(position);
        setTimestamp(System.currentTimeMillis());
    }

    private void setOrderId(String orderId) {
        params.put("orderId", orderId);
    }

    private void setStatus(int status) {
        params.put("status", String.valueOf(status));
    }

    private void setPosition(LatLng position) {
        params.put("position", SctxUtil.latLngToString(position));
    }

    private void setTimestamp(long timestamp) {
        params.put("timestamp", String.valueOf(timestamp));
    }

    public final void setRouteId(String routeId) {
        params.put("routeId", routeId);
    }

    public final void setSubOrderId(String subOrderId) {
        params.put("subOrderId", subOrderId);
    }

    public final void setStartPosition(LatLng startPosition) {
        params.put("startPosition", SctxUtil.latLngToString(startPosition));
    }

    public final void setEndPosition(LatLng endPosition) {
        params.put("endPosition", SctxUtil.latLngToString(endPosition));
    }

    public final void setTraceSid(String traceSid) {
        // The stored key is spelled traceSID, with capitals that differ from the method name.
        params.put("traceSID", traceSid);
    }

    public final void setBeginTime(long beginTime) {
        params.put("beginTime", String.valueOf(beginTime));
    }

    public final void setEndTime(long endTime) {
        params.put("endTime", String.valueOf(endTime));
    }

    public final void setSource(int source) {
        params.put("source", String.valueOf(source));
    }

    /**
     * Returns the live map, so later setter calls still change what the caller holds.
     */
    public final Map<String, String> getParams() {
        return params;
    }
}
