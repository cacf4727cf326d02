/*
 * Runs a phone-number login screen: it collects a country code and a phone number, requires an
 * agreement checkbox, and passes clicks, back presses, intents and activity results to a presenter
 * that is created on first use. The presenter calls back through the view methods to read the
 * typed number and code, set the country code, show messages and switch the titles, button text
 * and tip between two modes. The submit button is enabled only when the number, with spaces
 * removed, is at least as long as a limit set by the country code and the checkbox is ticked. On
 * create, gatekeeper and config flags decide whether the secret-login title, the tip and the other
 * login options show, and storage permissions may be requested before analytics is initialized.
 */
package com.lorvalix.businesscomponent.account.login.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.businesscomponent.account.login.widget.ClearablePhoneEditText;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.util.snackbar.SnackBarEvent;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseConfig;
import unnamed.FeatureKeys;
import unnamed.GatekeeperManager;
import unnamed.LoginVertifyCodePresenter;
import unnamed.PermissionCallback;
import unnamed.PermissionHelper;
import unnamed.PrefsStore;
import unnamed.R;
import unnamed.ToastHijackCheck;
import unnamed.UserInfoView;
import unnamed.AnalyticsInitializer;
import unnamed.PermissionSnackBarUtils;
import unnamed.SnackBarHelper;

/**
 * 登录页面
 */
