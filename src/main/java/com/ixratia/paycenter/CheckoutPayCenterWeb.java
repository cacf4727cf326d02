/*
 * Checkout variant of the web payment page: it loads the "web_url" extra into a WebView after
 * always encrypting, URL-encoding and signing any brace-delimited payment payload inside it.
 * onCreate registers a CheckoutCallback under id 1100 and attaches a CheckoutWebClient. Back from
 * the title arrow or the hardware key runs handleBack, which branches on the package-visible paid
 * flag. openTripDetail lets same-package classes jump to the trip detail and close this screen.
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
 * Expects the extras "order_id" and "web_url"; note that it reads "order_id", not the "orderId"
 * key its sibling uses.
 */
public class CheckoutPayCenterWeb extends BaseActivity implements View.OnClickListener {
	String orderId = "";
	boolean paid;
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_layout);
		try {
			setTitleText("");
			// Registered first so that handleBack's invokeCallback(1100) reaches this screen's
			// handler.
			app.registerCallback(1100, new CheckoutCallback(this));
			orderId = getIntent().getStringExtra("order_id");
			StatsHelper helper = new StatsHelper();
			String url = getIntent().getStringExtra("web_url");
			// An empty or missing URL skips all WebView setup, leaving a blank page with working
			// back controls.
			if (!TextUtils.isEmpty(url)) {
				// Same split as the sibling screen: the text from the first '{' to the first '}'
				// is the payload, and the text around it is kept as prefix and suffix. A '}'
				// before '{' makes substring throw, and the catch below swallows it.
				if(url.contains("{") && url.contains("}")) {
					int begin = url.indexOf("{");
					int end = url.indexOf("}");
					String payInfo = url.substring(begin, end + 1);
					String urlpre = url.substring(0, begin);
					String urlsuf = url.substring(end + 1, url.length());
		            // Unlike ActivityPayCenterWeb, encryption here does not depend on
		            // PilotApp.isEncryptEnabled().
		            payInfo = NativeCipher.encodeUrlSafeWithKey(payInfo, "");
		            String encodedInfo = URLEncoder.encode(payInfo, "UTF-8");
		            // the sign is computed over the payment info before URL encoding
		            url = urlpre + encodedInfo + urlsuf + "&sign=" + SignUtils.sign("", PilotApp.getSignKey(), payInfo, "");
				}
				if(DebugConfig.debug){Log.i("Pilot", url);}
				WebView wv = (WebView) findViewById(R.id.web);
				// Enables JavaScript, file access, multiple windows and zoom, with caching off,
				// the same as the sibling page.
				wv.getSettings().setJavaScriptEnabled(true);
				wv.getSettings().setAllowFileAccess(true);
				wv.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
				wv.getSettings().setSupportMultipleWindows(true);
				wv.getSettings().setSupportZoom(true);
				wv.setWebChromeClient(new WebChromeClient());
				wv.setWebViewClient(new CheckoutWebClient(this));
				wv.loadUrl(url);
			}
		} catch (Exception e) {
			// Any exception is only printed; the title listeners are still attached afterwards.
			e.printStackTrace();
		}

		TextView baseTitle = (TextView) findViewById(R.id.base_title);
		ImageView backTitle = (ImageView) findViewById(R.id.back_title);
		backTitle.setOnClickListener(this);
		baseTitle.setOnClickListener(this);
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
	 * Does nothing when orderId is empty; otherwise it replaces this screen with the trip detail
	 * by starting it and finishing.
	 */
	final void openTripDetail() {
		if (!TextUtils.isEmpty(orderId)) {
			Intent intent = new Intent(context, TripDetailActivity.class);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
			finish();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is routed to handleBack, and super is not called for it, so default back handling
		// does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			handleBack();
			return false;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}
	
	/**
	 * Paid: opens trip detail when orderId is present, then fires callback 1100 without finishing
	 * here. Unpaid: the activity closes.
	 */
	private void handleBack() {
		if (paid) {
			if(!TextUtils.isEmpty(orderId)) {
				Intent intent = new Intent(context, TripDetailActivity.class);
				intent.putExtra("orderId", orderId);
				startActivity(intent);
			}
			app.invokeCallback(1100);
		} else {
			finish();
		}
	}
}
