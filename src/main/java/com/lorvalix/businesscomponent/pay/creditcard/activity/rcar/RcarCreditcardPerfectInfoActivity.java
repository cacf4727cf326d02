/*
 * Runs the screen where a user completes details for a credit card and binds it to their account
 * for an order. On creation it binds the card from the intent into BankCardPerfectInfoWidget,
 * pre-fills the account phone number, and asks the server for certification data that may lock
 * name and identity fields. Submitting from the widget requests an SMS code, and the returned
 * token and recordId are kept in fields. The commit button later sends them with the form in the
 * bind request. A successful bind posts CardBindSuccessEvent through EventBus, which this
 * activity, registered in onCreate and unregistered in onDestroy, receives to finish itself.
 */
package com.lorvalix.businesscomponent.pay.creditcard.activity.rcar;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mapi.certification.QueryCertificationRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.certification.QueryCertificationResponse;
import com.lorvalix.businesscomponent.pay.common.mode.RcarPayParams;
import com.lorvalix.businesscomponent.pay.common.widget.BankCardPerfectInfoWidget;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarBindCreditcardRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarCreditcardVerrifyCodeRequest;
import com.lorvalix.businesscomponent.pay.creditcard.mapi.RcarCreditcardVerrifyCodeResponse;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils2;
import unnamed.DeviceUtils;
import unnamed.R2;
import unnamed.CardBindSuccessEvent;
import unnamed.MonitorManager;
import de.greenrobot.event.EventBus;

/**
 * Acts as its own click listener for the back title, the commit button and the payment rule link,
 * all dispatched in onClick.
 */
public class RcarCreditcardPerfectInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Consulted by every method here through PatchProxy.proxy, which is given the arguments and a
     * numeric id; when the proxy reports isSupported, the method returns at once, using the
     * proxy's result where it has a return value.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private BankCardPerfectInfoWidget bankInfoWidget;
    private TextView commitButton;
    /**
     * Card being bound, read from the "bankInfo" intent extra; its bankAbbr and cardNo go into
     * both the verify-code and bind requests.
     */
    private BankInfo bankInfo;
    /**
     * Supplies the orderId sent with the verify-code request; read from the "payParams" intent
     * extra.
     */
    protected RcarPayParams payParams;
    /**
     * recordId and token stay null until a verify-code request succeeds, and are then sent back
     * unchanged by bindCreditcard.
     */
    String recordId;
    String token;
    /**
     * Hidden by layout until certification returns both a name and an identity number.
     */
    private TextView usedForUcarTips;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in order: views must exist before initIntentData binds data into the
        // widget, and EventBus registration happens before any request can lead to a
        // CardBindSuccessEvent.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6697, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        setContentView(R2.Layout.rcar_pay_creditcard_perfect_activity);
        initTitle(R2.String.pay_createcred_title_2);

        initViews();

        initIntentData();

        EventBus.getDefault().register(this);

        queryCertification();

        // Sets the commit button's first state after the widget has been bound and the phone
        // number pre-filled.
        refreshCommitButton();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6698, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.findViewById(R2.Id.back_title).setOnClickListener(this);

        bankInfoWidget = (BankCardPerfectInfoWidget) this.findViewById(R2.Id.bank_info_widget);
        commitButton = (TextView) this.findViewById(R2.Id.commit_tv);
        commitButton.setOnClickListener(this);

        // Opens the payment rule page through onClick.
        TextView tv_bankcard_ruleLink = (TextView) findViewById(R2.Id.linkback);
        tv_bankcard_ruleLink.setText(this.getString(R2.String.pay_bankcard_pay_rule));
        tv_bankcard_ruleLink.setOnClickListener(this);

        this.findViewById(R2.Id.back_title).setOnClickListener(this);
        usedForUcarTips = (TextView) this.findViewById(R2.Id.used_for_ucar_tips);
    }

    /**
     * Returns quietly when there is no intent, leaving bankInfo and payParams null and the widget
     * unbound.
     */
    public void initIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6699, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        bankInfo = (BankInfo) intent.getSerializableExtra("bankInfo");
        payParams = (RcarPayParams) intent.getSerializableExtra("payParams");
        //绑定银行卡信息
        bankInfoWidget.bindBankInfo(bankInfo, bankInfo.cardNo, keyboardCallback, new BankCardPerfectInfoWidget.InputChangeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6712, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                refreshCommitButton();
            }
        }, new BankCardPerfectInfoWidget.SubmitListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubmit(String mobile, String cvv2, String month, String year, String name, String identity, String code) {
                if (PatchProxy.proxy(new Object[]{mobile, cvv2, month, year, name, identity, code}, this, changeQuickRedirect, false, 6713, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                requestVerifyCode(mobile, cvv2, month, year, name, identity, code);
            }
        });
        // Shows all six widget sections.
        bankInfoWidget.updateSectionVisibility(true, true, true, true, true, true);
        // Pre-fills the phone number from the logged-in account; with no account the field is left
        // for the user.
        Account account = PilotApp.getInstance().getAccount();
        if (account != null) {
            bankInfoWidget.fillMobile(account.tel);
        }
    }

    /**
     * Requests an SMS verification code for the entered card details and stores the token and
     * recordId from a successful reply for the later bind step.
     */
    private void requestVerifyCode(String mobile, String cvv2, String month, String year, String name, String identity, String code) {
        if (PatchProxy.proxy(new Object[]{mobile, cvv2, month, year, name, identity, code}, this, changeQuickRedirect, false, 6700, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        RcarCreditcardVerrifyCodeRequest request = new RcarCreditcardVerrifyCodeRequest();
        // Card bank and number come from bankInfo, not from the form, and the order id from
        // payParams.
        request.setParams(bankInfo.bankAbbr, cvv2, bankInfo.cardNo, "1", mobile, month, year, name, payParams.orderId, "bindingCard", identity);
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<RcarCreditcardVerrifyCodeResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<RcarCreditcardVerrifyCodeResponse> res) {
                Object[] objArr = new Object[1];
                objArr[0] = res;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6714, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                } else if (res == null || res.getContent() == null) {
                    return false;
                } else {
                    // Shows any server message, even on success, before storing the values.
                    if (!TextUtils.isEmpty(res.getContent().getMsg())) {
                        showToast(res.getContent().getMsg());
                    }
                    RcarCreditcardPerfectInfoActivity.this.token = res.getContent().getToken();
                    RcarCreditcardPerfectInfoActivity.this.recordId = res.getContent().getRecordId();
                    // Starts the resend countdown only after a usable reply; a failure calls
                    // startCountDown(false) instead.
                    bankInfoWidget.startCountDown(true);
                    return true;
                }
            }

            @Override
            public boolean onFailure(boolean success, Object response) {
                Object[] objArr = new Object[2];
                // The boolean flag is passed to the proxy as a Byte, 1 for true and 0 for false.
                objArr[0] = new Byte(success ? (byte) 1 : 0);
                objArr[1] = response;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6715, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Shows the server message only for a non-success HttpMapiResponse; other failure
                // payloads give no toast.
                if (!success && response != null && (response instanceof HttpMapiResponse)) {
                    showToast(((HttpMapiResponse) response).getMsg());
                }
                bankInfoWidget.startCountDown(false);
                return false;
            }
        });
    }

    /**
     * Tells the widget's custom keyboard fields where to draw: the container, keyboard view and
     * anchor are looked up in this activity's layout on each call, and no overlay or scroll view
     * is provided.
     */
    KeyboardEditText.ViewProvider keyboardCallback = new KeyboardEditText.ViewProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RelativeLayout getKeyboardContainer() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6709, new Class[0], RelativeLayout.class);
            if (proxy.isSupported) {
                return (RelativeLayout) proxy.result;
            }
            return (RelativeLayout) findViewById(R2.Id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6710, new Class[0], KeyboardView.class);
            if (proxy.isSupported) {
                return (KeyboardView) proxy.result;
            }
            return (KeyboardView) findViewById(R2.Id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6711, new Class[0], View.class);
            if (proxy.isSupported) {
                return (View) proxy.result;
            }
            return findViewById(R2.Id.cutline_keyboard);
        }

        public View getOverlayView() {
            return null;
        }

        public ScrollView getScrollView() {
            return null;
        }
    };

    /**
     * Asks for the user's certification status; when certified, the widget gets the stored name
     * and identity number, so the user may not need to type them.
     */
    private void queryCertification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6701, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MapiClient.execute(this, new QueryCertificationRequest(), new MapiCallback<HttpMapiResponse<QueryCertificationResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public boolean onSuccess(HttpMapiResponse<QueryCertificationResponse> res) {
                Object[] objArr = new Object[1];
                objArr[0] = res;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6716, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                } else if (res == null || res.getContent() == null) {
                    return false;
                } else {
                    // Only status 1 fills the fields. Example: status 1 with an identity number
                    // but an empty name fills both fields yet leaves them editable and the tip
                    // hidden, because locking needs both values to be non-empty.
                    if (res.getContent().getCertStatus().intValue() == 1) {
                        bankInfoWidget.fillNameAndIdentification(res.getContent().getIdentifyNo(), res.getContent().getName());
                        if (!TextUtils.isEmpty(res.getContent().getIdentifyNo()) && !TextUtils.isEmpty(res.getContent().getName())) {
                            usedForUcarTips.setVisibility(View.VISIBLE);
                            bankInfoWidget.disableInputs();
                        }
                    }
                    return true;
                }
            }

            @Override
            public boolean onFailure(boolean success, Object response) {
                // A failed certification query is ignored; the user can still type name and
                // identity by hand.
                return false;
            }
        });
    }

    /**
     * Mirrors the widget's full validation, including the verification code, onto the commit
     * button: valid makes it clickable with the selected background, otherwise unclickable with
     * the disabled background.
     */
    private void refreshCommitButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6702, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bankInfoWidget.isFormValidWithCode()) {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R2.Drawable2.common_button_selected);
        } else {
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R2.Drawable2.common_button_disable);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6703, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clicks that DeviceUtils reports as too fast are dropped, so a double tap on commit does
        // not send two bind requests.
        if (!DeviceUtils.isFastClick()) {
            int id = v.getId();
            if (R2.Id.back_title == id) {
                finish();
            } else if (R2.Id.commit_tv == id) {
                // Records a monitoring event before each bind attempt.
                MonitorManager.getInstance().recordSimpleEvent(this.context, "rcar_xyk_bk_bd");
                bindCreditcard();
            } else if (R2.Id.linkback == id) {
                Intent intent = new Intent(this.context, CommonWebActivity.class);
                // The rule page URL is the app's web domain plus a fixed path, opened in
                // CommonWebActivity with a localized title.
                intent.putExtra("forwardurl", this.app.getHttpWebDomain() + "/html5/pay_rule.html");
                intent.putExtra("title", this.context.getString(R2.String.pay_rule));
                startActivity(intent);
            }
        }
    }

    /**
     * Sends the final bind request from the widget's current values plus the token and recordId
     * from requestVerifyCode.
     */
    private void bindCreditcard() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6704, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RcarBindCreditcardRequest request = new RcarBindCreditcardRequest();
        // Name and identity card pass through StringUtils2.encode before sending; the other form
        // values, such as mobile, CVV, expiry month, year and code, are sent as read.
        request.setParams(bankInfo.bankAbbr,
                "",
                bankInfoWidget.getMobile(),
                StringUtils2.encode(bankInfoWidget.getName()),
                bankInfo.cardNo,
                bankInfoWidget.getCvv(),
                StringUtils2.encode(bankInfoWidget.getIdentityCard()),
                bankInfoWidget.getMonth(),
                recordId,
                token,
                bankInfoWidget.getVerifycode(), bankInfoWidget.getYear());
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                Object[] objArr = new Object[1];
                objArr[0] = response;
                PatchProxyResult proxy = PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 6717, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // On success, reports a TalkingData event, then posts CardBindSuccessEvent; this
                // activity's own subscriber receives it and closes the screen.
                TalkingDataAppCpa.onCustEvent7();
                EventBus.getDefault().post(new CardBindSuccessEvent());
                return false;
            }

            @Override
            public boolean onFailure(boolean success, Object response) {
                return false;
            }

            @Override
            public boolean isShowLoading() {
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6705, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Back first closes the custom keyboard if it is showing; only a second press leaves the
        // screen.
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6706, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregisters from EventBus to match the registration in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each CardBindSuccessEvent posted, including the
     * one from bindCreditcard, and the screen closes in response.
     */
    public void onEventMainThread(CardBindSuccessEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 6707, new Class[]{CardBindSuccessEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }
}
