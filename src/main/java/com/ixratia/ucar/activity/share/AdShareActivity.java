/*
 * Share sheet for a ShareEntry, sending it to a WeChat chat or Moments, to Weibo, or to an SMS
 * composer. onCreate wires every button to onClick, registers with the WeChat and Weibo SDKs,
 * reads the entry from the "entry" extra and starts loading its image with an ImageLoadCallback.
 * setShareBitmap stores the loaded image, which the Weibo share prefers over the app icon. WeChat
 * always gets the app icon as its thumbnail. The SDKs report back through onNewIntent into
 * handleIntent. Only a Weibo response with code 0 produces visible feedback, a success toast; the
 * WeChat callbacks do nothing.
 */
package com.ixratia.ucar.activity.share;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.Iterator;

import unnamed.WeiboAuthListener;
import unnamed.ShareImageTask;
import unnamed.TraceAspect;
import unnamed.ShareEntry;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.WeiboMultiMessage;
import unnamed.WeiboResponse;
import unnamed.WeiboHandler;
import unnamed.WeiboShareAPI;
import unnamed.SendMultiMessageRequest;
import unnamed.WeiboSdkFactory;
import unnamed.WeiboAuth;
import unnamed.OAuthToken;
import unnamed.ImageLoader;
import unnamed.ImageLoadCallback;

public class AdShareActivity extends BaseActivity implements View.OnClickListener, IWXAPIEventHandler, WeiboHandler.WeiboResponseListener {

	private static final String WX_APP_ID = "YOUR_WX_APP_ID";

	private static final String WB_APP_KEY = "YOUR_WEIBO_APP_KEY";

	private static final String WB_REDIRECT_URL = "http://share.example/";

	/**
	 * Comma-separated list of Weibo permissions passed when the WeiboAuth object is built.
	 */
	private static final String WB_SCOPE = "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write";

	private IWXAPI wxApi;

	private WeiboShareAPI shareHandler;

	/**
	 * Null until the entry image has loaded. While null, the Weibo share uses the app icon
	 * instead.
	 */
	private Bitmap shareBitmap;

