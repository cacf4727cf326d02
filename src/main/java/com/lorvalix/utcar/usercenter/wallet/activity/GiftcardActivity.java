/*
 * Runs a gift-card purchase page in the inherited web view and pays for it natively. Each onResume
 * registers a bridge handler and reloads pay types. When the page sends a GIFT_CARD request with
 * an order code, checkGiftCardOrder asks the server for that order, and an order with orderStatus
 * 1 opens the pay type picker. The chosen type may pass a certification check before payByType
 * fills the shared payParams, sets payPending and starts PayFlow. Results reach the page through
 * postPayResult, either straight from PayFlow callbacks or from a CheckPayResultDialog, which
 * onResume opens when payPending and checkResultOnResume are both set.
 */
package com.lorvalix.utcar.usercenter.wallet.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.businesscomponent.biz.viewmodel.UserDetailViewModel;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.recharge.ui.PayTypeSelectFragment;
import com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog;
import com.lorvalix.utcar.usercenter.wallet.request.GiftcardDetailRequest;
import com.lorvalix.utcar.usercenter.wallet.response.GiftcardDetailResponse;

import java.util.ArrayList;

import unnamed.BaseConfig;
import unnamed.BridgeHandler;
import unnamed.BridgeManager;
import unnamed.JsCallback;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PayFlow;
import unnamed.PayTypeHelper;
import unnamed.ProgressCallback;
import com.ixratia.ucar.pilot.R;
import unnamed.ResponseBuilder;

