package com.lorvalix.businesscomponent.biz.web;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.lorvalix.base.activity.BaseActivity;

/**
 * The base of the app's web page screens (CommonWebActivity, H5PluginWebActivity): a page's file
 * input opens the system chooser through {@link FileChromeClient}, and the chosen file goes back to
 * the page.
 */
public class BaseWebActivity extends BaseActivity {

    private static final int REQUEST_CHOOSE_FILE = 30001;

    private ValueCallback<Uri[]> filePathCallback;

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
