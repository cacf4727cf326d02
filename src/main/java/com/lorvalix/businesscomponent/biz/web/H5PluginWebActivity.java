/*
 * Hosts a WebView that opens a URL taken from the launching Intent, with a title bar, a load
 * progress bar, a host label and a slide-up "more" menu. The static start methods pack the URL and
 * two flags into extras. onCreate then runs parseIntent, initViews, the onPageUrlSet hook and
 * initWebView in that order, so the flags and views exist before the page loads. Back handling
 * closes the menu first, then walks the WebView history, then finishes with RESULT_OK. The home
 * menu item and H5WebViewClient share isHomeNavigation so that returning to the start URL clears
 * the history.
 */
package com.lorvalix.businesscomponent.biz.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.ResourceIds;

/**
 * H5插件webview
 */
@SuppressLint("NewApi")
public class H5PluginWebActivity extends BaseWebActivity {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null before initWebView and after onDestroy; the lifecycle and back handlers check for null,
     * while the menu actions assume it is set.
     */
    protected WebView webView;
    private H5PluginWebViewContainer webContainer;
    /**
     * Start URL from the "forwardUrl" extra, loaded at creation and again by the home item; it is
     * null when the extra is absent.
     */
    protected String url;
    /**
     * When false, the progress bar is hidden at every progress value.
     */
    private boolean showLoading = false;
    private ProgressBar progressBar;

    protected ImageView backButton;
    protected TextView titleView;

    /**
     * Set by the home item just before loadUrl, and cleared in doUpdateVisitedHistory on the first
     * history update that follows.
     */
    private boolean isHomeNavigation = false;// 主页置标记，以便WebView设置清除History

    /**
     * 更多弹框
     */
    private ImageView moreButton;
    private ImageView closeButton;
    private LinearLayout moreLayout;
    private LinearLayout refreshLayout;
    private LinearLayout homeLayout;
    private TextView cancelView;
    private View blankView;
    /**
     * When true, the back arrow starts hidden, and onPageFinished shows it only while the WebView
     * can go back.
     */
    private boolean isThirdHomePage = false;

