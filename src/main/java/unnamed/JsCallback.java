package unnamed;

/**
 * Takes the answer of a call across the web page bridge (to a page's call, or from the page to
 * the app's call). The bridge calls respond, which passes on to onCallback and onResult unless
 * overridden, so a receiver overrides the name it uses.
 */
public abstract class JsCallback {

    public void respond(String data) {
        onCallback(data);
    }

    public void onCallback(String data) {
        onResult(data);
    }

    public void onResult(String data) {
    }
}
