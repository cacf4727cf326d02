/*
 * Runs a screen where the user enters a new phone number with an area code, requests a
 * verification code for it and submits the change. Two text watchers and checkInputState share
 * phoneNumberLength and the countdown timer's isCounting flag to decide when the get-code view and
 * the submit button are active. Clicks go through onClick to requestVerifyCode, submitModifyNumber
 * or the country picker; the picker's result updates the area code and re-runs checkInputState. A
 * status-7 change response shows a dialog whose acknowledgement calls onModifySuccess, which logs
 * out, stores the new number and starts the verification flow. The intent flags checked and
 * data_checked decide whether going back asks for confirmation first.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.view.clearedittext.ClearableEditText;
import com.lorvalix.businesscomponent.account.login.activity.SelectPhoneActivity;
import com.lorvalix.businesscomponent.account.login.widget.ClearablePhoneEditText;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.ModifyNumberConfirmRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.ModifyPhoneNumberResponse;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.VerificationCodeRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.changenumber.VerificationResponse;

import unnamed.ClickEventTracker;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R2;
import unnamed.BindResultListener;
import unnamed.LoginFlow;
import unnamed.PromotionManager;
import unnamed.MonitorManager;
import unnamed.PrefsStore;
import unnamed.ConnectivityUtils;
import unnamed.OrderFlowCallbacks;
import unnamed.DialogUtils;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class SetNewPhoneNumberActivity extends BaseHeaderActivity implements View.OnClickListener{
    /**
     * Static join-point record built once in ajc$preClinit and handed to Factory.makeJP on every
     * click, so ClickEventTracker gets the same descriptor each time.
     */
    private static JoinPoint.StaticPart ajc$tjp_0;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last country picked in SelectPhoneActivity; onActivityResult writes it and immediately reads
     * its countryCode to rebuild the area code text.
     */
    private UCarCountryCode selectedCountry;
    private TextView areaCodeView;
    private ClearablePhoneEditText newPhoneEditText;
    private TextView getVerifyCodeView;
    private ClearableEditText verifyCodeEditText;
    /**
     * Minimum digit count, with spaces excluded, that the number field must reach before a code
     * can be requested or the form submitted; it starts at 11 and only updatePhoneLength changes
     * it.
     */
    private int phoneNumberLength = 11;
    private Button submitButton;
    /**
     * Both flags come from the launching intent in loadIntentFlags; if either is true, backing out
     * asks for confirmation instead of going straight to ChangePhoneNumberActivity.
     */
    private boolean dataChecked = false, checked = false;
    /**
     * Null until the first code request answers with status 7; while its isCounting flag is set,
     * the watchers and checkInputState keep the get-code view disabled.
     */
    private VerifyCodeTimer countDownTimer;

    @Override
    public void initSubView(View contentView) {
        // When the PatchProxy call reports isSupported, the method body is skipped; most methods
        // in this class start with the same guard, each with its own number.
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 18208, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        this.areaCodeView = (TextView) contentView.findViewById(R.id.set_phone_area_code);
        this.newPhoneEditText = (ClearablePhoneEditText) contentView.findViewById(R.id.new_phone_number);
        this.getVerifyCodeView = (TextView) contentView.findViewById(R.id.set_new_number_get_verify_code);
        this.verifyCodeEditText = (ClearableEditText) contentView.findViewById(R.id.new_phone_number_verify_code);
        this.submitButton = (Button) contentView.findViewById(R.id.set_new_number_submit_btn);
        // Submit starts disabled; only setSubmitEnabled, driven by the text watchers and
        // checkInputState, turns it on once both fields are valid.
        this.submitButton.setEnabled(false);
        // The get-code view gets no listener here; setVerifyCodeButtonEnabled attaches one only
        // once the number is long enough, so it stays inert until then.
        this.areaCodeView.setOnClickListener(this);
        loadIntentFlags();
        // The watchers dereference the views looked up above, so the findViewById calls must run
        // before this.
        addInputWatchers();
    }

    private void loadIntentFlags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18209, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an intent, both flags stay false, so back navigation returns directly to
        // ChangePhoneNumberActivity.
        if (getIntent() != null) {
            this.checked = getIntent().getBooleanExtra("checked", false);
            this.dataChecked = getIntent().getBooleanExtra("data_checked", false);
        }
    }

    private void addInputWatchers() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.submitButton.setOnClickListener(this);
        this.newPhoneEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 18223, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Spaces are stripped before counting, because the phone field may hold grouped
                // text; e.g. with the default length 11, "123 4567 8901" counts as 11 digits and
                // passes.
                if (SetNewPhoneNumberActivity.this.newPhoneEditText.getText().toString().replace(" ", "").length() >= SetNewPhoneNumberActivity.this.phoneNumberLength) {
                    // While a countdown runs, the get-code view stays disabled even for a valid
                    // number; the timer's onFinish is what re-enables it.
                    if (SetNewPhoneNumberActivity.this.countDownTimer == null || !SetNewPhoneNumberActivity.this.countDownTimer.isCounting) {
                        SetNewPhoneNumberActivity.this.setVerifyCodeButtonEnabled(true);
                    } else {
                        SetNewPhoneNumberActivity.this.setVerifyCodeButtonEnabled(false);
                    }
                    // Submit needs exactly six characters in the code field in addition to a long
                    // enough number.
                    if (SetNewPhoneNumberActivity.this.verifyCodeEditText.getText().length() == 6) {
                        SetNewPhoneNumberActivity.this.setSubmitEnabled(true);
                        return;
                    } else {
                        SetNewPhoneNumberActivity.this.setSubmitEnabled(false);
                        return;
                    }
                }
                // A number that is too short disables both controls, even if a code has already
                // been typed.
                SetNewPhoneNumberActivity.this.setVerifyCodeButtonEnabled(false);
                SetNewPhoneNumberActivity.this.setSubmitEnabled(false);
            }
        });
        this.verifyCodeEditText.addTextChangedListener(new TextWatcher() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // android.text.TextWatcher
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override // android.text.TextWatcher
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override // android.text.TextWatcher
            public void afterTextChanged(Editable s) {
                if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 18224, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Applies the phone watcher's submit rule, so edits in either field re-evaluate
                // it: a valid number with a 5-character code keeps submit off, and typing a sixth
                // character turns it on.
                if (SetNewPhoneNumberActivity.this.newPhoneEditText.getText().toString().replace(" ", "").length() < SetNewPhoneNumberActivity.this.phoneNumberLength || s.length() != 6) {
                    SetNewPhoneNumberActivity.this.setSubmitEnabled(false);
                } else {
                    SetNewPhoneNumberActivity.this.setSubmitEnabled(true);
                }
            }
        });
    }

    @Override // com.lorvalix.utcar.usercenter.vip.activity.BaseHeaderActivity
    public int getLayoutResId() {
        return R.layout.activity_set_new_phone_number_layout;
    }

    @Override // com.lorvalix.utcar.usercenter.vip.activity.BaseHeaderActivity
    public void finishToSuper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18211, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        handleBackPress();
    }

    private void handleBackPress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With either flag set, the user must confirm leaving: the first dialog action opens
        // MemberInfoManageActivity and finishes this screen, while the second action has an empty
        // handler.
        if (this.dataChecked || this.checked) {
            DialogUtils.showTwoButtonDialog(this.context, getString(R.string.set_new_phone_number_back_title), getString(R.string.action_give_up), getString(R.string.action_continue), new OrderFlowCallbacks.ActionListener(){
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override // unnamed.OrderFlowCallbacks.ActionListener
                public void onFirstAction() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18225, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    Intent intent = new Intent(SetNewPhoneNumberActivity.this, MemberInfoManageActivity.class);
                    intent.setFlags(67108864);
                    SetNewPhoneNumberActivity.this.startActivity(intent);
                    SetNewPhoneNumberActivity.this.finish();
                }

                @Override // unnamed.OrderFlowCallbacks.ActionListener
                public void onSecondAction() {
                }
            });
            return;
        }
        // Otherwise back opens ChangePhoneNumberActivity with the same intent flag and finishes
        // this screen.
        Intent intent = new Intent(this, ChangePhoneNumberActivity.class);
        intent.setFlags(67108864);
        startActivity(intent);
        finish();
    }

    // The default country code needs 11 digits, any other at least 5.
    public void updatePhoneLength() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The comparison uses the area code text exactly as it is displayed, so the 11-digit rule
        // applies only when that text equals the default country-code string.
        this.phoneNumberLength = this.areaCodeView.getText().toString().equals(getString(R2.String.login_country_code_default)) ? 11 : 5;
    }

    private void setVerifyCodeButtonEnabled(boolean enable) {
        // The boolean is boxed as a Byte of 1 or 0 for the PatchProxy argument array.
        if (PatchProxy.proxy(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18214, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Enabling attaches this activity as the click listener along with the highlighted style;
        // disabling removes the listener, so the grey view ignores taps rather than only looking
        // inactive.
        if (enable) {
            this.getVerifyCodeView.setTextColor(getResources().getColor(R.color.color_dbac6f));
            this.getVerifyCodeView.setBackgroundResource(R.drawable.login_vertify_code_border_yellow);
            this.getVerifyCodeView.setOnClickListener(this);
            return;
        }
        this.getVerifyCodeView.setTextColor(getResources().getColor(R.color.color_cccccc));
        this.getVerifyCodeView.setOnClickListener(null);
        this.getVerifyCodeView.setBackgroundResource(R.drawable.change_number_edit_bg);
    }

    public void setSubmitEnabled(boolean isEnabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18215, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (isEnabled) {
            this.submitButton.setBackgroundResource(R.drawable.order_button_selected);
            this.submitButton.setEnabled(true);
            return;
        }
        this.submitButton.setEnabled(false);
        this.submitButton.setBackgroundResource(R.drawable.login_button_disable);
    }

    /**
     * Re-evaluates both controls after the area code changes: it first recomputes
     * phoneNumberLength from the area code, then applies the number and countdown rules the phone
     * watcher uses.
     */
    public void checkInputState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18216, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String phoneNumber = this.newPhoneEditText.getText().toString().replace(" ", "");
        updatePhoneLength();
        if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() < this.phoneNumberLength) {
            setVerifyCodeButtonEnabled(false);
            setSubmitEnabled(false);
            return;
        }
        if (this.countDownTimer == null || !this.countDownTimer.isCounting) {
            setVerifyCodeButtonEnabled(true);
        } else {
            setVerifyCodeButtonEnabled(false);
        }
        if (this.verifyCodeEditText.getText().length() == 6) {
            setSubmitEnabled(true);
        }
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18217, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The join point is built before the dispatch and tracking runs in finally, so the click
        // is recorded even if a handler throws.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        try {
            if (v.getId() == R.id.set_new_number_get_verify_code) {
                // The keyboard is hidden before the request; on status 7 the callback moves focus
                // to the code field.
                hideInputMethod();
                requestVerifyCode();
            } else if (v.getId() == R.id.set_new_number_submit_btn) {
                submitModifyNumber();
            } else if (v.getId() == R.id.set_phone_area_code) {
                // Request code 1 is the value onActivityResult checks before it reads the chosen
                // country.
                startActivityForResult(new Intent(this, SelectPhoneActivity.class), 1);
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    /**
     * Called from the status-7 success dialog in submitModifyNumber once the user acknowledges it.
     */
    public void onModifySuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18218, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MonitorManager.getInstance().recordSimpleEvent(this.context, "GR_tc");
        // Logout and promotion clearing happen before the new number and country code are saved
        // for the login flow started below.
        PilotApp.getInstance().logout();
        PromotionManager.getInstance().clearPromotions();
        PromotionManager.getInstance().clearPromotionCaches();
        // The number is stored as typed, spaces included, unlike the requests, which strip them;
        // the country code is wrapped in a UCarCountryCode and saved as JSON without its "+".
        PrefsStore.putString("user_tel_title", this.newPhoneEditText.getText().toString());
        UCarCountryCode userCarCountryCode = new UCarCountryCode();
        userCarCountryCode.countryCode = this.areaCodeView.getText().toString().replace("+", "");
        PrefsStore.putString("user_tel_countrycode_title", userCarCountryCode.toJSONObject().toString());
        // Both result callbacks are empty, so this screen does not react to the flow's outcome and
        // finishes right after starting it.
        LoginFlow.startVerifyWithChange(this, new BindResultListener() {
            @Override // unnamed.BindResultListener
            public void onResult(Intent intent) {
            }

            @Override // unnamed.BindResultListener
            public void onCancel() {
            }
        }, true);
        finish();
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 18219, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only a result with code -1 for request 1 is handled; the picked code is shown with a "+"
        // prefix, and checkInputState then re-derives the length rule from that text.
        if (resultCode == -1 && requestCode == 1) {
            this.selectedCountry = (UCarCountryCode) data.getSerializableExtra("country");
            this.areaCodeView.setText("+" + this.selectedCountry.countryCode);
            checkInputState();
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        // Cancelling stops pending ticks from updating views of an activity that is being
        // destroyed.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void requestVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18220, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without a connection, no request is sent and only a toast is shown.
        if (!ConnectivityUtils.isNetworkConnected()) {
            showToast(getString(R2.String.network_response_error));
            return;
        }
        VerificationCodeRequest request = new VerificationCodeRequest();
        // The country code goes out without its "+" and the number without spaces, e.g. "+44" and
        // "123 4567 8901" become "44" and "12345678901".
        request.setCountryCode(this.areaCodeView.getText().toString().replace("+", ""));
        request.setMobile(this.newPhoneEditText.getText().toString().replace(" ", ""));
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<VerificationResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // unnamed.MapiCallback
            public boolean showProgress() {
                return true;
            }

            @Override // unnamed.MapiCallback
            public boolean onResponse(HttpMapiResponse<VerificationResponse> httpMapiResponse) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 18226, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // A null response or content returns false with no change to the UI.
                if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                    return false;
                }
                int status = httpMapiResponse.getContent().getStatus();
                // Only status 7 shows the fixed toast, focuses the code field, greys the get-code
                // view and starts a 60-second countdown with 1-second ticks; status 0 shows the
                // server message, and other statuses do nothing.
                if (status != 0) {
                    if (status == 7) {
                        SetNewPhoneNumberActivity.this.showToast("验证码发送成功");
                        SetNewPhoneNumberActivity.this.verifyCodeEditText.requestFocus();
                        SetNewPhoneNumberActivity.this.getVerifyCodeView.setTextColor(SetNewPhoneNumberActivity.this.getResources().getColor(R.color.color_cccccc));
                        SetNewPhoneNumberActivity.this.getVerifyCodeView.setBackgroundResource(R.drawable.change_number_edit_bg);
                        SetNewPhoneNumberActivity setNewPhoneNumberActivity = SetNewPhoneNumberActivity.this;
                        // The greying above sets style only, without calling
                        // setVerifyCodeButtonEnabled, so the click listener stays attached until
                        // the timer's first onTick clears it.
                        setNewPhoneNumberActivity.countDownTimer = new VerifyCodeTimer(60000L, 1000L, setNewPhoneNumberActivity.getVerifyCodeView);
                        SetNewPhoneNumberActivity.this.countDownTimer.start();
                        return false;
                    }
                    return false;
                }
                SetNewPhoneNumberActivity.this.showToast(httpMapiResponse.getContent().getMsg());
                return false;
            }

            @Override // unnamed.MapiCallback
            public boolean onFailure(boolean isSuccess, Object object) {
                return true;
            }
        });
    }

    public void submitModifyNumber() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18221, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds the confirm request from the same area code and number normalisation as
        // requestVerifyCode, plus the code text as typed.
        ModifyNumberConfirmRequest request = new ModifyNumberConfirmRequest();
        request.setCountryCode(this.areaCodeView.getText().toString().replace("+", ""));
        request.setMobile(this.newPhoneEditText.getText().toString().replace(" ", ""));
        request.setVerifyCode(this.verifyCodeEditText.getText().toString());
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<ModifyPhoneNumberResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override // unnamed.MapiCallback
            public boolean showProgress() {
                return true;
            }

            @Override // unnamed.MapiCallback
            public boolean isProgressCancelable() {
                return true;
            }

            @Override // unnamed.MapiCallback
            public boolean onFailure(boolean isSuccess, Object object) {
                return false;
            }

            @Override // unnamed.MapiCallback
            public boolean onResponse(HttpMapiResponse<ModifyPhoneNumberResponse> httpMapiResponse) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 18227, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                    return false;
                }
                int status = httpMapiResponse.getContent().getStatus();
                // Status 0 shows the server message, 6 opens NewNumberApplicationActivity with the
                // response's apply info, and 7 shows the success dialog; other statuses do
                // nothing, and every branch returns false.
                if (status != 0) {
                    if (status != 6) {
                        if (status == 7) {
                            // The dialog text appends the server-returned country code and mobile
                            // number, separated by a space, to the success description;
                            // acknowledging it runs onModifySuccess.
                            DialogUtils.showThreeLineDialog(SetNewPhoneNumberActivity.this.context, SetNewPhoneNumberActivity.this.getResources().getString(R.string.modify_successful), SetNewPhoneNumberActivity.this.getResources().getString(R.string.modify_successful_des) + httpMapiResponse.getContent().getModifyInfo().getCountryCode() + " " + httpMapiResponse.getContent().getModifyInfo().getMobile(), SetNewPhoneNumberActivity.this.getResources().getString(R.string.action_know), new OrderFlowCallbacks.ResultListener() {
                                public static ChangeQuickRedirect changeQuickRedirect;

                                @Override // unnamed.OrderFlowCallbacks.ResultListener
                                public void onResult() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18228, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    SetNewPhoneNumberActivity.this.onModifySuccess();
                                }
                            });
                            return false;
                        }
                        return false;
                    }
                    Intent intent = new Intent(SetNewPhoneNumberActivity.this.context, NewNumberApplicationActivity.class);
                    intent.putExtra("apply_info", httpMapiResponse.getContent().getApplyInfo());
                    SetNewPhoneNumberActivity.this.startActivity(intent);
                    return false;
                }
                SetNewPhoneNumberActivity.this.showToast(httpMapiResponse.getContent().getMsg());
                return false;
            }
        });
    }

    /**
     * Counts down on the given view, showing the remaining seconds and blocking clicks while it
     * runs; isCounting is set on each tick and cleared in onFinish, and the watchers and
     * checkInputState read it.
     */
    public class VerifyCodeTimer extends CountDownTimer {
        public static ChangeQuickRedirect changeQuickRedirect;
        private boolean isCounting = false;
        private TextView countTextView;
        private int time = 0;

        public VerifyCodeTimer(long millisInFuture, long countDownInterval, TextView tv) {
            super(millisInFuture, countDownInterval);
            this.countTextView = tv;
            // time holds whole seconds, e.g. 60000 ms gives 60; each tick decrements it before
            // display, and CountDownTimer delivers its first tick right after start, so the first
            // label shows 59.
            this.time = (int) (millisInFuture / 1000);
        }

        @Override // android.os.CountDownTimer
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 18229, new Class[]{Long.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Clearing the listener and clickable state on every tick keeps the view inert until
            // onFinish.
            this.isCounting = true;
            this.time--;
            this.countTextView.setOnClickListener(null);
            this.countTextView.setClickable(false);
            this.countTextView.setText(this.time + "s后重发");
        }

        @Override // android.os.CountDownTimer
        public void onFinish() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18230, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            this.isCounting = false;
            // At the end, the view is re-enabled only if the number still reaches
            // phoneNumberLength; otherwise it keeps the grey, unclickable style, and in both cases
            // the label is reset.
            if (SetNewPhoneNumberActivity.this.newPhoneEditText.getText().toString().replace(" ", "").length() < SetNewPhoneNumberActivity.this.phoneNumberLength) {
                this.countTextView.setOnClickListener(null);
                this.countTextView.setClickable(false);
                this.countTextView.setTextColor(SetNewPhoneNumberActivity.this.getResources().getColor(R.color.color_cccccc));
                this.countTextView.setBackgroundResource(R.drawable.change_number_edit_bg);
            } else {
                this.countTextView.setOnClickListener(SetNewPhoneNumberActivity.this);
                this.countTextView.setClickable(true);
                this.countTextView.setTextColor(SetNewPhoneNumberActivity.this.getResources().getColor(R.color.color_dbac6f));
                this.countTextView.setBackgroundResource(R.drawable.login_vertify_code_border_yellow);
            }
            this.countTextView.setText("获取验证码");
        }
    }

    static {
        // ajc$tjp_0 must be set before any click, since onClick passes it to Factory.
        ajc$preClinit();
    }

    /**
     * Creates the Factory for this class and the static join-point record describing onClick,
     * which every click later passes to Factory.makeJP.
     */
    private static void ajc$preClinit() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18222, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Factory factory = new Factory("SetNewPhoneNumberActivity.java", SetNewPhoneNumberActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.utcar.usercenter.vip.activity.SetNewPhoneNumberActivity", "android.view.View", "view", "", "void"), 253);
    }
}
