/*
 * Generic base for the forbidden-parking requests: its parse, API name and parameter hooks return
 * null and are overridden by each subclass.
 */
package unnamed;

import android.content.Context;

import java.util.Map;

/**
 * 基础请求类
 */
public class ForbidParkingBaseRequest<T, V> extends AbstractBasicHandler<T, V> {
    public ForbidParkingBaseRequest(Context context, T request) {
        super(context, request);
    }

    @Override
    protected V parseResult(String rawResult) throws Throwable {
        return null;
    }

    @Override
    protected String getApiName() {
        return null;
    }

    @Override
    public Map<String, String> buildParams() {
        return null;
    }

    @Override
    public Map<String, String> getRequestHead() {
        Map<String, String> map = super.getRequestHead();
        // Subclasses that set binary in their constructor send a JSON body, so the parent's header
        // map gains a JSON Content-Type.
        if (binary) {
            map.put("Content-Type", "application/json");
        }
        return map;
    }
}
