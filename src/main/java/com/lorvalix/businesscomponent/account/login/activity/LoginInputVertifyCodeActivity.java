/*
 * Collects a login verification code: it reads the phone number, status and country code from the
 * launching intent, starts a countdown on the status text, and forwards clicks, results and a
 * full-length code to a lazily created presenter. When the environment level is not 2, it also
 * asks SmsCodeFetcher for an incoming code. A static handler then shows that code in a dialog, and
 * the dialog's button fills the input. onCreate and onNewIntent run the same intent-reading and
 * countdown steps, so a relaunch with new extras resets the screen instead of stacking a new one.
 * The countdown callbacks decide when the status text and the no-code link become usable again.
 */
package com.lorvalix.businesscomponent.account.login.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.businesscomponent.account.login.widget.VcodeEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.sdk.Sdk;

import java.lang.ref.WeakReference;

import unnamed.AccountView;
import unnamed.AuthCodeTimer;
import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.LoginInputVertifyCodePresenter;
import unnamed.PermissionHelper;
import unnamed.R2;
import unnamed.SmsCodeFetcher;
import unnamed.StringUtils2;
import unnamed.ToastHijackCheck;

/**
 * 输入验证码
 *
 */
public class LoginInputVertifyCodeActivity extends BaseActivity implements View.OnClickListener, AuthCodeTimer.CountdownListener, AccountView<LoginInputVertifyCodePresenter>, VcodeEditText.OnCodeLengthListener {

    private TextView telHasSend;
    private TextView telHasSendTip;
    private ImageView backTitle;
    /**
     * Six-digit input box; its text is what getToken returns, and reaching six characters triggers
     * confirmation through onLengthChanged.
     */
    private VcodeEditText vcodeEditText;
    private TextView servicePhone,servicePhoneForeign;
    private LinearLayout serviceForeignLayout;
    private TextView notHasCode;
    private TextView vertifyCodeStatus;

    private String userName;
    /**
     * Login status from the intent, -1 when absent; the value 2 alone lets the no-code link appear
     * at thirty seconds left.
     */
    private int loginStatus;
    private LoginInputVertifyCodePresenter presenter;
    private TextView messageCodeText;
    private TextView messageText;
    /**
     * Replaced by each onCancel call that fetches a code; only the latest instance is cleared in
     * onDestroy.
     */
    private SmsHandler smsHandler;

    /**
     * Static so the handler can call it without holding the activity strongly; context must be
     * this activity, because the button callback casts it back to reach vcodeEditText.
     */
    private static void showVertifyCodeDialog(final String message, final Context context) {
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(message, context.getString(R2.String.action_sure));
        new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            @Override
            public void onButtonClick(int id) {
                ((LoginInputVertifyCodeActivity)context).vcodeEditText.setText(message.substring(1,message.length()-2));
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_account_user_login_vertify_code);
        initViews();
        bindListeners();
        handleIntent(getIntent());
        // Runs after handleIntent so the presenter already has the verify mode, type and country
        // code before the countdown starts.
        getPresenter().startCountDown(vertifyCodeStatus);
        getPresenter().setUsername(userName);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleIntent(getIntent());
        // Clears any code typed for the previous request before the countdown restarts for the new
        // one.
        vcodeEditText.setText("");
        getPresenter().startCountDown(vertifyCodeStatus);
        getPresenter().setUsername(userName);
    }

