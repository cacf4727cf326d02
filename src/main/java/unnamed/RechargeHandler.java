package unnamed;

import android.content.Context;

/**
 * Web bridge call: recharge the wallet. This answers the page that the call is taken; the screen
 * that registers it opens the recharge (after a log-in when needed).
 */
public class RechargeHandler implements StepItem {

    @Override
    public String getName() {
        return "recharge";
    }

    @Override
    public void handle(Context context, String data, JsCallback callback) {
        if (callback != null) {
            callback.respond(ResponseBuilder.build(true, null));
        }
    }
}
