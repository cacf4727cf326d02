package unnamed;

import android.webkit.WebViewClient;

import com.ixratia.ucar.third.jsbridge.BridgeWebView;

/**
 * The web view client of a {@link BridgeWebView}; web views with their own link handling extend
 * it (UWebView.UWebViewClient).
 */
public class BridgeViewClient extends WebViewClient {

    protected final BridgeWebView webView;

    public BridgeViewClient(BridgeWebView webView) {
        this.webView = webView;
    }
}
