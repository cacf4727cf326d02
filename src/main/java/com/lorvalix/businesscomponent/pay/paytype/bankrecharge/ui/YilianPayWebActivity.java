/*
 * Hosts a bank-card payment page in a WebView and turns its final redirect into an app-level pay
 * result. onCreate reads url, title and payParams from the intent, and initViews then configures
 * the WebView and loads the url. The WebViewClient from getWebViewClient watches each started page
 * for a url beginning with ucareasylinkpay and parses payresult and message from it. Depending on
 * the result, it either reports failure through PayFlow and finishes, or shows showResultDialog.
 * Confirming a success dialog reports success and posts a PayFinishEvent, which this registered
 * activity receives in onEventMainThread and answers by finishing.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui;

import de.greenrobot.event.EventBus;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.PayFinishEvent;
import unnamed.PayFlow;
import unnamed.R2;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class YilianPayWebActivity extends BaseActivity {
    protected WebView webView;
    protected String url;
    protected String title;
    /**
     * Holds the single character taken after payresult= in the return url. Only "1", "0" and "2"
     * are acted on; any other value leaves the page open with loading stopped.
     */
    protected String payResult;
    /**
     * Holds everything after &message= in the return url, still url-encoded as taken. Only the
     * success branch decodes it with UTF-8 before display.
     */
    protected String payMessage;
    /**
     * 当前页面上的弹窗
     */
    protected AlertDialog myDialog;

    /**
     * Payment parameters passed in by the caller as a serializable extra. The success dialog
     * rewrites payType and reads bankcardInfo from it, so it has to be present when payresult is
     * 1.
     */
    protected UcarPayParams payParams;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /*===robust==start*/
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7210, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        /*===robust==end*/
        super.onCreate(savedInstanceState);
        this.setContentView(R2.Layout.pay_myuser_invite_layout);
        // Extras are read only when an intent exists; otherwise url, title and payParams stay
        // null.
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
            title = getIntent().getStringExtra("title");
            payParams = (UcarPayParams) getIntent().getSerializableExtra("payParams");
        }
        initTitle(title);
        initViews();
        // Registration lets onEventMainThread receive the PayFinishEvent that this activity posts
        // itself after a confirmed success. It is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        /*===robust==start*/
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /*===robust==end*/
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Closes the page whenever any PayFinishEvent arrives on the main thread, including the one
     * posted from the success dialog below.
     */
    public void onEventMainThread(PayFinishEvent event) {
        /*===robust==start*/
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7212, new Class[]{PayFinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        /*===robust==end*/
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initViews() {
        /*===robust==start*/
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        /*===robust==end*/
        //设置返回键
        ImageView backImageView = (ImageView) findViewById(R2.Id.back_title);
        backImageView.setVisibility(View.VISIBLE);
        backImageView.setOnClickListener(new View.OnClickListener() {
            /*===robust==start*/
            public static ChangeQuickRedirect changeQuickRedirect;
            // Static join point describing this onClick. It is built once in the static
            // initializer and reused for every click, so the tracker gets the same signature each
            // time.
            private static JoinPoint.StaticPart ajc$tjp_0 = null;

            static {
                ajc$preClinit();
            }

            private static void ajc$preClinit() {
                if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7219, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Factory joinPointFactory = new Factory("YilianPayWebActivity.java", YilianPayWebActivity.class);
                ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.YilianPayWebActivity$2", "android.view.View", "arg0", "", "void"), 95);
            }

            /*===robust==end*/
            @Override
            public void onClick(View view) {
                /*===robust==start*/
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7218, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                /*===robust==end*/
                JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
                // The back action runs inside try so that the click is still passed to
                // ClickEventTracker in finally, even if onBackPressed throws.
                try {
                    YilianPayWebActivity.this.onBackPressed();
                } finally {
                    ClickEventTracker.getInstance().trackClick(joinPoint);
                }
            }
        });
        webView = (WebView) findViewById(R2.Id.webcontent);
        // JavaScript and DOM storage are switched on for the payment page. Mixed content is
        // refused only on API 21 and above, the level where setMixedContentMode exists.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.loadUrl(url);
        webView.setWebChromeClient(webChromeClient);
        webView.setWebViewClient(getWebViewClient());
        // Passing true also deletes disk-cached files, not only the in-memory cache.
        webView.clearCache(true);
        removeSearchBoxBridge(webView);
    }

    private WebViewClient getWebViewClient() {
        /*===robust==start*/
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7214, new Class[0], WebViewClient.class);
        if (result.isSupported) {
            return (WebViewClient) result.result;
        }
        /*===robust==end*/
        return new WebViewClient() {
            /*===robust==start*/
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{webView, url, bitmap}, this, changeQuickRedirect, false, 7220, new Class[]{WebView.class, String.class, Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only urls with the ucareasylinkpay prefix are handled. The page is stopped so
                // the WebView does not try to load that return url; other pages load normally.
                if (url.startsWith("ucareasylinkpay")) {
                    YilianPayWebActivity.this.webView.stopLoading();
                    // payresult=$payresult&message=$payresultmessage
                    if (url.contains("payresult=")) {
                        payResult = url.substring(url.indexOf("payresult=") + ("payresult=").length(), url.indexOf("payresult=") + ("payresult=").length() + 1);
                    } else
                        payResult = "";

                    if (url.contains("&message=")) {
                        payMessage = url.substring(url.indexOf("&message=") + ("&message=").length());
                    } else {
                        payMessage = "";
                    }
                    // "1" means success. It optionally reports a TalkingData custom event when the
                    // caller set isNeedRecord, then shows the decoded message in a success dialog.
                    if ("1".equals(payResult)) {
                        if (getIntent() != null && getIntent().getBooleanExtra("isNeedRecord", false)) {
                            TalkingDataAppCpa.onCustEvent10();
                        }
                        try {
                            showResultDialog(URLDecoder.decode(payMessage, "utf-8"), getResources().getString(R2.String.action_iknow), true);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        } catch (Resources.NotFoundException e) {
                            e.printStackTrace();
                        }
                    } else if ("0".equals(payResult)) {
                        PayFlow.dispatchResult(1);
                        finish();
                    } else if ("2".equals(payResult)) {
                        showResultDialog(payMessage, getResources().getString(R2.String.action_iknow), false);
                    }
                }
            }
        };
    }

    public void showResultDialog(String message, String rightMessge, final boolean success) {
        /*===robust==start*/
        if (PatchProxy.proxy(new Object[]{message, rightMessge, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7215, new Class[]{String.class, String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        /*===robust==end*/
        if (isFinishing())
            return;
        DialogParams params = DialogParams.oneTitleOneBtn(message, rightMessge);
        CommonAlertDialog commonAlertDialog = new CommonAlertDialog();
        // The returned dialog is kept in myDialog so that each button callback can dismiss it.
        myDialog = commonAlertDialog.show(context, params, new DialogCallback() {
            /*===robust==start*/
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRightButtonClick(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7223, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                myDialog.dismiss();
            }

            @Override
            public void onButtonClick(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7221, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                myDialog.dismiss();
                // On success, payType becomes 5, or 8 when the bank card's cardType is 1. PayFlow
                // gets 0, and the PayFinishEvent posted here comes back to onEventMainThread,
                // which finishes this activity.
                if (success) {
                    payParams.payType = 5;
                    if (payParams.bankcardInfo.cardType == 1) {
                        payParams.payType = 8;
                    }
                    PayFlow.dispatchResult(0);
                    EventBus.getDefault().post(new PayFinishEvent());
                } else {
                    finish();
                }
            }

            /*===robust==end*/
            @Override
            public void onLeftButtonClick(int i) {
                /*===robust==start*/
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 7222, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                /*===robust==end*/
                myDialog.dismiss();
            }
        });
    }

    /**
     * Shows the loading indicator while progress is below 90 and hides it from 90 up. For example,
     * 45 shows it, while 90 or 100 hides it.
     */
    WebChromeClient webChromeClient = new WebChromeClient() {
        /*===robust==start*/
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (PatchProxy.proxy(new Object[]{view, new Integer(newProgress)}, this, changeQuickRedirect, false, 7217, new Class[]{WebView.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            /*===robust==end*/
            if (newProgress < 90) {
                showLoading(true);
            } else {
                showLoading(false);
            }
        }
    };
    /*===robust==start*/
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Removes the searchBoxJavaBridge_ JavaScript interface only for SDK levels above HONEYCOMB
     * and below JELLY_BEAN_MR1, that is 12 through 16. Other levels are left unchanged.
     */
    private void removeSearchBoxBridge(WebView webView) {
        if (PatchProxy.proxy(new Object[]{webView}, this, changeQuickRedirect, false, 7216, new Class[]{WebView.class}, Void.TYPE).isSupported) {
            return;
        }
        /*===robust==end*/
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
    }
}
