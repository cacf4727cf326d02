/*
 * Hosts a payment web page in a WebView, taking the address, title, recharge type and recharge
 * amount from the launching intent. Its private state (the pending URL, the return URL and the
 * last dialog shown) is read and written through static accessors, so helper objects built with
 * this activity can reach it. The web and chrome clients and the back-button listener are each
 * constructed with this activity. The activity registers with the default EventBus in onCreate and
 * unregisters in onDestroy, and it finishes itself when an ActivityCloseEvent arrives on the main
 * thread.
 */
package com.ixratia.ucar.utils.pay;

import de.greenrobot.event.EventBus;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import unnamed.ActivityCloseEvent;
import unnamed.BackClickListener;
import unnamed.ConfirmDialogListener;
import unnamed.DialogBuilder;
import unnamed.DialogListener;
import unnamed.DialogParams;
import unnamed.WePayChromeClient;
import unnamed.WePayWebViewClient;

public class WePayWebActivity extends BaseActivity {

	/**
	 * Set from the "url" extra in onCreate and loaded into the WebView.
	 */
	private String url;
	private String title;
	private WebView webView;
	/**
	 * Set and read only through setPendingUrl and getPendingUrl.
	 */
	private String pendingUrl;
	/**
	 * Holds the most recent dialog from showCallDialog or showMessageDialog; each call replaces
	 * the reference, and getDialog returns it.
	 */
	private AlertDialog myDialog;
	private String returnUrl;
	/**
	 * Stays -1 unless the "rechargeType" extra is present, because onCreate passes the same -1 as
	 * its default.
	 */
	private int rechargeType = -1;
	/**
	 * Becomes -1.0 when the intent has no "rechargeAmount" extra.
	 */
	private double rechargeAmount;  //充值金额

	@SuppressLint("NewApi")
	WebViewClient webViewClient = new WePayWebViewClient(this);

	WebChromeClient webChromeClient = new WePayChromeClient(this);

	public static WebView getWebView(WePayWebActivity activity) {
		return activity.webView;
	}

	/**
	 * Returns its argument so a caller can store the value and use it in one expression.
	 */
	public static String setPendingUrl(WePayWebActivity activity, String pendingUrl) {
		activity.pendingUrl = pendingUrl;
		return pendingUrl;
	}

	public static void showCallDialog(WePayWebActivity activity, DialogListener listener, String phoneNumber) {
		// The message is the string resource with the phone number appended; the two button labels
		// come from resources.
		DialogParams params = DialogParams.confirm(activity.getString(R.string.about_call_phone_) + phoneNumber,
				activity.getString(R.string.action_fangqi), activity.getString(R.string.action_sure));
		activity.myDialog = new DialogBuilder().show(activity.context, params, listener);
	}

	public static void showMessageDialog(WePayWebActivity activity, String title, String message, boolean flag) {
		DialogParams params = DialogParams.notice(title, message);
		// The flag is handed to ConfirmDialogListener together with this activity.
		activity.myDialog = new DialogBuilder().show(activity.context, params, new ConfirmDialogListener(activity, flag));
	}

	public static String getPendingUrl(WePayWebActivity activity) {
		return activity.pendingUrl;
	}

	public static String setReturnUrl(WePayWebActivity activity, String returnUrl) {
		activity.returnUrl = returnUrl;
		return returnUrl;
	}

	public static String getReturnUrl(WePayWebActivity activity) {
		return activity.returnUrl;
	}

	public static double getRechargeAmount(WePayWebActivity activity) {
		return activity.rechargeAmount;
	}

	public static int getRechargeType(WePayWebActivity activity) {
		return activity.rechargeType;
	}

	public static AlertDialog getDialog(WePayWebActivity activity) {
		return activity.myDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myuser_invite_layout);
		url = getIntent().getStringExtra("url");
		title = getIntent().getStringExtra("title");
		rechargeType = getIntent().getIntExtra("rechargeType",-1);
		rechargeAmount = getIntent().getDoubleExtra("rechargeAmount",-1);
		initTitle(title);
		ImageView backView=(ImageView)findViewById(R.id.back_title);
		backView.setVisibility(View.VISIBLE);
		backView.setOnClickListener(new BackClickListener(this));
		webView = (WebView) findViewById(R.id.webcontent);
		webView.getSettings().setJavaScriptEnabled(true);
		// 强制开启DOM内存存储
		webView.getSettings().setDomStorageEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(webViewClient);
		webView.setWebChromeClient(webChromeClient);
		webView.clearCache(true);

		// 移除系统注入的searchBoxJavaBridge_接口
		if (Build.VERSION.SDK_INT >= 11 && Build.VERSION.SDK_INT < 17) {
			webView.removeJavascriptInterface("searchBoxJavaBridge_");
		}

		// Must be paired with the unregister call in onDestroy; otherwise the bus keeps a
		// reference to the destroyed activity and keeps delivering events to it.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();

	}

	/**
	 * EventBus calls methods named onEventMainThread on the main thread for each posted event
	 * whose type matches the parameter.
	 */
	public void onEventMainThread(ActivityCloseEvent rechargeEvent) {
		finish();
	}


}
