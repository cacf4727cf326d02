/*
 * Hosts a customer-service web page and intercepts links that carry a JSON "param" query value.
 * readIntentExtras loads forwardUrl, title, isShowMore and onlineServiceUrl, and initTitleBar
 * depends on isShowMore having been read by then. A link whose param has isClick set to true opens
 * the chat screen at onlineServiceUrl. Any other param that parses opens a new instance of this
 * activity at that link and passes onlineServiceUrl along, so every page in the chain can still
 * reach the chat. Back and finishWithResult step back through the web history before leaving the
 * screen.
 */
package com.lorvalix.utcar.usercenter.more.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.third.jsbridge.BridgeWebView;
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.biz.web.IdealChatWebActivity;

import org.json.JSONException;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.JsCallback;
import com.ixratia.ucar.pilot.R;

/**
 * 通用H5页面
 */

public class CustomerServiceWebActivity extends CommonWebActivity {

    /** 是否显示更多选项 */
    private boolean isShowMore;
    private String onlineServiceUrl;
    public class ServiceWebViewClient extends UrlOverrideClient {

        public ServiceWebViewClient(BridgeWebView webView) {
            super(webView);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //自定义协议
            Uri uri = Uri.parse(url);
            // Opaque URIs such as "tel:" carry no query, and getQueryParameter throws on them, so
            // they are given a null param here instead.
            String param = uri.isHierarchical() ? uri.getQueryParameter("param") : null;
            // With no param the link goes to the base client. For example, param={"isClick":true}
            // opens the chat, while param={"title":"FAQ","isShowMore":true} opens a new page
            // titled FAQ that has the more menu.
            if(!TextUtils.isEmpty(param)){
                try {
                    org.json.JSONObject jsonObject = new org.json.JSONObject(param);
                    // optBoolean gives false when the key is missing, so a param without isClick
                    // takes the new-page branch.
                    if(jsonObject.optBoolean("isClick")){
                        Intent intent = new Intent(CustomerServiceWebActivity.this, IdealChatWebActivity.class);
                        intent.putExtra("forwardurl", onlineServiceUrl);
                        intent.putExtra("title", getString(R.string.myuser_online_servic_center));
                        startActivity(intent);
                        return true;
                    }else{
                        Intent intent = new Intent(CustomerServiceWebActivity.this, CustomerServiceWebActivity.class);
                        // Keys are case-sensitive: readIntentExtras reads "forwardUrl", while the
                        // chat screen is given "forwardurl". The new instance is also given
                        // onlineServiceUrl.
                        intent.putExtra("forwardUrl", url);
                        intent.putExtra("onlineServiceUrl", onlineServiceUrl);
                        // optString gives "" when there is no title key, so the new page then gets
                        // an empty title instead of none.
                        intent.putExtra("title", jsonObject.optString("title"));
                        intent.putExtra("isShowMore", jsonObject.optBoolean("isShowMore"));
                        startActivity(intent);
                        return true;
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the link then falls through to the base
                    // client below.
                    e.printStackTrace();
                }
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    @Override
    public void readIntentExtras() {
        if(getIntent() != null){
            url = getIntent().getStringExtra("forwardUrl");
            title = getIntent().getStringExtra("title");
            isShowMore = getIntent().getBooleanExtra("isShowMore", false);
            onlineServiceUrl = getIntent().getStringExtra("onlineServiceUrl");
        }
    }

    @Override
    public void initWebView() {
        super.initWebView();
        // The base setup runs first, and then its client is replaced so that links pass through
        // the param check above.
        webView.setWebViewClient(new ServiceWebViewClient(webView));
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initTitleBar() {
        final ImageView titleBack = (ImageView) findViewById(R.id.back_title);
        titleBack.setVisibility(View.VISIBLE);
        titleBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                onBackPressed();
            }
        });
        //更多
        if (isShowMore) {
            initTitleMore();
            addTitleMoreItem(R.drawable.custom_service_hotphone, getString(R.string.custom_service_hot_phone), new MoreWidget.Callback() {
                @Override
                public void callback() {
                    showCallDialog(getString(R.string.service_phone_title), getString(R.string.service_phone_desc), getString(R.string.service_noramal_phone));
                    // The page is told about the call as soon as the dialog opens, before the user
                    // confirms or cancels it.
                    reportCallUp();

                }
            });

            addTitleMoreItem(R.drawable.custom_service_useritem, getString(R.string.yong_hu_tiao_kuan), new MoreWidget.Callback() {

                @Override
                public void callback() {
                    //跳转到用户条款
                    Intent intent = new Intent(CustomerServiceWebActivity.this, CommonWebActivity.class);
                    // The terms page address is built from the app's web domain and opens in the
                    // plain web screen under the lowercase "forwardurl" key.
                    intent.putExtra("forwardurl", app.getHttpWebDomain() + "/html5/cd_member_rule.html");
                    intent.putExtra("title", context.getString(R.string.yong_hu_tiao_kuan));
                    startActivity(intent);
                }
            });
        } else {
            findViewById(R.id.more).setVisibility(View.GONE);
        }
    }

    /**
     * Sends {"protocol":"monitor","parameters":{"p":"callup"}} to the page through the bridge and
     * ignores any reply; it does nothing when there is no web view.
     */
    private void reportCallUp(){
        if (webView == null) {
            return;
        }
        // This uses the fastjson JSONObject, unlike the org.json JSONObject used to parse links,
        // and its toJSONString builds the message.
        JSONObject object = new JSONObject();
        object.put("protocol", "monitor");
        JSONObject parameters = new JSONObject();
        parameters.put("p", "callup");
        object.put("parameters", parameters);

        webView.send( object.toJSONString(
        ), new JsCallback() {
            @Override
            public void onCallback(String arg0) {

            }
        });
    }

    /**
     * 拨打电话
     */
    private void showCallDialog(String title, String desc, final String phone) {
        // Only the right (confirm) button dials the number; the left button just closes the
        // dialog.
        DialogParams params = DialogParams.oneTitleOneDescTwoBtn(title, desc, context.getString(R.string.action_cancel), context.getString(R.string.action_sure));
        new CommonAlertDialog().show(context, params, new DialogCallback() {
            @Override
            public void onLeftButtonClick(int id) {

            }

            @Override
            public void onRightButtonClick(int id) {
                DeviceUtils.dialPhone(CustomerServiceWebActivity.this, phone);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The web history is used up first, so the activity closes only when the page cannot go
        // back any further.
        if(webView != null && webView.canGoBack()){
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void finishWithResult() {
        if(webView != null && webView.canGoBack()){
            webView.goBack();
            return;
        }
        super.finishWithResult();
    }
}
