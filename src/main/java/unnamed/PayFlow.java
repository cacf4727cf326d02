/*
 * Runs one payment at a time through a static instance that holds the PayParams. getInstance
 * creates that instance, and startPay or startRcarPay then binds an activity and a progress
 * listener and routes by payType. startPay first runs RechargeCheckHelper, whose proceed callback
 * calls dispatchPay; that either opens a bank activity, hands off to a helper, or sends a
 * ToPayRequest whose response picks a follow-up step per payType. Channel helpers and the static
 * dispatchResult report through resultCallback, which handleResultCode maps to ProgressCallback
 * events, while cancelPay and failPay end the flow directly. Success, failure, cancellation and
 * most result codes end in reset, which clears the static instance.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixratia.ucar.indicators.AVLoadingIndicatorView;
import com.ixratia.ucar.pilot.R;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.common.mapi.topay.ToPayRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.topay.ToPayResponse;
import com.lorvalix.businesscomponent.pay.common.mode.PayParams;
import com.lorvalix.businesscomponent.pay.common.mode.RcarPayInfo;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.paytype.android.AndroidPayActivity;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.BankPayActivity;
import com.lorvalix.businesscomponent.pay.paytype.bankrecharge.rcarbankpay.RcarBankRechargeInputActivity;
import com.lorvalix.businesscomponent.pay.paytype.common.PayQueryRecordStatusRequest;
import com.lorvalix.businesscomponent.pay.paytype.common.PayQueryRecordStatusResponse;
import com.lorvalix.businesscomponent.pay.paytype.paypal.PayPalActivity;
import com.lorvalix.businesscomponent.pay.paytype.union.UnionPayActivity;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the state of the payment in progress; the static methods act on whichever instance
 * getInstance last created, and they do nothing once reset has cleared it.
 */
public class PayFlow {

    /**
     * The current flow; set by getInstance with non-null params and cleared by reset, so static
     * callers must tolerate null.
     */
    private static PayFlow instance;

    /**
     * Also serves as the "still active" marker: reset returns early when this is already null, so
     * a second reset does nothing.
     */
    private PayParams payParams;
    private BaseActivity activity;
    private PayResultCallback resultCallback;
    private ProgressCallback flowListener;

    /**
     * Filled in when a WeChat PayReq is built, either from fixed values or from the parsed server
     * reply, and exposed through getAppId so other code can read the app id used.
     */
    private String wxAppId;

    /**
     * True while a withholding (no-password) payment was requested; it suppresses the default
     * network spinner and makes handlePayResult treat the reply as a withholding status.
     */
    private boolean freePayPending;

    private PayFlow(PayParams params) {
        payParams = params;
    }

    /**
     * Passing null is a lookup that returns the current instance, possibly null; passing params
     * always replaces any earlier flow and drops its state.
     */
    public static PayFlow getInstance(PayParams payParams) {
        if (payParams == null) { return instance; }
        instance = new PayFlow(payParams);
        return instance;
    }

    /**
     * Reports state 4 to the listener and resets; does nothing if no flow is active.
     */
    public static synchronized void cancelPay() {
        if (instance != null) {
            instance.finishCancelled();
        }
    }

    public static synchronized void failPay() {
        if (instance != null) {
            instance.finishFailed();
        }
    }

    /**
     * Forwards an external result code into the active flow. resultCallback is only set by
     * startPay or startRcarPay, so a code arriving before either call is silently dropped.
     */
    public static synchronized void dispatchResult(int resultCode) {
        if (instance == null) {
            return;
        }
        PayResultCallback payResultCallback = instance.getResultCallback();
        if (payResultCallback != null) {
            payResultCallback.onResult(resultCode);
        }
    }