public class GiftcardActivity extends CommonWebActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A single picker instance reused for every order; showPayTypeSelector replaces its arguments
     * and listener each time.
     */
    final PayTypeSelectFragment payTypeFragment = new PayTypeSelectFragment();
    /**
     * Shared by payByType, onResume and the PayFlow callbacks; the payType and businessId stored
     * here are what the later result check reads.
     */
    private UcarPayParams payParams = new UcarPayParams();
    /**
     * Set by payByType and cleared when a result path runs, so onResume opens the result dialog at
     * most once for each payByType call.
     */
    private boolean payPending = false;
    /**
     * Holds the last list delivered by loadPayTypes; it is null until the first callback arrives
     * and is passed to the picker as "methodList".
     */
    private ArrayList<UCarPayType> payTypes;
    /**
     * Lets a PayFlow callback skip the check on the next onResume; onResume sets it back to true
     * at its end, so the skip lasts one resume.
     */
    private boolean checkResultOnResume = true;

    /**
     * Answers from CheckPayResultDialog: success sends status "1" and failure sends status "2" to
     * the page, both with type "GIFT_CARD".
     */
    private CheckPayResultDialog.PayResultCallback payResultCallback = new CheckPayResultDialog.PayResultCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPaySuccess() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18371, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            postPayResult("1","GIFT_CARD");
        }

        @Override
        public void onPayFailed() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18372, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            postPayResult("2","GIFT_CARD");
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the method returns without running its
        // body; most methods in this class open with this guard.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 18352, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        findViewById(R.id.base_title_layout).setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back goes first to deliverBackPressed, then to the web view's history, and closes the
        // screen only when neither takes it.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18354, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Handler registration and the pay-type load run on every resume, not just once.
        registerPayHandler();
        loadPayTypes();
        // Pay type 5 never gets the result dialog from here, because this clears the flag for the
        // check below. Trace: payByType with type 5 sets payPending to true; on the next resume
        // checkResultOnResume turns false, so no dialog is shown.
        if (payParams.payType == 5) {
            checkResultOnResume = false;
        }
        if (payPending && checkResultOnResume) {
            // Types 3 and 16 are left out because PayFlow's onSuccess opens the dialog for them.
            // Trace: a type 1 payment whose onSuccess clears nothing leaves payPending true, so
            // the next onResume clears it and shows the dialog keyed by businessId.
            if(payParams.payType != 3&&payParams.payType != 16) {
                payPending = false;
                CheckPayResultDialog dialog = CheckPayResultDialog.newInstance(payParams.businessId, "购卡记录", payResultCallback);
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                dialog.show(transaction, "CheckPayResultDialog");
            }
        }
        // Ends the one-resume skip set by a PayFlow callback or by the type 5 case.
        checkResultOnResume = true;
    }

    private void registerPayHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18355, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        BridgeManager.getInstance().registerHandler(new BridgeHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handle(Context context, String params, JsCallback callback) {
                if (PatchProxy.proxy(new Object[]{context, params, callback}, this, changeQuickRedirect, false, 18362, new Class[]{Context.class, String.class, JsCallback.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Empty params, a null parse result and an empty code each send the page a failure
                // and make no request.
                if (TextUtils.isEmpty(params)) {
                    callback.onCallback(ResponseBuilder.build(false, null));
                    return;
                }
                JSONObject jsonParams = JSON.parseObject(params);
                if (jsonParams == null) {
                    callback.onCallback(ResponseBuilder.build(false, null));
                    return;
                }
                // Only requests whose "type" is "GIFT_CARD" are acted on; their "code" field is
                // the order id sent to the server.
                if ("GIFT_CARD".equals(jsonParams.getString("type"))) {
                    String giftCardOrderId = jsonParams.getString("code");
                    if (TextUtils.isEmpty(giftCardOrderId)) {
                        callback.onCallback(ResponseBuilder.build(false, null));
                        return;
                    } else {
                        checkGiftCardOrder(giftCardOrderId, callback);
                    }
                }
            }
        });
    }

    /**
     * Posts a GiftcardDetailRequest and answers the JS callback once per outcome. It reports
     * failure for a null response, null content, any orderStatus other than 1 or a network error,
     * and success once the pay picker has been requested.
     */
    public void checkGiftCardOrder(String giftCardOrderId, final JsCallback callback) {
        if (PatchProxy.proxy(new Object[]{giftCardOrderId, callback}, this, changeQuickRedirect, false, 18356, new Class[]{String.class, JsCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        GiftcardDetailRequest request = new GiftcardDetailRequest();
        request.giftCardOrderId = giftCardOrderId;
        MapiClient.post(this, request, new MapiCallback<HttpMapiResponse<GiftcardDetailResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<GiftcardDetailResponse> httpMapiResponse) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 18363, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                if (httpMapiResponse == null) {
                    callback.onCallback(ResponseBuilder.build(false, null));
                    return false;
                }
                GiftcardDetailResponse respnose = httpMapiResponse.getContent();
                // Example: orderStatus 2 gives a failed response and no picker; only orderStatus 1
                // moves on.
                if (respnose == null || respnose.orderStatus != 1) {
                    callback.onCallback(ResponseBuilder.build(false, null));
                    return false;
                } else {
                    showPayTypeSelector(respnose);
                    callback.onCallback(ResponseBuilder.build(true, null));
                    return true;
                }
            }

            @Override
            public boolean onError(boolean b, Object o) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(b ? (byte) 1 : (byte) 0), o}, this, changeQuickRedirect, false, 18364, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return ((Boolean) proxyResult.result).booleanValue();
                }
                callback.onCallback(ResponseBuilder.build(false, null));
                return false;
            }
        });
    }

    /**
     * Sends the page {"protocol":"newPostPayResult","parameters":{"type":type,"status":status}};
     * the callers in this class pass "1" for success and "2" for failure.
     */
    private void postPayResult(final String status, final String type) {
        if (PatchProxy.proxy(new Object[]{status, type}, this, changeQuickRedirect, false, 18357, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(GiftcardActivity.this,"XQ_syt_mlpk_pass");
        // The monitoring event above is recorded before this check, so it is logged even when
        // there is no web view to receive the result.
        if (webView == null) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("protocol", "newPostPayResult");

        JSONObject parametersJson = new JSONObject();
        parametersJson.put("type", type);
        parametersJson.put("status", status);
        jsonObject.put("parameters", parametersJson);
        // The page's reply is ignored.
        webView.callHandler(jsonObject.toJSONString(), new JsCallback() {
            @Override
            public void onCallback(String s) {

            }
        });
    }

    public void showPayTypeSelector(final GiftcardDetailResponse response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18358, new Class[]{GiftcardDetailResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // A picker already on screen is left as it is, so a second GIFT_CARD request during
        // selection does not rebuild it.
        if (payTypeFragment.isVisible()) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(GiftcardActivity.this,"XQ_syt_mlpk_show");
        Bundle payTypeBundle = new Bundle();
        payTypeBundle.putSerializable("methodList", payTypes);
        payTypeBundle.putString("payAmount", String.valueOf(response.payAmount));
        payTypeBundle.putInt("fromWhere", 6);
        payTypeBundle.putInt("fromWhichService", 7);
        // "1001" matches the bizType that payByType later writes into payParams.
        payTypeBundle.putString("manualPayBizType", "1001");
        payTypeFragment.setArguments(payTypeBundle);
        payTypeFragment.setPayTypeListener(new PayTypeSelectFragment.PayTypeChosenListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPayTypeChosen(UCarPayType type) {
                if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 18365, new Class[]{UCarPayType.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Pay types 1, 3 and 16 need a certification check above the configured amount
                try {
                    int limitAmount = BaseConfig.getInstance().getGiftcardPayLimitAmount();
                    // The amount is truncated before the comparison. With a limit of 200, an
                    // amount of 199.9 becomes 199 and pays directly, while 200.5 becomes 200 and
                    // goes to the certification check.
                    if ((type.type == 1 || type.type == 3 || type.type == 16) && new Double(response.payAmount).intValue() >= limitAmount) {
                        checkCertificationThenPay(type, response);
                    } else {
                        payByType(type, response);
                    }
                } catch (Exception ex) {
                    payByType(type, response);
                }
            }
        });
        ((BaseActivity) context).showFragment(0, payTypeFragment);
    }

    /**
     * Loads the user detail on each call; payment goes ahead only when the loaded status is
     * neither 0 nor 11.
     */
    private void checkCertificationThenPay(final UCarPayType payType, final GiftcardDetailResponse response) {
        if (PatchProxy.proxy(new Object[]{payType, response}, this, changeQuickRedirect, false, 18359, new Class[]{UCarPayType.class, GiftcardDetailResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        final UserDetailViewModel userDetailViewModel = new UserDetailViewModel(this, false);
        userDetailViewModel.loadUserDetail(new UserDetailViewModel.UserDetailCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18366, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // A null user detail leads to neither certification nor payment.
                if (userDetailViewModel.getUserDetail() != null) {
                    UserDetailEntry userDetailEntry = userDetailViewModel.getUserDetail();
                    // Status 0 or 11 opens CertificationInfoActivity and does not call payByType.
                    if (userDetailEntry != null && (userDetailEntry.status == 0 || userDetailEntry.status == 11)) {
                        Intent it = new Intent();
                        it.setClass(context, CertificationInfoActivity.class);
                        context.startActivity(it);
                    } else {
                        payByType(payType, response);

                    }
                }
            }

            @Override
            public void onFailure() {

            }
        });
    }


    private void loadPayTypes() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18360, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener and the callback both store the delivered list in payTypes; a cancel from
        // either leaves payTypes as it was.
        PayTypeHelper.loadPayTypes(this, 6, 0, "", new PayTypeHelper.PayTypeListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ArrayList<UCarPayType> ucarPayTypes) {
                if (PatchProxy.proxy(new Object[]{ucarPayTypes}, this, changeQuickRedirect, false, 18367, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }
                payTypes = ucarPayTypes;
            }

            @Override
            public void onCancel() {
            }
        }, new PayTypeHelper.PayTypeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(ArrayList<UCarPayType> ucarPayTypes) {
                if (PatchProxy.proxy(new Object[]{ucarPayTypes}, this, changeQuickRedirect, false, 18368, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
                    return;
                }
                payTypes = ucarPayTypes;
            }

            @Override
            public void onCancel() {
            }
        }, true);
    }


    /**
     * Fills payParams from the chosen type and the order, sets payPending and starts PayFlow.
     * payPending must be set first, so that a later onResume can check the result if no PayFlow
     * callback clears it.
     */
    public void payByType(final UCarPayType payType, GiftcardDetailResponse response) {
        if (PatchProxy.proxy(new Object[]{payType, response}, this, changeQuickRedirect, false, 18361, new Class[]{UCarPayType.class, GiftcardDetailResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        payPending = true;
        payParams.payAmount = response.payAmount;
        payParams.bizType = "1001";
        payParams.bizId = response.giftCardOrderId;
        payParams.payName = payType.name;
        payParams.discountRate = payType.discountRate;
        payParams.payType = payType.type;
        payParams.subPayType = payType.subType;
        payParams.alipayWithholding = payType.alipayWithholding;
        payParams.alipayWithholdingCreditLine = payType.alipayWithholdingCreditLine;
        payParams.cmbFreePay = payType.cmbFreePay;
        payParams.cmbFreePayCreditLine = payType.cmbFreePayCreditLine;
        payParams.rechargeType = 103;
        // Joins "android", the account id and the current time in milliseconds; for example,
        // account 42 at 1000 ms gives "android421000". The result keys the later
        // CheckPayResultDialog.
        payParams.businessId = "android" + PilotApp.getInstance().getAccount().id + System.currentTimeMillis();
        PayFlow.getInstance(payParams).startPay(this, new ProgressCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                if (PatchProxy.proxy(new Object[]{new Integer(progress)}, this, changeQuickRedirect, false, 18370, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Any progress report ends the attempt here: the next resume skips the check,
                // payPending is cleared and the page gets status "2".
                checkResultOnResume = false;
                payPending = false;
                postPayResult("2","GIFT_CARD");
            }

            @Override
            public void onSuccess() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18369, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Precedence groups this as type 5, OR (3 or 16) with alipayWithholding, OR 13
                // with cmbFreePay; these count as immediate success. Example: type 3 with
                // alipayWithholding false falls to the else branch and opens the dialog.
                if (payParams.payType == 5 || ((payParams.payType == 3||payParams.payType == 16) && payType.alipayWithholding || (payParams.payType == 13
                        && payType.cmbFreePay))) {
                    checkResultOnResume = false;
                    payPending = false;
                    postPayResult("1","GIFT_CARD");
                } else {
                    // Other types get nothing here: payPending stays true, so onResume opens the
                    // dialog instead.
                    if(payParams.payType == 3||payParams.payType == 16) {
                        CheckPayResultDialog dialog = CheckPayResultDialog.newInstance(payParams.businessId, "购卡记录", payResultCallback);
                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        dialog.show(transaction, "CheckPayResultDialog");
                    }
                }
            }
        });
    }
}
