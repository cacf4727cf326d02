/*
 * Web page for a coupon package that lets its JavaScript start a purchase and then reports the
 * payment outcome back to the page. The coupon-pay bridge handler fetches combo details, shows the
 * pay-type selector, runs a pre-pay check, and then starts PayFlow with payParams filled in.
 * Whether the outcome is posted at once, through CheckPayResultDialog, or from onResume depends on
 * payType and on the awaitingPayResult and shouldCheckPayResult flags. Two more handlers report
 * notification permission and open system settings, with the result sent back on the next resume.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.recharge.ui.PayTypeSelectFragment;
import com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog;
import com.lorvalix.utcar.usercenter.wallet.request.ComboDetailRequest;
import com.lorvalix.utcar.usercenter.wallet.request.CouponPayCheckRequest;
import com.lorvalix.utcar.usercenter.wallet.request.CouponPayParams;
import com.lorvalix.utcar.usercenter.wallet.response.ComboDetailResponse;
import com.lorvalix.utcar.usercenter.wallet.response.CouponPayCheckResponse;

import java.util.ArrayList;

import unnamed.BridgeManager;
import unnamed.CouponPayHandler;
import unnamed.JsCallback;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.NotificationStatusHandler;
import unnamed.NumberUtils;
import unnamed.OpenSettingsHandler;
import unnamed.PayFlow;
import unnamed.PayTypeHelper;
import unnamed.ProgressCallback;
import com.ixratia.ucar.pilot.R;
import unnamed.ResponseBuilder;

/**
 * description : 套餐包详情
 */

public class CouponBuyActivity extends CommonWebActivity {

    /**
     * Parameters of the payment in progress; startPayment fills it and hands it to PayFlow, and
     * onResume later reads payType and businessId from the same object.
     */
    private UcarPayParams payParams = new UcarPayParams();
    /**
     * Single selector instance reused for every purchase; showPayTypeSelector checks isVisible on
     * it so it is not shown twice.
     */
    final PayTypeSelectFragment payTypeFragment = new PayTypeSelectFragment();

    /**
     * Filled asynchronously by loadPayTypes on each resume; it stays null until the first callback
     * and is passed as is to the selector.
     */
    private ArrayList<UCarPayType> payTypeList;

    /**
     * Set when a payment starts; onResume consumes it so the result check dialog shows at most
     * once per payment.
     */
    private boolean awaitingPayResult = false;

    /**
     * Cleared by paths that already posted a result so the next onResume skips its dialog;
     * onResume sets it back to true at the end of every call.
     */
    private boolean shouldCheckPayResult = true;

    /**
     * Set when the page opens system settings, so the next onResume reports the notification state
     * and clears it.
     */
    private boolean openedNotificationSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除该页的头部
        findViewById(R.id.base_title_layout).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Gives deliverBackPressed the first chance; if it returns false, web history is walked
        // back before the activity is left.
        if (!deliverBackPressed()) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the bridge handlers are registered again each time the page
        // returns to the foreground.
        registerJsBridgeHandlers();
        // Reports the notification state only if the settings screen was opened from the page.
        checkNotificationSettingResult();
        loadPayTypes();
        // payType 5 never goes through the dialog here; its success is posted directly from the
        // PayFlow success callback.
        if (payParams.payType == 5) {
            shouldCheckPayResult = false;
        }
        // Example: payType 13 without cmbFreePay after startPayment has both flags true, so the
        // dialog shows here; 3 and 16 are left out because the PayFlow success callback either
        // posts their result or shows its own dialog.
        if (awaitingPayResult && shouldCheckPayResult && payParams.payType != 3 && payParams.payType != 16) {
            // Cleared before showing so later resumes do not open the dialog again.
            awaitingPayResult = false;
            // Its success and failure callbacks go to payResultListener, which posts status 1 or 2
            // to the page.
            CheckPayResultDialog.newInstance(payParams.businessId, "套餐券购买历史", payResultListener)
                    .show(getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
        }
        //每次复原
        shouldCheckPayResult = true;
    }

