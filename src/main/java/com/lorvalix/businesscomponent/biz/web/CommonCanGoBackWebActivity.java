/*
 * Extends CommonWebActivity so that back presses and finishWithResult step back through the web
 * history before leaving the screen. initWebView swaps in two clients that subclass the parent's
 * ones, and both feed page titles into updateTitle. updateTitle keeps the preset title on the
 * first history entry and shows the page's own title deeper in.
 */
package com.lorvalix.businesscomponent.biz.web;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.third.jsbridge.BridgeWebView;

import unnamed.StringUtils2;

@SuppressLint("NewApi")
public class CommonCanGoBackWebActivity extends CommonWebActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.initWebView();
        // Set after super.initWebView(), so these clients replace the ones the parent installed.
        // They extend the parent's clients and call super, so the parent's behaviour is kept.
        webView.setWebChromeClient(new TitleChromeClient());
        webView.setWebViewClient(new PageFinishedWebClient(webView));
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6251, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // While the WebView has history, back goes to the previous page. The activity only handles
        // back when the WebView is at its first entry.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finishWithResult() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.finishWithResult();
    }

    private void updateTitle(String title) {
        if (PatchProxy.proxy(new Object[]{title}, this, changeQuickRedirect, false, 6253, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // On the first history entry with a preset title, the preset title wins. Otherwise a
        // non-empty page title is shown. If both are empty, the title stays as it is.
        if (null != webView && !webView.canGoBack() && !StringUtils2.isEmpty(this.title)) {
            initTitle(this.title);
        } else if (!StringUtils2.isEmpty(title)) {
            initTitle(title);
        }
    }

    public class TitleChromeClient extends BaseWebActivity.FileChromeClient {

        public TitleChromeClient() {
            super();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 6254, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onReceivedTitle(view, title);
            updateTitle(title);
        }
    }

    public class PageFinishedWebClient extends CommonWebActivity.UrlOverrideClient {
        public PageFinishedWebClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            if (PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 6255, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onPageFinished(webView, url);
            // The title is read again once the page has finished, to cover pages whose
            // onReceivedTitle callback did not fire.
            updateTitle(webView.getTitle());
        }
    }
}
