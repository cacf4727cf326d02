/*
 * Shows a list of promotions in a WebView inside this screen. onCreate builds the page address
 * from the app's web domain and a fixed path, sets the title, then calls initWebView. initWebView
 * adds the encoded city as a query parameter when one is known, sets up the WebView, loads the
 * page and attaches the two clients. The WebViewClient sends tel: links to the system and consumes
 * links whose first "&&" segment contains "ucarprotocol", and the WebChromeClient turns the
 * loading indicator on and off by page progress. The back key first steps back through the page
 * history, and leaving the screen sets RESULT_OK.
 */
package com.ixratia.mall.activity;

import app.crypto.NativeCipher;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;

import com.orhanobut.logger.Logger;

public class MallMoreActivity extends BaseActivity implements View.OnClickListener{
	/**
	 * Static hook passed to every PatchProxy.proxy call in this class and its anonymous clients,
	 * so a single value governs all instances.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private WebView webView;
	/**
	 * Set in onCreate and then extended in initWebView, so initWebView must run after onCreate has
	 * assigned it.
	 */
	private String promotionUrl;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Each method first asks PatchProxy with its own number, and when the result reports
		// isSupported it returns at once (or returns the proxied value) without running its own
		// body.
		if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 1479, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
			return;
		}
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mall_more_layout);
		promotionUrl = app.getHttpWebDomain() + "/app/promotion/list" ;
		initTitle(R.string.mall_more);
		initWebView();
	}

	@Override
	public void onResume() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1480, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onResume();
	}


	@Override
	public void onStop() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1481, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onStop();
	}

	WebViewClient webViewClient = new WebViewClient(){

		@SuppressLint("NewApi")
		@Override
		public android.webkit.WebResourceResponse shouldInterceptRequest(WebView view, String url) {
			// Apart from the patch check, every request is left to the default handling.
			PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1489, new Class[]{WebView.class, String.class}, WebResourceResponse.class);
			if (result.isSupported) {
				return (WebResourceResponse) result.result;
			}
			return super.shouldInterceptRequest(view, url);
		}
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{view, url}, this, changeQuickRedirect, false, 1490, new Class[]{WebView.class, String.class}, Boolean.TYPE);
			if (result.isSupported) {
				return (Boolean) result.result;
			}
			// Phone links open through an ACTION_VIEW intent instead of loading in the page.
			if (url.startsWith("tel:")) {
				Intent intent= new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				try {
					startActivity(intent);
				} catch (ActivityNotFoundException e) {
					Logger.d("no activity for url = " + url);
				}
				// Returns true even when no app could dial, so the WebView never tries to load a
				// tel: address itself.
				return true;
			}
			String[] ucarProtocolStartUrl = url.split("&&");
			if(ucarProtocolStartUrl != null && ucarProtocolStartUrl.length != 0){
				if(ucarProtocolStartUrl[0].indexOf("ucarprotocol") == -1){
					return super.shouldOverrideUrlLoading(view, url);
				}else{
					// Returning true consumes the link, so the page does not navigate and nothing
					// else is done with it here.
					return true;
				}
			}else{
				return super.shouldOverrideUrlLoading(view, url);
			}

		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap facIcon) {

		}

	};

	WebChromeClient webChromeClient = new WebChromeClient(){
		@Override
		public void onProgressChanged(WebView webView, int i) {
			if (PatchProxy.proxy(new Object[]{webView, i}, this, changeQuickRedirect, false, 1491, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
				return;
			}
			// Any progress below 100, for example 40, keeps the indicator showing, and it is
			// hidden only when progress reaches 100.
			if (i != 100) {
				showLoading(true);
			} else {
				showLoading(false);
			}
		}

		@Override
		public void onReceivedTitle(WebView webView, String s) {
			if (PatchProxy.proxy(new Object[]{webView, s}, this, changeQuickRedirect, false, 1492, new Class[]{WebView.class, String.class}, Void.TYPE).isSupported) {
				return;
			}
			super.onReceivedTitle(webView, s);
		}

	};

	private void initWebView (){
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1482, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		ImageView mBack = (ImageView)findViewById(R.id.back_title);
		mBack.setVisibility(View.VISIBLE);
		mBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (PatchProxy.proxy(new Object[]{arg0}, this, changeQuickRedirect, false, 1493, new Class[]{View.class}, Void.TYPE).isSupported) {
					return;
				}
				onBackPressed();
			}
		});



        // The city is added only when configHolder exists and its city is non-empty; otherwise the
        // page loads without a cityName parameter.
        if(PilotApp.getInstance().configHolder != null && !TextUtils.isEmpty(PilotApp.getInstance().configHolder.getCity())){
            // The city text goes through NativeCipher.encodeUrlSafeWithKey with the app's cipher
            // IV, and that output, not the plain name, is what gets sent.
            String city = NativeCipher.encodeUrlSafeWithKey(PilotApp.getInstance().configHolder.getCity(), PilotApp.getInstance().getCipherIv());
            // Joins with "&" when the address already carries a query and with "?" otherwise, so
            // that exactly one "?" separates path and query.
            if (promotionUrl.indexOf("?") != -1) {
                promotionUrl = promotionUrl + "&cityName=" + city;
            } else {
                promotionUrl = promotionUrl + "?cityName=" + city;
            }
        }

        webView = (WebView) findViewById(R.id.webcontent);
		//支持js
		webView.getSettings().setJavaScriptEnabled(true);
		// 设置此属性，可任意比例缩放。大视图模式
		webView.getSettings().setUseWideViewPort(true);

		webView.getSettings().setDomStorageEnabled(true);
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.getSettings().setLoadWithOverviewMode(true);
		// setMixedContentMode exists only from API 21, so older devices skip this call.
		if(Build.VERSION.SDK_INT >= 21) {
			webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
		}

		Logger.d("url = "+promotionUrl);
		webView.loadUrl(promotionUrl);

		webView.setWebChromeClient(webChromeClient);
		webView.setWebViewClient(webViewClient);
		webView.clearCache(true);

		removeSearchBoxBridge(webView);
	}

	@Override
	public void onDestroy() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1483, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		super.onDestroy();
	}

	@Override
	public void onBackPressed() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1484, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Both the title back arrow and this override finish with RESULT_OK, so the calling screen
		// gets the same result whichever way the user leaves.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1485, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		switch (v.getId()) {
		case R.id.back_title:
			finish();
			break;


		default:
			break;
		}
	}

	/** 在 API 12-16 上移除 searchBoxJavaBridge_ 接口 */
	private void removeSearchBoxBridge(WebView webView) {
		if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 1486, new Class[]{WebView.class}, Void.TYPE).isSupported) {
			return;
		}
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 17) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 1487, new Class[]{int.class, KeyEvent.class}, boolean.class);
		if (result.isSupported) {
			return (Boolean) result.result;
		}
		// While the WebView has history, Back goes to the previous page and the key is consumed,
		// and only on the first page does it fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
