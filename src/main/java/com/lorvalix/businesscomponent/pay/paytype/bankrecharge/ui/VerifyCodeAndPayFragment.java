/*
 * Runs the last step of a bank-card recharge. The user requests a verification code, types it on a
 * custom number keyboard, ticks the fast-pay agreement box, passes a face check, and then the pay
 * request is sent. onCreate reads every order and card field from the arguments, and
 * requestVerifyCode stores the token and recordId that submitPay later sends back with the typed
 * code. Results leave through a dialog on the host BankCardListActivity, through PayFlow calls,
 * and through a PayFinishEvent posted on EventBus, which this fragment also receives in order to
 * close itself. Each method first asks PatchProxy whether a replacement is supported and, if so,
 * returns that result instead of running its own body.
 */
package com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui;

import de.greenrobot.event.EventBus;
import android.app.Activity;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.tendcloud.appcpa.TalkingDataAppCpa;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode.BankcardVerrifycodeRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.bankcardverrifycode.BankcardVerrifycodeResponse;
import com.lorvalix.businesscomponent.pay.common.mapi.topay.ToPayRequest;
import com.lorvalix.businesscomponent.pay.common.mapi.topay.ToPayResponse;
import com.lorvalix.businesscomponent.pay.common.mode.BankcardInfoEntry;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;

import unnamed.AuthCodeTimer;
import unnamed.ClickEventTracker;
import com.orhanobut.logger.Logger;
import unnamed.FaceVerifyHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PayFinishEvent;
import unnamed.PayFlow;
import unnamed.R2;

/**
 * 获取验证码并直接支付的Fragment
 */
