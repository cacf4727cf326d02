/*
 * A web page screen. It reads the extras "forwardUrl", "title", "rightbuttonTitle" and
 * "rightbuttonUrl", loads forwardUrl with JavaScript and DOM storage enabled, and shows a
 * right-hand title button only when a button title is given. Clicking that button opens another
 * instance of this screen on the button's URL.
 */
package com.ixratia.ucar.membersystem;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.Logger2;
import unnamed.WebBackListener;
import unnamed.WebChromeClientImpl;
import unnamed.WebViewClientImpl;

public class MemberSystemWebActivity extends BaseActivity implements View.OnClickListener {
	private WebView webView;
	private TextView rightButton;
	private String forwardUrl;
	private String title;
	private String rightButtonTitle;
	private String rightButtonUrl;

	/**
	 * Both clients are created with this activity and attached to the WebView in onCreate.
	 */
	WebChromeClient chromeClient = new WebChromeClientImpl(this);
	WebViewClient webViewClient = new WebViewClientImpl(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_member_system);

		rightButton = (TextView) findViewById(R.id.text_btn);
		webView = (WebView) findViewById(R.id.webcontent);
		ImageView backBtn = (ImageView) findViewById(R.id.back_title);
		backBtn.setVisibility(View.VISIBLE);
		backBtn.setOnClickListener(new WebBackListener(this));

		forwardUrl = getIntent().getStringExtra("forwardUrl");
		title = getIntent().getStringExtra("title");
		rightButtonTitle = getIntent().getStringExtra("rightbuttonTitle");
		rightButtonUrl = getIntent().getStringExtra("rightbuttonUrl");

		Logger2.log("forwardUrl" + forwardUrl);
		Logger2.log("title" + title);
		Logger2.log("rightBtnForward" + rightButtonUrl);
		Logger2.log("rightBtnForwardTitle" + rightButtonTitle);

		// Without a title, the title bar keeps its default text.
		if (!TextUtils.isEmpty(title)) {
			initTitle(title);
		}
		// The button stays hidden unless a title is given. With a title but no URL, clicking it
		// does nothing.
		if(!TextUtils.isEmpty(rightButtonTitle)) {
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setText(rightButtonTitle);
			rightButton.setOnClickListener(this);
		}
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.getSettings().setDomStorageEnabled(true);
		webView.loadUrl(forwardUrl);
		webView.setWebChromeClient(chromeClient);
		webView.setWebViewClient(webViewClient);
		// Passing true also clears the disk cache files, not only the in-memory cache.
		webView.clearCache(true);

		WebView jsBridge = this.webView;
		// The range is API 12 to 16, whose WebView registers the searchBoxJavaBridge_ object for
		// page script by default. JavaScript is enabled above, so that object is removed here.
		if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 17) {
			// Remove searchBoxJavaBridge
			jsBridge.removeJavascriptInterface("searchBoxJavaBridge_");
		}
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
			case R.id.text_btn: {
				if (!TextUtils.isEmpty(rightButtonUrl)) {
					// The new screen uses the button title as its page title. No right-button
					// extras are passed, so the new screen shows no right button.
					Intent i = new Intent(MemberSystemWebActivity.this, MemberSystemWebActivity.class);
					i.putExtra("forwardUrl", rightButtonUrl);
					i.putExtra("title", rightButtonTitle);
					startActivity(i);
				}
			}
		}
	}
}
