package com.lorvalix.businesscomponent.pay.paytype.cmbbank;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.paytype.common.PayQueryRecordStatusRequest;
import com.lorvalix.businesscomponent.pay.paytype.common.PayQueryRecordStatusResponse;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import com.orhanobut.logger.Logger;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PayFlow;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class CmbBankWebActivity extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WebView webView;
    /**
     * 签名页面
     */
    private String signData;
    /**
     * 支付URL
     */
    private String payUrl;

    // 交易成功
    private final int PAY_STATUS_SUCCESS = 1;
    // 交易失败
    private final int PAY_STATUS_FAILED = 0;
    // 交易中
    private final int PAY_STATUS_PAYING = 2;

    // 防止回调多次
    private boolean callbackSent;
    /**
     * Set when a status query starts and never cleared, so later progress events no longer show or
     * hide the loading indicator.
     */
    private boolean callbackInProgress = false;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ywt_pay_web_layout);
        init();
    }

    /**
     * Both pay inputs are read from the intent before loadPayPage runs, since loadPayPage chooses
     * between them; the title back button takes the same result path as the system back key.
     */
    public void init() {

        initTitle("一网通支付");

        //支付的地址
        payUrl = getIntent().getStringExtra("payInfo");
        //签名页面
        signData = getIntent().getStringExtra("signData");
        webView = (WebView) findViewById(R.id.webview);
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResultIfBack();
                finish();
            }
        });

        initWebView();
        loadPayPage();
    }

    /**
     * JavaScript and DOM storage are on for the bank page, while saving form data and passwords
     * and zooming are off. Mixed content is blocked only on API 21 and above, where
     * setMixedContentMode exists. Both clients are attached before loadPayPage so that the first
     * navigation is already intercepted.
     */
    @SuppressLint("JavascriptInterface")
    private void initWebView() {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSaveFormData(false);
        settings.setSavePassword(false);
        settings.setSupportZoom(false);
        settings.setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(webViewClient);
        webView.clearCache(true);
        removeSearchBoxBridge(webView);
    }

    /**
     * payUrl wins when both inputs are set, and signData is rendered as inline HTML; with neither,
     * the activity closes at once and dispatches no result.
     */
    private void loadPayPage() {
        if (!TextUtils.isEmpty(payUrl)) {
            // 下发的支付地址
            webView.loadUrl(payUrl);
        } else if (!TextUtils.isEmpty(signData)) {
            // Post方式的收银台
            webView.loadData(signData, "text/html", "UTF-8");
        } else {
            finish();
        }
    }

    WebViewClient webViewClient = new WebViewClient() {

        // Returning true consumes the navigation, so the WebView never loads either intercepted
        // address itself; any other URL falls through to the default handling.
        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {

            if (url.startsWith("http://cmbcallback")) {
                //拿到URL里的流水ID，去请求服务端确认支付结果
                String recordId = getRecordIdFromUrl(url);
                // A callback without an id leaves nothing to query, so the page closes after only
                // the back result is applied.
                if (!StringUtils2.isEmpty(recordId)) {
                    queryPayStatus(recordId);
                } else {
                    setResultIfBack();
                    finish();
                }
                return true;
            } else if (url.startsWith("ucarcmbpay://pay?")) {
                parseUrl(url);
                finish();
                return true;
            }
            return super.shouldOverrideUrlLoading(webView, url);
        }
    };

    WebChromeClient webChromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView webView, int newProgress) {
            if (!callbackInProgress) {
                // A value below 90 counts as still loading: 45 shows the indicator, while 90 or
                // 100 hides it.
                if (newProgress < 90) {
                    showLoading(true);
                } else {
                    showLoading(false);
                }
            }
        }
    };

    private String getRecordIdFromUrl(String url) {
        if (StringUtils2.isEmpty(url)) {
            return "";
        }
        String[] array = url.split("\\?");
        if (array.length == 1) {
            return "";
        }
        String[] values = array[1].split("&");
        Map<String, String> map = new HashMap<String, String>();
        for (String value : values) {
            String[] temp = value.split("=");
            map.put(temp[0], temp.length > 1 ? temp[1] : "");
        }
        if (map.containsKey("id")) {
            return map.get("id");
        }
        return "";

    }

    /**
     * callbackInProgress is set before the request is sent, so the loading indicator stops
     * tracking page progress while the result is pending.
     */
    private void queryPayStatus(String recordId) {
        callbackInProgress = true;
        PayQueryRecordStatusRequest buyCarPayStatusQueryMapi = new PayQueryRecordStatusRequest();
        buyCarPayStatusQueryMapi.recordId = recordId;
        MapiClient.execute(this, buyCarPayStatusQueryMapi, new MapiCallback<HttpMapiResponse<PayQueryRecordStatusResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<PayQueryRecordStatusResponse> response) {
                PayQueryRecordStatusResponse content = response.getContent();
                // A response with no content returns early and leaves the page open, with nothing
                // dispatched.
                if (content == null) return true;
                // Success and failure are dispatched at most once. Paying only logs, but every
                // status, even an unknown one, closes the page.
                if (!callbackSent) {
                    int payStatus = content.payStatus;
                    // Success is dispatched as 0 and failure as -1. The response's default
                    // payStatus of -1 matches none of the branches but still reaches finish.
                    if (payStatus == PAY_STATUS_SUCCESS) {
                        callbackSent = true;
                        //回调接口
                        Logger.d("招商银行一网通支付CallBack参数----->" + 0);
                        PayFlow.dispatchResult(0);
                    } else if (payStatus == PAY_STATUS_FAILED) {
                        callbackSent = true;
                        Logger.d("招商银行一网通支付CallBack参数----->" + -1);
                        PayFlow.dispatchResult(-1);
                    } else if (payStatus == PAY_STATUS_PAYING) {
                        Logger.d("招商银行一网通支付CallBack参数----->" + "交易中");
                    }
                    finish();
                }

                return true;
            }

            @Override
            public boolean onError(boolean isFailure, Object error) {
                return false;
            }

            @Override
            public boolean shouldHandle() {
                return true;
            }

        });

    }

    /**
     * Older WebViews registered this JavaScript interface on their own; from API 17 on, nothing is
     * removed here.
     */
    private void removeSearchBoxBridge(WebView webView) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }

    /**
     * Called before every exit the user or an id-less callback triggers; if the intent lacks a
     * true back extra, no result is set here.
     */
    private void setResultIfBack() {
        if (getIntent() != null && getIntent().getBooleanExtra("back", false)) {
            setResult(RESULT_OK);
        }
    }

    @Override
    public void onBackPressed() {
        setResultIfBack();
        super.onBackPressed();
    }

    //解析回调URL中返回的内容
    private void parseUrl(String url) {
        String[] array = url.split("\\?");
        if (array.length == 1) {
            return;
        }
        String[] values = array[1].split("&");
        Map<String, String> map = new HashMap<String, String>();
        for (String value : values) {
            String[] temp = value.split("=");
            map.put(temp[0], temp.length > 1 ? temp[1] : "");
        }
        // Only a message key triggers the toast and the -1 dispatch. The message is URL-decoded
        // first, and an UnsupportedEncodingException skips only the toast while the failure is
        // still dispatched.
        if (map.containsKey("message")) {
            String message = map.get("message");
            try {
                showToast(URLDecoder.decode(message, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            PayFlow.dispatchResult(-1);
        }
    }

}
