package unnamed;

/**
 * Handles a web page's call to one of the names registered on a
 * com.ixratia.ucar.third.jsbridge.BridgeWebView, answering through the callback.
 */
public interface JsHandler {

    void handle(String data, JsCallback callback);
}