    /**
     * Checks whether the app needed for payType is installed by asking PackageManager for the
     * package named for that type: type 9 checks one package, types 3 and 16 share a second, and
     * every other type checks a third. A NameNotFoundException means not installed. Only type 16
     * also shows a snackbar prompt when the app is missing.
     */
    public static boolean isPayAppInstalled(Context context, int payType) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        if (payType == 9) {
            try {
                packageInfo = packageManager.getPackageInfo("com.unionpay", PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
        } else if (payType == 3 || payType == 16) {
            try {
                packageInfo = packageManager.getPackageInfo("com.eg.android.AlipayGphone", PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
            if (payType == 16 && packageInfo == null) {
                try {
                    SnackBarHelper.showText(context, context.getString(R.string.plz_intall_ali_pay), true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            try {
                packageInfo = packageManager.getPackageInfo("com.tencent.mm", PackageManager.GET_SIGNATURES);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                packageInfo = null;
            }
        }
        return packageInfo != null;
    }

    public String getAppId() {
        return wxAppId;
    }

    public PayParams getPayParams2() {
        return payParams;
    }

    private PayResultCallback getResultCallback() {
        return resultCallback;
    }

    /**
     * Entry point for the standard flow and the method that creates resultCallback. Every channel
     * helper gets that callback, so results route to handleResultCode, which needs flowListener to
     * be non-null.
     */
    public void startPay(BaseActivity activity, ProgressCallback listener) {
        this.activity = activity;
        this.flowListener = listener;

        resultCallback = new PayResultCallback() {
            @Override
            public void onResult(int result) {
                handleResultCode(result);
            }
        };

        // When the environment flag is set, the amount sent is overwritten to 0.01 before any
        // check or request uses it.
        if (EnvConfig.IS_LOCK_PAY) {
            payParams.payAmount = 0.01;
        }

        // Payment only continues once the helper calls onProceed. The second argument is true only
        // for bank transfer (type 5), and the discount and origin flags come straight from the
        // params.
        RechargeCheckHelper helper = new RechargeCheckHelper(activity,
                payParams.payType == 5, payParams.checkDiscount, payParams.toRechargeFromWhere,
                new RechargeCheckHelper.ProceedCallback() {
                    @Override
                    public void onProceed() {
                        dispatchPay();
                    }
                });
        helper.start();
    }

    /**
     * Routes by payType: 5 opens the bank activity, 13 uses either the server no-password path or
     * the interactive bank helper, 15 uses the quick-pay helper, and every other type goes through
     * payByDefault.
     */
    private void dispatchPay() {
        if (payParams.payType == 5) {
            Intent bankPayIntent = new Intent(activity.context, BankPayActivity.class);
            activity.startActivity(bankPayIntent);
        } else if (payParams.payType == 13) {
            // The no-password path is taken only when it is enabled and the amount is within its
            // credit line. For example, with an amount of 80 and a line of "100" it is taken; with
            // 120 the interactive bank helper runs instead.
            if (isCmbFreePay() && !isCmbOverCredit()) {
                // 一网通带免密支付
                showLoading(true, activity.getString(R.string.cmb_free_pay_ing));
                ToPayRequest request = new ToPayRequest();
                // The params are deep-copied through a JSON round trip so the request can carry
                // type 14 while the stored payParams keeps type 13. The response switch reads the
                // stored type, so the reply still reaches handleCmbStatus.
                UcarPayParams params = JSON.parseObject(JSON.toJSONString(payParams), UcarPayParams.class);
                params.payType = 14;
                request.setParams(params);
                requestPay(request);
            } else {
                payByBank(activity);
            }
        } else if (payParams.payType == 15) {
            payByQuickPay(activity);
        } else {
            payByDefault();
        }
    }

    /**
     * The cast requires payParams to be a UcarPayParams, otherwise a ClassCastException is thrown;
     * the helper reports back through resultCallback.
     */
    private void payByQuickPay(BaseActivity activity) {

        ToPayRequest toPayRequest = new ToPayRequest();
        toPayRequest.setParams((UcarPayParams) payParams);

        WeChatPayHelper.create(activity, toPayRequest, resultCallback).startWeChatPay();

    }

    /**
     * Serializes the request with buildUrl and hands the string to the bank helper, which drives
     * the interactive payment and reports through resultCallback. handleCmbStatus also calls this
     * as a fallback when status 3 comes back.
     */
    private void payByBank(BaseActivity ctx) {
        ToPayRequest request = new ToPayRequest();
        request.setParams((UcarPayParams) payParams);
        String requestData = request.buildUrl();
        CmbBankPayHelper cmbBankPayHelper = new CmbBankPayHelper(ctx, requestData, resultCallback);
        Logger.d("接收招商银行一网通支付help类----->"+cmbBankPayHelper.toString());
        cmbBankPayHelper.startPay();
    }

    /**
     * Decides whether this is a withholding payment before sending the request. The custom loading
     * view is shown only in that case, and the flag set here then changes how the reply is
     * handled.
     */
    private void payByDefault() {
        // Withholding is skipped when payMode is 3, when withholding is not enabled for types 3
        // and 16, or when the amount exceeds its credit line; any one of these makes the request a
        // normal one.
        if (((UcarPayParams) payParams).payMode == 3
                || !isAlipayWithholdingEnabled() || isAlipayWithholdingOverLimit()) {
            freePayPending = false;
        } else {
            freePayPending = true;
            showLoading(true, activity.getString(R.string.ali_free_pay_ing));
        }
        ToPayRequest request = new ToPayRequest();
        request.setParams((UcarPayParams) payParams);
        requestPay(request);
    }

    private boolean isCmbFreePay() {
        if (payParams == null) {
            return false;
        }
        return payParams.payType == 13 && payParams.cmbFreePay;
    }

    /**
     * Double.compare(...) > 0 is true only when the amount strictly exceeds the parsed credit
     * line, so an amount equal to the line still counts as within it.
     */
    private boolean isCmbOverCredit() {
        return Double.compare(payParams.payAmount, NumberUtils.parseDouble(payParams.cmbFreePayCreditLine)) > 0;
    }

    private boolean isAlipayWithholdingEnabled() {
        //支付类型为3或16且开启了代扣时为true
        return (payParams.payType == 3 || payParams.payType == 16) && payParams.alipayWithholding;
    }

    private boolean isAlipayWithholdingOverLimit() {
        return Double.compare(payParams.payAmount, NumberUtils.parseDouble(payParams.alipayWithholdingCreditLine)) > 0;
    }

    /**
     * True only when withholding is off and the server value is an https URL; handlePayResult then
     * opens it through the payment app's scheme instead of an SDK helper.
     */
    private boolean isHttpsRedirect(String isAlipayH5) {
        return !payParams.alipayWithholding && !TextUtils.isEmpty(isAlipayH5) && isAlipayH5.startsWith("https://");
    }

    /**
     * Sends the pay request and, on reply, first handles the terminal statuses 5 and 4, then
     * dispatches on the stored payType. Network failure is fed to handleResultCode as -1, which
     * reports progress 0 and resets.
     */
    private void requestPay(final ToPayRequest request) {
        MapiClient.sendRequest(activity, request, new MapiCallback<HttpMapiResponse<ToPayResponse>>() {

            // The default spinner is hidden whenever one of the custom no-password loading views
            // is already on screen, so the two indicators never overlap.
            @Override
            public boolean showsDefaultLoading() {
                return !freePayPending && !(isCmbFreePay() && !isCmbOverCredit());
            }

            @Override
            public boolean onResponse(HttpMapiResponse<ToPayResponse> mapiResponse) {
                if (mapiResponse != null && mapiResponse.getContent() != null) {
                    // This local shadows the payParams field, which is why the switch below reads
                    // PayFlow.this.payParams explicitly.
                    final String payParams = mapiResponse.getContent().getPayParams();
                    final int payStatus = mapiResponse.getContent().getPayStatus();
                    // Status 5 ends the flow as failed and status 4 as cancelled, whatever the
                    // payType; both show the server's description first.
                    if (payStatus == 5) {
                        PayFlow.this.hideLoading(false);
                        activity.showToast(mapiResponse.getContent().getDesc());
                        finishFailed();
                        return false;
                    } else if (payStatus == 4) {
                        PayFlow.this.hideLoading(false);
                        activity.showToast(mapiResponse.getContent().getDesc());
                        finishCancelled();
                        return false;
                    }
                    String alipaySignWithholdingParam = mapiResponse.getContent().getAlipaySignWithholdingParam();
                    // Types 3 and 16 go to handlePayResult, 13 to handleCmbStatus and 2 to the
                    // WeChat prepay step; 9, 10 and 12 open their own activities with the returned
                    // string as "payInfo". Any unknown type is only logged.
                    switch (PayFlow.this.payParams.payType) {
                        case 16:
                        case 3:
                            handlePayResult(payParams, payStatus, alipaySignWithholdingParam, mapiResponse.getContent().getRecordId());
                            break;
                        case 13:
                            handleCmbStatus(payStatus, mapiResponse.getContent().getRecordId());
                            break;
                        case 2:
                            payWechatPrepay(payParams);
                            break;
                        case 9:
                            Intent unionPayIntent = new Intent(activity, UnionPayActivity.class);
                            unionPayIntent.putExtra("payInfo", payParams);
                            activity.startActivity(unionPayIntent);
                            break;
                        case 10:
                            Intent payPalIntent = new Intent(activity, PayPalActivity.class);
                            payPalIntent.putExtra("payInfo", payParams);
                            activity.startActivity(payPalIntent);
                            break;
                        case 12:
                            Intent androidPayIntent = new Intent(activity, AndroidPayActivity.class);
                            androidPayIntent.putExtra("payInfo", payParams);
                            androidPayIntent.putExtra("subPayType", PayFlow.this.payParams.subPayType);
                            activity.startActivity(androidPayIntent);
                            break;
                        case 17:
                            // For type 17 a status of 0 only shows the server message; any other
                            // status launches the payment with the returned string.
                            if (payStatus == 0) {
                                activity.showToast(mapiResponse.getContent().getDesc());
                            } else {
                                BestPayLauncher.startBestPay(activity, payParams);
                            }
                            break;
                        default:
                            Logger.e("PayType is worong!");
                            break;
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isSuccess, Object cancel) {
                // A failed request reports code -1, which sends progress 0 to the listener and
                // resets the flow.
                handleResultCode(-1);
                return false;
            }

        });
    }

    /**
     * isAlipayH5 carries the server's withholding-sign value. The order of checks matters: a
     * pending withholding payment wins, then an https redirect, then an empty pay string is
     * treated as a status-only reply, and only a non-empty string reaches an SDK helper.
     */
    private void handlePayResult(String payParams, int payStatus, String isAlipayH5, String recordId) {
        if (freePayPending) {
            handleFreePayStatus(payStatus, payParams, recordId);
            return;
        }

        // The URL is percent-encoded as UTF-8 so it survives as one query value. If encoding
        // throws, params stays empty and the scheme URI is still opened without a url value.
        if (isHttpsRedirect(isAlipayH5)) {
            String params = "";
            try {
                params = URLEncoder.encode(isAlipayH5, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            String URL_API_ALIPAY = "alipays://platformapi/startapp?appId=20000067&url=" + params.trim();
            Uri uri = Uri.parse(URL_API_ALIPAY);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            activity.startActivity(intent);
        }else {
            // An empty pay string means the server settled the payment itself, so the status is
            // interpreted as a withholding result with no params to fall back on.
            if (TextUtils.isEmpty(payParams)) {
                handleFreePayStatus(payStatus, null, recordId);
            } else {
                if (this.payParams.payType == 3) {
                    new AliPayHelper(activity, payParams, resultCallback).pay();
                } else if(this.payParams.payType == 16){
                    new AliUnionPayHelper(activity, payParams, resultCallback).pay();
                }
            }
        }


    }

    /**
     * Interprets a withholding status: 0 failed, 1 paid (success is reported after a 1000 ms delay
     * so the hidden loader and the UI can settle), 2 still processing (polling starts), and 3
     * withholding refused, which falls back to the interactive helper with the returned params.
     * Any other value does nothing.
     */
    private void handleFreePayStatus(int payStatus, String payParams, String recordId) {
        switch (payStatus) {
            case 0:
                activity.showToast("支付失败");
                hideLoading(false);
                break;
            case 1:
                hideLoading(false);
                // new Handler() binds to the calling thread's Looper, so this must run on a thread
                // that has one; code 0 reports success and resets the flow.
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        handleResultCode(0);
                    }
                }, 1000);
                break;
            case 2:
                showLoading(true, activity.getString(R.string.cmb_free_pay_result_paying));
                pollCmbResult(recordId, 0);
                break;
            case 3:
                activity.showToast(activity.getString(R.string.ali_free_pay_failure));
                hideLoading(false);
                new AliPayHelper(activity, payParams, resultCallback).pay();
                break;
        }
    }

    // Queries the record status every two seconds, giving up after five retries
    private void pollCmbResult(final String recordId, final int retries) {
        // The first query runs 2000 ms after the call. Each non-final reply schedules the next
        // query with retries + 1, so queries run for retries 0 through 5, which is six queries
        // about 12 seconds apart in total before the failure toast.
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final PayQueryRecordStatusRequest request = new PayQueryRecordStatusRequest();
                request.recordId = recordId;
                MapiClient.sendRequest(activity, request, new MapiCallback<HttpMapiResponse<PayQueryRecordStatusResponse>>() {
                    @Override
                    public boolean showsDefaultLoading() {
                        return false;
                    }

                    @Override
                    public boolean onResponse(HttpMapiResponse<PayQueryRecordStatusResponse> response) {
                        // Only the final statuses 0 and 1 stop polling and go through
                        // handleFreePayStatus; any other status, including 2, falls through to
                        // another retry. Empty ids are passed because those two statuses never use
                        // them.
                        PayQueryRecordStatusResponse content = response.getContent();
                        if (content != null) {
                            switch (content.payStatus) {
                                case 0:
                                case 1:
                                    handleFreePayStatus(content.payStatus, "", "");
                                    return true;
                            }
                        }
                        if (retries < 5) {
                            pollCmbResult(recordId, retries + 1);
                        } else {
                            activity.showToast(activity.getString(R.string.cmb_free_pay_result_fail));
                            PayFlow.this.hideLoading(false);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean isSuccess, Object cancel) {
                        // A network failure counts as a retry just like a non-final status, so a
                        // long outage still ends after the same number of attempts.
                        if (retries < 5) {
                            pollCmbResult(recordId, retries + 1);
                        } else {
                            activity.showToast(activity.getString(R.string.cmb_free_pay_result_fail));
                            PayFlow.this.hideLoading(false);
                        }
                        return false;
                    }
                });
            }
        }, 2000);
    }

    /**
     * Interprets a reply from the type 13 no-password request: 0 shows the "other failure" toast,
     * 1 shows success and reports code 0 after 1000 ms, 2 starts polling with pollAliResult, and 3
     * shows the failure toast and falls back to the interactive bank helper. Other values do
     * nothing.
     */
    private void handleCmbStatus(int payStatus, String recordId) {
        switch (payStatus) {
            case 0:
                activity.showToast(activity.getString(R.string.cmb_free_pay_failure_other));
                hideLoading(false);
                break;
            case 1:
                activity.showToast("支付成功");
                hideLoading(false);
                new Handler().postDelayed(new Runnable() {
                    @Override public void run() {
                        handleResultCode(0);
                    }
                }, 1000);
                break;
            case 2:
                showLoading(true, activity.getString(R.string.cmb_free_pay_result_paying));
                pollAliResult(recordId, 0);
                break;
            case 3:
                activity.showToast(activity.getString(R.string.cmb_free_pay_failure));
                hideLoading(false);
                payByBank(activity);
                break;
        }
    }

    /**
     * Has the same timing and retry limit as pollCmbResult, but resolves final statuses 0 and 1
     * through handleCmbStatus instead of handleFreePayStatus.
     */
    private void pollAliResult(final String recordId, final int retries) {
        activity.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                final PayQueryRecordStatusRequest request = new PayQueryRecordStatusRequest();
                request.recordId = recordId;
                MapiClient.sendRequest(activity, request, new MapiCallback<HttpMapiResponse<PayQueryRecordStatusResponse>>() {
                    @Override
                    public boolean showsDefaultLoading() {
                        return false;
                    }

                    @Override
                    public boolean onResponse(HttpMapiResponse<PayQueryRecordStatusResponse> response) {
                        PayQueryRecordStatusResponse content = response.getContent();
                        if (content != null) {
                            switch (content.payStatus) {
                                case 0:
                                case 1:
                                    handleCmbStatus(content.payStatus, "");
                                    return true;
                            }
                        }
                        if (retries < 5) {
                            pollAliResult(recordId, retries + 1);
                        } else {
                            activity.showToast(activity.getString(R.string.cmb_free_pay_result_fail));
                            PayFlow.this.hideLoading(false);
                        }
                        return true;
                    }

                    @Override
                    public boolean onFailure(boolean isSuccess, Object cancel) {
                        if (retries < 5) {
                            pollAliResult(recordId, retries + 1);
                        } else {
                            activity.showToast(activity.getString(R.string.cmb_free_pay_result_fail));
                            PayFlow.this.hideLoading(false);
                        }
                        return false;
                    }
                });
            }
        }, 2000);
    }

    /**
     * A second entry point that uses its own payType codes, unrelated to those in dispatchPay: 0
     * pays with the supplied ali info, 1 with the WeChat info JSON, and 2 opens the bank recharge
     * input screen. It skips RechargeCheckHelper and does not touch freePayPending.
     */
    public void startRcarPay(BaseActivity activity, RcarPayInfo rcarPayInfo, ProgressCallback listener) {
        this.activity = activity;
        this.flowListener = listener;

        resultCallback = new PayResultCallback() {
            @Override public void onResult(int result) {
                handleResultCode(result);
            }
        };

        switch (payParams.payType) {
            case 0:
                AliPayHelper aliPayHelper = new AliPayHelper(activity, rcarPayInfo.ailpayinfo, resultCallback);
                aliPayHelper.pay();
                break;
            case 1:
                payWechatInfo(rcarPayInfo.wxinfo);
                break;
            case 2:
                Intent intent = new Intent(activity.context, RcarBankRechargeInputActivity.class);
                intent.putExtra("payParams", payParams);
                activity.startActivity(intent);
                break;
            default:
                Logger.e("PayType is worong!");
                break;
        }
    }

    /**
     * Builds a WeChat PayReq locally for a server prepay id, with a fixed app id, partner id and
     * package value, a random nonce and the current Unix time in seconds. The sign must be
     * computed last, because createWechatSign reads every other field.
     */
    private void payWechatPrepay(final String prepayId) {
        PayReq req = new PayReq();
        req.appId = "WX_APP_ID_PLACEHOLDER";
        req.partnerId = "WX_PARTNER_ID_PLACEHOLDER";
        req.prepayId = prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = createNonceStr();
        // The timestamp is in seconds: for example, 1700000000123 ms becomes "1700000000".
        req.timeStamp = String.valueOf(System.currentTimeMillis()/1000);

        req.sign = createWechatSign(req);
        wxAppId = "WX_APP_ID_PLACEHOLDER";

        WeChatPayLauncher launcher = new WeChatPayLauncher(activity.context, req, resultCallback);
        launcher.launchWeChatPay();
    }

    /**
     * Any parse error is only logged; the launcher still runs with whichever fields
     * parseWechatReply had set, possibly none.
     */
    private void payWechatInfo(String wxinfo) {
        PayReq req = new PayReq();

        try {
            parseWechatReply(wxinfo, req);
        } catch (Exception e) {
            e.printStackTrace();
        }

        WeChatPayLauncher launcher = new WeChatPayLauncher(activity.context, req, resultCallback);
        launcher.launchWeChatPay();
    }

    /**
     * Expects an outer object holding the prepay id and, under reply_tp_reply_info, a nested JSON
     * string with the app id, nonce, package, partner id, sign and timestamp. A missing reply info
     * yields "", and new JSONObject("") throws JSONException to the caller before any PayReq field
     * is set.
     */
    private void parseWechatReply(String wxinfo, PayReq req) throws JSONException {
        JSONObject wxjson = new JSONObject(wxinfo);

        if (!JSONObject.NULL.equals(wxjson)) {
            String prepayId = wxjson.optString("reply_tp_prepay_id", "");
            String replyInfo = wxjson.optString("reply_tp_reply_info", "");

            JSONObject replyInfoObj = new JSONObject(replyInfo);

            if (!JSONObject.NULL.equals(replyInfoObj)) {
                String replyAppId = replyInfoObj.optString("appid", "");
                String replyNonceStr = replyInfoObj.optString("noncestr", "");
                String replyPackage = replyInfoObj.optString("package", "");
                String replyPartnerId = replyInfoObj.optString("partnerid", "");
                String replySign = replyInfoObj.optString("sign", "");
                String replyTimeStamp = replyInfoObj.optString("timestamp", "");

                req.appId = replyAppId;
                req.nonceStr = replyNonceStr;
                req.packageValue = replyPackage;
                req.prepayId = prepayId;
                req.partnerId = replyPartnerId;
                req.sign = replySign;
                req.timeStamp = replyTimeStamp;
                wxAppId = replyAppId;
            }
        }
    }

    /**
     * Sends a ToPayRequest with fixed type 6 plus the caller's data and URL, and reports outcomes
     * to the PayCallback instead of the flow listener; it uses neither the instance's activity nor
     * its params.
     */
    public void payWithResult(BaseActivity ctx, String requestData, String requestUrl,
                              final PayCallback callback) {
        ToPayRequest request = new ToPayRequest();
        request.setParams(6, requestData, requestUrl);
        MapiClient.sendRequest(ctx, request, new MapiCallback<HttpMapiResponse<ToPayResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<ToPayResponse> response) {

                notifyPayResult(response, callback);

                return false;
            }

            @Override
            public boolean onFailure(boolean isSuccess, Object cancel) {
                if (callback != null) {
                    callback.onFailure(ctx.getString(R.string.network_exception_note));
                }
                return false;
            }
        });

    }

