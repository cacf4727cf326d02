package com.lorvalix.businesscomponent.biz.web;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvalix.base.activity.BaseActivity;

/**
 * The base of the app's web page screens (CommonWebActivity, H5PluginWebActivity): sets up their
 * web view, reports the page's load progress to updateLoadProgress, and a page's file input opens
 * the system chooser through {@link FileChromeClient}, the chosen file going back to the page.
 * The screens take their buttons' clicks in onClick.
 */
public class BaseWebActivity extends BaseActivity implements View.OnClickListener {

    private static final int REQUEST_CHOOSE_FILE = 30001;

    private ValueCallback<Uri[]> filePathCallback;

    /**
     * Turns on what the app's pages use: JavaScript, DOM storage, and pages that fit the screen.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
    }

    /** The page's load progress, 0 to 100; the screens show it. */
    public void updateLoadProgress(int progress) {
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE_FILE && filePathCallback != null) {
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
    }

    /**
     * Opens the chooser for a page's file input; a page whose chooser can't open gets no file.
     */
    public class FileChromeClient extends WebChromeClient {

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            updateLoadProgress(newProgress);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams params) {
            if (filePathCallback != null) {
                filePathCallback.onReceiveValue(null);
            }
            filePathCallback = callback;
            try {
                startActivityForResult(params.createIntent(), REQUEST_CHOOSE_FILE);
            } catch (RuntimeException e) {
                filePathCallback = null;
                callback.onReceiveValue(null);
            }
            return true;
        }
    }
}
