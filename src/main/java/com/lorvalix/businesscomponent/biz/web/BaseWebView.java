/*
 * A RelativeLayout that inflates a layout holding a UWebView and a loading container, configures
 * the web view, and shows a spinning loading view while a page loads. Each constructor runs init,
 * which inflates, applies settings and clients, then resumes the web view. loadUrl appends an
 * appversion query parameter, plus the end city's id when one is set, before loading.
 * ProgressChromeClient feeds page progress into updateLoadingView, and SchemeWebViewClient hands
 * URLs with the external prefix to another app. The host forwards onResume, onPause and onDestroy;
 * after onDestroy webView is null, so loadUrl must not be called again.
 */
package com.lorvalix.businesscomponent.biz.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.third.jsbridge.BridgeWebView;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.view.UWebView;

import com.ixratia.ucar.pilot.R;
import unnamed.R2;
import unnamed.RouteUrls;

public class BaseWebView extends RelativeLayout {
    /**
     * Static, so one value is shared by every instance. It is passed to every PatchProxy.proxy
     * call in this class and its inner classes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by createWebView from the inflated layout and set to null by onDestroy. onResume and
     * onPause check it for null; loadUrl does not.
     */
    private UWebView webView;
    /**
     * Kept for inflating layouts, loading the spinner animation and starting activities from the
     * download and URL handlers.
     */
    private Context mContext;

    public BaseWebView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        init();
    }

    private void init() {
        // Every method here starts with this check: when PatchProxy reports the call as supported,
        // the body is skipped, or PatchProxy's result is returned in its place.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: createWebView must assign webView before initWebView configures it.
        createWebView();
        initWebView();
        // Resumes the web view straight away, so it is active before the host's first lifecycle
        // call.
        onResume();
    }
    private void createWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as the root attaches the layout to this view and returns this, so
        // findViewById searches the new children.
        View mainView = inflater.inflate(R2.Layout.base_web_view, this);
        webView = mainView.findViewById(R2.Id.web_content);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        configureSettings(webView);
        // The client takes the same webView because its superclass constructor needs a
        // BridgeWebView.
        webView.setWebViewClient(new SchemeWebViewClient(webView));
        webView.setWebChromeClient(new ProgressChromeClient());
    }

    /**
     * Public, so the same settings can also be applied to another WebView.
     */
    public void configureSettings(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 6225, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        webView.setScrollbarFadingEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setSupportZoom(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setTextSize(WebSettings.TextSize.NORMAL);
        webView.getSettings().setGeolocationEnabled(true);
        webView.getSettings().setLightTouchEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().supportMultipleWindows();
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setSupportMultipleWindows(true);
        // Together with clearCache below, this makes loads bypass the HTTP cache.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setMinimumFontSize(1);
        webView.getSettings().setMinimumLogicalFontSize(1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // WebView.setWebContentsDebuggingEnabled is a static switch that covers every WebView in
        // the process. It is turned on for any developLevel other than 2, on KitKat and above.
        if (EnvConfig.developLevel != 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        // Downloads are not handled in the page; the URL is passed in an ACTION_VIEW intent to
        // whatever activity can open it.
        webView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                if (PatchProxy.proxy(new Object[]{url, userAgent, contentDisposition, mimetype, new Long(contentLength)}, this, changeQuickRedirect, false, 6234, new Class[]{String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent);
            }
        });
        webView.clearCache(true);

        removeSearchBoxBridge(webView);
    }

    private void removeSearchBoxBridge(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 6226, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        // Runs only on API levels 12 through 16; on other levels the interface is left alone.
        if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 17) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    public void loadUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6227, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // For example, "/page" becomes "/page?appversion=600727", with "&_cityId=..." added when
        // an end city is set.
        String buildUrl = buildUrl(url);
        webView.loadUrl(buildUrl);
    }

    private String buildUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 6228, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or blank URL falls back to the share page on the app's web domain.
        if (url == null || url.trim().equals("")) {
            url = PilotApp.getInstance().getHttpWebDomain() + "/app/share/180/index.do";
        }
        // Picks the separator by whether a query already exists: "/page" gets
        // "?appversion=600727", and "/page?a=1" gets "&appversion=600727".
        if (url.indexOf('?') != -1) {
            url += "&appversion=600727";
        } else {
            url += "?appversion=600727";
        }
        BaseCityInfo endCity = PilotApp.getInstance().getEndCity();
        // The previous step always leaves a query string, so '&' is the right separator here. For
        // example, cityId 5 appends "&_cityId=5".
        if (endCity != null) {
            url = url + "&_cityId=" + endCity.cityId;
        }
        return url;
    }

    private void updateLoadingView(int progress) {
        if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 6229, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Any value other than exactly 100 counts as still loading, so the spinner stays until the
        // page reports full progress.
        final boolean showLoading = progress != 100;
        // If the layout has no base_loading container, progress updates change nothing.
        final FrameLayout loadingContainer = findViewById(R2.Id.base_loading);
        if (loadingContainer != null) {
            // new Handler() binds to the calling thread's looper, so the rebuild runs later on
            // that same thread.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6235, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Cleared on each update, so repeated progress calls never stack spinners. At
                    // 100 the container is just left empty. Each update below 100 inflates a fresh
                    // loading view and restarts its animation.
                    loadingContainer.removeAllViews();
                    if (showLoading) {
                        LayoutInflater inflate = LayoutInflater.from(mContext);
                        // Inflated with no parent, then attached to the container with addView.
                        View loadingView = inflate.inflate(R2.Layout.base_loading_layout, null);
                        startAnimationLoading(loadingView);
                        loadingContainer.addView(loadingView);
                    }
                }
            });
        }
    }

    private void startAnimationLoading(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6230, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A linear interpolator keeps the rotation speed constant, with no easing at the start or
        // end of each turn.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_anim_loading);
        LinearInterpolator linearInterpolator = new LinearInterpolator();
        animation.setInterpolator(linearInterpolator);
        view.findViewById(R.id.animation_view).setAnimation(animation);
        view.findViewById(R.id.animation_view).startAnimation(animation);
    }

    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The null check makes this a no-op after onDestroy.
        if (this.webView != null) {
            this.webView.onResume();
        }
    }

    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6232, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.webView != null) {
            this.webView.onPause();
        }
    }

    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6233, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.webView != null) {
            // The field is set to null after destroy, so later onResume and onPause calls do
            // nothing.
            this.webView.destroy();
            this.webView = null;
        }
    }

    /**
     * Routes URLs with the external prefix out of the web view; every other URL is loaded by the
     * WebView itself.
     */
    public class SchemeWebViewClient extends UWebView.UWebViewClient {
        public SchemeWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{webView, url}, this, changeQuickRedirect, false, 6237, new Class[]{WebView.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            // URLs with this prefix are handed to an external app
            if (url.startsWith(RouteUrls.EXTERNAL_URL_PREFIX)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                mContext.startActivity(intent);
                // Returning true tells the WebView the URL is handled, so it does not load it;
                // returning false below lets it load the URL normally.
                return true;
            }
            return false;
        }
    }

    /**
     * Reports each page progress change to updateLoadingView, which shows or clears the spinner.
     */
    public class ProgressChromeClient extends WebChromeClient {
        public ProgressChromeClient() {
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 6236, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            updateLoadingView(newProgress);
        }
    }
}
