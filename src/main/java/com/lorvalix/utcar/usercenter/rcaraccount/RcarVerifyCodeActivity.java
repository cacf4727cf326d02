/*
 * Checks a verification code for the mobile number passed in the "mobile" extra before letting the
 * user set a password. The counter button sends RcarGetPwdVerifycodeRequest, and on success an
 * AuthCodeTimer disables that button until onCountdownFinished re-enables it. The code field uses
 * a number keyboard whose views come from keyboardProvider, and each edit enables the next button
 * once six characters are present. The next button sends RcarPwdVerifyCodeRequest, and a response
 * status of 1 opens RcarSetPasswordActivity. The activity registers on EventBus in onCreate and,
 * in onDestroy, unregisters and cancels the timer; a PayRefreshEvent finishes it.
 */
package com.lorvalix.utcar.usercenter.rcaraccount;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.pay.utils.KeyboardEditText;
import com.lorvalix.businesscomponent.pay.utils.KeyboardUtil;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarGetPwdVerifycodeRequest;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarPwdVerifyCodeRequest;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarPwdVerifyCodeResponse;

import unnamed.AuthCodeTimer;
import unnamed.ClickEventTracker;
import unnamed.DeviceUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PayRefreshEvent;
import unnamed.StringUtils2;
import unnamed.ToastHijackCheck;
import unnamed.R.Layout;
import unnamed.R.ViewIds;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class RcarVerifyCodeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * AspectJ static join point for this activity's onClick. It is set by ajc$preClinit from the
     * static initializer and used in onClick to build each JoinPoint passed to ClickEventTracker.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static ChangeQuickRedirect changeQuickRedirect;

    private ImageView backView;
    private Button timeCounterButton;
    private Button nextButton;
    private KeyboardEditText verifyCodeInput;
    private TextView telNumText;
    /**
     * Set in initMobileText from the "mobile" extra and may be null when the extra is absent;
     * requestVerifyCode passes it to the request as it is.
     */
    private String mobile;
    /**
     * Built once in initViews and bound to timeCounterButton only when a code request succeeds;
     * onDestroy cancels it.
     */
    private AuthCodeTimer countDownTimer;

    static {
        ajc$preClinit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17659, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(Layout.activity_rcar_verifycode_layout);
        // initViews must come first, because initMobileText writes to telNumText, which initViews
        // looks up.
        initViews();
        initMobileText();
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.backView = (ImageView) findViewById(R.id.back_title);
        this.backView.setOnClickListener(this);
        this.telNumText = (TextView) findViewById(ViewIds.tel_num);
        this.timeCounterButton = (Button) findViewById(ViewIds.time_counter);
        this.timeCounterButton.setOnClickListener(this);
        this.nextButton = (Button) findViewById(R.id.next_bt);
        this.nextButton.setOnClickListener(this);
        this.verifyCodeInput = (KeyboardEditText) findViewById(ViewIds.verify_code_value);
        // keyboardProvider is an instance field initializer, so it is already set when onCreate
        // runs, even though it is declared at the end of the class.
        this.verifyCodeInput.setKeyboardConfig(KeyboardUtil.Type.NUMBER_KEYBOARD, this.keyboardProvider);
        this.verifyCodeInput.reset();
        this.verifyCodeInput.addTextChangedListener(new TextWatcher() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 17676, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Every edit re-checks the length, so deleting a character below six disables the
                // next button again.
                RcarVerifyCodeActivity.this.updateNextButton();
            }
        });
        // Only the finish callback does anything: it lets updateCounterEnabled re-enable the
        // counter button. onThirtySecondsLeft is left empty.
        this.countDownTimer = new AuthCodeTimer(new AuthCodeTimer.CountdownListener() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onThirtySecondsLeft() {
            }

            @Override
            public void onCountdownFinished() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17677, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                RcarVerifyCodeActivity.this.updateCounterEnabled();
            }
        }, 60000L, 1000L);
    }

    private void initMobileText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17661, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getIntent() != null) {
            this.mobile = getIntent().getStringExtra("mobile");
            // The label is written only for a non-empty number; otherwise telNumText keeps the
            // text from the layout.
            if(!TextUtils.isEmpty(this.mobile)){
                StringBuilder titleBuilder = new StringBuilder();
                // Builds the label as the wallet_rcar_verify_mobile string, a space, then
                // StringUtils2.formatMobile applied to the number.
                titleBuilder.append(this.context.getString(R.string.wallet_rcar_verify_mobile)).append(" ").append(StringUtils2.formatMobile(this.mobile));
                this.telNumText.setText(titleBuilder);
            }
        }
    }

    private void requestVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RcarGetPwdVerifycodeRequest request = new RcarGetPwdVerifycodeRequest();
        request.setMobile(this.mobile);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<?>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean isFallback, Object fallbackData) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(isFallback ? (byte) 1 : (byte) 0), fallbackData}, this, changeQuickRedirect, false, 17679, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // startCountDown(false) skips all its work, so after a failed request the counter
                // button stays enabled and the user can ask for a code again.
                RcarVerifyCodeActivity.this.startCountDown(false);
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<?> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17678, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                // A toast is shown only when both the response and its content are non-null, and
                // the content is cast to String for it. The countdown starts either way, because
                // the call succeeded.
                if (!(result == null || result.getContent() == null)) {
                    RcarVerifyCodeActivity.this.showToast((String) result.getContent());
                }
                RcarVerifyCodeActivity.this.startCountDown(true);
                return false;
            }
        });
    }

    private void updateCounterEnabled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Enables the button exactly when the timer reports isRunning as false, rather than
        // assuming the countdown has ended whenever this is called.
        if (!this.countDownTimer.isRunning) {
            this.timeCounterButton.setEnabled(true);
        } else {
            this.timeCounterButton.setEnabled(false);
        }
    }

    private void startCountDown(boolean success) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17664, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only a successful request starts the countdown. The null check covers a call made before
        // initViews has built the timer.
        if (success && this.countDownTimer != null) {
            this.verifyCodeInput.requestFocus();
            this.timeCounterButton.setEnabled(false);
            // The button and finish text are bound again on every start. This lets the timer drive
            // timeCounterButton and show rcar_verify_code when it ends.
            this.countDownTimer.bindButton(this.timeCounterButton);
            this.countDownTimer.setFinishText(getResources().getString(R.string.rcar_verify_code));
            this.countDownTimer.start();
        }
    }

    private void submitVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RcarPwdVerifyCodeRequest request = new RcarPwdVerifyCodeRequest();
        request.setBusinessType(1);
        // The typed code is trimmed before sending, but updateNextButton counts the untrimmed
        // text.
        request.setMsgCode(this.verifyCodeInput.getText().toString().trim());
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<RcarPwdVerifyCodeResponse>>() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailure(boolean isFallback, Object fallbackData) {
                // A failed check changes nothing on screen, so the next button stays enabled and
                // the user can submit again.
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<RcarPwdVerifyCodeResponse> result) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 17680, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (!(result == null || result.getContent() == null)) {
                    RcarPwdVerifyCodeResponse content = result.getContent();
                    // Only status 1 moves on to RcarSetPasswordActivity; any other status, or a
                    // null response or content, leaves the user on this screen.
                    switch (content.getResStatus()) {
                        case 1:
                            RcarVerifyCodeActivity.this.goToSetPassword();
                            break;
                    }
                }
                return false;
            }
        });
    }

    private void goToSetPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17666, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No extras are added, so RcarSetPasswordActivity reads isModify as false and shows its
        // first-time prompt.
        Intent intent = new Intent(this, RcarSetPasswordActivity.class);
        startActivity(intent);
    }

    private void updateNextButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The threshold is six characters: "12345" leaves the button disabled, while "123456" or
        // longer enables it.
        if (this.verifyCodeInput.getText().toString().length() >= 6) {
            this.nextButton.setEnabled(true);
        } else {
            this.nextButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17668, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the try so that trackClick in the finally block runs for
        // every click, including ones dropped by the fast-click check.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            // When DeviceUtils.isFastClick returns true, the click is ignored for all three
            // buttons.
            if (!DeviceUtils.isFastClick()) {
                if (v.getId() == R.id.next_bt) {
                    submitVerifyCode();
                    // The monitor event is recorded as soon as the request is sent, before any
                    // response arrives, so it counts attempts whatever the outcome.
                    MonitorManager.getInstance().recordSimpleEvent(this.context, "ZC_verify_msg_code");
                } else if (v.getId() == ViewIds.time_counter) {
                    requestVerifyCode();
                } else if (v.getId() == R.id.back_title) {
                    finish();
                }
            }
        } finally {
            ClickEventTracker.aspectOf().trackClick(joinPoint);
        }
    }

    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17672, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory joinPointFactory = new Factory("RcarVerifyCodeActivity.java", RcarVerifyCodeActivity.class);
        Factory joinPointFactory2 = joinPointFactory;
        ajc$tjp_0 = joinPointFactory2.makeSJP("method-execution", joinPointFactory2.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.rcaraccount.RcarVerifyCodeActivity", "android.view.View", "view", "", "void"), 229);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventBus.getDefault().unregister(this);
        // Cancelling stops the countdown from running on after the activity is gone; the null
        // check covers a destroy that happens before initViews built the timer.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public void onEventMainThread(PayRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17670, new Class[]{PayRefreshEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStop();
        ToastHijackCheck.warnIfToastHijacked();
    }

    /**
     * Supplies the views that verifyCodeInput's number keyboard uses. The overlay and scroll view
     * are null, and the container, keyboard view and anchor are looked up by id on every call, so
     * they resolve only after setContentView.
     */
    KeyboardEditText.ViewProvider keyboardProvider = new KeyboardEditText.ViewProvider() {

        public static ChangeQuickRedirect changeQuickRedirect;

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
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17673, new Class[0], RelativeLayout.class);
            if (proxyResult.isSupported) {
                return (RelativeLayout) proxyResult.result;
            }
            return (RelativeLayout) RcarVerifyCodeActivity.this.findViewById(R.id.keyboard_layout);
        }

        @Override
        public KeyboardView getKeyboardView() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17674, new Class[0], KeyboardView.class);
            if (proxyResult.isSupported) {
                return (KeyboardView) proxyResult.result;
            }
            return (KeyboardView) RcarVerifyCodeActivity.this.findViewById(R.id.keyboard_view);
        }

        @Override
        public View getAnchorView() {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17675, new Class[0], View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            return RcarVerifyCodeActivity.this.findViewById(R.id.cutline_keyboard);
        }
    };
}
