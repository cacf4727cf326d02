/*
 * Shows a web page in a WebView and lets the user share content to WeChat friends, WeChat Moments,
 * Weibo, SMS, QQ or QZone from a panel of up to six buttons. The launching intent supplies the
 * page URL, the title, the list of share items and whether the share button appears. Tapping a
 * slot copies that ShareItem into the shared shareInfo and starts loading its image through
 * ImageFetcher. shareByChannel then reads shareInfo.channel and sends the content through the
 * WeChat helper or a ShareSDK Platform. The static methods at the end take the activity as an
 * argument, so code outside the class can reach its private share state.
 */
package com.ixratia.ucar.activity.share;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;

import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.BackClickListener;
import unnamed.ImageLoadCallback;
import unnamed.ShareActionListener;
import unnamed.ShareInfo;
import unnamed.ShareItem;
import unnamed.ShareWebChromeClient;
import unnamed.ShareWebViewClient;
import unnamed.Analytics;
import unnamed.WeixinShareHelper;
import unnamed.WeiboHandler;
import unnamed.WeiboResponse;
import unnamed.WeiboShareAPI;
import unnamed.WeiboSdkFactory;
import unnamed.ImageFetcher;

@SuppressLint("NewApi")
public class MyuserShareActivity extends BaseActivity implements IWXAPIEventHandler, View.OnClickListener, WeiboHandler.ResponseListener {
	
	/**
	 * Field is not read anywhere in this class.
	 */
	private boolean				initialized	 	= false;
	private ShareInfo 			shareInfo 		= new ShareInfo();
	private Map					extras			= new HashMap();
	/**
	 * Replaced in onCreate by the intent's "shareList" extra, which may be null if the extra is
	 * missing.
	 */
	private List<ShareItem>		shareItems		= new ArrayList<ShareItem>();
	/**
	 * Copied from the "isShowShare" extra; together with a non-empty shareItems list it decides
	 * whether the share button is shown.
	 */
	private boolean				showShare		= false;
	// 浮动按钮
	private TextView			shareButton;
	/**
	 * Set only through setShareBitmap and passed to the WeChat helper as the share image; it stays
	 * null until that call is made.
	 */
	private Bitmap				shareBitmap;
	private RelativeLayout		shareBackground;
	// 显示的链接
	private WebView 			contentWebView;

