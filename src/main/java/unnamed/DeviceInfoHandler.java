package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;

/**
 * Web bridge call "deviceInfo": answers the page with this device's model, brand, system version
 * and the app's channel.
 */
public class DeviceInfoHandler implements StepItem {

    @Override
    public String getName() {
        return "deviceInfo";
    }

    @Override
    public void handle(Context context, String data, JsCallback callback) {
        JSONObject content = new JSONObject(true);
        content.put("platform", "android");
        content.put("model", DeviceUtils.getDeviceModel());
        content.put("brand", DeviceUtils.getDeviceBrand());
        content.put("osVersion", DeviceUtils.getOsVersion());
        content.put("channel", DeviceUtils.getChannelId(context));
        callback.respond(ResponseBuilder.build(true, content));
    }
}
