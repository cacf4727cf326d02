/*
 * Collects the extra card details a bank asks for before a credit card can be bound, gets an SMS
 * verification code, then sends the bind request. onCreate builds the views, reads the bank info
 * and pay parameters from the launching Intent, registers on EventBus and asks the server for the
 * user's certification, which can prefill and lock the name and identity fields and sets
 * identityCardWrite. The widget's input callback re-checks the commit button after each change.
 * Its submit callback sends the verify-code request, whose token and recordId are kept in fields
 * and later copied into payParams by bindCard. A successful bind posts CardBindSuccessEvent, which
 * this activity also receives and answers by finishing.
 */
package com.lorvalix.businesscomponent.pay.creditcard.activity.ucar;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode.BankcardVerrifycodeRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode.BankcardVerrifycodeResponse;
import com.lorvalix.businesscomponent.pay.common.mapi.certification.QueryCertificationRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.certification.QueryCertificationResponse;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.common.widget.BankCardPerfectInfoWidget;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.BindCreditcardRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

import unnamed.CardBindSuccessEvent;
import unnamed.DeviceInfo;
import unnamed.DeviceUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * 银行卡完善信息界面
 */
public class CreditcardPerfectInfoActivity extends BaseActivity implements View.OnClickListener {
    private BankCardPerfectInfoWidget bankInfoWidget;
    private BankInfo bankInfo;
    private TextView commitButton;
    String token;
    String recordId;
    /**
     * Set only by applyRequiredFields from bankInfo.requiredText; all start false and are then
     * passed together to the widget to choose which input sections show.
     */
    private boolean requireMobile, requireIdentity, requireRealName, requireCardholder, requireCvv2, requireExpiry;
    private TextView bindSuccessTips;
    protected UcarPayParams payParams;
    /**
     * Gives the custom keyboard the views it attaches to. Each getter calls findViewById, so it
     * only works after setContentView. The overlay and scroll view getters return null.
     */
    KeyboardEditText.ViewProvider keyboardHost = new KeyboardEditText.ViewProvider() {

        @Override
        public RelativeLayout getKeyboardContainer() {
            return (RelativeLayout) findViewById(R.id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            return (KeyboardView) findViewById(R.id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            return findViewById(R.id.cutline_keyboard);
        }

        @Override
        public View getOverlayView() {
            return null;
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_creditcard_perfect_activity);

        initTitle(R.string.pay_createcred_title_2);

        // Order matters: setupViews must find bankInfoWidget before initData binds it.
        // updateCommitState runs last so the button reflects the prefilled mobile.
        setupViews();
        initData();
        EventBus.getDefault().register(this);
        queryCertification();
        updateCommitState();
    }

    public void setupViews() {
        findViewById(R.id.back_title).setOnClickListener(this);
        bankInfoWidget = (BankCardPerfectInfoWidget) findViewById(R.id.bank_info_widget);
        commitButton = (TextView) findViewById(R.id.commit_tv);
        commitButton.setOnClickListener(this);

        TextView linkback = (TextView) findViewById(R.id.linkback);
        linkback.setText(getString(R.string.pay_bankcard_pay_rule));
        linkback.setOnClickListener(this);
        findViewById(R.id.back_title).setOnClickListener(this);

        bindSuccessTips = (TextView) findViewById(R.id.used_for_ucar_tips);

    }

    public void initData() {
        Intent intent = getIntent();
        // Without an Intent the widget is never bound and the required flags stay false.
        if (intent == null) {
            return;
        }

        // The payParams extra is a precondition: its bankcardInfo.cardNo is read in the next line
        // without a null check.
        bankInfo = (BankInfo) intent.getSerializableExtra("bankinfo");
        payParams = (UcarPayParams) intent.getSerializableExtra("payParams");
        bankInfoWidget.bindBankInfo(bankInfo, payParams.bankcardInfo.cardNo, keyboardHost, new BankCardPerfectInfoWidget.InputChangeCallback() {
            @Override
            public void callback() {
                updateCommitState();
            }
        }, new BankCardPerfectInfoWidget.SubmitListener() {
            @Override
            public void onSubmit(String cvv2, String realStaffName, String idCardNumber, String cardHolderPhoneNum, String month, String year, String identityType) {
                // The card number from payParams is passed as requestVerifyCode's cardNo argument.
                requestVerifyCode(payParams.bankcardInfo.cardNo, realStaffName, month, year, cvv2, idCardNumber, cardHolderPhoneNum);
            }
        });
        applyRequiredFields();

        // Prefills the mobile field with the logged-in account's phone number. With no account the
        // field is left empty.
        Account account = PilotApp.getInstance().getAccount();
        if (account != null) {
            bankInfoWidget.fillMobile(account.tel);
        }
    }

    private void applyRequiredFields() {
        if (bankInfo == null || bankInfo.requiredText == null) {
            return;
        }
        // Maps requirement codes to sections: 4 or 5 shows mobile; any of 1, 2, 3 shows identity;
        // 1 or 2 adds real name and cardholder; 3 adds cvv2 and expiry. Channel 2 turns expiry
        // back off. Example: requiredText {3} on channel 2 gives identity and cvv2 true, and name,
        // cardholder, expiry and mobile false.
        if ((bankInfo.requiredText.contains(4) || bankInfo.requiredText.contains(5))) {
            requireMobile = true;
        }
        if (bankInfo.requiredText.contains(1) || bankInfo.requiredText.contains(2) || bankInfo.requiredText.contains(3)) {
            requireIdentity = true;
            if ((bankInfo.requiredText.contains(1) || bankInfo.requiredText.contains(2))) {
                requireRealName = true;
                requireCardholder = true;
            }
            if (bankInfo.requiredText.contains(3)) {
                requireCvv2 = true;
                requireExpiry = true;
                if (bankInfo.channel == 2) {
                    requireExpiry = false;
                }
            }
        }
        bankInfoWidget.updateSectionVisibility(requireMobile, requireIdentity,
                requireRealName, requireCardholder,
                requireCvv2, requireExpiry);
    }

    private void updateCommitState() {
        // The commit button is only clickable when the widget reports the whole form valid,
        // including the verification code. The background swaps to match.
        if (bankInfoWidget.isFormValidWithCode()) {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R.drawable.common_button_selected);
        } else {
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R.drawable.common_button_disable);
        }
    }

