/*
 * Shows a pending prepayment screen built from Intent extras and enables the pay button only while
 * the agreement box is checked. Payment runs in three steps: a prepay check request, then a pay
 * type picker fragment, then PayFlow with parameters filled from the chosen type. Pay types are
 * loaded when the screen is created and reloaded on a PayTypeRefreshEvent. The result is confirmed
 * either at once in the PayFlow success callback or through CheckPayResultDialog, which opens from
 * that callback or on the next onResume depending on the pay type. Success and cancel both post a
 * FlagHolder over EventBus, and this activity finishes when it receives one.
 */
package com.lorvalix.businesscomponent.pay.recharge.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.businesscomponent.pay.common.mode.UcarPayParams;
import com.lorvalix.businesscomponent.pay.recharge.mapi.prepaycheck.PrePayCheckRequest;
import com.lorvalix.businesscomponent.pay.recharge.mapi.prepaycheck.PrePayCheckResponse;
import com.lorvalix.businesscomponent.pay.utils.CheckPayResultDialog;

import java.util.ArrayList;

import unnamed.HttpRequester;
import unnamed.MapiCallback;
import com.ixratia.ucar.pilot.R;
import unnamed.PayFlow;
import unnamed.ProgressCallback;
import unnamed.PayTypeHelper;
import unnamed.PayTypeRefreshEvent;
import unnamed.CloseRechargeEvent;
import unnamed.FlagHolder;
import unnamed.MonitorManager;
import de.greenrobot.event.EventBus;