public class VerifyCodeAndPayFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Built once by initJoinPoints from the static initializer. onClick combines it with the
     * clicked view into a JoinPoint that is handed to the click tracker.
     */
    private static JoinPoint.StaticPart onClickStaticPart = null;
    /**
     * Passed to every PatchProxy.proxy call of this class; each anonymous class below declares its
     * own field for the same purpose.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Root view from onCreateView. keyboardProvider looks its keyboard views up through it, so
     * those lookups only work once the view has been inflated.
     */
    private View contentView;
    private Button getVerifyCodeButton;
    private CheckBox fastPayCheckBox;
    private TextView confirmButton;
    private KeyboardEditText verifyCodeEditText;

    /**
     * Sent as the amount in the pay request and compared against 50 for the analytics event.
     * realPayAmount, a string, is what the code request and the face check use instead.
     */
    private double payAmount;
    private String orderId;
    private String mobile;

    private BankcardInfoEntry bankcardInfo;

    private AuthCodeTimer countDownTimer;

    /**
     * Both fields stay empty strings until a code request succeeds. A payment submitted before
     * that sends the empty values.
     */
    private String token = ""; //获取验证码时返回的令牌，支付请求时使用
    private String recordId = "";//获取验证码时返回的记录id，支付请求时使用
    private String realPayAmount;
    private int payMode;//支付模式
    private String companyId;//公司ID
    private int rechargeType;//充值类型
    private int rewardFlag;//打赏标识
    private String rewardMessage;//打赏消息
    private String bizType;
    private String bizId;

    private String couponPackageCode;//优惠券包Code
    private String businessId;

    static {
        initJoinPoints();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The arguments are read before super.onCreate. If there is no bundle, every field keeps
        // its default (null, 0 or the empty string), and requestVerifyCode and submitPay then stop
        // at their bankcardInfo null checks.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7186, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = getArguments();
        if (bundle != null) {
            bankcardInfo = (BankcardInfoEntry) bundle.getSerializable("bank_info_entry");
            orderId = bundle.getString("orderid");
            payAmount = bundle.getDouble("pay_amount");
            mobile = bundle.getString("mobile");
            payMode = bundle.getInt("payMode");
            realPayAmount = bundle.getString("realPayAmount");
            companyId = bundle.getString("companyId");
            rechargeType = bundle.getInt("rechargeType");
            rewardFlag = bundle.getInt("rewardFlag");
            rewardMessage = bundle.getString("rewardMessage");
            bizType = bundle.getString("bizType");
            bizId = bundle.getString("bizId");
            couponPackageCode = bundle.getString("couponPackageCode");
            businessId = bundle.getString("businessId");
        }

        super.onCreate(savedInstanceState);
        // Registration lets onEventMainThread receive PayFinishEvent. onDestroy undoes it, and the
        // two must stay paired so a destroyed fragment is not left registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 7187, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated without attaching to a parent; the fragment machinery adds the returned view
        // itself.
        contentView = inflater.inflate(R2.Layout.fragment_verifycode_and_pay, null);
        initViews(contentView);
        return contentView;
    }

    private void initViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 7188, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (rootView == null) return;

        getVerifyCodeButton = (Button) rootView.findViewById(R2.Id.get_verifycode);
        verifyCodeEditText = (KeyboardEditText) rootView.findViewById(R2.Id.verify_code);
        confirmButton = (TextView) rootView.findViewById(R2.Id.confirm_button);
        fastPayCheckBox = (CheckBox) rootView.findViewById(R2.Id.checkbox_fastpay);

        TextView titleView = (TextView) rootView.findViewById(R2.Id.base_title);
        ImageView backButton = (ImageView) rootView.findViewById(R2.Id.back_title);
        TextView tipLabel = (TextView) rootView.findViewById(R2.Id.fastpay_tip);

        // A new timer is made each time the view is built. onDestroy cancels only the instance
        // held at that moment.
        countDownTimer = new AuthCodeTimer(60000L, 1000L);

        titleView.setText(getString(R2.String.rcar_recharge_bankcard));
        // Wraps the label's existing layout text in book-title marks and an underline so it reads
        // as a link. Running this twice on the same view would wrap it twice.
        tipLabel.setText(Html.fromHtml("<u>" + "《" + tipLabel.getText() + "》" + "</u>"));

        getVerifyCodeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        tipLabel.setOnClickListener(this);
        // The code field uses the number keyboard type, with its container, keyboard view and
        // anchor supplied by keyboardProvider.
        verifyCodeEditText.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, keyboardProvider);
        // Both this watcher and the check listener call updateConfirmButtonState. The confirm
        // button is therefore enabled only while a code is typed and the agreement box is ticked;
        // before the first change it keeps its layout state.
        verifyCodeEditText.addTextChangedListener(verifyCodeWatcher);
        fastPayCheckBox.setOnCheckedChangeListener(fastPayCheckedListener);

    }

    /**
     * Asks the server to send a verification code for the bound card, using the card's bind id,
     * its type as text, realPayAmount, payMode and companyId. A null bankcardInfo makes this a
     * no-op.
     */
    private void requestVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7189, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (bankcardInfo == null) {
            return;
        }
        BankcardVerrifycodeRequest request = new BankcardVerrifycodeRequest();
        // cardType is turned into text by concatenation, so a card type of 1 is sent as "1".
        request.setParams(bankcardInfo.bindId, bankcardInfo.cardType + "", realPayAmount, payMode, companyId);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<BankcardVerrifycodeResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<BankcardVerrifycodeResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7205, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A missing response or content leaves the timer idle and the stored token and
                // recordId unchanged.
                if (response == null || response.getContent() == null) {
                    return false;
                } else {
                    verifyCodeEditText.requestFocus();
                    // The countdown is bound and started only after a successful response, so a
                    // failed request leaves the button usable for another try.
                    countDownTimer.bindButton(getVerifyCodeButton);
                    countDownTimer.start();
                    String tip = response.getContent().getMsg();
                    // The server's message is shown when present; otherwise the local success
                    // string is shown.
                    if (TextUtils.isEmpty(tip)) {
                        tip = getString(R2.String.get_authcode_success);
                    }
                    VerifyCodeAndPayFragment.this.showErrorTip(tip);

                    // Each successful request overwrites the pair, so a payment always carries the
                    // token and recordId of the latest code.
                    token = response.getContent().getToken();
                    recordId = response.getContent().getRecordId();
                }

                return true;
            }

            @Override
            public boolean onError(boolean isNetworkProblem, Object response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNetworkProblem ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 7206, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    // Only server errors carrying an HttpMapiResponse show their message, and only
                    // while the fragment is still added. Network failures show nothing here.
                    if (!isNetworkProblem && response instanceof HttpMapiResponse) {
                        if (isAdded()) {
                            VerifyCodeAndPayFragment.this.showErrorTip(((HttpMapiResponse) response).getMsg());
                        }
                    }
                }
                return false;
            }
        });
    }

    /**
     * Called only from the face-check callback in onClick. It validates the input, then builds one
     * ToPayRequest from the stored arguments, the typed code, and the token and recordId from the
     * last code response.
     */
    private void submitPay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7190, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!validateInput()) {
            return;
        }

        if (bankcardInfo == null) {
            return;
        }

        ToPayRequest request = new ToPayRequest();
        // Channel 5 is used by default and 8 when cardType is 1. showPayResult repeats the same
        // mapping, so the two must be kept in step.
        int payChannelType = 5;
        if (bankcardInfo.cardType == 1) {
            payChannelType = 8;
        }

        String verifyCode = verifyCodeEditText.getText().toString();
        // An empty or null orderId is sent as 0. Text that is not a valid long makes parseLong
        // throw NumberFormatException before any request is sent.
        request.setParams(rechargeType, payChannelType, payAmount, Long.valueOf(TextUtils.isEmpty(orderId) ? 0 : Long.parseLong(orderId)), mobile, bankcardInfo.bindId, verifyCode, token, recordId, 1,
                payMode, companyId, rewardFlag, rewardMessage, businessId, bizType, bizId, couponPackageCode);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<ToPayResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onResponse(HttpMapiResponse<ToPayResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 7207, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (response == null || response.getContent() == null) {
                    return false;
                } else {
                    Logger.d("result:" + response.getContent().getPayStatus() + "   msg:" + response.getContent().getDesc());
                    // Each handled status ends the flow in its own way. Statuses 0, 4 and 5, and
                    // status 1 with a null desc, post a PayFinishEvent, which closes this fragment
                    // through onEventMainThread.
                    switch (response.getContent().getPayStatus()) {
                        // Status 0 shows the server description if there is one, reports result 1
                        // to PayFlow and closes.
                        case 0:
                            String errorMessage = response.getContent().getDesc();
                            if (errorMessage != null) {
                                VerifyCodeAndPayFragment.this.showErrorTip(response.getContent().getDesc());
                            }
                            PayFlow.dispatchResult(1);
                            EventBus.getDefault().post(new PayFinishEvent());
                            break;
                        case 1:  // 支付成功
                            // For example, a payAmount of 50.0 fires the analytics event, while
                            // 49.99 does not.
                            if (payAmount >= 50) {
                                TalkingDataAppCpa.onCustEvent10();
                            }
                            // A non-empty desc is shown in the result dialog, and an empty string
                            // falls back to the local success text. A null desc skips the dialog,
                            // sets RESULT_OK on the activity and closes the fragment instead.
                            if (response.getContent().getDesc() != null) {
                                if (response.getContent().getDesc() != null && response.getContent().getDesc().length() > 0) {
                                    showPayResult(response.getContent().getDesc(), 1);
                                } else {
                                    showPayResult(getResources().getString(R2.String.myuser_recharge_success), 1);
                                }
                            } else {
                                getActivity().setResult(Activity.RESULT_OK);
                                EventBus.getDefault().post(new PayFinishEvent());
                            }
                            break;
                        // Status 2 opens the result dialog with result 2, using the network-error
                        // text when there is no desc.
                        case 2:
                            if (response.getContent().getDesc() != null) {
                                showPayResult(response.getContent().getDesc(), 2);
                            } else {
                                showPayResult(getString(R2.String.myuser_recharge_network_error), 2);
                            }
                            break;
                        // Statuses 4 and 5 differ only in the PayFlow call: cancelPay for 4 and
                        // failPay for 5. Both show any desc as a tip and then close.
                        case 4:
                            if (response.getContent().getDesc() != null) {
                                VerifyCodeAndPayFragment.this.showErrorTip(response.getContent().getDesc());
                            }
                            PayFlow.cancelPay();
                            EventBus.getDefault().post(new PayFinishEvent());
                            break;
                        case 5:
                            if (response.getContent().getDesc() != null) {
                                VerifyCodeAndPayFragment.this.showErrorTip(response.getContent().getDesc());
                            }
                            PayFlow.failPay();
                            EventBus.getDefault().post(new PayFinishEvent());
                            break;
                        // Any other status, such as 3, is only logged, and the fragment stays
                        // open.
                        default:
                            Logger.d("bank pay, error status.");
                            break;
                    }
                }

                // This callback returns false on every path, handled or not.
                return false;
            }

            @Override
            public boolean onError(boolean isNetworkProblem, Object response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(isNetworkProblem ? (byte) 1 : (byte) 0), response}, this, changeQuickRedirect, false, 7208, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                } else {
                    // Network and server failures alike open the result dialog with the
                    // network-error text and result 0.
                    showPayResult(getString(R2.String.myuser_recharge_network_error), 0);
                }
                return false;
            }
        });
    }

    /**
     * 检查用户输入是否符合规则
     */
    private boolean validateInput() {
        // The checks run in order and stop at the first failing rule, so with no code typed only
        // the code hint is shown, even if the box is also unticked.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7191, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (TextUtils.isEmpty(verifyCodeEditText.getText())) {
            showErrorTip(getString(R2.String.input_verifycode_hint));
            return false;
        }

        if (!fastPayCheckBox.isChecked()) {
            showErrorTip(getString(R2.String.please_mark_fastpay_protocol));
            return false;
        }

        return true;
    }

    /**
     * 验证是否输入了有效的数据
     */
    private boolean isInputFilled() {
        // Applies the same two conditions as validateInput but shows no tips; it drives only the
        // button state, so the two methods should change together.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7192, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !TextUtils.isEmpty(verifyCodeEditText.getText()) && fastPayCheckBox.isChecked();
    }

    private void updateConfirmButtonState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7193, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Enabling the button and swapping its background happen together so that its look always
        // matches whether it can be clicked.
        if (isInputFilled()) {
            confirmButton.setEnabled(true);
            confirmButton.setBackgroundResource(R2.Drawable2.yellow_button_selector);
        } else {
            confirmButton.setEnabled(false);
            confirmButton.setBackgroundResource(R2.Drawable2.myuser_button_disabled);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7194, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is created before the body, and the finally block reports every click to
        // the tracker, even if a branch throws. A patched call returns earlier and skips the
        // tracking.
        JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
        try {
            if (v != null) {
                // The action is chosen by view id; a null view or an unknown id does nothing
                // besides the tracking.
                if (v.getId() == R2.Id.get_verifycode) {//获取验证码
                    hideSoftKeyboard(v);
                    requestVerifyCode();
                } else if (v.getId() == R2.Id.confirm_button) {//确认支付
                    hideSoftKeyboard(v);
                    try {
                        // realPayAmount is parsed here. A null value or non-numeric text, like a
                        // null bankcardInfo, throws inside the try and ends in the parameter tip
                        // below. Payment is submitted only when the helper calls onVerified.
                        FaceVerifyHelper.getInstance().startBindVerify(getBaseActivity(), Double.parseDouble(realPayAmount), bankcardInfo.bindId, new FaceVerifyHelper.FaceVerifyCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onVerified() {
                                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7209, new Class[0], Void.TYPE).isSupported) {
                                    return;
                                }
                                submitPay();
                            }
                        });
                    } catch (Exception e) {
                        showErrorTip("支付参数异常");
                        e.printStackTrace();
                    }
                } else if (v.getId() == R2.Id.back_title) {//返回
                    closeSelf();
                } else if (v.getId() == R2.Id.fastpay_tip) {//快捷支付协议文字点击
                    Intent intent = new Intent();
                    intent.setClass(getBaseActivity(), CommonWebActivity.class);
                    // Opens the fast-pay agreement page in CommonWebActivity, at a fixed path
                    // under the app's web domain, with a localized title.
                    intent.putExtra("forwardurl", getPilotApp().getHttpWebDomain() + "/html5/quick_pay_rule_340.html");
                    intent.putExtra("title", getBaseActivity().getString(R2.String.fast_payment_protocol));
                    startActivity(intent);
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Describes the public onClick(View) method returning void. The class, method and parameter
     * names given here must match the real signature for the tracked join point to be correct.
     */
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 7199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("VerifyCodeAndPayFragment.java", VerifyCodeAndPayFragment.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.pay.paytype.bankrecharge.ui.VerifyCodeAndPayFragment", "android.view.View", "v", "", "void"), 366);
    }

    private void hideSoftKeyboard(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7195, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Uses the given view's window token, so any view attached to this window can be passed
        // in.
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Casts the host to BankCardListActivity, so this fragment must be hosted by that activity, or
     * a ClassCastException is thrown. payType uses the same 5 or 8 mapping as submitPay, and
     * bankcardInfo must be non-null here.
     */
    private void showPayResult(String msg, int result) {
        if (PatchProxy.proxy(new Object[]{msg, new Integer(result)}, this, changeQuickRedirect, false, 7196, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int payType = 5;
        if (bankcardInfo.cardType == 1) {
            payType = 8;
        }
        ((BankCardListActivity) getActivity()).showResultDialog(msg, payType, result);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7197, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unregisters from EventBus and cancels the countdown, so the timer stops updating a
        // button that belongs to a destroyed view.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * EventBus delivers PayFinishEvent here on the main thread. Any such event, including the ones
     * this fragment posts itself, closes the fragment.
     */
    public void onEventMainThread(PayFinishEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 7198, new Class[]{PayFinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        closeSelf();
    }

    /**
     * 为验证码输入框的自定义数字键盘提供所需视图
     */
    KeyboardEditText.ViewProvider keyboardProvider = new KeyboardEditText.ViewProvider() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // The three lookups search contentView by id, so they need onCreateView to have run; an id
        // missing from the layout yields null.
        @Override
        public RelativeLayout getKeyboardContainer() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7200, new Class[0], RelativeLayout.class);
            if (proxyResult.isSupported) {
                return (RelativeLayout) proxyResult.result;
            }
            return (RelativeLayout) contentView.findViewById(R2.Id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7201, new Class[0], KeyboardView.class);
            if (proxyResult.isSupported) {
                return (KeyboardView) proxyResult.result;
            }
            return (KeyboardView) contentView.findViewById(R2.Id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7202, new Class[0], View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            return contentView.findViewById(R2.Id.cutline_keyboard);
        }

        // No overlay or scroll view is supplied to the keyboard; both methods always return null.
        @Override
        public View getOverlayView() {
            return null;
        }

        @Override
        public ScrollView getScrollView() {
            return null;
        }
    };

    /**
     * Only afterTextChanged acts. It re-checks the confirm button after every edit to the code
     * field, including edits made from the custom keyboard.
     */
    TextWatcher verifyCodeWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 7203, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            updateConfirmButtonState();
        }
    };

    /**
     * Re-checks the confirm button each time the agreement box is ticked or unticked.
     */
    CompoundButton.OnCheckedChangeListener fastPayCheckedListener = new CompoundButton.OnCheckedChangeListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7204, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            updateConfirmButtonState();
        }
    };
}