    /**
     * Statuses 1 and 2 both count as success, 0 as failure, and any other status, a null response
     * or a null callback produces no call at all.
     */
    private void notifyPayResult(HttpMapiResponse<ToPayResponse> response, PayCallback callback) {
        if (response != null && response.getContent() != null && callback != null) {
            if (response.getContent().getPayStatus() == 1 ||
                    response.getContent().getPayStatus() == 2) {
                callback.onSuccess(response.getContent().getDesc());
            } else if (response.getContent().getPayStatus() == 0) {
                callback.onFailure(response.getContent().getDesc());
            }
        }
    }

    /**
     * MD5 of a random integer from 0 to 9999, giving a hex digest to use as the WeChat nonce
     * string.
     */
    private String createNonceStr() {
        return Md5Utils2.md5(String.valueOf(new Random().nextInt(10000)));
    }

    /**
     * Joins the six fields as key=value pairs in the fixed order appid, noncestr, package,
     * partnerid, prepayid, timestamp, appends the key suffix and takes the MD5. For example, it
     * yields "appid=A&noncestr=N&package=Sign=WXPay&partnerid=P&prepayid=X&timestamp=T&key=…".
     * Reordering the list changes the digest.
     */
    private String createWechatSign(PayReq pay) {
        List<NameValuePair> parms = new LinkedList<>();
        parms.add(new BasicNameValuePair("appid", pay.appId));
        parms.add(new BasicNameValuePair("noncestr", pay.nonceStr));
        parms.add(new BasicNameValuePair("package", pay.packageValue));
        parms.add(new BasicNameValuePair("partnerid", pay.partnerId));
        parms.add(new BasicNameValuePair("prepayid", pay.prepayId));
        parms.add(new BasicNameValuePair("timestamp", pay.timeStamp));

        StringBuilder sign = new StringBuilder();
        int i;
        // The loop writes the first five pairs each followed by '&' and leaves i at 5, so the last
        // pair is written without a trailing separator before the key is appended.
        for (i = 0; i < parms.size() - 1; i++) {
            sign.append(parms.get(i).getName());
            sign.append('=');
            sign.append(parms.get(i).getValue());
            sign.append('&');
        }
        sign.append(parms.get(i).getName());
        sign.append('=');
        sign.append(parms.get(i).getValue());
        sign.append("&key=WX_API_KEY_PLACEHOLDER");

        return Md5Utils2.md5(sign.toString());
    }