public class LoginVertifyCodeActivity extends BaseActivity implements TextWatcher, View.OnClickListener, UserInfoView<LoginVertifyCodePresenter> {
    private TextView cityCodeText;
    private ClearablePhoneEditText phoneEditText;
    private TextView submitButton;
    /**
     * Created on first use by getPresenter; read it through that method, because this field stays
     * null until then.
     */
    private LoginVertifyCodePresenter presenter;
    private TextView titleRightText;
    private TextView vertifyTitleText;
    private LinearLayout tipLayout;
    private ImageView closeTipIcon;
    private CheckBox agreementCheckBox;
    private ImageView gjAuthIcon;
    private LinearLayout moreLoginLayout;
    private ImageView backIcon;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order matters: views must be found before listeners attach to them, and the
        // presenter reads the intent before initView so that it can set up the views from that
        // data.
        super.onCreate(savedInstanceState);
        setContentView(com.ixratia.ucar.pilot.R.layout.activity_account_user_login_layout);
        initViews();
        setListeners();
        getPresenter().readIntent(getIntent());
        getPresenter().initView();
        // This runs after the presenter's initView, so when the secret-login feature is off, its
        // GONE settings for the title and tip are the last ones applied during onCreate.
        updateLoginTitleVisibility();
        requestStoragePermissions();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the presenter reads the latest
        // extras instead of the ones from the first launch.
        setIntent(intent);
        getPresenter().readIntent(getIntent());
    }

    private void initViews() {
        backIcon = (ImageView)findViewById(com.ixratia.ucar.pilot.R.id.back_title);
        titleRightText = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.tv_login_title_btn);
        vertifyTitleText = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.login_vertify);
        cityCodeText = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.tv_login_citycode);
        phoneEditText = (ClearablePhoneEditText) findViewById(com.ixratia.ucar.pilot.R.id.et_login_user_name);
        submitButton = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.tv_login_submit);
        tipLayout = (LinearLayout) findViewById(com.ixratia.ucar.pilot.R.id.ll_login_tip);
        closeTipIcon = (ImageView) findViewById(com.ixratia.ucar.pilot.R.id.iv_close_new_tip);
        TextView sz_service_agreement = (TextView) findViewById(com.ixratia.ucar.pilot.R.id.tv_sz_agreement);
        agreementCheckBox = findViewById(com.ixratia.ucar.pilot.R.id.cb_sz_agreement);

        // The button starts disabled; only showNameError enables it, once the number is long
        // enough and the agreement box is ticked.
        submitButton.setEnabled(false);

        // The 26-character text splits into three spans: 0 to 6 is the plain prefix, 6 to 16 is
        // the ten characters of the service agreement title including its brackets, and 16 to the
        // end is the privacy policy title.
        SpannableStringBuilder spanned = new SpannableStringBuilder("已阅读并同意《示例出行服务协议》《示例出行隐私政策》");
        spanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                // Tapping the plain prefix toggles the checkbox, which fires its change listener
                // and so rechecks whether submit is enabled.
                agreementCheckBox.setChecked(!agreementCheckBox.isChecked());

            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.Color2.color_999999));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 0, 6, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        spanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginVertifyCodeActivity.this, CommonWebActivity.class);
                // Opens the service agreement page inside the app's web activity, building the URL
                // from the app's web domain.
                intent.putExtra("forwardurl", app.getHttpWebDomain() + "/html5/car_services.html");
                intent.putExtra("title", getString(com.ixratia.ucar.pilot.R.string.login_service_protocol));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.Color2.color_333333));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 6, 16, SpannableStringBuilder.SPAN_INCLUSIVE_INCLUSIVE);
        spanned.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(LoginVertifyCodeActivity.this, CommonWebActivity.class);
                intent.putExtra("forwardurl", PilotApp.getInstance().getHttpWebDomain() + "/app/privacyPolicy?from=app");
                intent.putExtra("title", getString(com.ixratia.ucar.pilot.R.string.myuser_customer_intimacy));
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.Color2.color_333333));
                ds.setUnderlineText(false);
                ds.clearShadowLayer();
            }
        }, 16, "已阅读并同意《示例出行服务协议》《示例出行隐私政策》".length(), SpannableStringBuilder.SPAN_INCLUSIVE_EXCLUSIVE);

        // Spans only receive taps when a LinkMovementMethod is set; the transparent highlight
        // stops a colored block from showing where the user tapped.
        sz_service_agreement.setMovementMethod(new LinkMovementMethod());
        sz_service_agreement.setHighlightColor(getResources().getColor(R.Color2.transparent));
        sz_service_agreement.setText(spanned);

        gjAuthIcon = findViewById(com.ixratia.ucar.pilot.R.id.iv_gj_auth);
        moreLoginLayout = findViewById(com.ixratia.ucar.pilot.R.id.ll_more_login_view);
        moreLoginLayout.setVisibility(BaseConfig.getInstance().getOpenOtherLoginForIdentity()? View.VISIBLE:View.GONE);
    }

    private void setListeners() {
        backIcon.setOnClickListener(this);

        cityCodeText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        phoneEditText.addTextChangedListener(this);
        titleRightText.setOnClickListener(this);
        closeTipIcon.setOnClickListener(this);
        // Ticking or unticking the agreement box recomputes the submit state. The argument passed
        // to showNameError is not used for this.
        agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                showNameError("");
            }
        });
        gjAuthIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This alternative login path is also blocked until the agreement is ticked;
                // otherwise a snackbar prompt asks the user to tick it.
                if (agreementCheckBox.isChecked()) {
                    JumpGjAuthActivity.start(LoginVertifyCodeActivity.this);
                }else{
                    SnackBarHelper.showText(LoginVertifyCodeActivity.this,getString(com.ixratia.ucar.pilot.R.string.private_checkbox_prompt),false);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Raising the keyboard for the phone field is put off by 500 ms instead of being done
        // straight away on resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showInputMethod(phoneEditText);
            }
        }, 500);
    }

    @Override
    public void onClick(View v) {
        // Every click routed to this listener (back, country code, submit, title button, tip
        // close) is handed to the presenter by view id, so the presenter owns what each button
        // does.
        getPresenter().onClick(v.getId());
    }

    public LoginVertifyCodePresenter getPresenter() {
        // The presenter is created lazily and attached to this view only once; later calls return
        // the same instance.
        if (presenter == null) {
            presenter = new LoginVertifyCodePresenter<>(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public String getUserName() {
        return phoneEditText.getText().toString();
    }

    @Override
    public void showCityError(String errorMsg) {
        // Puts the given text into the phone field and moves the cursor to its end; a null or
        // empty message clears the field.
        if (phoneEditText != null) {
            if (errorMsg != null && errorMsg.length() > 0) {
                phoneEditText.setText(errorMsg);
                phoneEditText.setSelection(phoneEditText.getText().toString().length());
            } else {
                phoneEditText.setText("");
            }
        }
    }

    @Override
    public void showGeneralError(String errorMsg) {
        // Treats the message as country-code JSON. A parsed record with no code falls back to
        // "86". The record is stored on the presenter, and the code is shown with a leading "+",
        // so {"countryCode":""} shows "+86". Malformed JSON is logged, and the presenter and the
        // label are left unchanged.
        if (errorMsg != null && errorMsg.length() > 0 && cityCodeText != null) {
            try {
                JSONObject countryCodeInfoJson = new JSONObject(errorMsg);
                final UCarCountryCode mUCarCountryCode = new UCarCountryCode();
                mUCarCountryCode.onParser(countryCodeInfoJson);
                if (TextUtils.isEmpty(mUCarCountryCode.countryCode)) {
                    mUCarCountryCode.countryCode = "86";
                }
                getPresenter().setCountryCodeInfo(mUCarCountryCode);
                cityCodeText.setText("+" + mUCarCountryCode.countryCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String getCityCode() {
        // Strips the "+" that showGeneralError adds, so a label of "+86" returns "86"; a null
        // label view gives an empty string.
        return cityCodeText != null ? cityCodeText.getText().toString().replace("+", "") : "";
    }

    @Override
    public void setCityCode(String code) {
        // A null or empty code is ignored, so the label keeps its current value.
        if (code != null && code.length() > 0 && cityCodeText != null) {
            cityCodeText.setText(code);
        }
    }

    @Override
    public void showMessage(String msg, boolean isSuccessMessage) {
        // A success message uses the two-argument showToast overload; any other message uses the
        // plain one.
        if (isSuccessMessage) {
            showToast(msg, true);
        } else {
            showToast(msg);
        }
    }

    @Override
    public void onBackPressed() {
        // The default back behavior is not called here; the presenter decides whether and how to
        // leave the screen.
        getPresenter().onBackPressed();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit to the phone field recomputes whether submit is enabled.
        showNameError(s.toString());
    }

    @Override
    public void showNameError(String errorMsg) {
        // Spaces are removed before the length check, so "138 0013 8000" counts as 11 digits.
        // Against the default country code (limit 11), submit is enabled only if the box is also
        // ticked; otherwise the button gets the disabled background.
        String userName = phoneEditText.getText().toString().replace(" ", "");
        if (!TextUtils.isEmpty(userName) && userName.length() >= getPhoneLengthLimit() && agreementCheckBox.isChecked()) {
            submitButton.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.common_button_selected);
            submitButton.setEnabled(true);
        } else {
            submitButton.setBackgroundResource(com.ixratia.ucar.pilot.R.drawable.common_button_disable);
            submitButton.setEnabled(false);
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // True switches the labels to the verification-code mode and hides the tip. False restores
        // the secret-login title and button labels, and shows the tip again depending on the
        // feature flag and the saved preference.
        if (enabled) {
            titleRightText.setText(getString(com.ixratia.ucar.pilot.R.string.login_vertify_code));
            vertifyTitleText.setText(getString(com.ixratia.ucar.pilot.R.string.login_vertify_code));
            submitButton.setText(getString(com.ixratia.ucar.pilot.R.string.login_secret_next));
            tipLayout.setVisibility(View.GONE);
        } else {
            updateTipVisibility();
            titleRightText.setText(getString(com.ixratia.ucar.pilot.R.string.login_secret_title_right));
            vertifyTitleText.setText(getString(com.ixratia.ucar.pilot.R.string.login_vertify_code));
            submitButton.setText(getString(com.ixratia.ucar.pilot.R.string.login_secret_vertify_code_btn));
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
        if (visible) {
            // This method only shows or hides the tip layout.
            tipLayout.setVisibility(View.VISIBLE);
        } else {
            tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void clearInputs() {
        // Calls showLoading(true) and changes no input field.
        showLoading(true);
    }

    public int getPhoneLengthLimit() {
        // The limit is 11 when the country label matches the default country-code string, and 5
        // for any other code.
        return cityCodeText.getText().toString().equals(context.getString(com.ixratia.ucar.pilot.R.string.login_country_code_default)) ? 11 : 5;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens started here, such as the country-code picker the presenter may
        // open, are passed on to the presenter.
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    private void updateLoginTitleVisibility() {
        // When the secret-login gate is off, both the title button and the tip are hidden, and
        // updateTipVisibility will not show the tip again.
        if (GatekeeperManager.isEnabled(FeatureKeys.SECRET_LOGIN)) {
            titleRightText.setVisibility(View.VISIBLE);
        } else {
            titleRightText.setVisibility(View.GONE);
            tipLayout.setVisibility(View.GONE);
        }
    }

    private void updateTipVisibility() {
        if (GatekeeperManager.isEnabled(FeatureKeys.SECRET_LOGIN)) {
            // The "newlogin" preference defaults to true, so the tip shows until something stores
            // false; with the gate off, visibility is left as it is.
            if (PrefsStore.getBoolean("newlogin", true)) {
                tipLayout.setVisibility(View.VISIBLE);
            } else {
                tipLayout.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        ToastHijackCheck.warnIfToastHijacked();
    }

    // 申请存储读写权限
    private void requestStoragePermissions() {
        // The whole permission flow is skipped when the config flag is off, and in that case the
        // analytics initialization in the callback never runs.
        if(!BaseConfig.getInstance().getOpenVertifyCodePermsCheck()) {
            return;
        }
        final String[] storagePermissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE};
        boolean isGranted = PermissionHelper.arePermissionsGranted(Sdk.getApplication(), storagePermissions);
        // The snackbar event shows before the system prompt only when a permission is still
        // missing. The request below is made either way.
        if (!isGranted) {
            PermissionSnackBarUtils.handleEvent(new SnackBarEvent(5, true));
        }

        new PermissionHelper().requestPermissions(context, storagePermissions, new PermissionCallback() {
            @Override
            public void onPermissionResult(boolean granted) {
                // Analytics is initialized whether or not the permissions were granted, because
                // the result flag is not checked.
                AnalyticsInitializer.init(LoginVertifyCodeActivity.this.context);
            }
        });
    }
}
