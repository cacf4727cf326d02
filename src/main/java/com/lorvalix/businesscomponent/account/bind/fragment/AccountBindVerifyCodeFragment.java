/*
 * Runs a verification-code entry screen for account binding. Clicks go to a lazily created
 * AccountPhoneVertifyCodePresenter by view id, and a code length of six or more asks the presenter
 * to submit. On view creation the views are bound, an AuthCodeTimer countdown starts on the
 * get-code button, and then the arguments are passed to the presenter. The timer is shared state:
 * showError replaces it, onCountdownFinished re-enables the button, and clear cancels it. The
 * presenter drives the screen back through the CertifyStatusView methods: snackbar messages, the
 * phone text, clearing the input or closing the fragment.
 */
package com.lorvalix.businesscomponent.account.bind.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.fragment.BaseFragment;
import com.lorvalix.businesscomponent.account.bind.activity.AccountBindActivity;
import com.lorvalix.businesscomponent.account.login.widget.VcodeEditText;

import unnamed.AccountPhoneVertifyCodePresenter;
import unnamed.CertifyStatusView;
import unnamed.AuthCodeTimer;
import unnamed.ClickUtils;
import unnamed.SnackBarHelper;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import unnamed.ClickEventTracker;

public class AccountBindVerifyCodeFragment extends BaseFragment implements View.OnClickListener,
        CertifyStatusView<AccountPhoneVertifyCodePresenter>,
        AuthCodeTimer.CountdownListener, VcodeEditText.OnCodeLengthListener {
    /**
     * Class-level hook that the fragment's methods pass to PatchProxy.proxy; a supported
     * replacement skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private AccountPhoneVertifyCodePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5303, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
        return;
    }
        super.onCreate(savedInstanceState);
    }

    private TextView phoneText;
    private VcodeEditText codeInput;
    private TextView getCodeButton;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
    PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 5304, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
    if (result.isSupported) {
        return (View) result.result;
    }
        View view = inflater.inflate(R.layout.account_bind_vertify_phone_code,
                container, false);
        // initViews must run first because showError uses getCodeButton, which is null until then.
        // As a result, the countdown starts before the presenter has seen any arguments.
        initViews(view);
        showError();
        loadArguments();
        return view;
    }

    /**
     * Passes getArguments() to the presenter as is, so a fragment created without arguments hands
     * it null.
     */
    private void loadArguments() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5305, new Class[0], Void.TYPE).isSupported) {
        return;
    }
        Bundle bundle = getArguments();
        getPresenter().loadArguments(bundle);
    }

    /**
     * The current countdown. It is null before the first showError and after clear.
     */
    private AuthCodeTimer countDownTimer;

    /**
     * Builds a new AuthCodeTimer on every call, with this fragment as its listener, greys the
     * button text and binds the timer to getCodeButton before starting it.
     */
    @Override
    public void showError() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5306, new Class[0], Void.TYPE).isSupported) {
        return;
    }
        // 60 秒倒计时，每秒回调一次
        countDownTimer = new AuthCodeTimer(this, 60000L, 1000L);
        //进行文字颜色的设定
        getCodeButton.setTextColor(getActivity().getResources().getColor(R.color.color_999999));
        //进行倒计时
        countDownTimer.bindButton(getCodeButton);
        countDownTimer.start();
    }

    /**
     * Binds the title bar, the code field with this fragment as its length callback, and the
     * get-code button. The back arrow, the text button and the get-code button all route through
     * onClick.
     */
    private void initViews(View view) {
    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5307, new Class[]{View.class}, Void.TYPE).isSupported) {
        return;
    }
        ImageView backTitle = view.findViewById(R.id.back_title);
        backTitle.setOnClickListener(this);
        TextView baseTitle = view.findViewById(R.id.base_title);

        baseTitle.setText(R.string.bind_vertify_num_title);
        TextView txtBtn = view.findViewById(R.id.text_btn);
        txtBtn.setText(getString(R.string.bind_phone_text));
        txtBtn.setVisibility(View.VISIBLE);
        txtBtn.setOnClickListener(this);

        phoneText = view.findViewById(R.id.tv_cer_phone);
        codeInput = view.findViewById(R.id.vcet_account_bind_code);
        codeInput.setCallback(this);

        getCodeButton = view.findViewById(R.id.tv_vertify_code_status);
        getCodeButton.setOnClickListener(this);
    }

    // onClick 切面所用的连接点静态信息
    private static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once when the class loads and builds the static description of onClick that onClick
     * turns into a JoinPoint.
     */
    private static void ajc$preClinit() {
    if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5319, new Class[]{}, Void.TYPE).isSupported) {
        return;
    }
        Factory joinPointFactory = new Factory("AccountBindVerifyCodeFragment.java", AccountBindVerifyCodeFragment.class);
        ajc$tjp_0 = joinPointFactory.makeSJP("method-execution", joinPointFactory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.bind.fragment.AccountBindVerifyCodeFragment", "android.view.View", "view", "", "void"), 117);
    }

    /**
     * Clicks that ClickUtils.isFastClick flags never reach the presenter. The finally block still
     * reports every click's join point to ClickEventTracker, even if the presenter throws.
     */
    @Override
    public void onClick(View v) {
    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5313, new Class[]{View.class}, Void.TYPE).isSupported) {
        return;
    }
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            if (!ClickUtils.isFastClick()) {
                getPresenter().onClick(v.getId());
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Creates the presenter for the host activity on first call and attaches this fragment as its
     * view.
     */
    public AccountPhoneVertifyCodePresenter getPresenter() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5308, new Class[0], AccountPhoneVertifyCodePresenter.class);
    if (result.isSupported) {
        return (AccountPhoneVertifyCodePresenter) result.result;
    }
        if (presenter == null) {
            presenter = new AccountPhoneVertifyCodePresenter<>(getActivity());
            presenter.attachView(this);
        }
        return presenter;
    }

    /**
     * Shows content as a snackbar on the host activity. flag is passed to SnackBarHelper
     * unchanged, along with an empty boolean array.
     */
    @Override
    public void setText(String content, boolean flag) {
    if (PatchProxy.proxy(new Object[]{content, new Byte(flag ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5309, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
        return;
    }
        SnackBarHelper.showText(getActivity(), content, flag, new boolean[0]);
    }

    /**
     * Writes the message into tv_cer_phone. It is ignored until initViews has bound phoneText.
     */
    @Override
    public void setErrorText(String errorText) {
    if (PatchProxy.proxy(new Object[]{errorText}, this, changeQuickRedirect, false, 5310, new Class[]{String.class}, Void.TYPE).isSupported) {
        return;
    }
        if (phoneText != null) {
            phoneText.setText(errorText);
        }
    }

    /**
     * Returns the raw, untrimmed code text. Needs onCreateView to have bound codeInput first.
     */
    @Override
    public String getInputText() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5311, new Class[0], String.class);
    if (result.isSupported) {
        return (String) result.result;
    }
        return codeInput.getText().toString();
    }

    /**
     * Clears the entered code and, only when the host is AccountBindActivity, asks it to hide the
     * keyboard after a delay. With any other host, only the clearing happens.
     */
    @Override
    public void showLoading() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5312, new Class[0], Void.TYPE).isSupported) {
        return;
    }
        codeInput.setText("");
        if (getActivity() instanceof AccountBindActivity) {
            ((AccountBindActivity) getActivity()).hideKeyboardDelayed();
        }
    }

    /**
     * Fulfils the view callback by closing this fragment through closeSelf.
     */
    @Override
    public void hideLoading() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5316, new Class[0], Void.TYPE).isSupported) {
        return;
    }
        closeSelf();
    }

    //调起返回处理事件
    @Override
    public boolean isSwipeBackEnabled() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5317, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
        return ((Boolean) result.result).booleanValue();
    }
        getPresenter().onBackTitleClick();
        //进行拦截
        return true;
    }


    // 验证码输满 6 位后自动提交
    @Override
    public void onLengthChanged(int length) {
    if (PatchProxy.proxy(new Object[]{Integer.valueOf(length)}, this, changeQuickRedirect, false, 5318, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
        return;
    }
        // Any reported length of six or more submits; shorter lengths do nothing.
        if (length >= 6) {
            getPresenter().submitVerifyCode();
        }
    }

    /**
     * Nothing happens at the thirty-second mark of the countdown.
     */
    @Override
    public void onThirtySecondsLeft() {
    }

    /**
     * Enables the get-code button and replaces the grey text colour set by showError with a fixed
     * highlight colour.
     */
    @Override
    public void onCountdownFinished() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5314, new Class[0], Void.TYPE).isSupported) {
        return;
    }
        getCodeButton.setTextColor(Color.parseColor("#DBAC6F"));
        getCodeButton.setEnabled(true);
    }

    // 取消并释放倒计时
    @Override
    public void clear() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5315, new Class[0], Void.TYPE).isSupported) {
        return;
    }
        // The null check makes a second clear, or a clear before showError, do nothing. Setting
        // the field to null stops a cancelled timer from being cancelled again.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
}
