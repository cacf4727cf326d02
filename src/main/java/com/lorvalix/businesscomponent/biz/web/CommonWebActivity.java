/*
 * Hosts an H5 page in a WebView with a title bar, an optional share button and a set of JavaScript
 * bridge handlers. onCreate reads the intent extras (URL, title, share list, display flags),
 * builds the final URL by appending an app version, a city ID and an optional tracking event, then
 * loads it and sets up the title bar. Bridge handlers are registered on every onResume. The
 * contact picker keeps the page's callback in responseCallback and answers it later in
 * onActivityResult. UrlOverrideClient intercepts navigation: app-scheme links open as intents, and
 * "&&"-separated share URLs are parsed and sent through shareToPlatform, which reads the shareType
 * field the client sets first.
 */
package com.lorvalix.businesscomponent.biz.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.ixratia.ucar.third.jsbridge.BridgeWebView;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mode.BaseCityInfo;
import com.lorvalix.base.view.UWebView;
import com.lorvalix.businesscomponent.biz.mode.PassengerEntry;
import com.lorvalix.businesscomponent.pay.recharge.ui.RechargeActivity;
import com.lorvalix.businesscomponent.promotion.dto.PromotionShareDto;
import com.lorvalix.businesscomponent.share.ShareChanelFragment;
import com.lorvalix.businesscomponent.share.bean.ShareEntity;
import com.lorvalix.businesscomponent.widget.contacts.ContactsSelectActivity;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import unnamed.BindResultListener;
import unnamed.BitmapUtils2;
import unnamed.BridgeManager;
import unnamed.DeviceUtils;
import unnamed.JsCallback;
import unnamed.LoginFlow;
import unnamed.MonitorManager;
import unnamed.R2;
import unnamed.RechargeTracker;
import unnamed.RecommendConfig;
import unnamed.ResponseBuilder;
import unnamed.RouteUrls;
import unnamed.ShareManager;
import unnamed.StringUtils2;
import unnamed.CloseHandler;
import unnamed.OpenPageHandler;
import unnamed.SavePicHandler;
import unnamed.PickContactHandler;
import unnamed.ShareListHandler;
import unnamed.ShareHandler;
import unnamed.ShareWebHandler;
import unnamed.RechargeHandler;
import unnamed.DeviceInfoHandler;
import unnamed.LoginHandler;
import unnamed.ServiceInfoHandler;
import unnamed.CustomerInfoHandler;
import unnamed.NetworkHandler;

/**
 * 通用H5加载Activity ("forwardurl", "title")
 */
@SuppressLint("NewApi")
public class CommonWebActivity extends BaseWebActivity {

    /**
     * Created in initWebView and set to null in onDestroy, so the lifecycle methods check for null
     * before using it.
     */
    protected UWebView webView;
    protected String url;
    protected String title;
    protected ImageView backButton;
    protected ImageView moreButton;
    /**
     * Holds the bridge callback from pickContact until onActivityResult answers it; each new pick
     * replaces it, so only the latest request gets the phone number.
     */
    protected JsCallback responseCallback;

