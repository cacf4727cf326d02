package unnamed;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.Account;

/**
 * Web bridge call "customerInfo": answers the page with the logged-in user (id, name, phone);
 * success false when nobody is logged in.
 */
public class CustomerInfoHandler implements StepItem {

    @Override
    public String getName() {
        return "customerInfo";
    }

    @Override
    public void handle(Context context, String data, JsCallback callback) {
        PilotApp app = PilotApp.getInstance();
        Account account = app.getAccount();
        if (!app.isLogin() || account == null) {
            callback.respond(ResponseBuilder.build(false, null));
            return;
        }
        JSONObject content = new JSONObject(true);
        content.put("id", account.id);
        content.put("name", account.name);
        content.put("tel", account.tel);
        content.put("countryCode", account.countryCode);
        callback.respond(ResponseBuilder.build(true, content));
    }
}