    private void initViews() {
        backTitle = (ImageView) findViewById(R2.Id.back_title);
        telHasSend = (TextView) findViewById(R2.Id.tv_tel_has_send);
        telHasSendTip = (TextView) findViewById(R2.Id.tv_tel_has_send_tip);
        vertifyCodeStatus = (TextView) findViewById(R2.Id.tv_vertify_code_status);
        notHasCode = (TextView) findViewById(R2.Id.tv_not_has_code);
        servicePhone = (TextView) findViewById(R2.Id.service_phone);
        servicePhoneForeign = (TextView) findViewById(R2.Id.service_phone_foreign);
        serviceForeignLayout = (LinearLayout) findViewById(R2.Id.ll_service_foreign_layout);
        messageCodeText = (TextView) findViewById(R2.Id.tv_message_code);
        messageText = (TextView) findViewById(R2.Id.tv_message);
        vcodeEditText = (VcodeEditText) findViewById(R2.Id.vcet_login_code);
        vcodeEditText.setLongClickable(true);
        vcodeEditText.setCursorVisible(true);
        // The provider hands the custom numeric keyboard its container, key view and anchor from
        // this layout; it supplies no scroll view or overlay.
        vcodeEditText.setKeyboardConfig(KeyboardUtil.Type.NUMBER_EMPTY, new KeyboardEditText.ViewProvider() {
            @Override
            public RelativeLayout getKeyboardContainer() {
                return findViewById(R2.Id.keyboard_layout);
            }

            @Override
            public KeyboardView getKeyboardView() {
                return findViewById(R2.Id.keyboard_view);
            }

            @Override
            public View getAnchorView() {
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
        });
    }

    public void bindListeners() {
        backTitle.setOnClickListener(this);
        notHasCode.setOnClickListener(this);
        servicePhone.setOnClickListener(this);
        servicePhoneForeign.setOnClickListener(this);
        vcodeEditText.setCallback(this);
        vertifyCodeStatus.setOnClickListener(this);
        messageCodeText.setOnClickListener(this);
        messageText.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume because the user may grant or revoke SMS reading while away; the
        // input mode follows the current permission.
        if (PermissionHelper.isPermissionGranted(Sdk.getApplication(), Manifest.permission.READ_SMS)) {
            vcodeEditText.setMode(2);
        } else {
            vcodeEditText.setMode(1);
        }

    }

    // Click tracking is woven into this method at build time.
    @Override
    public void onClick(View view) {
        getPresenter().onViewClick(view.getId());
    }

    /**
     * Created on first use, which happens inside onCreate's handleIntent; the presenter is
     * attached to this view before it is returned, so every caller gets a ready presenter.
     */
    public LoginInputVertifyCodePresenter getPresenter() {
        if (presenter == null) {
            presenter = new LoginInputVertifyCodePresenter(LoginInputVertifyCodeActivity.this);
            presenter.attachView(LoginInputVertifyCodeActivity.this);
        }
        return presenter;
    }

    @Override
    public void setButtonEnabled(boolean enabled) {
        if (enabled) {
            notHasCode.setVisibility(View.VISIBLE);
            notHasCode.setEnabled(true);
        } else {
            notHasCode.setVisibility(View.GONE);
            notHasCode.setEnabled(false);
        }
    }

    /**
     * Missing extras fall back to -1 for both statuses and true for isFirst; a vertifyStatus of -1
     * hides the extra sent tip.
     */
    public void handleIntent(Intent intent) {
        if (intent != null) {
            userName = intent.getStringExtra("username");
            loginStatus = intent.getIntExtra("loginStatus", -1);
            int intExtra = intent.getIntExtra("vertifyStatus", -1);
            getPresenter().setIsFirst(intent.getBooleanExtra("isFirst", true));
            UCarCountryCode uCarCountryCode = (UCarCountryCode) intent.getSerializableExtra("countryCodeInfo");
            getPresenter().setCountryCodeInfo(uCarCountryCode);
            getPresenter().setVerifyMode(loginStatus);
            getPresenter().setVertifyType(intExtra);
            if (intExtra != -1) {
                telHasSendTip.setVisibility(View.VISIBLE);
            } else {
                telHasSendTip.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(userName)) {
                // The asterisk placeholder in the resource string is replaced by the phone number,
                // and the text is left unchanged when no number was passed.
                String format = getString(R2.String.vertify_code_has_send).replace("*", userName);
                telHasSend.setText(format);
            }
            // Only a country code other than 86 shows the foreign service numbers; a missing
            // country code counts as domestic.
            if (uCarCountryCode!=null && !uCarCountryCode.countryCode.equals("86")) {
                setServiceForeignVisible(true);
            }else{
                setServiceForeignVisible(false);
            }
            // Starts the SMS fetch for the number just read, so it must stay after userName is
            // set.
            onCancel();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the countdown and drops pending SMS messages, so no callback reaches views after
        // destruction.
        getPresenter().cancelCountDown();
        if (smsHandler != null) {
            smsHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public String getToken() {
        return vcodeEditText.getText().toString();
    }

    @Override
    public void showMessage(String msg, boolean success) {
        if (success) {
            showToast(msg, success);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // Super is not called, so whether the screen closes is left to the presenter.
        getPresenter().onBackPressed();
    }

    public void setServiceForeignVisible(boolean visible) {
        if (visible) {
            serviceForeignLayout.setVisibility(View.VISIBLE);
        } else {
            serviceForeignLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideProgress() {
        vcodeEditText.setText("");
    }

    @Override
    public void onSubmit() {
        // Copies the displayed code into the input, then hides the message rows and the custom
        // keyboard.
        vcodeEditText.setText(messageCodeText.getText());
        messageCodeText.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        vcodeEditText.hideCustomKeyboard();
    }

    @Override
    public void onThirtySecondsLeft() {
        if (loginStatus == 2) {
            setButtonEnabled(true);
        }
    }

    @Override
    public void onCountdownFinished() {
        // Turns the status text back to its active colour and makes it clickable again so another
        // code can be requested.
        vertifyCodeStatus.setTextColor(context.getResources().getColor(R2.Color2.color_dbac6f));
        vertifyCodeStatus.setEnabled(true);
    }

    @Override
    public void onLengthChanged(int length) {
        // Uses >= so a paste longer than six characters also triggers confirmation.
        if (length >= 6) {
            getPresenter().onConfirmClick();
        }
    }

    @Override
    public void onCancel() {

        // At environment level 2 no SMS fetch is started and smsHandler keeps its previous value.
        if (PilotApp.getInstance().getEnvLevel() != 2) {
            smsHandler = new SmsHandler(this);
            SmsCodeFetcher.requestLoginPage(this, userName, smsHandler);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ToastHijackCheck.warnIfToastHijacked();
    }

    /**
     * Static with a weak reference so a queued message does not keep a closed activity in memory.
     */
    public static class SmsHandler extends Handler {
        private WeakReference<Activity> activityRef = null;

        public SmsHandler(Activity activity) {
            activityRef = new WeakReference<Activity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity is gone or finishing are dropped.
            if (activityRef.get() == null || activityRef.get().isFinishing()) {
                return;
            }

            if (msg != null) {
                switch (msg.what) {
                    case 0:
                        String smsCode = (String) msg.obj;
                        // Empty codes and single-character codes are ignored and show no dialog.
                        if (StringUtils2.isEmpty(smsCode) || smsCode.length() <= 1) {
                            return;
                        }
                        showVertifyCodeDialog(smsCode ,activityRef.get());
                        break;
                    default:
                        break;
                }
            }
        }
    }

}
