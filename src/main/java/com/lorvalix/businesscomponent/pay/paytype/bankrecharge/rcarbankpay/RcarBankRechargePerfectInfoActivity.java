/*
 * Collects the remaining card-holder details for a bank-card recharge and runs it as two server
 * calls: a verification-code request, then the payment itself. onCreate reads the BankInfo and
 * RcarPayParams from the launching Intent, binds them into the info widget and prefills mobile,
 * name and ID number from the account and a certification query. The widget's submit callback
 * triggers the code request, whose recordId is kept and later sent with the pay request on commit.
 * A non-empty payment reply opens a dialog whose dismissal dispatches the pay result and posts a
 * PayFinishEvent, which this activity also receives to finish itself.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.rcarbankpay;

import de.greenrobot.event.EventBus;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.pay.common.mapi.RcarBank.RcarBankPayRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode.RcarBankcardVerrifycodeRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode.RcarBankcardVerrifycodeResponse;
import com.lorvalix.businesscomponent.pay.common.mapi.certification.QueryCertificationRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.certification.QueryCertificationResponse;
import com.lorvalix.businesscomponent.pay.common.mode.RcarPayParams;
import com.lorvalix.businesscomponent.pay.common.widget.BankCardPerfectInfoWidget;
import com.lorvalix.businesscomponent.pay.common.widget.RechargeAmountWidget;
import com.lorvalix.businesscomponent.pay.creditcard.mode.BankInfo;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.StringUtils;
import unnamed.DeviceUtils;
import unnamed.CommonAlertDialog;
import unnamed.DialogParams;
import unnamed.DialogCallback;
import com.ixratia.ucar.pilot.R;
import unnamed.PayFlow;
import unnamed.PayFinishEvent;
import unnamed.MonitorManager;

/**
 * 充值(银行卡)的完善信息界面
 */
public class RcarBankRechargePerfectInfoActivity extends BaseActivity implements View.OnClickListener {

    private TextView commitView;
    private BankCardPerfectInfoWidget perfectInfoWidget;
    private RechargeAmountWidget amountWidget;
    private BankInfo bankInfo;
    private RcarPayParams payParams;
    /**
     * Both stay null until a verification-code request succeeds; recordId is then copied into the
     * pay request that submitBankPay builds.
     */
    String token, recordId;

    /**
     * Tells the custom keyboard where to render: overlay and scroll view are reported as absent,
     * while container, keyboard view and anchor are looked up in this activity's layout on each
     * call, so they resolve only after setContentView.
     */
    KeyboardEditText.ViewProvider keyboardHost = new KeyboardEditText.ViewProvider() {
        @Override
        public View getOverlayView() {
            return null;
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }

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
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_rcar_bankrecharge_perfect_activity);
        initTitle(R.string.rcar_recharge_bankcard);

