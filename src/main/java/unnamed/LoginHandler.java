package unnamed;

import android.content.Context;
import android.content.Intent;

import com.lorvalix.base.application.PilotApp;

/**
 * Web bridge call "login": answers success at once when a user is logged in; otherwise starts the
 * log-in and answers its outcome.
 */
public class LoginHandler implements StepItem {

    @Override
    public String getName() {
        return "login";
    }

    @Override
    public void handle(Context context, String data, final JsCallback callback) {
        if (PilotApp.getInstance().isLogin()) {
            callback.respond(ResponseBuilder.build(true, null));
            return;
        }
        LoginFlow.startVerify(context, new BindResultListener() {
            @Override
            public void onResult(Intent result) {
                callback.respond(ResponseBuilder.build(true, null));
            }

            @Override
            public void onCancel() {
                callback.respond(ResponseBuilder.build(false, null));
            }
        });
    }
}
