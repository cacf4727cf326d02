/*
 * Shows the web promotion list page under the app's web domain, adding the current city,
 * encrypted, as a cityName query parameter when a location with a city is known. The WebView runs
 * with JavaScript and DOM storage on and lays the page out to fit the screen. The back key walks
 * back through web history before it leaves the screen.
 */
package com.ixratia.ucar.activity.pilot;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.AppConfig;
import unnamed.BackClickListener;
import unnamed.CryptoUtils;
import unnamed.Logger;
import unnamed.MallWebChromeClient;
import unnamed.MallWebViewClient;

public class MallMoreActivity extends BaseActivity implements View.OnClickListener{
	private String url;
	private WebView webView;
	
	@SuppressLint("NewApi")
	WebViewClient webViewClient = new MallWebViewClient(this);
	
	WebChromeClient webChromeClient = new MallWebChromeClient(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		    super.onCreate(savedInstanceState);
		    setContentView(R.layout.mall_more_layout);
		   
		    url = PilotApp.getWebDomain()+"/app/promotion/list";
		    initTitle(R.string.mall_more);
		    ImageView backButton = (ImageView) findViewById(R.id.back_title);
		    backButton.setVisibility(View.VISIBLE);
		    backButton.setOnClickListener(new BackClickListener(this));
		    
		    if(PilotApp.getApplication().location!=null && !TextUtils.isEmpty(PilotApp.getApplication().location.getCity())){
		    	String city = CryptoUtils.encrypt(PilotApp.getApplication().location.getCity(), AppConfig.CRYPTO_KEY);
		    	// The base URL has no "?", so the result is
		    	// ".../app/promotion/list?cityName=<encrypted city>". The "&" branch would apply
		    	// only if the base already carried a query.
		    	if(url.indexOf("?")!=-1){
		    		url = url + "&cityName="+city;
		    	}else{
		    		url = url + "?cityName="+city;
		    	}
		    }
		    
		    webView = (WebView) findViewById(R.id.webcontent);
			webView.getSettings().setJavaScriptEnabled(true);
			// Wide viewport with overview mode scales the page to fit the screen width.
			webView.getSettings().setUseWideViewPort(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
			webView.getSettings().setLoadWithOverviewMode(true);
			
			Logger.debug("url = "+url);
			webView.loadUrl(url);
			webView.setWebChromeClient(webChromeClient);
			webView.setWebViewClient(webViewClient);
			// The true argument also removes cached files on disk, so pages are fetched fresh.
			webView.clearCache(true);
			
			// Drop the bridge that older WebView versions expose to scripts
			WebView webViewForJs = webView;
			// Applies to SDK levels 12 through 16 only.
			if(Build.VERSION.SDK_INT>11 && Build.VERSION.SDK_INT<17){
				webViewForJs.removeJavascriptInterface("searchBoxJavaBridge_");
			}
	}
	
	
	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onStop() {
		super.onStop();
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	@Override
	public void onBackPressed() {
         setResult(Activity.RESULT_OK);
		 finish();
	}
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_title:
			finish();
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the page has history, the back key navigates within it. Only with no history does
		// it fall through to onBackPressed, which sets RESULT_OK.
		if(keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()){
			webView.goBack();
			return true;
		}else{
			return super.onKeyDown(keyCode, event);
		}
	}
}
