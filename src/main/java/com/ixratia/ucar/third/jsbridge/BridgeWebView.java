package com.ixratia.ucar.third.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import unnamed.BridgeViewClient;
import unnamed.JsCallback;
import unnamed.JsHandler;

/**
 * A web view with a bridge between its page and the app. The page calls the app through the
 * object "UCARBridge": call(handlerName, data, callbackId) runs the handler registered under
 * that name, and the answer comes back to the page's UCARBridgeJs.onResponse(callbackId, data).
 * The app calls the page with callHandler (or send): the page's UCARBridgeJs.handle(handlerName, data,
 * callbackId) runs, and the page answers through UCARBridge.respond(callbackId, data).
 */
public class BridgeWebView extends WebView {

    /** The name of the page's handler for calls without one. */
    private static final String DEFAULT_HANDLER = "default";

    private final Map<String, JsHandler> handlers = new HashMap<>();

    private final Map<String, JsCallback> pendingCallbacks = new HashMap<>();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private int nextCallbackId;

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(generateBridgeWebViewClient());
        addJavascriptInterface(new PageBridge(), "UCARBridge");
    }

    /**
     * The web view client; subclasses give one with their own link handling.
     */
    public BridgeViewClient generateBridgeWebViewClient() {
        return new BridgeViewClient(this);
    }

    /**
     * Registers the handler of the page's calls to name.
     */
    public void registerHandler(String name, JsHandler handler) {
        handlers.put(name, handler);
    }

    /**
     * Calls the page's handler name with data; its answer reaches callback.
     */
    public void callHandler(String name, String data, JsCallback callback) {
        String callbackId = "";
        if (callback != null) {
            callbackId = "native_" + (++nextCallbackId);
            pendingCallbacks.put(callbackId, callback);
        }
        evaluate("window.UCARBridgeJs && UCARBridgeJs.handle(" + quote(name) + "," + quote(data) + "," + quote(callbackId) + ")");
    }

    /**
     * Calls the page's default handler with data.
     */
    public void send(String data, JsCallback callback) {
        callHandler(DEFAULT_HANDLER, data, callback);
    }

    public void callHandler(String data, JsCallback callback) {
        send(data, callback);
    }

    private void evaluate(final String script) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                evaluateJavascript(script, null);
            }
        });
    }

    private static String quote(String text) {
        return JSONObject.quote(text == null ? "" : text);
    }

    /**
     * What the page reaches as "UCARBridge". Its calls come on the web view's own thread and are
     * handled on the main thread.
     */
    private final class PageBridge {

        @JavascriptInterface
        public void call(final String name, final String data, final String callbackId) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsHandler handler = handlers.get(name);
                    if (handler == null) {
                        return;
                    }
                    handler.handle(data, new JsCallback() {
                        // the last of JsCallback's names, which the handlers' answers under each name reach
                        @Override
                        public void onResult(String response) {
                            evaluate("window.UCARBridgeJs && UCARBridgeJs.onResponse(" + quote(callbackId) + "," + quote(response) + ")");
                        }
                    });
                }
            });
        }

        @JavascriptInterface
        public void respond(final String callbackId, final String data) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsCallback callback = pendingCallbacks.remove(callbackId);
                    if (callback != null) {
                        callback.respond(data);
                    }
                }
            });
        }
    }
}
