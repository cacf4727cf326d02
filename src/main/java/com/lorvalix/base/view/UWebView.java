/*
 * Sets up a bridge-enabled WebView for hybrid pages: each constructor installs a custom client,
 * extends the user agent and registers a JavaScript-to-native handler. Calls from the page to that
 * handler are forwarded to BridgeManager along with the hosting activity. Native code calls the
 * page through callJs, with the data Base64-encoded. The nested client keeps tel:, mailto: and
 * .apk links out of the WebView by handing them to other activities. Most methods first consult
 * PatchProxy and skip their body when it reports isSupported.
 */
package com.lorvalix.base.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Base64;
import android.webkit.WebView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.jsbridge.BridgeWebView;
import com.lorvalix.base.activity.BaseActivity;

import unnamed.BridgeManager;
import unnamed.BridgeViewClient;
import unnamed.DeviceUtils;
import unnamed.JsCallback;
import unnamed.JsHandler;

public class UWebView extends BridgeWebView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public UWebView(Context context) {
        super(context);
        initWebView();
    }

    public UWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }

    public UWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initWebView();
    }

    public void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The client is installed before the handler is registered; generateBridgeWebViewClient is
        // overridden below to return UWebViewClient.
        setWebViewClient(generateBridgeWebViewClient());
        // The suffix is appended with no separator. Because it builds on the current user agent,
        // each call to initWebView appends it again.
        getSettings().setUserAgentString(getSettings().getUserAgentString() + getUserAgentSuffix());
        registerJsBridge();
    }

    @Override
    public BridgeViewClient generateBridgeWebViewClient() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5084, new Class[0], BridgeViewClient.class);
        if (result.isSupported) {
            return (BridgeViewClient) result.result;
        } else {
            return new UWebViewClient(this);
        }
    }

    /**
     * 增加协议标识
     */
    private String getUserAgentSuffix() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5085, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Example: a package versionName of 5.2.0 yields
        // UCARINCHybridWebView-android-600560-5.2.0.
        return "UCARINCHybridWebView-android-600560-" + DeviceUtils.getPackageInfo2(getContext()).versionName;
    }

    /**
     * 注册jsbridge
     */
    public void registerJsBridge() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5086, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The page calls native code through this handler name; data and callback are passed
        // through unchanged.
        registerHandler("UCARJSCallNative", new JsHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(String data, JsCallback callback) {
                if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 5088, new Class[]{String.class, JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Requires the view's context to be a BaseActivity; any other context makes the
                // cast throw when the page calls in.
                BridgeManager.getInstance().handleJsCall((BaseActivity) UWebView.this.getContext(), data, callback);
            }
        });
    }

    /**
     * 原生调用js，数据以Base64编码传递
     */
    public void callJs(String data, JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{data, callback}, this, changeQuickRedirect, false, 5087, new Class[]{String.class, JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Encoded with the platform default charset and NO_WRAP, so the payload is a single line
        // with no newlines; for example "hi" is sent as aGk=. A null data throws before anything
        // is sent.
        callHandler("UCARNativeCallJS", Base64.encodeToString(data.getBytes(), Base64.NO_WRAP), callback);
    }

    /**
     * Adds only URL routing; page start and finish are delegated unchanged to the bridge client.
     */
    public static class UWebViewClient extends BridgeViewClient {

        public static ChangeQuickRedirect changeQuickRedirect;

        public UWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 5089, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageFinished(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (PatchProxy.proxy(new Object[]{view, url, favicon}, this, changeQuickRedirect, false, 5090, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 5091, new Class[]{WebView.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    webView.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                // Returning true stops the WebView from loading the URL even when no app could
                // handle it, since that failure is caught and ignored.
                return true;
            } else if (url.startsWith("mailto:")) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse(url));
                try {
                    webView.getContext().startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            } else if (url.endsWith(".apk")) {
                // Unlike the two branches above, a missing handler activity here is not caught,
                // and the exception reaches the caller.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                webView.getContext().startActivity(intent);
                return true;
            }

            // Any other URL goes to the bridge client's default handling.
            return super.shouldOverrideUrlLoading(view, url);
        }

    }

}
