package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.application.PilotApp;

/**
 * Web bridge call "serviceInfo": answers the page with the app's session (the uid the server
 * gave) and the hosts the app talks to, so the page calls the same server.
 */
public class ServiceInfoHandler implements StepItem {

    @Override
    public String getName() {
        return "serviceInfo";
    }

    @Override
    public void handle(Context context, String data, JsCallback callback) {
        PilotApp app = PilotApp.getInstance();
        JSONObject content = new JSONObject(true);
        content.put("uid", app.getUuid());
        content.put("domain", app.getDomain());
        content.put("webDomain", app.getHttpWebDomain());
        callback.respond(ResponseBuilder.build(true, content));
    }
}