    /**
     * 显示H5插件webview
     *
     * @param context  上下文
     * @param loadUrl  加载的H5地址
     * @param isShowloading  是否显示进度条
     */
    public static void start(Context context, String loadUrl, boolean isShowloading, boolean isThirdHomePage) {
        if (PatchProxy.proxy(new Object[]{context, loadUrl, new Byte(isShowloading ? (byte) 1 : (byte) 0), new Byte(isThirdHomePage ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6308, new Class[]{Context.class, String.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // The three extra keys must match the ones parseIntent reads.
            Intent intent = new Intent(context, H5PluginWebActivity.class);
            intent.putExtra("forwardUrl", loadUrl);
            intent.putExtra("isShowloading", isShowloading);
            intent.putExtra("isThirdHomePage", isThirdHomePage);
            context.startActivity(intent);
        }
    }

    /**
     * 显示H5插件webview
     *
     * @param context  上下文
     * @param loadUrl  加载的H5地址
     * @param isShowloading  是否显示进度条
     */
    public static void startWithLoading(Context context, String loadUrl, boolean isShowloading) {
        if (PatchProxy.proxy(new Object[]{context, loadUrl, new Byte(isShowloading ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 6309, new Class[]{Context.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        } else {
            // Always passes isThirdHomePage as true, so pages opened this way start with the back
            // arrow hidden.
            start(context, loadUrl, isShowloading, true);
        }
    }

    /**
     * 显示H5插件webview
     *
     * @param context  上下文
     * @param loadUrl  加载的H5地址
     */
    public static void startSimple(Context context, String loadUrl) {
        if (PatchProxy.proxy(new Object[]{context, loadUrl}, null, changeQuickRedirect, true, 6310, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            // Example: startSimple(ctx, u) becomes startWithLoading(ctx, u, true), then start(ctx,
            // u, true, true), so both the progress bar and third-home-page mode are on.
            startWithLoading(context, loadUrl, true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6311, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        } else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.plugin_webview_layout);

            // Must run before initViews, which sets the back arrow's visibility from
            // isThirdHomePage.
            this.parseIntent();

            this.initViews();

            // Called with the parsed URL before the WebView is set up; it does nothing here, so a
            // subclass can override it to react to the URL.
            onPageUrlSet(url);

            // Runs last, so the title, back and container views are already bound when the page
            // and its clients start calling back.
            this.initWebView();
        }
    }

    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6312, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Without an Intent, all three fields keep their defaults: url null and both flags
            // false.
            if (null != this.getIntent()) {
                url = this.getIntent().getStringExtra("forwardUrl");
                showLoading = this.getIntent().getBooleanExtra("isShowloading", false);
                isThirdHomePage = this.getIntent().getBooleanExtra("isThirdHomePage", false);
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6313, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            webView = (WebView) this.findViewById(R.id.webcontent);
            // Hands the WebView to the base class's initWebView(WebView) before loadUrl, so that
            // setup applies to the first load.
            this.initWebView(webView);

            webView.loadUrl(url);
            webView.setWebViewClient(new H5WebViewClient());
            webView.setWebChromeClient(new H5WebChromeClient());

            // Runs right after loadUrl; if getUrl() is still empty at that moment, the provider
            // label is left unchanged.
            updateHostLabel();
        }
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6314, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            titleView = (TextView) this.findViewById(ResourceIds.Id.base_title);
            backButton = (ImageView) this.findViewById(R.id.back_title);
            backButton.setOnClickListener(this);
            // Third-home-page mode starts without a back arrow; onPageFinished shows it once there
            // is history.
            backButton.setVisibility(isThirdHomePage ? View.GONE : View.VISIBLE);
            progressBar = (ProgressBar) this.findViewById(R.id.progress_bar);
            webContainer = (H5PluginWebViewContainer) findViewById(R.id.webcontainer);

            // 更多弹框
            moreButton = (ImageView) this.findViewById(R.id.iv_more);
            moreButton.setOnClickListener(this);
            closeButton = (ImageView) this.findViewById(R.id.iv_close);
            closeButton.setOnClickListener(this);

            // The visibility of moreLayout is what onBackPressed checks to decide whether back
            // first closes the menu.
            moreLayout = (LinearLayout) this.findViewById(R.id.ll_more);
            refreshLayout = (LinearLayout) this.findViewById(R.id.ll_refresh);
            refreshLayout.setOnClickListener(this);

            homeLayout = (LinearLayout) this.findViewById(R.id.ll_home);
            homeLayout.setOnClickListener(this);

            cancelView = (TextView) this.findViewById(R.id.tv_cancel);
            cancelView.setOnClickListener(this);
            blankView = this.findViewById(R.id.blank_view);
            // Tapping blank_view closes the menu, the same as the cancel item.
            blankView.setOnClickListener(this);
        }
    }

    private void updateHostLabel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6315, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (webContainer != null) {
                if (webView != null) {
                    webView.getOriginalUrl();
                    String currentUrl = webView.getUrl();
                    if (!TextUtils.isEmpty(currentUrl)) {
                        Uri uri = Uri.parse(currentUrl);
                        String host = uri.getHost();
                        if (!TextUtils.isEmpty(host)) {
                            webContainer.setProviderText(String.format(getString(R.string.H5_provider_label), host));
                        }
                    }
                }

            }
        }
    }

    @Override
    public void updateLoadProgress(int progress) {
        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 6316, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: with showLoading true, progress 45 shows the bar at 45 and progress 100 hides
        // it; with showLoading false, every value hides it.
        if (showLoading && progress < 100) {
            progressBar.setProgress(progress);
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6317, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.onResume();
            if (webView != null) {
                // Keeps the WebView's own pause and resume state in step with the activity.
                webView.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6318, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            super.onPause();
            if (webView != null) {
                webView.onPause();
            }
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6319, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            if (webView != null) {
                // destroy() runs before super.onDestroy(), and the field is nulled so the later
                // null checks skip the destroyed instance.
                webView.destroy();
                webView = null;
            }
            super.onDestroy();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6320, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (moreLayout.getVisibility() == View.VISIBLE) {
            hideMoreMenu();
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            this.setResult(RESULT_OK);
            super.onBackPressed();
        }
    }

    /**
     * Same as onBackPressed except that it ignores the more menu and ends with finish() instead of
     * the default back handling.
     */
    public void handleBack() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6321, new Class[0], Void.TYPE).isSupported) {
            return;
        } else if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            this.setResult(RESULT_OK);
            this.finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6322, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        } else if (v.getId() == R.id.back_title) {
            handleBack();
        } else if (v.getId() == R.id.iv_more) {
            showMoreMenu();
        } else if (v.getId() == R.id.iv_close) {
            // Records the event through MonitorManager, then closes the activity regardless of
            // page history.
            MonitorManager.getInstance().recordSimpleEvent(H5PluginWebActivity.this, "XQ_user_djgb_click");
            this.finish();
        } else if (v.getId() == R.id.ll_refresh) {
            hideMoreMenu();
            webView.reload();
        } else if (v.getId() == R.id.ll_home) {
            hideMoreMenu();
            // The flag must be set before loadUrl so that the history update for this load clears
            // older entries; after that canGoBack is false and back leaves the activity.
            isHomeNavigation = true;
            webView.loadUrl(url);
        } else if (v.getId() == R.id.tv_cancel) {
            hideMoreMenu();
        } else if (v.getId() == R.id.blank_view) {
            hideMoreMenu();
        }
    }

    private void showMoreMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6323, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Shown immediately, with bottom_in attached to the panel through setAnimation.
            moreLayout.setVisibility(View.VISIBLE);
            Animation in = AnimationUtils.loadAnimation(this, R.anim.bottom_in);
            moreLayout.setAnimation(in);
        }
    }