    private void registerJsBridgeHandlers() {

        // Entry point for a purchase from the page; empty data is answered with failure at once.
        BridgeManager.getInstance().register(new CouponPayHandler() {
            @Override
            public void handle(Context context, String data, final JsCallback callback) {
                if (TextUtils.isEmpty(data)) {
                    callback.respond(ResponseBuilder.build(false, null));
                    return;
                }
                // A null parse result is answered with failure the same way as empty data.
                CouponPayParams couponPayParams = JSON.parseObject(data, new TypeReference<CouponPayParams>() {});
                if (couponPayParams == null) {
                    callback.respond(ResponseBuilder.build(false, null));
                    return;
                }

                // The page's callback is answered inside fetchComboDetail once the detail request
                // finishes, not here.
                fetchComboDetail(couponPayParams, callback);
            }
        });

        BridgeManager.getInstance().register(new NotificationStatusHandler() {
            @Override
            public void handle(Context context, String data, JsCallback callback) {
                // status is the inverse of areNotificationsEnabled: true means notifications are
                // off, so enabled notifications report false.
                JSONObject content = new JSONObject();
                content.put("status", !NotificationManagerCompat.from(CouponBuyActivity.this).areNotificationsEnabled());
                // The event is logged only in the off case, the same case in which status is true.
                if (!NotificationManagerCompat.from(CouponBuyActivity.this).areNotificationsEnabled()) {
                    MonitorManager.getInstance().recordSimpleEvent(CouponBuyActivity.this, "XQ_zfcg_kqshow");
                }
                callback.respond(ResponseBuilder.build(true, content));
            }
        });
        BridgeManager.getInstance().register(new OpenSettingsHandler() {
            @Override
            public void handle(Context context, String data, JsCallback callback) {
                MonitorManager.getInstance().recordSimpleEvent(CouponBuyActivity.this, "XQ_zfcg_kqclick");
                // Read by checkNotificationSettingResult on the next resume, after the user comes
                // back from settings.
                openedNotificationSettings = true;
                // Opens the general system settings screen, not an app-specific notification page.
                Intent intent = new Intent(Settings.ACTION_SETTINGS);
                startActivity(intent);
            }
        });
    }

    /**
     * 展示支付方式选择列表
     */
    public void showPayTypeSelector(final ComboDetailResponse response) {
        if (payTypeFragment.isVisible()) return;

        MonitorManager.getInstance().recordSimpleEvent(this, "XQ_syt_mykq_show");

        // These params only go to checkCouponPay, which reads couponPackageCode; startPayment
        // fills the shared payParams field separately.
        final UcarPayParams params = new UcarPayParams();
        params.couponPackageCode = response.comboCode;
        params.payAmount = NumberUtils.parseDouble(response.buyAmount);
        Bundle bundle = new Bundle();
        // payTypeList may still be null here if loadPayTypes has not called back yet.
        bundle.putSerializable("methodList", payTypeList);
        bundle.putString("payAmount", response.buyAmount);
        bundle.putInt("fromWhere", 5);
        bundle.putInt("fromWhichService", 6);
        bundle.putString("manualPayBizType", "1002");
        payTypeFragment.setArguments(bundle);
        // The listener captures this call's params and response, so a choice always applies to the
        // combo that opened the selector.
        payTypeFragment.setPayTypeListener(new PayTypeSelectFragment.PayTypeChosenListener() {
            @Override
            public void onPayTypeChosen(UCarPayType payType) {
                checkCouponPay(params, payType, response);
            }
        });
        ((BaseActivity) context).showFragment(0, payTypeFragment);
    }

    /**
     * 加载支付方式列表
     */
    private void loadPayTypes() {
        // The listener and the callback both just store the list; cancel is ignored, so
        // payTypeList keeps its earlier value.
        PayTypeHelper.loadPayTypes(this, 5, 0, "", new PayTypeHelper.PayTypeListener() {
            @Override
            public void onSuccess(ArrayList<UCarPayType> methodList) {
                payTypeList = methodList;

            }

            @Override
            public void onCancel() {
            }
        }, new PayTypeHelper.PayTypeCallback() {
            @Override
            public void onSuccess(ArrayList<UCarPayType> methodList) {
                payTypeList = methodList;
            }

            @Override
            public void onCancel() {
            }
        }, true);
    }

    /**
     * The payParams parameter is the local one from showPayTypeSelector and hides the field. Only
     * a check result of 0 proceeds to startPayment; any other result, empty content or a failure
     * stops with nothing posted to the page.
     */
    private void checkCouponPay(final UcarPayParams payParams, final UCarPayType payType,final ComboDetailResponse response) {
        CouponPayCheckRequest request = new CouponPayCheckRequest();
        request.setComboItemCode(payParams.couponPackageCode);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CouponPayCheckResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<CouponPayCheckResponse> response1) {
                if (response1 == null || response1.getContent() == null) {
                    return false;
                }
                if (response1.getContent().getResult() == 0) {
                    startPayment(payType,response);
                    return true;
                } else {
                    return false;
                }
            }