    /**
     * Both finish methods require flowListener to have been set by a start method; they report
     * progress 4 (cancelled) or 5 (failed) and then reset.
     */
    private void finishCancelled() {
        flowListener.onProgress(4);
        reset();
    }

    private void finishFailed() {
        flowListener.onProgress(5);
        reset();
    }

    /**
     * Maps helper result codes to listener events: 0 is success and -1 is progress 0, both ending
     * the flow. Code 1 reports progress 0 but keeps the flow alive, code 2 calls onStart, and any
     * other code behaves like -1.
     */
    private void handleResultCode(int resultCode) {
        switch (resultCode) {
            case 0:
                flowListener.onSuccess();
                reset();
                break;
            case -1:
                flowListener.onProgress(0);
                reset();
                break;
            // Neither code 1 nor code 2 resets, so the instance and activity stay available for a
            // later final result.
            case 1:
                flowListener.onProgress(0);
                break;
            case 2:
                flowListener.onStart();
                break;
            default:
                flowListener.onProgress(0);
                reset();
                break;
        }
    }

    /**
     * Clears the static instance, params and activity, but keeps flowListener and resultCallback,
     * so a late helper result can still reach the listener. Delayed UI work re-checks activity for
     * null.
     */
    public void reset() {
        if (payParams == null) {
            return;
        }
        payParams = null;
        instance = null;
        activity = null;
    }

