/*
 * Collects the extra card details that a bank requires for a recharge, requests an SMS code, runs
 * an identity check and then submits the payment. onCreate binds the views and reads a BankInfo
 * and a UcarPayParams from the intent. It then recomputes the payable amount with a fee request
 * and queries certification so that the name and ID fields can be prefilled. The widget's
 * callbacks keep the commit button state current and request the verification code; the token and
 * recordId from that reply are held and copied into payParams at submit. A commit click runs
 * FaceVerifyHelper, then submitPayment, whose status picks a toast or a dialog; dismissing the
 * dialog dispatches a PayFlow result and posts PayFinishEvent, which this activity, registered on
 * EventBus, handles by finishing.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode.BankcardVerrifycodeRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode.BankcardVerrifycodeResponse;
import com.lorvalix.businesscomponent.pay.common.mapi.certification.QueryCertificationRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.certification.QueryCertificationResponse;
import com.lorvalix.businesscomponent.pay.common.mapi.topay.ToPayRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.topay.ToPayResponse;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.common.widget.BankCardPerfectInfoWidget;
import com.lorvalix.businesscomponent.pay.common.widget.RechargeAmountWidget;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.businesscomponent.pay.recharge.mapi.payfeecal.PayFeelCalReponse;
import com.lorvalix.businesscomponent.pay.recharge.mapi.payfeecal.PayFeelCalRequest;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

import unnamed.ClickEventTracker;
import unnamed.CommonAlertDialog;
import com.orhanobut.logger.Logger;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import de.greenrobot.event.EventBus;
import unnamed.FaceVerifyHelper;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PayFinishEvent;
import unnamed.PayFlow;
import unnamed.R2;
import unnamed.StringUtils2;
import org.aspectj.lang.JoinPoint;

/**
 * 银行卡充值完善信息页面
 */
