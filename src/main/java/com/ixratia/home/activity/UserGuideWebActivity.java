/*
 * Shows the user guide in a web page and keeps navigation inside it: the back key and
 * finishWithResult both step back through the page history and only leave from the first page.
 * initTitleBar installs this activity's own WebViewClient. After each load, that client sets the
 * screen title from the URL's "&title=" parameter, and it hands tel:, mailto: and app-scheme links
 * to other activities instead of loading them.
 */
package com.ixratia.home.activity;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;

import java.net.URLDecoder;

import com.ixratia.ucar.pilot.R;
import unnamed.RouteUrls;

public class UserGuideWebActivity extends CommonWebActivity {

    @Override
    public void onBackPressed() {
        // Going back one page uses up the press, so the screen only closes once there is no
        // history left; finishWithResult below keeps the same rule.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }


    @Override
    public void finishWithResult() {
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.finishWithResult();
        }
    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // Without this call, none of the title or link handling in the client below applies to the
        // page.
        webView.setWebViewClient(webViewClient);
    }

    @SuppressLint("NewApi")
    WebViewClient webViewClient = new WebViewClient() {

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String urlstr) {

            return super.shouldInterceptRequest(view, urlstr);
        }


        @Override
        public void onPageStarted(WebView view, String url,
                                  Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // The page title may be passed URL-encoded in the "&title=" parameter
            if (url.contains("&title=") && url.split("&title=").length > 1) {
                try {
                    // This takes the text between the first and second "&title=", so any later
                    // parameters stay in it: "...&title=User%20Guide" gives "User Guide". A URL
                    // ending in "&title=" splits into one piece and gets the default title. A
                    // decode error leaves the title as it was.
                    String title = url.split("&title=")[1];
                    initTitle(URLDecoder.decode(title, "utf-8"));
                } catch (Exception e) {
                }
            }else{
                initTitle(getString(R.string.home_user_guide));
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("tel:")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                // Returning true stops the WebView from loading the tel: address itself; if no app
                // can handle it, the tap does nothing.
                return true;
            } else if (url.startsWith(RouteUrls.appSchemePrefix)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            } else if (url.startsWith("mailto:")) {
                Uri uri_mail = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_SENDTO, uri_mail);
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };




}
