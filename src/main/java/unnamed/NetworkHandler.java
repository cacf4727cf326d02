package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Web bridge call "network": answers the page whether the device is online.
 */
public class NetworkHandler implements StepItem {

    @Override
    public String getName() {
        return "network";
    }

    @Override
    public void handle(Context context, String data, JsCallback callback) {
        JSONObject content = new JSONObject(true);
        content.put("connected", ConnectivityUtils.isNetworkConnected());
        callback.respond(ResponseBuilder.build(true, content));
    }
}
