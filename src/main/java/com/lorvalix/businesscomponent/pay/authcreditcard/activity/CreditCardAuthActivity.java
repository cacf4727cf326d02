/*
 * Submits a credit card pre-authorization. onCreate builds the views, then loadIntentData fills
 * the bank card widget from the bankinfo extra and the account's phone number, and keeps authtype
 * and cardid for the request. Each input change re-checks the widget to enable or disable the
 * commit button. A commit click sends the mobile, CVV, expiry month and year with those two ids,
 * and a response with status 1 sets RESULT_OK and closes the screen. Each click is also reported
 * to ClickEventTracker through an AspectJ join point built in a static block.
 */
package com.lorvalix.businesscomponent.pay.authcreditcard.activity;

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
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.authcreditcard.mapi.AuthCreditCardRequest;
import com.lorvalix.businesscomponent.pay.authcreditcard.mapi.AuthCreditCardResponse;
import com.lorvalix.businesscomponent.pay.common.widget.BankCardPerfectInfoWidget;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;

import unnamed.ClickEventTracker;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.DeviceUtils;
import unnamed.R2;
import unnamed.MonitorManager;

/**
 * 信用卡预授权
 */
public class CreditCardAuthActivity extends BaseActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BankCardPerfectInfoWidget bankInfoWidget;
    private TextView commitButton;
    /**
     * Taken from the launching intent, defaulting to 0, and sent unchanged by submitAuth.
     */
    private int authorizeType;
    private int cardId;//预授权的卡ID

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 6474, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_creditcard_auth_layout);
        initTitle(R2.String.pay_creditcard_auth);
        // initViews must run before loadIntentData, because loadIntentData binds data into
        // bankInfoWidget, which initViews looks up.
        initViews();
        loadIntentData();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6475, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        findViewById(R2.Id.back_title).setOnClickListener(this);
        bankInfoWidget = (BankCardPerfectInfoWidget) findViewById(R2.Id.bank_info_widget);
        commitButton = (TextView) findViewById(R2.Id.commit_tv);
        commitButton.setOnClickListener(this);

        TextView tv = (TextView) findViewById(R2.Id.linkback);
        tv.setText(getString(R2.String.pay_bankcard_pay_rule));
        tv.setOnClickListener(this);

        findViewById(R2.Id.back_title).setOnClickListener(this);
    }

    private void loadIntentData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6476, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no intent, nothing is bound and both ids stay 0.
        if (getIntent() == null) return;

        BankInfo bankInfo = (BankInfo) getIntent().getSerializableExtra("bankinfo");
        authorizeType = getIntent().getIntExtra("authtype", 0);
        cardId = getIntent().getIntExtra("cardid", 0);
        //设置银行卡信息
        bankInfoWidget.bindBankInfo(bankInfo, bankInfo.cardNo, keyboardCallback, new BankCardPerfectInfoWidget.InputChangeCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void callback() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6484, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                updateCommitButton();
            }
        }, new BankCardPerfectInfoWidget.SubmitListener() {
            @Override
            public void onSubmit(String userName, String cardNo, String password, String identifyNo, String mobileNo, String month, String year) {

            }
        });

        bankInfoWidget.updateSectionVisibility(true, true, false, false, true, false);

        // The mobile field is prefilled only when an account is present.
        Account account = PilotApp.getInstance().getAccount();

        if (account != null) {
            bankInfoWidget.fillMobile(account.tel);
        }
    }


    /**
     * Static description of onClick, set once in the static block and combined with each click's
     * arguments to form the join point passed to the tracker.
     */
    private static JoinPoint.StaticPart onClickStaticPart;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("CreditCardAuthActivity.java", CreditCardAuthActivity.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.authcreditcard.activity.CreditCardAuthActivity", "android.view.View", "v", "", "void"), 116);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6477, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The tracker is called in finally, so every click that reaches this point is recorded,
        // including ignored fast clicks and clicks whose handling throws.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            // When isFastClick reports true, the click does nothing beyond being tracked.
            if (DeviceUtils.isFastClick()) return;
            int id = v.getId();
            if (R2.Id.back_title == id) {
                finish();
            } else if (R2.Id.commit_tv == id) {
                submitAuth();
                MonitorManager.getInstance().recordSimpleEvent(this, "auth_cc");
            } else if (R2.Id.linkback == id) {
                // Opens the payment rules page, built from the app's web domain, in the shared web
                // screen with a localized title.
                Intent i = new Intent(context, CommonWebActivity.class);
                i.putExtra("forwardurl", app.getHttpWebDomain() + "/html5/pay_rule.html");
                i.putExtra("title", context.getString(R2.String.pay_rule));
                startActivity(i);
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    //提交预授权
    private void submitAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6478, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Values are read from the widget at the moment of the click. The card itself is
        // identified only by cardId from the intent.
        AuthCreditCardRequest authCreditCardRequest = new AuthCreditCardRequest();
        authCreditCardRequest.setCardMobile(bankInfoWidget.getMobile());
        authCreditCardRequest.setAuthorizeType(authorizeType);
        authCreditCardRequest.setCardId(cardId);
        authCreditCardRequest.setCvv2(bankInfoWidget.getCvv());
        authCreditCardRequest.setMonth(bankInfoWidget.getMonth());
        authCreditCardRequest.setYear(bankInfoWidget.getYear());

        MapiClient.send(this, authCreditCardRequest, new MapiCallback<HttpMapiResponse<AuthCreditCardResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean handleFailure(boolean cancel, Object tag) {
                return false;
            }

            @Override
            public boolean handleResponse(HttpMapiResponse<AuthCreditCardResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6485, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A missing response or content returns false. Any server msg is toasted whatever
                // the status.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                if (!TextUtils.isEmpty(response.getContent().getMsg())) {
                    CreditCardAuthActivity.this.showToast(response.getContent().getMsg());
                }
                //如果预授权成功,则返回
                if (response.getContent().getAuthorizeStatus() == 1) {
                    CreditCardAuthActivity.this.setResult(RESULT_OK);
                    CreditCardAuthActivity.this.finish();
                    return true;
                }
                return true;
            }
        });
    }

    private void updateCommitButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6479, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clickability and background always change together, so a disabled-looking button also
        // ignores taps.
        if (bankInfoWidget.isBasicInfoValid()) {
            commitButton.setClickable(true);
            commitButton.setBackgroundResource(R2.Drawable2.common_button_selected);
        } else {
            commitButton.setClickable(false);
            commitButton.setBackgroundResource(R2.Drawable2.common_button_disable);
        }
    }

    /**
     * Created before onCreate runs, but each getter looks its view up when called, so it only
     * works once setContentView has run.
     */
    KeyboardEditText.ViewProvider keyboardCallback = new KeyboardEditText.ViewProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public RelativeLayout getKeyboardContainer() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6481, new Class[0], RelativeLayout.class);
            if (proxyResult.isSupported) {
                return (RelativeLayout) proxyResult.result;
            }
            return (RelativeLayout) findViewById(R2.Id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6482, new Class[0], KeyboardView.class);
            if (proxyResult.isSupported) {
                return (KeyboardView) proxyResult.result;
            }
            return (KeyboardView) findViewById(R2.Id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6483, new Class[0], View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            return findViewById(R2.Id.cutline_keyboard);
        }

        // No overlay or scroll view is supplied to the keyboard.
        @Override
        public View getOverlayView() {
            return null;
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }
    };
}