    /**
     * Records whether the loading indicator is already shown, so updateLoadProgress calls
     * showLoading(true) once per load rather than on every progress tick.
     */
    private boolean loadingVisible = false;
    private TextView textButton;
    private boolean showLoadingEnabled = true;
    private boolean showTitleBar = true;
    /**
     * Raw list of PromotionShareDto taken from the intent; readIntentExtras assigns it directly,
     * so it becomes null when the extra is absent.
     */
    private List shareList = new ArrayList();
    private ArrayList<ShareEntity> shareEntities = new ArrayList<ShareEntity>();
    private boolean isShowShare = false;
    /**
     * Set by UrlOverrideClient from the intercepted share URL just before shareToPlatform reads
     * it.
     */
    private String shareType = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.base_webview_layout);
        // The extras must be read before buildUrl, which starts from the url extra, and before
        // initTitleBar, which uses isShowShare and showTitleBar.
        readIntentExtras();
        buildUrl();
        // A title made only of whitespace is treated as missing, so the layout's default title is
        // kept.
        if (title != null && !StringUtils2.isEmpty(title.trim())) {
            initTitle(title);
        }

        initWebView();
        initTitleBar();
    }

    public void readIntentExtras() {
        if (getIntent() != null) {
            url = getIntent().getStringExtra("forwardurl");
            title = getIntent().getStringExtra("title");
            // Returns null when the extra is missing, which replaces the initial empty list;
            // buildShareEntities checks for that.
            shareList = getIntent().getParcelableArrayListExtra("shareList");
            // Must run after shareList is read, because it converts that list into shareEntities
            // for the share button.
            buildShareEntities();
            // 标记是否显示右上角的分享按钮
            isShowShare = getIntent().getBooleanExtra("isShowShare", false);
            // 标记是否显示Loading效果
            showLoadingEnabled = getIntent().getBooleanExtra("openShowloading", true);
            // 标记是否显示头部
            showTitleBar = getIntent().getBooleanExtra("showTitleBar", true);
        }
    }

    public void buildUrl() {
        // A missing or blank URL falls back to a fixed share page on the app's web domain.
        if (url == null || url.trim().equals("")) {
            url = app.getHttpWebDomain() + "/app/share/180/index.do";
        }
        // Picks the separator for the version parameter: "/x" becomes "/x?appversion=…" and
        // "/x?a=1" becomes "/x?a=1&appversion=…". After this step the URL always contains '?', so
        // the later parameters are appended with '&'.
        if (url.indexOf('?') != -1) {
            url += "&appversion=600727";
        } else {
            url += "?appversion=600727";
        }
        // 增加城市ID
        String cityId = "";
        if (getIntent() != null) {
            // An explicit cityId extra takes precedence; otherwise the app's end city is used, and
            // if that is null no city parameter is added.
            cityId = getIntent().getStringExtra("cityId");
        }
        if (!StringUtils2.isEmpty(cityId)) {
            url += "&_cityId=" + cityId;
        } else {
            BaseCityInfo cityInfo = PilotApp.getInstance().getEndCity();
            if (cityInfo != null) {
                url += "&_cityId=" + cityInfo.cityId;
            }
        }

        // 处理埋点事件
        trackAppTrack();
    }

    /**
     * 处理url中的appTrack埋点事件
     */
    private void trackAppTrack() {
        // Nothing is tracked when there is no query string or when '?' is the final character.
        int index = url.indexOf('?');
        if (index == -1 || (index + 1) >= url.length())
            return;
        String query = url.substring(index + 1);
        if (url.contains("appTrack=")) {
            // 找到“appTrack=”
            String[] params = query.split("&");
            for (String param : params) {
                if (!param.contains("appTrack="))
                    continue;
                index = param.indexOf('=');
                String trackEventId = param.substring(index + 1);
                // 1、记录埋点事件
                MonitorManager.getInstance().recordSimpleEvent(this, trackEventId);
                // 2、转换为H5中继续统计的事件
                String eventId = convertTrackId(trackEventId);
                if (!TextUtils.isEmpty(eventId)) {
                    // The mapped event is appended to the end of the URL so the page can continue
                    // the same statistic.
                    this.url += "&umTrack=" + eventId; // 带过去，继续统计H5中的事件
                }
                break;
            }
        }
    }

    private String convertTrackId(String trackEventId) {
        // Only these three IDs map to a page event and set an entry point. Any other ID returns
        // "", so nothing is appended and the entry point is left alone.
        switch (trackEventId) {
            case "XQ_ggw_btclick":
                RechargeTracker.getInstance().setEntryPoint(1001);
                return "XQ_ggw_ldhdyclick";
            case "XQ_lbt_czclick":
                RechargeTracker.getInstance().setEntryPoint(1002);
                return "XQ_lbt_hdxqyclicik";
            case "XQ_cbl_tzclick":
                RechargeTracker.getInstance().setEntryPoint(1003);
                return "XQ_cbl_ljczclick";
            default:
                return "";
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initWebView() {
        webView = (UWebView) findViewById(R2.Id.webcontent);
        // Applies the base class's WebView setup before the URL is loaded.
        initWebView(webView);

        // 直接加载
        webView.loadUrl(url);
        // Replaces the client so app-scheme and share URLs are intercepted by UrlOverrideClient.
        webView.setWebViewClient(new UrlOverrideClient(webView));
        webView.setWebChromeClient(new BaseWebActivity.FileChromeClient());
    }

    public void initTitleBar() {
        textButton = (TextView) findViewById(R2.Id.text_btn);
        moreButton = (ImageView) findViewById(R2.Id.more);
        backButton = (ImageView) findViewById(R2.Id.back_title);
        RelativeLayout titleBar = (RelativeLayout) findViewById(R2.Id.base_title_layout);

        // 设置后退按钮
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Goes through finishWithResult so the caller receives RESULT_OK, the same result
                // as the system back key.
                finishWithResult();
            }
        });

        // 右上角是否显示分享
        if (isShowShare && shareList != null && shareList.size() > 0) {
            textButton.setVisibility(View.VISIBLE);
            // Clicks are routed to this activity's onClick, which dispatches on the view ID.
            textButton.setOnClickListener(this);
            textButton.setText("分享");
        }

        if (titleBar != null) {
            // GONE rather than INVISIBLE, so a hidden title bar takes no layout space.
            titleBar.setVisibility(showTitleBar ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void updateLoadProgress(int progress) {
        // Any progress below 100 shows the loading indicator once, unless loading is disabled by
        // the intent. Reaching 100 always hides it and clears the flag, so the next page load can
        // show it again.
        if (progress != 100) {
            if (loadingVisible == false && showLoadingEnabled)// 设置loading状态不为真时
            {
                showLoading(true);
                loadingVisible = true;
            }
        } else {
            loadingVisible = false;
            showLoading(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (webView != null) {
            webView.onResume();
        }

        // Handlers are registered again on each resume. The anonymous ones capture this activity,
        // so finish, startActivity and the share methods act on it.
        registerJsHandlers();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            webView.destroy();
            // Cleared after destroy so that any later lifecycle check skips the destroyed view.
            webView = null;
        }

        super.onDestroy();
        // Clears the entry point that convertTrackId may have set for this page.
        RechargeTracker.getInstance().resetEntryPoint();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    public void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R2.Id.text_btn) {
            // 显示分享fragment
            if ((shareEntities == null || shareEntities.size() <= 0))
                return;

            Bundle bundle = new Bundle();
            // The whole converted list is passed to the channel fragment, which is shown in the
            // extra layout container.
            bundle.putParcelableArrayList("shareList", shareEntities);
            ShareChanelFragment fragment = ShareChanelFragment.newInstance(bundle);
            showFragment(R2.Id.base_extra_layout, fragment);
            return;
        }
    }

    private void shareToPlatform(ShareEntity entity) {
        // 微信、朋友圈、微博、短信、QQ空间、QQ
        showLoading(true);
        if (shareType != null) {
            if ("weixin".toLowerCase().equals(shareType)) {
                MonitorManager.getInstance().recordSimpleEvent(context, "YQYL_wxhy");
                showLoading(false);
                ShareManager.getInstance().shareToChannel1(this, entity);
            } else if ("weixinonline".toLowerCase().equals(shareType)) {
                MonitorManager.getInstance().recordSimpleEvent(context, "YQYL_pyq");
                showLoading(false);
                ShareManager.getInstance().shareToChannel2(this, entity);
            } else if ("sinaweibo".toLowerCase().equals(shareType)) {
                MonitorManager.getInstance().recordSimpleEvent(this, "YQYL_sinawb");
                ShareManager.getInstance().shareToChannel4(this, entity);
            } else if ("sms".toLowerCase().equals(shareType)) {
                MonitorManager.getInstance().recordSimpleEvent(this, "YQYL_dx");
                ShareManager.getInstance().shareToChannel32(this, entity);
            } else if ("qzone".toLowerCase().equals(shareType)) {
                MonitorManager.getInstance().recordSimpleEvent(this, "YQYL_qqkj");
                ShareManager.getInstance().shareToChannel16(this, entity);
            } else if ("qq".toLowerCase().equals(shareType)) {
                MonitorManager.getInstance().recordSimpleEvent(this, "YQYL_qqhy");
                ShareManager.getInstance().shareToChannel8(this, entity);
            }
        }
        showLoading(false);
    }

    private void registerJsHandlers() {
        // Closes the page and then reports success to the bridge.
        BridgeManager.getInstance().register(new CloseHandler() {
            @Override
            public void handle(Context context, String args, JsCallback responseCallback) {
                finish();
                responseCallback.respond(ResponseBuilder.build(true, null));
            }
        });

        BridgeManager.getInstance().register(new DeviceInfoHandler());
        BridgeManager.getInstance().register(new LoginHandler());
        BridgeManager.getInstance().register(new ServiceInfoHandler());

        // Expects JSON that Gson maps to RecommendConfig. Empty args, a null config or an empty
        // URL each respond with failure.
        BridgeManager.getInstance().register(new OpenPageHandler() {
            @Override
            public void handle(Context context, String args, JsCallback responseCallback) {
                // 检测参数是否有效
                if (TextUtils.isEmpty(args)) {
                    responseCallback.respond(ResponseBuilder.build(false, null));
                    return;
                }
                // 获取页面启动信息
                Gson gson = new Gson();
                RecommendConfig recommendConfig = gson.fromJson(args, RecommendConfig.class);
                if (recommendConfig == null) {
                    responseCallback.respond(ResponseBuilder.build(false, null));
                    return;
                }
                String callUrl = recommendConfig.getParameters().getUrl();
                String title = recommendConfig.getParameters().getTitle();
                if (TextUtils.isEmpty(callUrl)) {
                    responseCallback.respond(ResponseBuilder.build(false, null));
                    return;
                }
                // 打开详细页面
                Intent intent = new Intent(CommonWebActivity.this, SupportNewTaskWebActivity.class);
                intent.putExtra("forwardurl", callUrl);
                intent.putExtra("title", title);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        BridgeManager.getInstance().register(new SavePicHandler() {
            @Override
            public void handle(Context context, String args, JsCallback responseCallback) {
                // 检测参数是否有效
                if (TextUtils.isEmpty(args)) {
                    responseCallback.respond(ResponseBuilder.build(false, null));
                    return;
                }
                // 获取图片信息
                JSONObject object = JSON.parseObject(args);
                String base64 = object.getString("data");
                if (TextUtils.isEmpty(base64)) {
                    Log.i("CommonWebActivity", "save web pic failed reason: pic data is empty");
                    responseCallback.respond(ResponseBuilder.build(false, null));
                    return;
                }
                Bitmap bitmap = BitmapUtils2.decodeBase64Image(base64);
                if (bitmap == null) {
                    Log.i("CommonWebActivity", "save web pic failed reason: bitmap is null");
                    responseCallback.respond(ResponseBuilder.build(false, null));
                    return;
                }
                Log.i("CommonWebActivity", "save web pic result:" + BitmapUtils2.saveBitmapToGallery(context, bitmap));
                responseCallback.respond(ResponseBuilder.build(true, null));
            }
        });

        BridgeManager.getInstance().register(new PickContactHandler() {
            @Override
            public void handle(Context context, String args, JsCallback responseCallback) {
                // 跳转到选择联系人界面
                pickContact(responseCallback);
            }
        });

        // 显示分享详细信息
        BridgeManager.getInstance().register(new ShareListHandler() {
            @Override
            public void handle(Context context, String args, JsCallback responseCallback) {
                // 获取分享信息
                if(TextUtils.isEmpty(args)) {
                    return;
                }
                JSONObject jsonObj = JSON.parseObject(args);
                JSONArray shareArrays = jsonObj.getJSONArray("shareList");
                // The array is serialized back to a JSON string so fastjson can parse it into
                // typed ShareEntity objects.
                List<ShareEntity> shareEntityList = JSONObject.parseArray(shareArrays.toJSONString(), ShareEntity.class);
                ArrayList<ShareEntity> shareEntityArrays = new ArrayList<ShareEntity>();
                shareEntityArrays.addAll(shareEntityList);
                if (shareEntityArrays.isEmpty()) {
                    return;
                }
                // 显示分享详细
                if (context == null) {
                    return;
                }
                // Only the first entity of the list is shown, by showShareDetail.
                showShareDetail(shareEntityArrays);
                responseCallback.respond(ResponseBuilder.build(true, null));
            }
        });

        // 分享按钮处理
        BridgeManager.getInstance().register(new ShareHandler() {
            @Override
            public void handle(Context context, String args, JsCallback responseCallback) {
                // 获取分享信息
                if(TextUtils.isEmpty(args)) {
                    return;
                }
                // The whole argument string is parsed as one ShareEntity.
                ShareEntity shareEntity = JSON.parseObject(args, ShareEntity.class);
                if(shareEntity == null) {
                    return;
                }

                // 点击分享
                if (DeviceUtils.isFastClick())
                    return;

                ShareManager.getInstance().share(CommonWebActivity.this, shareEntity);
                responseCallback.respond(ResponseBuilder.build(true, null));
            }
        });

        // H5分享按钮处理
        BridgeManager.getInstance().register(new ShareWebHandler() {
            @Override
            public void handle(Context context, String args, JsCallback responseCallback) {
                // 获取分享信息
                if(TextUtils.isEmpty(args)) {
                    return;
                }
                // Builds the entity from four optional fields; fastjson's getString gives null for
                // a missing key. The share type is fixed at 1.
                JSONObject jsonObj = JSON.parseObject(args);
                String title = jsonObj.getString("title");
                String content = jsonObj.getString("content");
                String tempUrl = jsonObj.getString("url");
                String imgUrl = jsonObj.getString("imgUrl");

                ShareEntity shareEntity = new ShareEntity(title, content, tempUrl, imgUrl);
                shareEntity.setShareType(1);
                ShareManager.getInstance().share(CommonWebActivity.this, shareEntity);
                responseCallback.respond(ResponseBuilder.build(true, null));
            }
        });

        BridgeManager.getInstance().register(new RechargeHandler() {
            @Override
            public void handle(final Context context, String args, final JsCallback responseCallback) {
                // The base handler runs first. Then a logged-out user goes through login
                // verification and reaches recharge only from onResult; cancelling does nothing. A
                // logged-in user opens recharge at once.
                super.handle(context, args, responseCallback);
                if (!PilotApp.getInstance().isLogin()) {
                    LoginFlow.startVerify(context, new BindResultListener() {
                        @Override
                        public void onResult(Intent intent) {
                            // 跳转到充值
                            Intent rechargeIntent = new Intent(context, RechargeActivity.class);
                            context.startActivity(rechargeIntent);
                        }

                        @Override
                        public void onCancel() {
                            // 未登录
                        }
                    });
                } else {
                    // 跳转到充值
                    Intent intent = new Intent(context, RechargeActivity.class);
                    context.startActivity(intent);
                }
            }
        });

        BridgeManager.getInstance().register(new CustomerInfoHandler());

        BridgeManager.getInstance().register(new NetworkHandler());
    }

    private void pickContact(JsCallback callback) {
        // Kept in a field because the result arrives asynchronously in onActivityResult; a second
        // pick before the first returns replaces it.
        responseCallback = callback;
        // 打开选择联系人界面
        Intent intent = new Intent(CommonWebActivity.this, ContactsSelectActivity.class);
        intent.putExtra("title", getString(R2.String.contacts_select_title));
        // 请求：联系人
        startActivityForResult(intent, 10163);
    }

    private void showShareDetail(ArrayList<ShareEntity> shareEntityArrays) {
        Bundle bundle = new Bundle();
        // Only the first entity is passed, under "shareDetailInfo".
        bundle.putParcelable("shareDetailInfo", shareEntityArrays.get(0));
        CommonWebShareFragment fragment = CommonWebShareFragment.newInstance(bundle);
        showFragment(R2.Id.base_extra_layout, fragment);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful contact pick is handled here; every other result goes only to the
        // superclass.
        if (requestCode == 10163 && resultCode == RESULT_OK) {
            // 联系人
            PassengerEntry entity = (PassengerEntry) data.getSerializableExtra("passenger_info");
            if (entity == null)
                return;
            // 返回给H5页面
            JSONObject callbackJson = new JSONObject();
            // The page receives {"phoneNumber": …} through the callback stored by pickContact.
            callbackJson.put("phoneNumber", entity.phone);
            responseCallback.respond(ResponseBuilder.build(true, callbackJson));
        }
    }

    private void buildShareEntities() {
        // 获取分享信息
        if (shareList == null || shareList.size() <= 0) {
            return;
        }
        for (int i = 0; i < shareList.size(); i++) {
            // The cast needs every element of the parcelable list to be a PromotionShareDto; null
            // entries are skipped.
            PromotionShareDto shareDto = (PromotionShareDto) shareList.get(i);
            if (shareDto == null)
                continue;
            // 根据不同的ShareType处理，获取不同的文本内容
            String shareContent = null;
            // Share types 0, 4 and 5 use the summary text and types 1, 2 and 3 use the content.
            // Any other type is still added, with null content.
            if (shareDto.getShareType() == 0 || shareDto.getShareType() == 4 || shareDto.getShareType() == 5) {
                shareContent = shareDto.getShareSummary();
            } else if (shareDto.getShareType() == 1 || shareDto.getShareType() == 2 || shareDto.getShareType() == 3) {
                shareContent = shareDto.getContent();
            }
            shareEntities.add(new ShareEntity(shareDto.getShareTitle(), shareContent, shareDto.getShareUrl(),
                    shareDto.getShareImgUrl(), shareDto.getShareType()));
        }
    }

    /**
     * The WebView client that intercepts app-scheme and share URLs before the WebView navigates to
     * them.
     */
    public class UrlOverrideClient extends UWebView.UWebViewClient {

        public UrlOverrideClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // App-scheme URLs are handed to the system as ACTION_VIEW intents; returning true
            // stops the WebView from loading them.
            if (url.startsWith(RouteUrls.appSchemePrefix)) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                startActivity(intent);
                return true;
            }
            // 拦截分享 url：ucarprotocol...&&类型&&标题&&内容&&链接&&图片
            String[] str = url.split("&&");
            if (str.length == 0) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            // The marker may appear anywhere in the first segment; without it the URL gets the
            // base client's normal handling.
            if (str[0].indexOf("ucarprotocol") == -1) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            // A URL with fewer than six segments throws an index exception here, and so does a
            // decoding error. Both land in the catch, which shows the retry toast and hides
            // loading; shareType may already hold the new value by then.
            try {
                shareType = URLDecoder.decode(str[1], "utf-8");
                String shareTitle = URLDecoder.decode(str[2], "utf-8");
                String shareContent = URLDecoder.decode(str[3], "utf-8");
                String shareUrl = URLDecoder.decode(str[4], "utf-8");
                String shareImgUrl = URLDecoder.decode(str[5], "utf-8");
                shareToPlatform(new ShareEntity(shareTitle, shareContent, shareUrl, shareImgUrl));
            } catch (Exception e) {
                e.printStackTrace();
                showToast(getString(R2.String.share_failure_retry));
                showLoading(false);
            }

            // Every marked URL is consumed, even when parsing fails, so the WebView never
            // navigates to it.
            return true;
        }
    }
}
