/*
 * Runs a PayPal checkout within one screen: onCreate starts PayPalService with the shared
 * configuration, then reads the JSON payInfo extra and asks the user to confirm. Confirming
 * launches the SDK's PaymentActivity. Its result yields a payment id, which queryPayment sends to
 * the backend together with recordId and the pay mode and company id held by PayFlow. The
 * backend's payStatus decides whether the screen reports success (0) or failure (-1) through
 * PayFlow.dispatchResult and finishes, or shows an error dialog instead. recordId is a field
 * because it is set while the dialog is built and read again after the SDK returns.
 */
package com.lorvalix.businesscomponent.pay.paytype.paypal;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import com.paypal.android.sdk.payments.PayPalConfiguration;
import com.paypal.android.sdk.payments.PayPalPayment;
import com.paypal.android.sdk.payments.PayPalService;
import com.paypal.android.sdk.payments.PaymentActivity;
import com.paypal.android.sdk.payments.PaymentConfirmation;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.paytype.common.PayQueryRecordStatusResponse;

import java.math.BigDecimal;

import org.json.JSONObject;

import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PayFlow;
import unnamed.PayPalConfigProvider;
import unnamed.R2;
import unnamed.RefreshPayTypesEvent;
import com.orhanobut.logger.Logger;

public class PayPalActivity extends BaseActivity {
    /**
     * Patch hook read by every PatchProxy.proxy call in this class; whenever that call reports
     * isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One configuration object per instance, passed both to PayPalService in onCreate and to
     * PaymentActivity in startPayPalPayment so that both see the same settings.
     */
    private PayPalConfiguration payPalConfiguration = PayPalConfigProvider.createConfiguration();
    String payInfo;
    UcarPayParams payParams;
    private AlertDialog confirmDialog;
    /**
     * Set from payInfo in showPayDialog and read again in queryPayment once the SDK returns;
     * optString yields an empty string when the JSON has no recordId key.
     */
    private String recordId;
    /**
     * Held so the error dialog's own button callbacks can dismiss it.
     */
    private AlertDialog myDialog = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7249, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Must precede setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R2.Layout.pay_paypal_acitivity_layout);
        // The loading indicator stays visible until finishWithSuccess or finishWithFailure hides
        // it.
        showLoading(true);
        Intent intent = new Intent(this, PayPalService.class);
        // 将PayPal环境配置信息启动PayPal服务
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfiguration);
        // The service is started before the confirm dialog is shown and stopped again in
        // onDestroy.
        startService(intent);
        showPayDialog();
    }

    /**
     * Reads payInfo and shows a two-button confirm dialog; a null, empty or unparsable payInfo
     * ends the screen through finishWithFailure before any dialog appears.
     */
    public void showPayDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            payInfo = getIntent().getStringExtra("payInfo");
        }
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string.
        if (TextUtils.isEmpty(payInfo)) {
            finishWithFailure();
            return;
        }
        JSONObject jsonObject = null;
        try {
            // Expected shape, e.g.
            // {"recordId":"r1","currencyAmount":"12.50","customName":"Item","title":"Pay","content":"Confirm"};
            // missing keys become empty strings through optString rather than failing here.
            jsonObject = new JSONObject(payInfo);
        } catch (Exception e) {
            finishWithFailure();
            return;
        }
        recordId = jsonObject.optString("recordId");
        // Kept as text; it is only turned into a BigDecimal once the user confirms.
        final String amount = jsonObject.optString("currencyAmount");
        String customId = jsonObject.optString("customId");
        final String customName = jsonObject.optString("customName");
        String title = jsonObject.optString("title");
        String content = jsonObject.optString("content");
        // The left button is cancel and the right button confirms payment, as wired in the
        // callback below.
        DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(title, content, getString(R2.String.action_cancel), getString(R2.String.pay_sure_pay));
        confirmDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRightButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 7258, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Posted on each confirm click before the finishing check, so subscribers receive
                // it even when the payment is not started.
                EventBus.getDefault().post(new RefreshPayTypesEvent());
                // Skips launching PaymentActivity once this screen is already closing.
                if (!isFinishing()) {
                    startPayPalPayment(amount, recordId, customName);
                    confirmDialog.dismiss();
                }
            }

            @Override
            public void onLeftButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 7259, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Cancel reports -1 to PayFlow and closes the screen.
                finishWithFailure();
            }

            @Override
            public void setOnCancleClick() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7260, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Dismissing the dialog reports failure only while the screen is not already
                // finishing.
                if (!isFinishing()) {
                    finishWithFailure();
                }
            }
        });

    }

    //开始支付
    private void startPayPalPayment(String amount, String recordId, String customName) {
        if (PatchProxy.proxy(new Object[]{amount, recordId, customName}, this, changeQuickRedirect, false, 7251, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // amount must be plain decimal text such as "12.50", because new BigDecimal throws
        // NumberFormatException for empty or non-numeric text. The currency is fixed to USD and
        // the payment intent to "sale".
        PayPalPayment payment = new PayPalPayment(new BigDecimal(amount), "USD", customName, "sale");
        payment.dl(recordId);
        Intent intent = new Intent(this, PaymentActivity.class);
        intent.putExtra("com.paypal.android.sdk.paypalConfiguration", payPalConfiguration);

        intent.putExtra("com.paypal.android.sdk.payment", payment);

        // Request code 1 is the only code onActivityResult accepts; it handles any other code as a
        // failure.
        startActivityForResult(intent, 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 7252, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // 处理支付结果
        if (requestCode == 1) {
            // Only RESULT_OK with a data intent and a confirmation extra goes on to the backend
            // query.
            if (resultCode == Activity.RESULT_OK && data != null) {
                PaymentConfirmation paymentConfirmation = data.getParcelableExtra("com.paypal.android.sdk.paymentConfirmation");
                if (paymentConfirmation != null) {
                    try {
                        JSONObject jsonObject = paymentConfirmation.toJSONObject();
                        // Reads the id from the confirmation's "response" object, e.g.
                        // {"response":{"id":"abc"}} gives paymentId "abc". If either key is
                        // missing, getJSONObject or getString throws, and the catch shows the
                        // default error dialog.
                        JSONObject resObj = jsonObject.getJSONObject("response");
                        String paymentId = resObj.getString("id");
                        queryPayment(paymentId);
                    } catch (Exception e) {
                        Logger.e(e, "an extremely unlikely failure occurred: ");
                        showErrorDialog("");
                    }
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Logger.i("The user canceled.");
                finishWithFailure();
            } else if (resultCode == 2) {
                Logger.i("An invalid Payment or PayPalConfiguration was submitted. Please see the docs.");
                finishWithFailure();
            }
        } else {
            // Any request code other than 1 reports failure.
            finishWithFailure();
        }
    }

    /**
     * Sends the SDK's payment id and recordId to the backend, together with payMode and companyId
     * from PayFlow's current params. Without those params it reports failure at once and sends
     * nothing.
     */
    private void queryPayment(String paymentId) {
        if (PatchProxy.proxy(new Object[]{paymentId}, this, changeQuickRedirect, false, 7253, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        PayPalQueryRequest payPalQueryRequest = new PayPalQueryRequest();
        if (PayFlow.getInstance(null) != null && PayFlow.getInstance(null).getPayParams2() != null) {
            // Cached in the payParams field; the cast expects PayFlow to hold a UcarPayParams
            // instance.
            payParams = (UcarPayParams) PayFlow.getInstance(null).getPayParams2();
            payPalQueryRequest.setParams(paymentId, recordId, payParams.payMode, payParams.companyId);
            MapiClient.request(this, payPalQueryRequest, new MapiCallback<HttpMapiResponse<PayQueryRecordStatusResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean interceptResult() {
                    return false;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<PayQueryRecordStatusResponse> mapiResponse) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{mapiResponse}, this, changeQuickRedirect, false, 7261, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // A missing response or missing content is reported as failure.
                    if (mapiResponse == null || mapiResponse.getContent() == null) {
                        finishWithFailure();
                        return false;
                    }
                    // payStatus 1 reports success and 0 reports failure. A 2 shows the server's
                    // message in an error dialog, and any other value shows the default
                    // network-error text, because showErrorDialog swaps an empty message for
                    // pay_recharge_neterror.
                    switch (mapiResponse.getContent().payStatus) {
                        case 1:
                            finishWithSuccess();
                            break;
                        case 2:
                            showErrorDialog(mapiResponse.getContent().message);
                            break;
                        case 0:
                            finishWithFailure();
                            break;
                        default:
                            showErrorDialog("");
                            break;
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean success, Object rawData) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), rawData}, this, changeQuickRedirect, false, 7262, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // Any request failure shows the default error dialog.
                    showErrorDialog("");
                    return false;
                }
            });
        } else {
            finishWithFailure();
        }
    }

    /**
     * Hides loading, reports 0 to PayFlow, then closes; finishWithFailure follows the same order
     * with -1.
     */
    private void finishWithSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading(false);
        // 0 表示支付成功
        PayFlow.dispatchResult(0);
        finish();
    }

    private void finishWithFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading(false);
        // -1 表示支付失败
        PayFlow.dispatchResult(-1);
        finish();
    }


    private void showErrorDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 7256, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // An empty message, as passed from the catch and default branches, falls back to the
        // pay_recharge_neterror string.
        DialogParams params = DialogParams.oneTitleOneBtn(TextUtils.isEmpty(message) ? getString(R2.String.pay_recharge_neterror) : message, getString(R2.String.action_sure));
        // Each button dismisses this dialog and calls finish directly, so this path closes the
        // screen without calling PayFlow.dispatchResult.
        myDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 7263, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                myDialog.dismiss();
                finish();
            }

            @Override
            public void onLeftButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 7264, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                myDialog.dismiss();
                finish();
            }

            @Override
            public void onRightButtonClick(int which) {
                if (PatchProxy.proxy(new Object[]{new Integer(which)}, this, changeQuickRedirect, false, 7265, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                myDialog.dismiss();
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops the PayPalService started in onCreate before the base class tears down.
        stopService(new Intent(this, PayPalService.class));
        super.onDestroy();
    }
}