    public void onClick(View v) {
        // Rapid repeat taps are dropped, and then no branch runs.
        if (!DeviceUtils.isFastClick()) {
            int id = v.getId();
            if (R.id.back_title == id) {
                finish();
            } else if (R.id.commit_tv == id) {
                // Records the bind tap as an event before the request is built.
                MonitorManager.getInstance().recordSimpleEvent(context, "XYK_bd");
                bindCard();
            } else if (R.id.linkback == id) {
                //查看协议
                Intent intent = new Intent(context, CommonWebActivity.class);
                // The agreement page URL is built from the app's web domain.
                intent.putExtra("forwardurl", app.getHttpWebDomain() + "/html5/pay_rule.html");
                intent.putExtra("title", context.getString(R.string.pay_rule));
                startActivity(intent);
            }
        }
    }

    //发送验证码
    private void requestVerifyCode(String cardNo, String cardName, String expiryMonth, String expiryYear, String cvv2, String identityCard, String mobile) {
        BankcardVerrifycodeRequest request = new BankcardVerrifycodeRequest();
        // Uses bankInfo's abbreviation when present, otherwise the one already in payParams.
        String bankAbbr = bankInfo != null ? bankInfo.bankAbbr : payParams.bankcardInfo.bankAbbr;
        // The payParams card number and the cardNo argument are both passed. At the one call site
        // they are the same value.
        request.setParams(bankAbbr, cardName, payParams.bankcardInfo.cardNo, cardNo, expiryMonth, expiryYear, cvv2, identityCard, "1", "1", mobile, payParams.payMode, payParams.companyId);
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<BankcardVerrifycodeResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<BankcardVerrifycodeResponse> result) {
                // Only a response with content stores token and recordId for bindCard and starts
                // the resend countdown. It shows the server message, or a default text when that
                // message is empty. Without content nothing is stored.
                if (result != null && result.getContent() != null) {
                    String msg = result.getContent().getMsg();
                    if (TextUtils.isEmpty(msg)) {
                        msg = getString(R.string.get_authcode_success);
                    }
                    showToast(msg);
                    token = result.getContent().getToken();
                    recordId = result.getContent().getRecordId();
                    bankInfoWidget.startCountDown(true);
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean bMapiFailure, Object objFailure) {
                // Only a server-side HttpMapiResponse failure shows its message. Every failure
                // calls startCountDown(false).
                if (bMapiFailure == true || objFailure == null || !(objFailure instanceof HttpMapiResponse)) {

                } else {
                    HttpMapiResponse result = (HttpMapiResponse) objFailure;
                    showToast(result.getMsg());
                }
                bankInfoWidget.startCountDown(false);
                return false;
            }

        });
    }

    //提交绑卡代码
    private void bindCard() {
        // Writes the form into the shared payParams.bankcardInfo before sending. Name and identity
        // card pass through StringUtils2.normalize; the other fields go as typed.
        if (bankInfo != null) {
            // bankInfo's abbreviation overrides whatever payParams held, matching the choice in
            // requestVerifyCode.
            payParams.bankcardInfo.bankAbbr = bankInfo.bankAbbr;
        }
        payParams.bankcardInfo.cardName = StringUtils2.normalize(bankInfoWidget.getName());
        payParams.bankcardInfo.cvv2 = bankInfoWidget.getCvv();
        payParams.bankcardInfo.identityCard = StringUtils2.normalize(bankInfoWidget.getIdentityCard());
        payParams.bankcardInfo.cardMobile = bankInfoWidget.getMobile();
        payParams.bankcardInfo.month = bankInfoWidget.getMonth();
        payParams.bankcardInfo.year = bankInfoWidget.getYear();
        payParams.bankcardInfo.verifyCode = bankInfoWidget.getVerifycode();
        // token and recordId come from the last successful verify-code response. They are null if
        // none arrived.
        payParams.bankcardInfo.token = token;
        payParams.bankcardInfo.recordId = recordId;
        payParams.bankcardInfo.identityType = bankInfoWidget.getIdentityType();
        BindCreditcardRequest request = new BindCreditcardRequest();
        request.setParams(payParams);
        request.setDeviceId(DeviceInfo.getStoredDeviceId());
        // identityCardWrite comes from queryCertification and stays true if that answer never
        // came.
        request.setIdentityCardWrite(identityCardWrite);

        MapiClient.send(this, request,
                new MapiCallback<HttpMapiResponse<?>>() {
                    @Override
                    public boolean showProgress() {
                        return true;
                    }

                    @Override
                    public boolean onSuccess(HttpMapiResponse<?> result) {
                        // On success it fires the analytics event and posts CardBindSuccessEvent.
                        // onEventMainThread here finishes the screen, and any other registered
                        // subscriber also gets the event.
                        TalkingDataAppCpa.onCustEvent7();
                        EventBus.getDefault().post(new CardBindSuccessEvent());
                        return false;
                    }

                    @Override
                    public boolean onFailure(boolean bMapiFailure, Object objFailure) {
                        return false;
                    }
                });
    }

    /**
     * Three outcomes. certStatus 1 with both name and ID fills them, shows the optional tip, locks
     * the inputs and sets identityCardWrite false. certStatus 1 with either one empty fills what
     * exists and keeps the fields editable. Any other status keeps them editable. In both editable
     * cases identityCardWrite is true.
     */
    private void queryCertification() {
        QueryCertificationRequest request = new QueryCertificationRequest();
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<QueryCertificationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<QueryCertificationResponse> result) {
                if (result != null && result.getContent() != null) {
                    if (result.getContent().getCertStatus() == 1) {
                        bankInfoWidget.fillNameAndIdentification(result.getContent().getIdentifyNo(), result.getContent().getName());
                        if (TextUtils.isEmpty(result.getContent().getIdentifyNo())
                                || TextUtils.isEmpty(result.getContent().getName())) {
                            identityCardWrite = true;
                            bankInfoWidget.setSelectable(true);
                        } else {
                            if (!TextUtils.isEmpty(result.getContent().getBindSuccessDesc())) {
                                bindSuccessTips.setText(result.getContent().getBindSuccessDesc());
                                bindSuccessTips.setVisibility(View.VISIBLE);
                            }
                            bankInfoWidget.disableInputs();
                            identityCardWrite = false;
                        }
                    } else {
                        identityCardWrite = true;
                        bankInfoWidget.setSelectable(true);
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean bMapiFailure, Object objFailure) {
                return false;
            }

        });
    }

    /**
     * Defaults to true, so bindCard sends true unless a certified, complete identity was returned.
     */
    private boolean identityCardWrite = true;


    @Override
    public void onBackPressed() {
        // Back first closes the custom keyboard when it is visible, and only otherwise leaves the
        // screen.
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls methods with this name on the main thread, so finish runs on the UI thread.
     */
    public void onEventMainThread(CardBindSuccessEvent event) {
        //绑卡成功后关闭当前界面
        finish();
    }

}
