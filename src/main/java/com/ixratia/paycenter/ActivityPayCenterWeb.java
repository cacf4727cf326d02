/*
 * Loads a payment web page in a WebView, first rewriting the incoming URL when it carries a
 * brace-delimited payment payload: the payload may be encrypted, is URL-encoded in place, and a
 * signature is appended. onCreate registers a handler under callback id 1100, rewrites the
 * "web_url" extra, configures the WebView with a PayCenterWebClient and loads it. The title back
 * arrow and the hardware back key both go through handleBack, which branches on the paid flag.
 * paid is package-visible and is not assigned in this class, so same-package classes such as the
 * web client can set it.
 */
package com.ixratia.paycenter;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.activity.trip.TripDetailActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.pilot.security.SignUtils;
import com.ixratia.ucar.util.DebugConfig;
import com.ixratia.ucar.util.StatsHelper;
import app.crypto.NativeCipher;

import java.net.URLEncoder;

/**
 * Payment page reached with the "type", "orderId" and "web_url" extras; it needs the
 * activity_web_layout views web, base_title and back_title.
 */
public class ActivityPayCenterWeb extends BaseActivity implements View.OnClickListener {
	/**
	 * Compared with "MyUserHome" in handleBack; that value suppresses the trip-detail screen after
	 * payment.
	 */
	String type = "";
	String orderId = "";
	/**
	 * false until changed from outside, so back simply finishes the activity.
	 */
	boolean paid;
	private String successUrl = "http://m.carservice.example/html5/payment/include_alipay_success.html?price=1.0";
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_layout);
		setTitleText(getString(R.string.myuser_recharge_alipay));		
		try {
			// Registered before the page loads so that handleBack's invokeCallback(1100) has a
			// handler to run once payment is marked.
			app.registerCallback(1100, new PayCenterCallback(this));
			StatsHelper helper = new StatsHelper();
			type = getIntent().getStringExtra("type");
			orderId = getIntent().getStringExtra("orderId");
			// A missing extra gives null, and url.contains then throws; the catch below swallows
			// it and nothing is loaded.
			String url = getIntent().getStringExtra("web_url");
			if(DebugConfig.debug){Log.i("Alipay_url", url);}
			if(url.contains("{") && url.contains("}")) {
					int begin = url.indexOf("{");
					int end = url.indexOf("}");
					String payInfo = url.substring(begin, end + 1);
					String urlpre = url.substring(0, begin);
					String urlsuf = url.substring(end + 1, url.length());
					// The payload is encrypted only when the app-wide switch is on; otherwise the
					// raw JSON text is encoded and signed.
					if(PilotApp.isEncryptEnabled()) {
	            		payInfo = NativeCipher.encodeUrlSafeWithKey(payInfo, "");
	            	}
		            // URL encoding escapes braces, quotes and any characters the encryption
		            // produces, so the payload stays a single query value.
		            String encodedInfo = URLEncoder.encode(payInfo, "UTF-8");
		            // the sign is computed over the payment info before URL encoding
		            url = urlpre + encodedInfo + urlsuf + "&sign=" + SignUtils.sign("", PilotApp.getSignKey(), payInfo, "");
			}
			if(DebugConfig.debug){Log.i("Pilot", url);}
			WebView wv = (WebView) findViewById(R.id.web);
			// JavaScript, file access, multiple windows and zoom are enabled for the payment page,
			// and caching is off so each visit fetches fresh content.
			wv.getSettings().setJavaScriptEnabled(true);
			wv.getSettings().setAllowFileAccess(true);
			wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
			wv.getSettings().setSupportMultipleWindows(true);
			wv.getSettings().setSupportZoom(true);
			wv.setWebChromeClient(new WebChromeClient());
			setHardwareAccelerated(true);
			wv.setWebViewClient(new PayCenterWebClient(this));
			if(DebugConfig.debug){Log.i("Alipay_url_last", url);}
			wv.loadUrl(url);
		} catch (Exception e) {
			// On any failure the WebView stays empty, but the title listeners below are still
			// attached, so back keeps working.
			e.printStackTrace();
		}

		((TextView) findViewById(R.id.base_title)).setOnClickListener(this);
		ImageView backTitle = (ImageView) findViewById(R.id.back_title);
		backTitle.setVisibility(View.VISIBLE);
		backTitle.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_title:
			handleBack();
			break;

		default:
			break;
		}
	}

	/**
	 * When paid, the trip detail for orderId opens unless the caller was "MyUserHome" or orderId
	 * is empty. Callback 1100 fires in either case, and the activity itself is not finished here.
	 * When unpaid, the activity just closes.
	 */
	private void handleBack() {
		if (paid) {
			if(!"MyUserHome".equals(type)) {
				if(!TextUtils.isEmpty(orderId)) {
					Intent intent = new Intent(context, TripDetailActivity.class);
					intent.putExtra("orderId", orderId);
					startActivity(intent);
				}
			}
			app.invokeCallback(1100);
		} else {
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// super is skipped for back, so the platform's default back handling does not run
		// alongside handleBack.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
}