	ShareEntry shareEntry;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ad_share_fragment);
		findViewById(R.id.friend).setOnClickListener(this);
		findViewById(R.id.sina).setOnClickListener(this);
		findViewById(R.id.weixin).setOnClickListener(this);
		findViewById(R.id.sms).setOnClickListener(this);
		findViewById(R.id.cancel).setOnClickListener(this);
		findViewById(R.id.bg_click_zone).setOnClickListener(this);
		// The third argument true turns on WeChat's signature check for this app.
		wxApi = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
		wxApi.registerApp(WX_APP_ID);
		shareHandler = WeiboSdkFactory.create(this, WB_APP_KEY);
		shareHandler.register();
		// The activity needs the "entry" extra; without it the imageUrl check below throws a
		// NullPointerException.
		shareEntry = (ShareEntry) getIntent().getSerializableExtra("entry");

		if (!TextUtils.isEmpty(shareEntry.imageUrl)) {
			ImageLoader.getInstance().loadImage(shareEntry.imageUrl, new ImageLoadCallback(this));
		}

		// Only when the activity is recreated is the current intent handed to the Weibo handler.
		if (savedInstanceState != null) {
			shareHandler.handleIntent(getIntent(), this);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes later getIntent calls return the newest intent, so WeChat handles the
		// same intent Weibo receives.
		setIntent(intent);
		wxApi.handleIntent(getIntent(), this);
		shareHandler.handleIntent(intent, this);
	}

	private void shareToWeixin(int section) {
		// 检查是否安装了微信
		boolean wxInstalled = false;
		Context context = this.context;
		if (context != null) {
			// Scans every installed package for the WeChat package name. A null context counts as
			// not installed and only shows the toast.
			Iterator<ApplicationInfo> iterator = context.getPackageManager().getInstalledApplications(0).iterator();
			while (iterator.hasNext()) {
				if (iterator.next().packageName.equals("com.tencent.mm")) {
					wxInstalled = true;
					break;
				}
			}
		}
		if (!wxInstalled) {
			this.showToast(getString(R.string.share_notice_not_installed_wx));
			return;
		}

		WXWebpageObject webPage = new WXWebpageObject();
		webPage.webpageUrl = shareEntry.shareUrl;
		WXMediaMessage mediaMessage = new WXMediaMessage(webPage);
		mediaMessage.title = shareEntry.shareTitle;
		mediaMessage.description = shareEntry.title;

		// The thumbnail always comes from a fresh decode of the icon, because bitmapToBytes
		// recycles the bitmap it is given.
		mediaMessage.thumbData = bitmapToBytes(getDefaultIcon());

		SendMessageToWX.Req req = new SendMessageToWX.Req();
		// The current time in milliseconds keeps the transaction id distinct from one share to the
		// next.
		req.transaction = "huodong" + System.currentTimeMillis();

		// Section 0 is a chat and 1 is Moments. Any other value leaves scene at the request's
		// default.
		if (section == 0) {
			req.scene = SendMessageToWX.Req.WXSceneSession;
		} else if (section == 1) {
			req.scene = SendMessageToWX.Req.WXSceneTimeline;
		}

		req.message = mediaMessage;
		wxApi.sendReq(req);
	}

	private void shareToWeibo() {
		TextObject textObject = new TextObject();
		// Title and URL are joined with no separator, followed by the trailing mention.
		textObject.text = shareEntry.shareTitle + shareEntry.shareUrl + " @示例出行";
		textObject.title = shareEntry.shareTitle;
		textObject.sv = shareEntry.shareUrl;

		ImageObject imageObject = new ImageObject();
		if (shareBitmap != null) {
			// The loaded share image is passed to c when present; otherwise a newly decoded app
			// icon is.
			imageObject.c(shareBitmap);
		} else {
			imageObject.c(getDefaultIcon());
		}

		WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
		weiboMessage.textObject = textObject;
		weiboMessage.imageObject = imageObject;
		SendMultiMessageRequest request = new SendMultiMessageRequest();
		request.transaction = String.valueOf(System.currentTimeMillis());
		request.multiMessage = weiboMessage;

		new WeiboAuth(this, WB_APP_KEY, WB_REDIRECT_URL, WB_SCOPE);
		// 从本地保存的授权信息中读取 token
		Context applicationContext = getApplicationContext();
		OAuthToken token;
		// The token is read from the Weibo SDK's preferences file. Missing keys give an empty uid
		// and access token and an expiry of 0.
		if (applicationContext == null) {
			token = null;
		} else {
			token = new OAuthToken();
			SharedPreferences preferences = applicationContext.getSharedPreferences("com_weibo_sdk_android",
					Context.MODE_APPEND);
			token.uid = preferences.getString("uid", "");
			token.accessToken = preferences.getString("access_token", "");
			token.expiresIn = preferences.getLong("expires_in", 0L);
		}
		// With no application context the request is sent with an empty access token.
		String accessToken = "";
		if (token != null) {
			accessToken = token.accessToken;
		}
		shareHandler.sendRequest(this, request, accessToken, new WeiboAuthListener(this));
	}

	private Bitmap getDefaultIcon() {
		Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.icon);
		return bitmap;
	}

	/**
	 * Encodes the bitmap as PNG, whose quality argument of 100 has no effect, then recycles it.
	 * Callers must not use the bitmap afterwards.
	 */
	private static byte[] bitmapToBytes(Bitmap bitmap) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
		bitmap.recycle();

		byte[] result = output.toByteArray();
		// A failure while closing is only printed; the bytes already collected are still returned.
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void onResp(BaseResp resp) {

	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResponse(WeiboResponse response) {
		if (response != null) {
			// Only errCode 0 shows the success toast. Every other code, like a null response, is
			// silent.
			switch (response.errCode) {
				case 0:
					showToast(getString(R.string.share_send_success));
					break;
				default:
					break;
			}
		}
	}

	private static final JoinPoint.StaticPart onClickJoinPoint;

	static {
		Factory joinPointFactory = new Factory("AdShareActivity.java", AdShareActivity.class);
		onClickJoinPoint = joinPointFactory.makeSJP("method-execution",
				joinPointFactory.makeMethodSig("1", "onClick", "com.ixratia.ucar.activity.share.AdShareActivity", "android.view.View", "v", "", "void"), 323);
	}

	@Override
	public void onClick(View v) {
		// A join point is made per click, and the after-advice in finally runs whichever button
		// was pressed.
		JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
		try {
			switch (v.getId()) {
				case R.id.sms:
					// smsto: with no recipient opens an empty composer whose body is the title
					// followed directly by the URL. The result comes back under request code 1002.
					Uri uri = Uri.parse("smsto:");
					Intent sendIntent = new Intent(Intent.ACTION_VIEW, uri);
					sendIntent.putExtra("sms_body", shareEntry.shareTitle + shareEntry.shareUrl);
					sendIntent.setType("vnd.android-dir/mms-sms");
					this.startActivityForResult(sendIntent, 1002);
					break;
				case R.id.sina:
					// The Weibo share is started on a new background thread instead of the UI
					// thread.
					new Thread(new ShareImageTask(this)).start();
					break;
				case R.id.friend:
					// The friend button shares to Moments (section 1) and the weixin button to a
					// chat (section 0).
					shareToWeixin(1);
					break;
				case R.id.weixin:
					shareToWeixin(0);
					break;
				case R.id.cancel:
					finish();
					break;
				// Tapping the background area outside the sheet closes it the same way cancel
				// does.
				case R.id.bg_click_zone:
					finish();
					break;
			}
		} finally {
			TraceAspect.aspectOf();
			TraceAspect.afterMethod(joinPoint);
		}
	}

	/**
	 * Stores the bitmap for the Weibo share and returns the same bitmap.
	 */
	public static Bitmap setShareBitmap(AdShareActivity activity, Bitmap bitmap) {
		activity.shareBitmap = bitmap;
		return bitmap;
	}

	public static void shareToWeibo(AdShareActivity activity) {
		activity.shareToWeibo();
	}
}
