/*
 * Shows a web page in a WebView screen, taking the URL and title from the launching intent, and
 * opens new copies of the same screen for pages that carry extra parameters. onCreate sets up the
 * back button and then calls init. init configures the WebView, loads the forward URL, installs
 * the two clients and turns the URL's arguments query parameter into extra title-bar items. Each
 * item, and each link whose arguments parse as a JSON object, starts a new instance of this
 * activity using the keys in forwardUrlKey and titleKey. The chrome client uses the isLoading flag
 * so the loading indicator is shown once per load.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.view.MoreWidget;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.orhanobut.logger.Logger;
import com.ixratia.ucar.pilot.R;

public class MemberSystemWebActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String forwardUrl;
    private String title;
    private WebView webView;
    /**
     * These extra keys are used both when init reads the launching intent and when intents are
     * built for new instances, so both sides must stay in sync.
     */
    private final String forwardUrlKey = "forwardUrl";
    private final String titleKey = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When the patch proxy reports support, the patched code has handled the call and the
        // method returns before running its own body; every method here starts with the same
        // guard, each with its own id.
        if(PatchProxy.proxy(new Object[]{savedInstanceState},this,changeQuickRedirect,false,18065,new Class[]{Bundle.class},Void.TYPE).isSupported){
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_system);
        webView = (WebView) findViewById(R.id.webcontent);
        ImageView backImg = (ImageView) findViewById(R.id.back_title);
        backImg.setVisibility(View.VISIBLE);
        backImg.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View arg0) {
                if(PatchProxy.proxy(new Object[]{arg0},this,changeQuickRedirect,false,18072,new Class[]{View.class},Void.TYPE).isSupported){
                    return;
                }
                // The back arrow acts like the system back key, closing this instance and
                // revealing any earlier instance stacked by the links below.
                onBackPressed();
            }

        });
        init();
    }

    /*
     * 根据 url 中的 arguments 参数添加标题栏右侧的更多按钮
     */
    private void loadTitleMoreItems(String url) {
        if(PatchProxy.proxy(new Object[]{url},this,changeQuickRedirect,false,18066,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        try {
            // Here arguments must be a JSON array of objects, each with authPicUrl, authName and
            // authUrl; a missing key makes getString throw, and the catch below ends the loop
            // while keeping the items already added.
            String arguments = Uri.parse(url).getQueryParameter("arguments");
            JSONArray jsonArray = new JSONArray(arguments);
            if (arguments == null || arguments.trim().equals("")
                    || jsonArray.length() <= 0)
                return;
            // The title-bar menu is set up only after at least one entry is found, so pages
            // without arguments get no more button.
            initTitleMore();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsb = jsonArray.getJSONObject(i);
                String authPicUrl = jsb.getString("authPicUrl");
                final String authName = jsb.getString("authName");
                final String authUrl = jsb.getString("authUrl");
                addTitleMoreItem(authPicUrl, authName,
                        new MoreWidget.Callback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void callback() {
                                if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18074,new Class[0],Void.TYPE).isSupported){
                                    return;
                                }
                                Intent intent = new Intent(
                                        MemberSystemWebActivity.this,
                                        MemberSystemWebActivity.class);
                                // The version is appended with an ampersand, so an authUrl ending
                                // in ?a=1 becomes ?a=1&appVersion=600727.
                                intent.putExtra(forwardUrlKey, authUrl + "&appVersion=600727");
                                intent.putExtra(titleKey, authName);
                                startActivity(intent);
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,18067,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // A missing extra leaves forwardUrl null, and the title is shown only when it is
        // non-empty.
        forwardUrl = getIntent().getStringExtra(forwardUrlKey);
        title = getIntent().getStringExtra(titleKey);
        if (!TextUtils.isEmpty(title)) {
            initTitle(title);
        }
        // setMixedContentMode exists only from API 21, hence the version check; with NEVER_ALLOW,
        // an HTTPS page does not load HTTP subresources.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setDomStorageEnabled(true);
        webView.loadUrl(forwardUrl);
        webView.setWebChromeClient(chromeClient);
        webView.setWebViewClient(webViewClient);
        // Passing true clears disk-cached files as well as the memory cache, so each visit fetches
        // fresh content.
        webView.clearCache(true);
        //移除有风险的 searchBoxJavaBridge_ 接口
        disableSearchBoxBridge(webView);
        // The title-bar items are read from the same URL that was just loaded.
        loadTitleMoreItems(forwardUrl);
    }

    WebViewClient webViewClient = new WebViewClient() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public
        WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view,url},this,changeQuickRedirect,false,18069,new Class[]{WebView.class,String.class},WebResourceResponse.class);
            if(result.isSupported){
                return (WebResourceResponse)result.result;
            }
            return super.shouldInterceptRequest(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view,url},this,changeQuickRedirect,false,18070,new Class[]{WebView.class,String.class},Boolean.TYPE);
            if(result.isSupported){
                return ((Boolean)result.result).booleanValue();
            }
            // An opaque link (tel:, mailto:) has no query and is left to the default handling.
            Uri uri = Uri.parse(url);
            // This local title shadows the field and is used only in the new intent.
            String title = uri.isHierarchical() ? uri.getQueryParameter("title") : null;
            String arguments = uri.isHierarchical() ? uri.getQueryParameter("arguments") : null;
            // Here arguments is parsed as a JSON object, unlike the array read in
            // loadTitleMoreItems; for example, arguments={"rightbuttonTitle":"Help"} opens a new
            // screen with an empty rightbuttonUrl, while an array value fails to parse, is logged,
            // and the link loads in place.
            if (!TextUtils.isEmpty(arguments)) {
                try {
                    JSONObject jsb = new JSONObject(arguments);
                    String rbtTitle = jsb.optString("rightbuttonTitle", "");
                    String rbturl = jsb.optString("rightbuttonUrl", "");
                    Intent intent = new Intent(
                            MemberSystemWebActivity.this,
                            MemberSystemWebActivity.class);
                    Logger.d("forwardURL" + url);
                    intent.putExtra(forwardUrlKey, url);
                    intent.putExtra(titleKey, title);
                    intent.putExtra("rightbuttonTitle", rbtTitle);
                    intent.putExtra("rightbuttonUrl", rbturl);
                    startActivity(intent);
                    // Returning true stops this WebView from loading the URL, because the new
                    // activity loads it instead.
                    return true;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }
    };
    /**
     * The chrome client below reads and sets this flag so showLoading(true) is not called again
     * while progress rises.
     */
    private boolean isLoading = false;
    WebChromeClient chromeClient = new WebChromeClient() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if(PatchProxy.proxy(new Object[]{view,new Integer(newProgress)},this,changeQuickRedirect,false,18071,new Class[]{WebView.class,Integer.TYPE},Void.TYPE).isSupported){
                return;
            }
            // For progress values 10, 40 and 100, the indicator is shown at 10, left alone at 40
            // and hidden at 100, which also resets the flag for the next load.
            if (newProgress != 100) {//newProgress page start load
                //Loading Process Dialog
                if (!isLoading) {
                    isLoading = true;
                    showLoading(true);
                }
            } else {
                //Remove Loading Process Dialog
                showLoading(false);
                isLoading = false;
            }
        }
    };

    /**
     * 在 API 12-16 上移除 searchBoxJavaBridge_ 接口，防止远程代码执行
     */
    private void disableSearchBoxBridge(WebView webView) {
        if(PatchProxy.proxy(new Object[]{webView},this,changeQuickRedirect,false,18068,new Class[]{WebView.class},Void.TYPE).isSupported){
            return;
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }
}