    private void hideMoreMenu() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6324, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            moreLayout.setVisibility(View.GONE);
            Animation out = AnimationUtils.loadAnimation(this, R.anim.bottom_out);
            moreLayout.setAnimation(out);
        }
    }

    public void onPageUrlSet(String url) {
    }

    /**
     * Sends non-http links to other apps, refreshes the title and back arrow when a page finishes,
     * and clears history after home navigation.
     */
    public class H5WebViewClient extends WebViewClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 6327, new Class[]{WebView.class, String.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            } else {
                // Any URL not starting with "http" (https still passes) goes out as an ACTION_VIEW
                // intent, for example a tel: link. A failure, such as no app to handle it, is only
                // logged. True is returned either way, so the WebView never loads that URL itself.
                if (!url.startsWith("http")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 6328, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            } else {
                super.onPageFinished(view, url);
                // The finished page's title replaces the bar text only when non-empty, so an
                // untitled page keeps the previous title.
                String title = view.getTitle();
                if (!TextUtils.isEmpty(title) && titleView != null) {
                    titleView.setText(title);
                }

                if (isThirdHomePage) { // 是第三方子应用主页时，能返回才显示返回按钮
                    if (webView != null && webView.canGoBack()) {
                        backButton.setVisibility(View.VISIBLE);
                    } else {
                        backButton.setVisibility(View.GONE);
                    }
                }
            }
        }

        @Override
        public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
            if (PatchProxy.proxy(new Object[]{view, url, new Byte(isReload ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 6329, new Class[]{WebView.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            } else {
                super.doUpdateVisitedHistory(view, url, isReload);
                // Clears history on the first visited-history update after the home item is
                // tapped, then resets the flag so later navigations keep their entries.
                if (isHomeNavigation) {
                    view.clearHistory();
                    isHomeNavigation = false;
                }
            }
        }
    }

    /**
     * Extends FileChromeClient and, like onPageFinished, copies any non-empty received title into
     * the title bar.
     */
    public class H5WebChromeClient extends FileChromeClient {
        public static ChangeQuickRedirect changeQuickRedirect;

        public H5WebChromeClient() {
            super();
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (PatchProxy.proxy(new Object[]{view, title}, this, changeQuickRedirect, false, 6326, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
                return;
            } else {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title) && titleView != null) {
                    titleView.setText(title);
                }
            }
        }
    }

}