public class ModifyDownLoadPayActivity extends BaseActivity implements View.OnClickListener {
    private String orderId;
    private String needPayMoney;
    private String mobile;
    private int payMode;
    /**
     * Filled asynchronously by either loadPayTypes callback and null until one fires; it is handed
     * as is to the picker fragment.
     */
    private ArrayList<UCarPayType> payTypes;
    /**
     * One fragment instance is reused, and each prepay check overwrites its arguments and listener
     * before it is shown.
     */
    private PayTypeSelectFragment payTypeFragment = new PayTypeSelectFragment();
    /**
     * Shared by startPay, its success callback and onResume, which read payType and businessId
     * from it after the pay flow has started.
     */
    private UcarPayParams payParams = new UcarPayParams();
    /**
     * Used by every CheckPayResultDialog this screen opens; a confirmed success also posts an
     * enabled FlagHolder, which closes this activity through onEventMainThread(FlagHolder).
     */
    private CheckPayResultDialog.PayResultCallback payResultCallback = new CheckPayResultDialog.PayResultCallback() {

        @Override
        public void onPaySuccess() {
            showToast(getResources().getString(R.string.recharge_success));
            MonitorManager.getInstance().recordSimpleEvent(ModifyDownLoadPayActivity.this, "XQ_syt_zfwk_pass");
            FlagHolder flagHolder = new FlagHolder();
            flagHolder.enabled = true;
            EventBus.getDefault().post(flagHolder);
        }

        @Override
        public void onPayFailed() {
            showToast(getResources().getString(R.string.recharge_failed));
        }
    };
    /**
     * Set by startPay and cleared only when onResume opens the result dialog, so that check runs
     * once per payment.
     */
    private boolean pendingPayCheck = false;
    /**
     * Reset to true at the end of each onResume; it is false only during a resume while payType is
     * 5.
     */
    private boolean shouldCheckOnResume = true;
    private Button payButton;
    private TextView cancelButton;
    private TextView moneyText;
    private CheckBox agreementCheckBox;
    private TextView prePayTipText;
    private TextView downAddressText;
    private String prePayTips;
    private String prePayDesc;
    private String downAddress;
    private TextView prePayDescText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_down_load_pay);
        EventBus.getDefault().register(this);
        loadIntentExtras();
        initViews();
        loadPayTypes();
    }

    private void loadIntentExtras() {
        // Defaults to 1 when the extra is absent. It affects pay type loading and the picker's
        // hasAdv flag, but startPay always sends payMode 1.
        payMode = getIntent().getIntExtra("payMode", 1);
        needPayMoney = getIntent().getStringExtra("recharge_money");
        orderId = getIntent().getStringExtra("orderId");
        mobile = getIntent().getStringExtra("mobile");
        prePayTips = getIntent().getStringExtra("prePayTips");
        prePayDesc = getIntent().getStringExtra("prePayDesc");
        downAddress = getIntent().getStringExtra("downAddress");
    }

    private void loadPayTypes() {
        // Both callbacks store the list the same way, so whichever fires last wins; cancelling
        // leaves the previous list in place.
        PayTypeHelper.loadPayTypes(
                ModifyDownLoadPayActivity.this,
                3,
                payMode,
                "",
                new PayTypeHelper.PayTypeListener() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> payTypes) {
                        ModifyDownLoadPayActivity.this.payTypes = payTypes;
                    }

                    @Override
                    public void onCancel() {

                    }
                },
                new PayTypeHelper.PayTypeCallback() {
                    @Override
                    public void onSuccess(ArrayList<UCarPayType> payTypes) {
                        ModifyDownLoadPayActivity.this.payTypes = payTypes;
                    }

                    @Override
                    public void onCancel() {

                    }
                }, true, 1);
    }

    private void initViews() {
        initTitle("待支付");
        TextView tvSzAgreement = (TextView) findViewById(R.id.tv_sz_agreement);
        findViewById(R.id.back_title).setOnClickListener(this);
        prePayTipText = (TextView) findViewById(R.id.pre_pay_tip);
        prePayTipText.setText(prePayTips);
        prePayDescText = (TextView) findViewById(R.id.pre_pay_desc);
        prePayDescText.setText(prePayDesc);
        downAddressText = (TextView) findViewById(R.id.down_address_tv);
        downAddressText.setText(String.format(getResources().getString(R.string.modify_address), downAddress));
        moneyText = (TextView) findViewById(R.id.money_text);
        moneyText.setText(needPayMoney);
        payButton = (Button) findViewById(R.id.pay_button);
        payButton.setOnClickListener(this);
        cancelButton = (TextView) findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(this);
        agreementCheckBox = (CheckBox) findViewById(R.id.cb_sz_agreement);
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                payButton.setEnabled(isChecked);
            }
        });
        // Checking the box fires the listener above; the explicit enable below keeps the button
        // enabled even when the box was already checked and no change fired.
        agreementCheckBox.setChecked(true);
        payButton.setEnabled(true);
        // The first four characters form a span that toggles the checkbox, and characters 4 to 11,
        // the bracketed title, form a span that opens the agreement page.
        SpannableStringBuilder style = new SpannableStringBuilder("我已同意《预付费协议》");
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View widget) {

                // Acts like a tap on the checkbox itself; the listener already syncs the button,
                // and the next line sets the same state again.
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());
                payButton.setEnabled(agreementCheckBox.isChecked());
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_999999));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 0, 4, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull final View widget) {

                Intent agreementIntent = new Intent(ModifyDownLoadPayActivity.this, CommonWebActivity.class);
                // The page URL is the app's web domain followed by a fixed path.
                agreementIntent.putExtra("forwardurl", app.getHttpWebDomain() + "/app/prePayRule#/");
                agreementIntent.putExtra("title", getString(R.string.login_service_protocol));
                startActivity(agreementIntent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.color_dbac6f));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 4, "我已同意《预付费协议》".length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tvSzAgreement.setMovementMethod(new LinkMovementMethod());//该方法必须调用，否则点击事件不响应
        // A transparent highlight stops LinkMovementMethod from tinting the tapped span.
        tvSzAgreement.setHighlightColor(getResources().getColor(R.color.transparent));
        tvSzAgreement.setText(style);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.pay_button) {
            requestPrePayCheck();
        } else if (id == R.id.cancel_button) {
            // A FlagHolder with default fields; this activity is itself subscribed, so posting it
            // finishes the screen, along with any other FlagHolder subscriber.
            EventBus.getDefault().post(new FlagHolder());
        } else if (id == R.id.back_title) {
            finish();
        }
    }

    private void requestPrePayCheck() {
        PrePayCheckRequest prePayCheckRequest = new PrePayCheckRequest(this);
        prePayCheckRequest.orderId = orderId;
        prePayCheckRequest.needPayMoney = needPayMoney;
        HttpRequester.execute(prePayCheckRequest, new MapiCallback<HttpMapiResponse<PrePayCheckResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<PrePayCheckResponse> response) {

                // payStatus 0 opens the pay type picker and 1 shows the server's message; a null
                // content or any other status does nothing, and errors are ignored.
                PrePayCheckResponse content = response.getContent();
                if (content != null) {
                    if (content.payStatus == 0) {
                        showPayTypeSelect(content);
                    } else if (content.payStatus == 1){
                        showToast(content.payMessage);
                    }
                }
                return false;
            }

            @Override
            public boolean onError(boolean flag, Object data) {
                return false;
            }
        });
    }

    private void showPayTypeSelect(final PrePayCheckResponse prePayCheckResponse) {
        MonitorManager.getInstance().recordSimpleEvent(this, "XQ_syt_zfwk_show");
        Bundle bundle = new Bundle();
        bundle.putSerializable("methodList", payTypes);
        // hasAdv is false only for payMode 3.
        bundle.putBoolean("hasAdv", payMode == 3 ? false : true);
        bundle.putInt("payMode", payMode);
        bundle.putString("companyId", "");
        bundle.putString("payAmount", needPayMoney);
        bundle.putInt("fromWhere", 3);
        bundle.putInt("fromWhichService", 4);
        bundle.putInt("subScene", 2);
        bundle.putString("orderId", orderId);
        bundle.putString("manualPayBizType", "1003");
        payTypeFragment.setArguments(bundle);
        payTypeFragment.setPayTypeListener(new PayTypeSelectFragment.PayTypeChosenListener() {
            @Override
            public void onPayTypeChosen(UCarPayType payType) {
                // needPayMoney is parsed to a number only here; the prepay check request sent it
                // as the raw string.
                startPay(payType, Double.parseDouble(needPayMoney), prePayCheckResponse);
            }
        });

        ((BaseActivity) context).showFragment(0, payTypeFragment);
    }

    public void startPay(final UCarPayType payType, double payMoney, final PrePayCheckResponse prePayCheckResponse) {
        // Marks a payment as started so that onResume can confirm its result.
        pendingPayCheck = true;
        payParams.payName = payType.name;
        payParams.discountRate = payType.discountRate;
        payParams.payType = payType.type;
        payParams.bizType = "1004";
        payParams.bizId = orderId;
        payParams.subPayType = payType.subType;
        payParams.mobile = mobile;
        payParams.payMode = 1;
        payParams.payAmount = payMoney;
        // Withholding and free pay are sent only when both the chosen pay type and the prepay
        // check response allow them.
        payParams.alipayWithholding = payType.alipayWithholding && prePayCheckResponse.aliFreePay;
        payParams.alipayWithholdingCreditLine = payType.alipayWithholdingCreditLine;
        payParams.cmbFreePay = payType.cmbFreePay && prePayCheckResponse.cmbFreePay;
        payParams.cmbFreePayCreditLine = payType.cmbFreePayCreditLine;
        payParams.rechargeType = 103;
        // Built from the account id and the current time in milliseconds, for example id 42 at
        // 1234567 ms gives "android421234567"; this value is passed to CheckPayResultDialog.
        payParams.businessId = "android" + PilotApp.getInstance().getAccount().id + System.currentTimeMillis();
        payParams.orderId = orderId;
        payParams.checkDiscount = true;
        payParams.toRechargeFromWhere = 3;
        PayFlow.getInstance(payParams).startPay(this, new ProgressCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int progress) {
                // Only progress value 4 closes the screen; other values are ignored.
                if (progress == 4) {
                    finish();
                }
            }

            @Override
            public void onSuccess() {
                // Type 5, types 3 or 16 with alipayWithholding, and type 13 with cmbFreePay count
                // as finished at once, with a toast, an event record and an enabled FlagHolder
                // that closes this screen. Types 3 and 16 without withholding open the result
                // dialog here, and every other type waits for onResume.
                if (payParams.payType == 5 ||
                        (((payParams.payType == 3 || payParams.payType == 16) && payParams.alipayWithholding)
                                || payParams.payType == 13 && payParams.cmbFreePay)) {
                    showToast(getResources().getString(R.string.recharge_success));
                    MonitorManager.getInstance().recordSimpleEvent(ModifyDownLoadPayActivity.this, "XQ_syt_zfwk_pass");
                    FlagHolder flagHolder = new FlagHolder();
                    flagHolder.enabled = true;
                    EventBus.getDefault().post(flagHolder);
                } else if (payParams.payType == 3 || payParams.payType == 16) {
                    CheckPayResultDialog.newInstance(payParams.businessId, "订单详情", payResultCallback).show(getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 5 is confirmed in onSuccess, so its resume check is suppressed.
        if (payParams.payType == 5) {
            shouldCheckOnResume = false;
        }
        // Example: type 13 without cmbFreePay reaches here with both flags true, clears
        // pendingPayCheck and opens the dialog once; types 3 and 16 keep the flag set because
        // onSuccess shows their dialog.
        if (pendingPayCheck && shouldCheckOnResume) {
            if (payParams.payType != 3 && payParams.payType != 16) {
                pendingPayCheck = false;
                CheckPayResultDialog.newInstance(payParams.businessId, "订单详情", payResultCallback).show(getSupportFragmentManager().beginTransaction(), "CheckPayResultDialog");
            }
        }
        // Restored so the next resume is checked unless the type is still 5.
        shouldCheckOnResume = true;
    }

    /**
     * Any FlagHolder closes the screen whatever its enabled value, including the ones this
     * activity posts itself.
     */
    public void onEventMainThread(FlagHolder finish) {
        finish();
    }

    public void onEventMainThread(CloseRechargeEvent event) {
        finish();
    }

    /**
     * Reloads the list the picker receives the next time it opens.
     */
    public void onEventMainThread(PayTypeRefreshEvent event) {
        loadPayTypes();
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate so EventBus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
