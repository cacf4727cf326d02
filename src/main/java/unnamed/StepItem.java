package unnamed;

import android.content.Context;

/**
 * One thing a web page can ask the app to do through the bridge ({@link BridgeManager}): the
 * name the page calls it by, and its handling of the call's data, answered through the callback.
 */
public interface StepItem {

    String getName();

    void handle(Context context, String data, JsCallback callback);
}
