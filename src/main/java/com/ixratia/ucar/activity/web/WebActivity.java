/*
 * Loads the URL from the launching intent's "web_url" extra into a WebView. The "web_title" extra,
 * when present, sets the title, and a share button appears only when "show_share" is true. In that
 * case the serialized "entry" extra is stored for the share listener. The WebView gets JavaScript,
 * DOM storage and an app cache in the app's cache directory, plus a custom client and a JavaScript
 * bridge object named "zounai".
 */
package com.ixratia.ucar.activity.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.model.WebEntry;

public class WebActivity extends BaseActivity {
    ImageView backButton;
    ImageView shareButton;

    //是否显示分享按钮
    boolean showShare;

    WebEntry entry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_layout);
        String  url = getIntent().getStringExtra("web_url");
        String title = getIntent().getStringExtra("web_title");
        showShare = getIntent().getBooleanExtra("show_share", false);
        // An empty or missing title leaves the title bar text as it was.
        if (!TextUtils.isEmpty(title)) {
            setTitleText(title);
        }

        backButton = (ImageView) findViewById(R.id.back_title);
        shareButton = (ImageView) findViewById(R.id.share_title);
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new BackClickListener(this));

        if (showShare) {
            // entry is read only when sharing is on, so it stays null otherwise.
            entry = (WebEntry) getIntent().getSerializableExtra("entry");
            shareButton.setVisibility(View.VISIBLE);
            shareButton.setOnClickListener(new ShareClickListener(this));
        }

        WebView webView = (WebView) findViewById(R.id.web);
        //获取webSettings设置对象
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setUseWideViewPort(false);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setBuiltInZoomControls(false);
        // LOAD_NO_CACHE makes page loads skip the HTTP cache, while the app cache enabled below
        // still applies, sized at 8 * 1024 * 1024 = 8 MB.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        ws.setSupportMultipleWindows(true);
        ws.setDomStorageEnabled(true);
        ws.setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        ws.setAppCachePath(appCachePath);
        ws.setAllowFileAccess(true);
        ws.setAppCacheEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new CustomWebViewClient(this));
        webView.addJavascriptInterface(new WebJsInterface(), "zounai");
        webView.loadUrl(url);
    }

    /**
     * Declares no methods, so pages see the "zounai" object but have nothing on it to call.
     */
    final class WebJsInterface {

    }
}
