package unnamed;

import android.content.Context;

import com.orhanobut.logger.Logger;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 桥接管理: what web pages may ask the app to do. Screens register their handlers
 * ({@link StepItem}) by name; a page's call, a JSON object naming the handler in "name" with
 * its parameters beside, goes to the handler of that name (the last one registered), which
 * answers the page through the callback.
 */
public class BridgeManager {

    private static final BridgeManager instance = new BridgeManager();

    private final Map<String, StepItem> handlers = new HashMap<>();

    private BridgeManager() {
    }

    public static BridgeManager getInstance() {
        return instance;
    }

    public synchronized void register(StepItem handler) {
        handlers.put(handler.getName(), handler);
    }

    public void registerHandler(StepItem handler) {
        register(handler);
    }

    public void registerFaceIdStep(StepItem handler) {
        register(handler);
    }

    public void registerNextStep(StepItem handler) {
        register(handler);
    }

    /**
     * Hands a page's call to its handler; a call that names no registered handler, or is no
     * JSON object, is answered with success false.
     */
    public void handleJsCall(Context context, String data, JsCallback callback) {
        StepItem handler = null;
        try {
            String name = new JSONObject(data == null ? "" : data).optString("name");
            synchronized (this) {
                handler = handlers.get(name);
            }
        } catch (JSONException e) {
            Logger.e(e, "bridge call " + data);
        }
        if (handler != null) {
            handler.handle(context, data, callback);
        } else if (callback != null) {
            callback.respond("{\"success\":false}");
        }
    }
}
