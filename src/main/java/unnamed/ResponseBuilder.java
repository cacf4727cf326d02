package unnamed;

import com.alibaba.fastjson.JSONObject;

/**
 * Builds the answer that a web page gets through the bridge: {"success":..,"content":..}, the
 * content left out when there is none.
 */
public final class ResponseBuilder {

    private ResponseBuilder() {
    }

    public static String build(boolean success, Object content) {
        JSONObject response = new JSONObject(true);
        response.put("success", success);
        if (content != null) {
            response.put("content", content);
        }
        return response.toJSONString();
    }
}