    /**
     * Hiding is showing with isPayingOrder false: the container is cleared and nothing new is
     * added.
     */
    private void hideLoading(boolean isPayingOrder) {
        showLoading(isPayingOrder, "");
    }

    /**
     * Draws the custom loader into the activity's base_loading container, if present. The work is
     * posted to activity.handler so view changes happen on that handler's thread. Each call first
     * clears the container, so repeated calls replace rather than stack loaders.
     */
    private void showLoading(boolean isPayingOrder, String text) {
        if (activity == null) {
            return;
        }
        final FrameLayout loadingContainer = (FrameLayout) activity.findViewById(R.id.base_loading);
        if (loadingContainer == null) {
            return;
        }

        activity.handler.post(new Runnable() {
            @Override
            public void run() {
                loadingContainer.removeAllViews();
                // Re-checked inside the posted task because reset or the activity finishing can
                // happen between post and run.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (isPayingOrder) {
                    View loadingLayout = LayoutInflater.from(activity).inflate(R.layout.ali_free_pay_loading_layout, null);
                    if (!TextUtils.isEmpty(text)) {
                        TextView loadingText = (TextView) loadingLayout.findViewById(R.id.ali_free_loading_text);
                        loadingText.setText(text);
                    }
                    startAnimationLoading(loadingLayout);
                    loadingContainer.addView(loadingLayout);
                }
            }
        });
    }

    private void startAnimationLoading(View view) {
        AVLoadingIndicatorView avi = (AVLoadingIndicatorView)view.findViewById(R.id.ali_free_loading_image);
        avi.show();
    }

    /**
     * Receives integer result codes from payment helpers; the codes are interpreted by
     * handleResultCode.
     */
    public interface PayResultCallback {
        void onResult(int result);
    }
}