	/**
	 * One listener object is attached to every ShareSDK platform used by shareByChannel, and
	 * onDestroy detaches it again.
	 */
	private PlatformActionListener shareListener;
	private Platform sinaPlatform;
	private Platform qzonePlatform;
	private Platform smsPlatform;
	private Platform qqPlatform;  
	//wx
	private int wxShareScene;
	private String shareUrl;
	//Weibo
	private WeiboShareAPI sdkHelper;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.myuser_invite_layout);
		// Extras are read only here. onNewIntent swaps the intent but does not run this code
		// again.
		String forwardUrl		 = getIntent().getStringExtra("forwardurl");
		String title			 = getIntent().getStringExtra("title");
		shareItems				 = getIntent().getParcelableArrayListExtra("shareList");
		showShare				 = getIntent().getBooleanExtra("isShowShare", false);
		if(forwardUrl == null || forwardUrl.trim().equals("")) {
			shareUrl = PilotApp.getWebDomain() + "/app/share/180/index.do";
		} else {
			shareUrl = forwardUrl;
		}
		
		if(shareUrl.indexOf("?") != -1) {
			shareUrl = shareUrl + "&appversion=600210";
		} else {
			shareUrl = shareUrl + "?appversion=600210";
		}
		if(title == null || title.trim().equals("")) {
			initTitle(R.string.myuser_invite);
		} else {
			initTitle(title);
		}
		
		this.shareButton 		  = (TextView) 		findViewById(R.id.text_btn);
		this.shareBackground	  = (RelativeLayout) findViewById(R.id.showsharebg);
		this.shareBackground.setOnClickListener(this);
		
		ImageView btnBack = (ImageView) findViewById(R.id.back_title);
		btnBack.setVisibility(View.VISIBLE);
		btnBack.setOnClickListener(new BackClickListener(this));

		contentWebView = (WebView) this.findViewById(R.id.webcontent);
		contentWebView.getSettings().setJavaScriptEnabled(true);
		contentWebView.getSettings().setUseWideViewPort(true);
		
		contentWebView.getSettings().setDomStorageEnabled(true);
		
		// 设置布局算法 为 单列显示
		contentWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		contentWebView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
		contentWebView.loadUrl(shareUrl);
		// Both clients are instance fields set when the object is built, so they already hold
		// values here even though they are declared further down.
		contentWebView.setWebChromeClient(webChromeClient);
		contentWebView.setWebViewClient(webViewClient);
		contentWebView.clearCache(true);
	    WebView webview = contentWebView;
	    // 移除 searchBoxJavaBridge_ 接口
	 	if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
             // The test matches API levels 12 to 16 only; it removes the built-in bridge object
             // that those releases expose to page JavaScript.
             webview.removeJavascriptInterface("searchBoxJavaBridge_");
         }

		// 创建微博分享客户端
		sdkHelper = WeiboSdkFactory.createShareApi(this, "YOUR_WEIBO_APP_KEY");
		sdkHelper.register();

		// 初始化分享SDK
		ShareSDK.initSDK(context);
		
		// Fills layout slots 1 to 6 in list order and ignores any items past the sixth. A null
		// entry leaves its slot hidden, but later entries still fill their own slots. Each slot
		// keeps its ShareItem as a view tag, which onClick reads back.
		if (shareItems != null && shareItems.size() != 0) {
			try {
				if (shareItems.size() > 0) {
					ShareItem item1 = (ShareItem) shareItems.get(0);
					if (item1 != null) {
						this.findViewById(R.id.shareitem1).setVisibility(View.VISIBLE);
						((ImageView)this.findViewById(R.id.shareitemimage1)).setImageResource(getShareIcon(item1.type));
						((TextView)this.findViewById(R.id.shareitemtext1)).setText(getShareLabel(item1.type));
						this.findViewById(R.id.shareitem1).setOnClickListener(this);
						this.findViewById(R.id.shareitem1).setTag(item1);
					}

					if (shareItems.size() >= 2) {
						ShareItem item2 = (ShareItem) shareItems.get(1);
						if (item2 != null) {
							this.findViewById(R.id.shareitem2).setVisibility(View.VISIBLE);
							((ImageView)this.findViewById(R.id.shareitemimage2)).setImageResource(getShareIcon(item2.type));
							((TextView)this.findViewById(R.id.shareitemtext2)).setText(getShareLabel(item2.type));
							this.findViewById(R.id.shareitem2).setOnClickListener(this);
							this.findViewById(R.id.shareitem2).setTag(item2);
							this.findViewById(R.id.shareitem3).setVisibility(View.VISIBLE);
						}

						if (shareItems.size() >= 3) {
							ShareItem item3 = (ShareItem) shareItems.get(2);
							if (item3 != null) {
								this.findViewById(R.id.shareitem3).setVisibility(View.VISIBLE);
								((ImageView)this.findViewById(R.id.shareitemimage3)).setImageResource(getShareIcon(item3.type));
								((TextView)this.findViewById(R.id.shareitemtext3)).setText(getShareLabel(item3.type));
								this.findViewById(R.id.shareitem3).setOnClickListener(this);
								this.findViewById(R.id.shareitem3).setTag(item3);
							}

							if (shareItems.size() >= 4) {
								ShareItem item4 = (ShareItem) shareItems.get(3);
								if (item4 != null) {
									this.findViewById(R.id.shareitem4).setVisibility(View.VISIBLE);
									((ImageView)this.findViewById(R.id.shareitemimage4)).setImageResource(getShareIcon(item4.type));
									((TextView)this.findViewById(R.id.shareitemtext4)).setText(getShareLabel(item4.type));
									this.findViewById(R.id.shareitem4).setOnClickListener(this);
									this.findViewById(R.id.shareitem4).setTag(item4);
								}

								if (shareItems.size() >= 5) {
									ShareItem item5 = (ShareItem) shareItems.get(4);
									if (item5 != null) {
										this.findViewById(R.id.shareitem5).setVisibility(View.VISIBLE);
										((ImageView)this.findViewById(R.id.shareitemimage5)).setImageResource(getShareIcon(item5.type));
										((TextView)this.findViewById(R.id.shareitemtext5)).setText(getShareLabel(item5.type));
										this.findViewById(R.id.shareitem5).setOnClickListener(this);
										this.findViewById(R.id.shareitem5).setTag(item5);
									}

									if (shareItems.size() >= 6) {
										ShareItem item6 = (ShareItem) shareItems.get(5);
										if (item6 != null) {
											this.findViewById(R.id.shareitem6).setVisibility(View.VISIBLE);
											((ImageView)this.findViewById(R.id.shareitemimage6)).setImageResource(getShareIcon(item6.type));
											((TextView)this.findViewById(R.id.shareitemtext6)).setText(getShareLabel(item6.type));
											this.findViewById(R.id.shareitem6).setOnClickListener(this);
											this.findViewById(R.id.shareitem6).setTag(item6);
										}
									}
								}
							}
						}
					}
				}
			} catch (Exception ex) {
				// Any exception is printed, and slots not yet filled keep their layout state.
				ex.printStackTrace();
			}
		}

		if((showShare) && (shareItems!=null) && (shareItems.size()>0)) {
			// 分享图标
			shareButton.setVisibility(View.VISIBLE);
			shareButton.setOnClickListener(this);
			shareButton.setText("分享");
		}

		shareListener = new ShareActionListener(this);
		
	}

	/**
	 * Type codes here, in getShareLabel and in onClick's channel choice must stay aligned: 0
	 * WeChat friend, 1 Moments, 2 Weibo, 3 SMS, 4 QQ, 5 QZone. Any other code gives -1.
	 */
	private static int getShareIcon(int type) {
		switch(type) {
		case 0:
			return R.drawable.waitresult_weixin_icon;
		case 1:
			return R.drawable.waitresult_weixinfriends_icon;
		case 2:
			return R.drawable.waitresult_sinaweibo_icon;
		case 3:
			return R.drawable.waitresult_sms_icon;
		case 4:
			return R.drawable.waitresult_qq_icon;
		case 5:
			return R.drawable.waitresult_qqzone_icon;
		default:
			return -1;
		}
	}
	
	/**
	 * An unknown type yields an empty label.
	 */
	private static String getShareLabel(int type) {
		switch(type) {
		case 0:
			return "微信好友";
		case 1:
			return "朋友圈";
		case 2:
			return "微博";
		case 3:
			return "短信";
		case 4:
			return "QQ好友";
		case 5:
			return "QQ空间";
		default:
			return "";
		}
	}
	
	/**
	 * Closes both the panel and the dimmed background behind it; the showsharebg branch of onClick
	 * does the same directly.
	 */
	private void hideSharePanel() {
		this.findViewById(R.id.showshare).setVisibility(View.GONE);
		this.shareBackground.setVisibility(View.GONE);
	}
	
	@Override
	protected void onResume() {
		try{
			super.onResume();
			// Clears any loading indicator, including the one shareByChannel leaves on for the
			// ShareSDK channels.
			showLoading(false);
		}catch(Exception e){}
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// The page is reloaded each time the activity pauses.
		if(contentWebView!=null)
			contentWebView.reload();
	}
	
	private void fetchShareImage() {
		ImageFetcher.getInstance().load(this.shareInfo.imageUrl, new ImageLoadCallback(this));
	}
	
	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Makes later getIntent calls return the newest intent.
        setIntent(intent);
    }

	@Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
	}
    
    @Override
	protected void onDestroy() {
		super.onDestroy();
		// Only platforms that shareByChannel has actually used are non-null. Each one is detached
		// from shareListener and dropped.
		if (sinaPlatform != null) {
			sinaPlatform.setPlatformActionListener(null);
			sinaPlatform = null;
		}
		if (qzonePlatform != null) {
			qzonePlatform.setPlatformActionListener(null);
			qzonePlatform = null;
		}
		if (smsPlatform != null) {
			smsPlatform.setPlatformActionListener(null);
			smsPlatform = null;
		}
		if (qqPlatform != null) {
			qqPlatform.setPlatformActionListener(null);
			qqPlatform = null;
		}
	}

	@Override
	public void onResponse(WeiboResponse response) {
	}
	
 	@SuppressLint("NewApi")
 	WebViewClient webViewClient = new ShareWebViewClient(this);
 	
 	WebChromeClient webChromeClient = new ShareWebChromeClient(this);

	@Override
	public void onBackPressed() {
		// Back always reports RESULT_OK, just as the back_title branch of onClick does.
		setResult(RESULT_OK);
		finish();
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.back_title:
			setResult(RESULT_OK);
			finish();
			break;
		case R.id.text_btn:
			// Shows the panel and background when the panel is GONE; from any other visibility
			// state it hides them.
			if (this.findViewById(R.id.showshare).getVisibility() == View.GONE) {
				if (this.findViewById(R.id.showshare).getVisibility() == View.GONE) {
					this.findViewById(R.id.showshare).setVisibility(View.VISIBLE);
					shareBackground.setVisibility(View.VISIBLE);
				}
			}
			else {
				hideSharePanel();
			}
			break;
		case R.id.showsharebg:
			this.findViewById(R.id.showshare).setVisibility(View.GONE);
			shareBackground.setVisibility(View.GONE);
			break;
		case R.id.shareitem1:
		case R.id.shareitem2:
		case R.id.shareitem3:
		case R.id.shareitem4:
		case R.id.shareitem5:
		case R.id.shareitem6:
			// The tag was set in onCreate. Slots with no item never get this listener.
			ShareItem share = (ShareItem)v.getTag();
			// 根据分享类型确定渠道
			shareInfo.channel = (4 == share.type) ? "qq" : (5 == share.type) ? "qzone" :
						(2 == share.type) ? "sinaweibo" :
						(3 == share.type) ? "sms" :
						(share.type == 0) ? "weixin" :
						(1 == share.type) ? "weixinonline" : "";
			shareInfo.title = share.title;
			shareInfo.text = share.text;
			shareInfo.titleUrl = share.url;
			shareInfo.imageUrl = share.imageUrl;
			
			// Starts the image load for the new imageUrl before the panel closes; the result is
			// handled by the ImageLoadCallback made for this activity.
			fetchShareImage();
			hideSharePanel();
			break;
		}
	}

	/**
	 * Stores the bitmap used for WeChat shares and returns the same bitmap.
	 */
	public static Bitmap setShareBitmap(MyuserShareActivity activity, Bitmap bitmap ){
		activity.shareBitmap = bitmap;
		return bitmap;
	}

	public static ShareInfo getShareInfo(MyuserShareActivity activity) {
		return activity.shareInfo;
	}

	public static void loadShareImage(MyuserShareActivity activity) {
		activity.fetchShareImage();
	}

	/**
	 * Shows the loading indicator first. Only the two WeChat branches clear it again here; the
	 * ShareSDK branches leave it on. Matching ignores case, and a null channel falls through every
	 * branch.
	 */
	public static void shareByChannel(MyuserShareActivity activity) {
		activity.showLoading(true);
		if(activity.shareInfo.channel != null && activity.shareInfo.channel.toLowerCase().equals("weixin")) {
			Analytics.trackEvent(activity.context,"YQYL_wxhy");
			if(TextUtils.isEmpty(activity.shareInfo.titleUrl)){
				activity.wxShareScene = WeixinShareHelper.Scene.PLAIN;
			}else{
				activity.wxShareScene = WeixinShareHelper.Scene.WEBPAGE;
			}
			// The final flag is false for a friend chat and true for Moments; it is the only
			// argument that differs from the Moments branch.
			new WeixinShareHelper().share(activity, activity.shareInfo.text, activity.shareInfo.title, activity.shareInfo.titleUrl, activity.shareBitmap, activity.wxShareScene,
					false);
			activity.showLoading(false);
		} else if(activity.shareInfo.channel != null && activity.shareInfo.channel.toLowerCase().equals("weixinonline")) {
			Analytics.trackEvent(activity.context,"YQYL_pyq");
			if(TextUtils.isEmpty(activity.shareInfo.titleUrl)){
				activity.wxShareScene = WeixinShareHelper.Scene.PLAIN;
			}else{
				activity.wxShareScene = WeixinShareHelper.Scene.WEBPAGE;
			}
			new WeixinShareHelper().share(activity, activity.shareInfo.text, activity.shareInfo.title, activity.shareInfo.titleUrl, activity.shareBitmap, activity.wxShareScene,
					true);
			activity.showLoading(false);
		} else if(activity.shareInfo.channel != null && activity.shareInfo.channel.toLowerCase().equals("sinaweibo")) {
			Analytics.trackEvent(activity.context, "YQYL_sinawb");
			// Weibo gets only the text and the image URL, with no title or link.
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setText(activity.shareInfo.text);
			sp.setImageUrl(activity.shareInfo.imageUrl);
			activity.sinaPlatform = ShareSDK.getPlatform (SinaWeibo.NAME);
			activity.sinaPlatform.setPlatformActionListener(activity.shareListener); // 设置分享事件回调
			activity.sinaPlatform.share(sp);
		} else if(activity.shareInfo.channel != null && activity.shareInfo.channel.toLowerCase().equals("sms")) {
			Analytics.trackEvent(activity.context,"YQYL_dx");
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setText(activity.shareInfo.text);
			// The SMS platform is looked up by name and is sent the text alone.
			activity.smsPlatform = ShareSDK.getPlatform("ShortMessage");
			activity.smsPlatform.setPlatformActionListener(activity.shareListener); // 设置分享事件回调
			activity.smsPlatform.share(sp);
		} else if(activity.shareInfo.channel != null && activity.shareInfo.channel.toLowerCase().equals("qzone")) {
			Analytics.trackEvent(activity.context,"YQYL_qqkj");
			activity.qzonePlatform = ShareSDK.getPlatform (QZone.NAME);
			activity.qzonePlatform.setPlatformActionListener(activity.shareListener); // 设置分享事件回调
			// 执行图文分享
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle(activity.shareInfo.title);
			sp.setTitleUrl(activity.shareInfo.titleUrl); // 标题的超链接
			sp.setText(activity.shareInfo.text);
			sp.setImageUrl(activity.shareInfo.imageUrl);
			// Site and site URL are given as empty strings; the QQ branch below leaves them unset.
			sp.setSite("");
			sp.setSiteUrl("");
			activity.qzonePlatform.share(sp);
		} else if(activity.shareInfo.channel != null && activity.shareInfo.channel.toLowerCase().equals("qq")) {
			Analytics.trackEvent(activity.context,"YQYL_qqhy");
			// The QQ share has the same title, link, text and image as QZone.
			activity.qqPlatform = ShareSDK.getPlatform (QQ.NAME);
			activity.qqPlatform.setPlatformActionListener(activity.shareListener); // 设置分享事件回调
			// 执行图文分享
			Platform.ShareParams sp = new Platform.ShareParams();
			sp.setTitle(activity.shareInfo.title);
			sp.setTitleUrl(activity.shareInfo.titleUrl); // 标题的超链接
			sp.setText(activity.shareInfo.text);
			sp.setImageUrl(activity.shareInfo.imageUrl);
			activity.qqPlatform.share (sp);
		}
	}

}