            @Override
            public boolean onFailure(boolean isError, Object errorInfo) {
                return false;
            }
        });
    }

    /**
     * 获取套餐包详情信息
     */
    public void fetchComboDetail(CouponPayParams couponPayParams, final JsCallback callback) {
        // The page's callback is answered once on each path: failure for a null response, null
        // content or a request failure, and success after the selector is shown.
        ComboDetailRequest comboDetailRequest = new ComboDetailRequest();
        comboDetailRequest.comboCode = couponPayParams.comboCode;
        MapiClient.send(this, comboDetailRequest, new MapiCallback<HttpMapiResponse<ComboDetailResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<ComboDetailResponse> mapiResponse) {
                if (mapiResponse == null) {
                    callback.respond(ResponseBuilder.build(false, null));
                    return false;
                }
                ComboDetailResponse response = mapiResponse.getContent();
                if (response == null) {
                    callback.respond(ResponseBuilder.build(false, null));
                    return false;
                }
                // Success is reported once the selector is shown, before the user picks a pay type
                // or pays.
                showPayTypeSelector(response);
                callback.respond(ResponseBuilder.build(true, null));
                return true;
            }

            @Override
            public boolean onFailure(boolean isError, Object errorInfo) {
                callback.respond(ResponseBuilder.build(false, null));
                return false;
            }
        });
    }

    /**
     * 发起支付
     */
    public void startPayment(final UCarPayType payType, final ComboDetailResponse response) {
        // Set before PayFlow starts so the next onResume knows a payment may need its result
        // checked.
        awaitingPayResult = true;
        payParams.payName = payType.name;
        payParams.payType = payType.type;
        payParams.discountRate = payType.discountRate;
        payParams.subPayType = payType.subType;
        payParams.couponPackageCode = response.comboCode;
        // Double.parseDouble throws on a null or non-numeric buyAmount.
        payParams.payAmount = Double.parseDouble(response.buyAmount);
        payParams.alipayWithholding = payType.alipayWithholding;
        payParams.alipayWithholdingCreditLine = payType.alipayWithholdingCreditLine;
        payParams.cmbFreePay = payType.cmbFreePay;
        payParams.cmbFreePayCreditLine = payType.cmbFreePayCreditLine;
        payParams.rechargeType = 103;
        // Joins the prefix, the account id and the current milliseconds; for example, account 42
        // at 1234567890123 gives android421234567890123. The same id is handed to
        // CheckPayResultDialog.
        payParams.businessId = "android" + PilotApp.getInstance().getAccount().id + System.currentTimeMillis();
        PayFlow.getInstance(payParams).startPay(this, new ProgressCallback() {
            @Override
            public void onSuccess() {
                // Posted as success at once: 5 always, 3 or 16 when alipayWithholding is set, and
                // 13 when cmbFreePay is set. Example: 16 with alipayWithholding false falls to the
                // next branch and opens the dialog instead.
                if (payParams.payType == 5
                        || (payParams.payType == 3 || payParams.payType == 16) && payType.alipayWithholding
                        || (payParams.payType == 13) && payType.cmbFreePay) {
                    // Keeps the next onResume from showing a second result dialog for an outcome
                    // already posted.
                    shouldCheckPayResult = false;
                    postPayResult("1");
                } else if (payParams.payType == 3 || payParams.payType == 16) { //非免密支付
                    // The dialog is shown here for 3 and 16 because onResume skips those types;
                    // any other type, such as 13 without cmbFreePay, is left to onResume.
                    CheckPayResultDialog.newInstance(payParams.businessId, "套餐券购买历史", payResultListener)
                            .show(getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                // Progress is reported as status 2, the same status the dialog posts on failure,
                // and the resume dialog is suppressed.
                shouldCheckPayResult = false;
                postPayResult("2");
            }
        });
    }

    /**
     * Shared by both dialog paths; dialog success maps to status 1 and failure to status 2.
     */
    private CheckPayResultDialog.PayResultCallback payResultListener = new CheckPayResultDialog.PayResultCallback() {
        @Override
        public void onPaySuccess() {
            postPayResult("1");
        }

        @Override
        public void onPayFailed() {

            postPayResult("2");
        }
    };

    /**
     * The event is recorded even when webView is null and nothing is sent. The page receives
     * protocol postPayResult with the status under parameters, and its reply is ignored.
     */
    private void postPayResult(String payResult) {
        MonitorManager.getInstance().recordSimpleEvent(this, "XQ_syt_mykq_pass");
        if (webView == null) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("protocol", "postPayResult");
        JSONObject params = new JSONObject();
        params.put("status", payResult);
        jsonObject.put("parameters", params);
        webView.callHandler(jsonObject.toJSONString(), new JsCallback() {
            @Override
            public void respond(String data) {

            }
        });


    }

    /**
     * Does nothing unless the page opened settings; otherwise it reports the current state once.
     */
    private void checkNotificationSettingResult() {
        if (!openedNotificationSettings) return;
        boolean result = NotificationManagerCompat.from(this).areNotificationsEnabled();
        if (!result) {
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_zfcg_wkqjl");
        } else {
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_zfcg_kqjl");
        }
        // Unlike the bridge handler, status here is true when notifications are enabled.
        sendNotificationStatus(result);
        // Cleared so later resumes do not report again until settings are opened from the page
        // once more.
        openedNotificationSettings = false;
    }

    /**
     * Same envelope as postPayResult but with protocol settingNotice; it returns quietly if the
     * web view is gone.
     */
    private void sendNotificationStatus(boolean status) {
        if (webView == null) return;
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("protocol", "settingNotice");
        JSONObject params = new JSONObject();
        params.put("status", status);
        jsonObject.put("parameters", params);
        webView.callHandler(jsonObject.toJSONString(), new JsCallback() {
            @Override
            public void respond(String data) {

            }
        });
    }
}