        // initViews must run before initData, which writes into the amount and info widgets it
        // looks up; registering with EventBus lets the PayFinishEvent posted after a payment close
        // this screen, and the final refresh sets the commit button's starting state.
        initViews();
        initData();
        EventBus.getDefault().register(this);
        queryCertification();
        refreshCommitButton();
    }

    public void initViews() {
        findViewById(R.id.back_title).setOnClickListener(this);
        perfectInfoWidget = (BankCardPerfectInfoWidget) findViewById(R.id.rcar_bank_info_widget);
        commitView = (TextView) findViewById(R.id.commit_tv_);
        commitView.setOnClickListener(this);
        amountWidget = (RechargeAmountWidget) findViewById(R.id.amountwidget);
        //快捷充值提示不显示
        LinearLayout tipLayout = (LinearLayout) findViewById(R.id.fastpay_tip_layout);
        tipLayout.setVisibility(View.GONE);
    }

    public void initData() {
        Intent intent = getIntent();
        // Without an Intent nothing is bound, and bankInfo and payParams stay null.
        if (intent == null) {
            return;
        }
        bankInfo = (BankInfo) intent.getSerializableExtra("bankInfo");
        payParams = (RcarPayParams) intent.getSerializableExtra("payParams");
        // cardType is overwritten on the passed-in params object whatever value it arrived with.
        payParams.bankcardInfo.cardType = 2;
        amountWidget.setAmount("" + payParams.bankAmount);
        // The card number shown comes from bankInfo; every input change re-evaluates the commit
        // button, and the widget's submit action forwards the entered fields to requestVerifyCode.
        perfectInfoWidget.bindBankInfo(bankInfo, bankInfo.cardNo, keyboardHost,
                new BankCardPerfectInfoWidget.InputChangeCallback() {
                    @Override
                    public void callback() {
                        refreshCommitButton();
                    }
                }, new BankCardPerfectInfoWidget.SubmitListener() {

                    @Override
                    public void onSubmit(String merchMobile, String mobile,
                                         String name, String idCard, String vcn, String vcd,
                                         String recordId) {
                        requestVerifyCode(merchMobile, mobile, name, idCard, vcn, vcd,
                                recordId);
                    }
                });

        // 配置需要显示的输入框
        perfectInfoWidget.updateSectionVisibility(false, true, true, true, true, true);
        // Mobile is prefilled only when an account is present; otherwise the field is left as the
        // widget has it.
        Account account = PilotApp.getInstance().getAccount();
        if (account != null) {
            perfectInfoWidget.fillMobile(account.tel);
        }
    }

    /* 请求验证码 */
    private void requestVerifyCode(String merchMobile, String mobile, String name, String idCard,
                                   String vcn, String vcd, String recordId) {
        RcarBankcardVerrifycodeRequest request = new RcarBankcardVerrifycodeRequest();
        // Card number and bank abbreviation come from the stored bankInfo rather than the form,
        // order id and fee type from payParams, and the two trailing arguments are passed empty.
        request.setParams(merchMobile, bankInfo.bankAbbr, mobile, bankInfo.cardNo,
                payParams.feeCheckedType, name, idCard, payParams.orderId, "", "");
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<RcarBankcardVerrifycodeResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<RcarBankcardVerrifycodeResponse> response) {
                // A reply without content returns false without storing anything or starting the
                // countdown.
                if (response == null || response.getContent() == null) {
                    return false;
                }
                showToast(getString(R.string.bank_recharge_success));
                // token and recordId are kept on the activity for the later pay request, and the
                // countdown begins only after the server accepted the code request.
                token = response.getContent().getToken();
                RcarBankRechargePerfectInfoActivity.this.recordId = response.getContent().getRecordId();
                perfectInfoWidget.startCountDown(true);
                return true;
            }

            @Override
            public boolean onFailure(boolean isMapiException, Object mapiException) {
                // The server message is toasted only when isMapiException is false and the failure
                // object is an HttpMapiResponse; in every failure case startCountDown is still
                // called with false.
                if (!isMapiException && mapiException != null && mapiException instanceof HttpMapiResponse<?>) {
                    HttpMapiResponse<?> response = (HttpMapiResponse<?>) mapiException;
                    showToast(response.getMsg());
                }
                perfectInfoWidget.startCountDown(false);
                return false;
            }
        });
    }

    private void refreshCommitButton() {
        // Example: while isFormValidWithCode returns false, the button is made unclickable with
        // the disabled background; this runs once at creation and again on each input change.
        if (perfectInfoWidget.isFormValidWithCode()) {
            commitView.setClickable(true);
            commitView.setBackgroundResource(R.drawable.common_button_selected);
        } else {
            commitView.setClickable(false);
            commitView.setBackgroundResource(R.drawable.common_button_disable);
        }
    }

    private void queryCertification() {
        MapiClient.request(this, new QueryCertificationRequest(), new MapiCallback<HttpMapiResponse<QueryCertificationResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<QueryCertificationResponse> queryCertificationResponseHttpMapiResponse) {
                if (queryCertificationResponseHttpMapiResponse == null ||
                        queryCertificationResponseHttpMapiResponse.getContent() == null) {
                    return false;
                }
                // Name and ID number are filled only when certStatus equals 1; any other status
                // leaves those fields for the user, and failures show nothing.
                if (queryCertificationResponseHttpMapiResponse.getContent().getCertStatus() == 1) {
                    perfectInfoWidget.fillNameAndIdentification(queryCertificationResponseHttpMapiResponse.getContent()
                            .getIdentifyNo(), queryCertificationResponseHttpMapiResponse.getContent().getName());
                }

                return true;
            }

            @Override
            public boolean onFailure(boolean isMapiException, Object mapiException) {
                return false;
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Clicks flagged by DeviceUtils.isFastClick are ignored before either action runs.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (R.id.back_title == id) {
            finish();
        } else if (R.id.commit_tv_ == id) {
            submitBankPay();
        }
    }

    private void submitBankPay() {
        // Name and ID card are converted from null to empty strings, while mobile and verification
        // code are sent as the widget returns them; recordId comes from the last successful code
        // request.
        RcarBankPayRequest request = new RcarBankPayRequest();
        request.setBankAbbr(bankInfo.bankAbbr);
        request.setCardMobile(perfectInfoWidget.getMobile());
        request.setCardName(StringUtils.nullToEmpty(perfectInfoWidget.getName()));
        request.setCardNo(bankInfo.cardNo);
        request.setFeeCheckedType(payParams.feeCheckedType);
        request.setIdentityCard(StringUtils.nullToEmpty(perfectInfoWidget.getIdentityCard()));
        request.setOrderId(payParams.orderId);
        request.setValidateCode(perfectInfoWidget.getVerifycode());
        request.setRecordId(recordId);
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<String>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<String> response) {
                if (response == null) {
                    return false;
                }
                // The dialog, and with it the PayFinishEvent that closes this screen, appears only
                // for non-empty content; an empty reply still records the success event but leaves
                // the activity open.
                if (!TextUtils.isEmpty(response.getContent())) {
                    showResultDialog(response.getContent(), getResources().getString(R.string.action_sure),
                            true);
                }
                MonitorManager.getInstance().recordSimpleEvent(context, "rcar_zf_yhk_success");
                return true;
            }

            @Override
            public boolean onFailure(boolean isMapiException, Object mapiException) {
                return false;
            }

            // Unlike the other two requests in this class, this one overrides showLoading to
            // return true.
            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * Holds the result dialog so its own button callback can dismiss it; the field is set from the
     * return value of show.
     */
    private AlertDialog myDialog = null;

    private void showResultDialog(String msg, String confirmText,
                                  final boolean parentFinish) {
        DialogParams params = DialogParams.oneTitleOneBtn(msg, confirmText);
        myDialog = new CommonAlertDialog()
                .show(context, params, new DialogCallback() {
                    @Override
                    public void onButtonClick(int buttonType) {
                        myDialog.dismiss();
                    }
                });
        // Dismissal by any means reports result 0 through PayFlow and posts PayFinishEvent, which
        // reaches onEventMainThread here.
        myDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                PayFlow.dispatchResult(0);
                EventBus.getDefault().post(new PayFinishEvent());
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back first hides the custom keyboard when it is showing; only a back press with it
        // hidden leaves the screen.
        if (KeyboardUtil.getInstance().isKeyboardVisible()) {
            KeyboardUtil.getInstance().hide();
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so the destroyed activity no longer receives
        // events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus calls this on the main thread for each PayFinishEvent posted while registered,
     * including the one from this screen's result dialog.
     */
    public void onEventMainThread(PayFinishEvent event) {
        finish();
    }

}