public class BankRechargePerfectInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Passed to the PatchProxy.proxy calls in this class; when such a call reports isSupported,
     * the method returns at once, with the proxied result where it has one, and its own body is
     * skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BankCardPerfectInfoWidget bankInfoWidget; // 银行卡信息组件
    private TextView commitButton; // 提交按钮
    private TextView fastPayTip; // 快捷支付相关提示
    private RechargeAmountWidget amountWidget; // 充值金额
    /**
     * Read from the "bankinfo" extra; its requiredText, channel, cardType and bankAbbr decide
     * which form sections appear, which protocol page opens and which card data is submitted.
     */
    private BankInfo bankInfo; // 银行信息

    // 快捷支付
    private boolean requireExpiry = false; // 是否必须填写有效期
    private boolean requireIdentity = false; // 是否必须填写身份证
    private boolean requireName = false; // 是否必须填写姓名
    private boolean requireMobile = false; // 是否必须填写手机号
    private boolean requireCvv = false; // 是否必须填写CVV码
    /**
     * Set only in updateRequiredFields and only to true, so once raised none of these flags is
     * lowered again during this activity's life; they are used only to tell the widget which
     * sections to show.
     */
    private boolean requireSmsVerify = false; // 是否必须进行短信验证
    /**
     * Null until a verification-code request succeeds; each later success overwrites it, and
     * submitPayment copies whatever value is held at that moment into
     * payParams.bankcardInfo.token.
     */
    String verifyToken; // 获取验证码时返回的token，支付时要上传
    String recordId; // 获取验证码时返回的recordId，支付时要上传
    /**
     * Taken from the "payParams" extra and changed in place (payType, discountRate, realPayAmount
     * and bankcardInfo fields); this same object is then handed to ToPayRequest.
     */
    protected UcarPayParams payParams; // 支付参数
    /**
     * Starts true and becomes false only when the certification query reports status 1; a failed
     * query leaves it true. It is sent with the payment request.
     */
    private boolean identityCardWrite = true; // 身份证是否可编辑

    /**
     * Holds the last dialog created by showDialog; the button callback dismisses whichever dialog
     * this field refers to when the button is pressed.
     */
    private AlertDialog myDialog = null;
    /**
     * Given to the widget in bindBankInfo so its keyboard fields can find the custom keyboard
     * container, keyboard view and anchor in this activity's layout; no scroll view or overlay is
     * offered, as both getters return null.
     */
    KeyboardEditText.ViewProvider keyboardProvider = new KeyboardEditText.ViewProvider() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RelativeLayout getKeyboardContainer() {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7171, new Class[0], RelativeLayout.class);
            if (proxyResult.isSupported) {
                return (RelativeLayout) proxyResult.result;
            }
            // Resolved through the activity's findViewById, so it only works once setContentView
            // has run.
            return (RelativeLayout) findViewById(R2.Id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7172, new Class[0], KeyboardView.class);
            if (proxyResult.isSupported) {
                return (KeyboardView) proxyResult.result;
            }
            return (KeyboardView) findViewById(R2.Id.keyboard_view);
        }

        @Override
        public View getAnchorView() {

            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7173, new Class[0], View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            return findViewById(R2.Id.cutline_keyboard);
        }

        @Override
        public ScrollView getScrollView() {

            return null;
        }

        @Override
        public View getOverlayView() {

            return null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {

        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7154, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the layout must be set before initViews looks up views, and the widgets
        // must exist before loadIntentParams binds them. EventBus is registered before payment can
        // start so a PayFinishEvent is caught, and the button state is set last from the freshly
        // bound form.
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.pay_bankrecharge_perfect_activity);
        initViews();
        loadIntentParams();
        initTitle();
        EventBus.getDefault().register(this);
        queryCertification(); // 查询是否实名认证过
        updateCommitButton();
    }

    private void initTitle() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        initTitle(R2.String.rcar_recharge_bankcard);
    }

    public void initViews() {


        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7156, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R2.Id.back_title).setOnClickListener(this);
        bankInfoWidget = (BankCardPerfectInfoWidget) findViewById(R2.Id.bank_info_widget);
        commitButton = (TextView) findViewById(R2.Id.commit_tv);
        commitButton.setOnClickListener(this);
        fastPayTip = (TextView) findViewById(R2.Id.fastpay_tip);
        // The tip text is clickable; onClick opens the fast-payment protocol page for it.
        fastPayTip.setText(getString(R2.String.pay_bankcard_fast_payment_protocol));
        fastPayTip.setOnClickListener(this);
        findViewById(R2.Id.back_title).setOnClickListener(this);
        amountWidget = (RechargeAmountWidget) findViewById(R2.Id.amountwidget);
    }

    public void loadIntentParams() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent params = getIntent();
        // Without an intent the method returns before the widget is bound or the required sections
        // are computed.
        if (params == null) {
            return;
        }
        bankInfo = (BankInfo) params.getSerializableExtra("bankinfo");
        payParams = (UcarPayParams) params.getSerializableExtra("payParams");
        // The card type is copied first because the branch below reads it from payParams.
        payParams.bankcardInfo.cardType = bankInfo.cardType;

        // A card type of 2 gives payType 5; any other value, for example 1, gives payType 8.
        if (payParams.bankcardInfo.cardType == 2) {
            payParams.payType = 5;
        } else {
            payParams.payType = 8;
        }
        // Runs asynchronously; its callback later sets amountWidget and payParams.realPayAmount,
        // which both the code request and the commit click read.
        updateDiscountFee(payParams.payType);
        // The input-change callback re-evaluates the commit button after each edit, and the submit
        // listener forwards the entered values to sendVerifyCode.
        bankInfoWidget.bindBankInfo(bankInfo, payParams.bankcardInfo.cardNo, keyboardProvider, new BankCardPerfectInfoWidget.InputChangeCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {


                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7175, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                updateCommitButton();
            }
        }, new BankCardPerfectInfoWidget.SubmitListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubmit(String cvv, String name, String identity, String mobile, String month, String year,
                    String identityType) {


                if (PatchProxy.proxy(new Object[]{cvv, name, identity, mobile, month, year, identityType}, this, changeQuickRedirect, false, 7176,
                        new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The argument order differs from onSubmit's: month and year come before identity
                // and name, the sixth argument is always an empty string, and identityType is not
                // passed on.
                sendVerifyCode(cvv, month, year, identity, name, "", mobile);
            }
        });

        // Runs after bindBankInfo because it changes the section visibility of the now-bound
        // widget.
        updateRequiredFields();

        // Only payType 8, that is any card type other than 2, makes the widget selectable.
        if (payParams.payType == 8) {
            bankInfoWidget.setSelectable(true);
        }

        // 自动填手机号
        Account account = PilotApp.getInstance().getAccount();
        // Prefills the card mobile with the logged-in account's phone number when an account
        // exists.
        if (account != null) {
            bankInfoWidget.fillMobile(account.tel);
        }
    }

    private void updateRequiredFields() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no bankInfo or no requiredText, all flags stay false and the widget's section
        // visibility is not updated at all.
        if (bankInfo == null || bankInfo.requiredText == null) {
            return;
        }
        // Example: requiredText [2, 4] sets expiry, identity, name and mobile, leaving CVV and SMS
        // false. requiredText [3] with channel 1 sets identity, CVV and SMS; the same list with
        // channel 2 sets identity and CVV but not SMS.
        if (bankInfo.requiredText.contains(4) || bankInfo.requiredText.contains(5)) {
            requireExpiry = true;//是否必须填写有效期
        }
        if (bankInfo.requiredText.contains(1) || bankInfo.requiredText.contains(2) || bankInfo.requiredText.contains(3)) {
            requireIdentity = true;//是否必须填写身份证
            if (bankInfo.requiredText.contains(1) || bankInfo.requiredText.contains(2)) {
                requireName = true;//是否必须填写姓名
                requireMobile = true;//是否必须填写手机号
            }
            if (bankInfo.requiredText.contains(3)) {
                requireCvv = true;//是否必须填写CVV码
                requireSmsVerify = bankInfo.channel != 2;//是否必须短信验证
            }
        }

        bankInfoWidget.updateSectionVisibility(requireExpiry, requireIdentity, requireName, requireMobile, requireCvv, requireSmsVerify);
    }

    public void updateDiscountFee(int payType) {


        if (PatchProxy.proxy(new Object[]{new Integer(payType)}, this, changeQuickRedirect, false, 7159, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        Log.i("Pay:BankRecharge", String.format("updateDiscountFeeAccordByPayType payType: %d", payType));
        // The order id wins; bizId is used only when the order id is empty.
        String bizId = payParams.orderId;
        if (TextUtils.isEmpty(bizId)) {
            bizId = payParams.bizId;
        }

        PayFeelCalRequest request;
        // If either the chosen id or bizType is empty, only the amount and pay type are sent.
        // Example: an empty orderId, bizId "B1" and a non-empty bizType send the four-argument
        // form with "B1".
        if (TextUtils.isEmpty(bizId) || TextUtils.isEmpty(payParams.bizType)) {
            request = new PayFeelCalRequest(String.valueOf(payParams.payAmount), payType);
        } else {
            request = new PayFeelCalRequest(bizId, String.valueOf(payParams.payAmount), payType, payParams.bizType);
        }

        // The loading indicator is shown here and hidden by both callbacks, including when the
        // response is empty.
        showLoading(true);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<PayFeelCalReponse>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<PayFeelCalReponse> response) {


                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7177, new Class[]{HttpMapiResponse.class},
                        boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                BankRechargePerfectInfoActivity.this.showLoading(false);
                if (response == null || response.getContent() == null) {
                    return false;
                }

                PayFeelCalReponse calReponse = response.getContent();
                String realPayAmount = calReponse.getRealPayAmount();
                String discountRate = calReponse.getDiscountRate();

                // An empty real amount leaves the widget, discountRate and realPayAmount as they
                // were, and the callback returns false.
                if (!TextUtils.isEmpty(realPayAmount)) {
                    amountWidget.setAmount(realPayAmount);
                    payParams.discountRate = discountRate;
                    payParams.realPayAmount = realPayAmount;
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {


                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 7178,
                        new Class[]{boolean.class, Object.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                BankRechargePerfectInfoActivity.this.showLoading(false);
                // On failure, the undiscounted payAmount is shown and used as the real amount,
                // while discountRate keeps its earlier value.
                amountWidget.setAmount("" + payParams.payAmount);
                payParams.realPayAmount = String.valueOf(payParams.payAmount);
                return false;
            }
        });
    }

    private void sendVerifyCode(String cvv, String month, String year, String identity, String name, String birdsency, String mobile) {


        if (PatchProxy.proxy(new Object[]{cvv, month, year, identity, name, birdsency, mobile}, this, changeQuickRedirect, false, 7160,
                new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        BankcardVerrifycodeRequest request = new BankcardVerrifycodeRequest();
        // Sends the current payParams.realPayAmount, so the amount depends on whether the fee
        // callback has already replaced it.
        request.setParams(bankInfo.bankAbbr, month, payParams.bankcardInfo.cardNo, cvv, year, identity, name, birdsency, "" + payParams.bankcardInfo.cardType,
                payParams.realPayAmount, mobile, payParams.payMode, payParams.companyId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<BankcardVerrifycodeResponse>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<BankcardVerrifycodeResponse> response) {


                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7179, new Class[]{HttpMapiResponse.class},
                        boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (response == null || response.getContent() == null) {
                    return false;
                }
                String msg = response.getContent().getMsg();
                if (TextUtils.isEmpty(msg)) {
                    // Falls back to a stock success text when the server sends no message.
                    msg = getString(R2.String.get_authcode_success);
                }
                showToast(msg);
                // Kept for submitPayment, which sends both back with the payment so the server can
                // match this code request.
                verifyToken = response.getContent().getToken();
                recordId = response.getContent().getRecordId();
                // The widget gets true here and false in onFailure, so it can tell a sent code
                // from a failed request.
                bankInfoWidget.startCountDown(true);
                return true;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {


                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 7180,
                        new Class[]{boolean.class, Object.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A server message is shown only for a non-success failure that carries an
                // HttpMapiResponse; other errors show no text.
                if (!success && error instanceof HttpMapiResponse) {
                    showToast(((HttpMapiResponse) error).getMsg());
                }
                bankInfoWidget.startCountDown(false);
                return false;
            }
        });
    }

    private void queryCertification() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapiClient.send(this, new QueryCertificationRequest(), new MapiCallback<HttpMapiResponse<QueryCertificationResponse>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<QueryCertificationResponse> response) {


                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7181, new Class[]{HttpMapiResponse.class},
                        boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (response == null || response.getContent() == null) {
                    return false;
                }

                // Status 1 fills the ID number and name from the server, then locks the name
                // field; any other status leaves the fields editable. A failed query changes
                // nothing.
                if (response.getContent().getCertStatus() == 1) {
                    // The ID number is passed before the name.
                    bankInfoWidget.fillNameAndIdentification(response.getContent().getIdentifyNo(), response.getContent().getName());
                    bankInfoWidget.disableUserName();
                    identityCardWrite = false;
                } else {
                    identityCardWrite = true;
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {

                return false;
            }
        });
    }

    private void updateCommitButton() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7162, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The widget alone judges whether the form, including the code, is valid; the result sets
        // both the enabled state and the background.
        if (bankInfoWidget.isFormValidWithCode()) {
            commitButton.setEnabled(true);
            commitButton.setBackgroundResource(R2.Drawable2.common_button_selected);
        } else {
            commitButton.setEnabled(false);
            commitButton.setBackgroundResource(R2.Drawable2.common_button_disable);
        }
    }

    @Override
    public void onBackPressed() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7163, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the custom keyboard is showing, the first back press only hides it; the next one
        // leaves the page.
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7164, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Matches the register call in onCreate so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {

        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7165, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Built before the try so the finally block can pass it to ClickEventTracker on every
        // path, including the early return for a fast click.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            if (DeviceUtils.isFastClick()) {
                return;
            }
            int vId = v.getId();
            if (R2.Id.back_title == vId) {
                finish();
            } else if (vId == R2.Id.fastpay_tip) {
                Intent intent = new Intent(context, CommonWebActivity.class);
                // Channels 1 and 2 open different protocol pages; any other channel starts the web
                // page without a forwardurl extra.
                if (bankInfo.channel == 1) {
                    intent.putExtra("forwardurl", app.getHttpWebDomain() + "/html5/quick_pay_rule_340.html");
                } else if (bankInfo.channel == 2) {
                    intent.putExtra("forwardurl", app.getHttpWebDomain() + "/app/easyLinkRule?from=app");
                }
                intent.putExtra("title", context.getString(R2.String.fast_payment_protocol));
                startActivity(intent);
            } else if (R2.Id.commit_tv == vId) {
                try {
                    // realPayAmount is parsed as a double, for example "12.50" becomes 12.5. A
                    // null value throws NullPointerException and a non-numeric one throws
                    // NumberFormatException; both are caught below and shown as a toast. The
                    // payment is submitted only from onVerified.
                    FaceVerifyHelper.getInstance()
                            .startIdCardVerify(this, Double.parseDouble(payParams.realPayAmount), bankInfoWidget.getIdType(), bankInfoWidget.getName(),
                                    bankInfoWidget.getIdentityCard(), new FaceVerifyHelper.FaceVerifyCallback() {

                                        public static ChangeQuickRedirect changeQuickRedirect;

                                        @Override
                                        public void onVerified() {


                                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7182, new Class[0], Void.TYPE).isSupported) {
                                                return;
                                            }
                                            submitPayment();
                                        }
                                    });
                } catch (Exception e) {
                    showToast("支付参数异常");
                    e.printStackTrace();
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private void submitPayment() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7166, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Copies the bank data and every current form value into payParams.bankcardInfo just
        // before sending, so edits made after the code request are included; the name and ID are
        // passed through StringUtils2.normalize.
        payParams.bankcardInfo.bankAbbr = bankInfo.bankAbbr;
        payParams.bankcardInfo.channel = bankInfo.channel;
        payParams.bankcardInfo.cardName = StringUtils2.normalize(bankInfoWidget.getName());
        payParams.bankcardInfo.cvv2 = bankInfoWidget.getCvv();
        payParams.bankcardInfo.identityCard = StringUtils2.normalize(bankInfoWidget.getIdentityCard());
        payParams.bankcardInfo.cardMobile = bankInfoWidget.getMobile();
        payParams.bankcardInfo.month = bankInfoWidget.getMonth();
        payParams.bankcardInfo.year = bankInfoWidget.getYear();
        payParams.bankcardInfo.verifyCode = bankInfoWidget.getVerifycode();
        payParams.bankcardInfo.token = verifyToken;
        payParams.bankcardInfo.recordId = recordId;
        payParams.bankcardInfo.identityType = bankInfoWidget.getIdentityType();
        ToPayRequest request = new ToPayRequest();
        request.setParams(payParams);
        request.setIdentityCardWrite(identityCardWrite);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ToPayResponse>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<ToPayResponse> response) {


                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7183, new Class[]{HttpMapiResponse.class},
                        boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (response == null || response.getContent() == null) {
                    return false;
                }
                Logger.d("result:" + response.getContent().getPayStatus() + "   msg:" + response.getContent().getDesc());
                // Status 0 shows a toast and dispatches result 1 without a dialog or
                // PayFinishEvent. Statuses 1 and 2 open dialogs that dispatch on dismiss. Statuses
                // 4 and 5 cancel or fail the flow and close the page through PayFinishEvent. Any
                // other status does nothing, yet still returns true.
                switch (response.getContent().getPayStatus()) {
                    case 0:
                        if (response.getContent().getDesc() != null) {
                            showToast(response.getContent().getDesc());
                        }
                        PayFlow.dispatchResult(1);
                        break;
                    case 1:
                        if (response.getContent().getDesc() != null) {
                            // A null or empty description falls back to the stock success text, in
                            // either branch.
                            if (response.getContent().getDesc() != null && response.getContent().getDesc().length() > 0) {
                                showResultDialog(response.getContent().getDesc(), 1);
                            } else {
                                showResultDialog(getResources().getString(R2.String.myuser_recharge_success), 1);
                            }
                        } else {
                            showResultDialog(getResources().getString(R2.String.myuser_recharge_success), 1);
                        }
                        break;
                    case 2:
                        if (response.getContent().getDesc() != null) {
                            showResultDialog(response.getContent().getDesc(), 2);
                        } else {
                            showResultDialog(getString(R2.String.myuser_recharge_network_error), 2);
                        }
                        break;
                    case 4:
                        if (response.getContent().getDesc() != null) {
                            showToast(response.getContent().getDesc());
                        }
                        PayFlow.cancelPay();
                        EventBus.getDefault().post(new PayFinishEvent());
                        break;
                    case 5:
                        if (response.getContent().getDesc() != null) {
                            showToast(response.getContent().getDesc());
                        }
                        PayFlow.failPay();
                        EventBus.getDefault().post(new PayFinishEvent());
                        break;
                }
                return true;
            }

            @Override
            public boolean onFailure(boolean success, Object error) {


                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0), error}, this, changeQuickRedirect, false, 7184,
                        new Class[]{boolean.class, Object.class}, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }

                // A request failure opens a type-0 dialog, whose dismissal dispatches result 1,
                // the same value that status 0 dispatches.
                showResultDialog(getString(R2.String.myuser_recharge_network_error), 0);
                return false;
            }
        });

    }

    public void showResultDialog(String message, int type) {


        if (PatchProxy.proxy(new Object[]{message, new Integer(type)}, this, changeQuickRedirect, false, 7167, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Always a single-button dialog whose button uses the confirm text; the type is handed on
        // to decide the dispatched result.
        showDialog(message, getResources().getString(R2.String.action_sure), type);
    }

    private void showDialog(final String dialogMsg, final String buttonStr, final int buttonType) {


        if (PatchProxy.proxy(new Object[]{dialogMsg, buttonStr, new Integer(buttonType)}, this, changeQuickRedirect, false, 7168, new Class[]{String.class, String.class, int.class},
                Void.TYPE).isSupported) {
            return;
        }
        // myDialog is assigned from show() before the dismiss listener is attached, because the
        // listener has to go onto that returned dialog.
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(dialogMsg, buttonStr);
        myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {


            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onButtonClick(int buttonID) {


                if (PatchProxy.proxy(new Object[]{new Integer(buttonID)}, this, changeQuickRedirect, false, 7185, new Class[]{int.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Dismissing here triggers the onDismiss listener below, which performs the result
                // dispatch.
                myDialog.dismiss();
            }
        });
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {


            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDismiss(DialogInterface dialog) {


                if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 7174, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Runs on any dismissal, not only the button. Types map 0 to 1, 1 to 0 and 2 to 2;
                // any other type dispatches nothing but still posts the finish event.
                switch (buttonType) {
                    case 0:
                        PayFlow.dispatchResult(1);
                        break;
                    case 1:
                        PayFlow.dispatchResult(0);
                        break;
                    case 2:
                        PayFlow.dispatchResult(2);
                        break;
                }
                // This activity receives the event itself and finishes.
                EventBus.getDefault().post(new PayFinishEvent());
            }
        });
    }

    /**
     * EventBus calls this on the main thread for every PayFinishEvent, including those posted by
     * this activity, and the page always closes.
     */
    public void onEventMainThread(PayFinishEvent event) {

        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7169, new Class[]{PayFinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    static {
        // Runs at class load, so onClickStaticPart is set before any onClick builds its join
        // point.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7170, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory(
                "BankRechargePerfectInfoActivity.java", BankRechargePerfectInfoActivity.class);
        // Describes onClick's signature once; each click joins it with the target and view in
        // Factory.makeJP.
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.BankRechargePerfectInfoActivity", "android.view.View",
                        "v", "", "void"), 354);
    }

    /**
     * This declaration has no initializer, so it does not overwrite the value assigned by the
     * earlier static block.
     */
    private static JoinPoint.StaticPart onClickStaticPart;


}
