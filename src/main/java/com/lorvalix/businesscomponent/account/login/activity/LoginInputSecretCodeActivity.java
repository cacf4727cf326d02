/*
 * Shows a password field used either to log in with a password (inputMode 1) or to set one
 * (inputMode 2). Every click goes to a LoginInputSecretCodePresenter that getPresenter creates on
 * first use. parseIntent copies the launch extras into that presenter and switches titles, button
 * text and visible views for the mode; onNewIntent repeats this with the new Intent. The text
 * watcher clears any input containing a space and enables submit only from six characters. Through
 * the LoginFormView methods, the presenter toggles masking and reads or overwrites the field.
 */
package com.lorvalix.businesscomponent.account.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.biz.basedata.UCarCountryCode;

import unnamed.LoginFormView;
import unnamed.LoginInputSecretCodePresenter;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;
import unnamed.ToastHijackCheck;

/**
 * Description:输入密码页面
 *
 * @see LoginInputSecretCodePresenter
 */
public class LoginInputSecretCodeActivity extends BaseActivity implements TextWatcher, View.OnClickListener, LoginFormView<LoginInputSecretCodePresenter> {


    private EditText secretCodeInput;
    private ImageView backButton;
    private ImageView passwordSecretIcon, passwordDeleteIcon;
    private TextView forgetPwdText;
    private ImageView editNumIcon;
    private String username;
    private TextView contentTitle;
    private TextView telSendTip;
    private TextView titleRightText;
    private TextView telSentText;
    private TextView submitButton;
    private TextView loginLink;
    /**
     * Both are -1 when the extra is missing. inputMode picks the layout for 1 or 2; verifyStatus 2
     * sends back navigation to the password setting screen.
     */
    private int inputMode;
    private int verifyStatus;

    private View agreementLayout;
    private LoginInputSecretCodePresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_user_login_password);
        // Views must be found before parseIntent writes to them, and username reaches the
        // presenter only after parseIntent has read it.
        initViews();
        parseIntent(getIntent());
        bindListeners();
        getPresenter().setUsername(username);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored Intent, so the following getIntent returns the new extras
        // rather than the launch ones.
        setIntent(intent);
        parseIntent(getIntent());
        getPresenter().setUsername(username);
    }

    private void initViews() {
        backButton = (ImageView) findViewById(R.id.back_title);
        passwordSecretIcon = (ImageView) findViewById(R.id.iv_password_secret);

        passwordDeleteIcon = (ImageView) findViewById(R.id.iv_password_delete);
        passwordDeleteIcon.setVisibility(View.GONE);

        telSendTip = (TextView) findViewById(R.id.tv_tel_has_send_tip);
        editNumIcon = (ImageView) findViewById(R.id.iv_edit_num);

        titleRightText = (TextView) findViewById(R.id.back_title_right);
        titleRightText.setText(getString(R.string.login_vertify_title_right));

        contentTitle = (TextView) findViewById(R.id.login_content_title);

        telSentText = (TextView) findViewById(R.id.tv_tel_has_send);
        submitButton = (TextView) findViewById(R.id.tv_user_login_pwd_submit);
        submitButton.setEnabled(false);
        forgetPwdText = (TextView) findViewById(R.id.tv_user_login_forget_pwd);
        loginLink = (TextView) findViewById(R.id.login_link);

        secretCodeInput = (EditText) findViewById(R.id.et_secret_code);

        agreementLayout = findViewById(R.id.ll_user_login_agreement);
    }

    private void bindListeners() {
        secretCodeInput.addTextChangedListener(this);
        backButton.setOnClickListener(this);
        passwordDeleteIcon.setOnClickListener(this);
        passwordSecretIcon.setOnClickListener(this);
        editNumIcon.setOnClickListener(this);
        titleRightText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        forgetPwdText.setOnClickListener(this);
        loginLink.setOnClickListener(this);
    }

    /**
     * Built and attached on first call, so parseIntent can use it before bindListeners runs; every
     * later call returns this same presenter.
     */
    public LoginInputSecretCodePresenter getPresenter() {
        if (presenter == null) {
            presenter = new LoginInputSecretCodePresenter(this);
            presenter.attachView(this);
        }
        return presenter;
    }

    @Override
    public void showMessage(String message, boolean showLong) {
        if (showLong) {
            showToast(message, showLong);
        } else {
            showToast(message);
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // True masks the text with PasswordTransformationMethod and the hide icon; false reveals
        // it with the show icon.
        if (secretCodeInput != null && passwordSecretIcon != null) {
            if (loading) {
                secretCodeInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                passwordSecretIcon.setImageResource(R.drawable.user_login_pw_hide);
            } else {
                secretCodeInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                passwordSecretIcon.setImageResource(R.drawable.user_login_pw_show);
            }
            // Puts the cursor after the last character, e.g. at 8 for an 8-character entry.
            secretCodeInput.setSelection(secretCodeInput.getText().toString().length());
        }
    }

    @Override
    public String getPhoneNumber() {
        if (secretCodeInput != null) {
            // Returns whatever is typed in the password field; null only when the views were never
            // looked up.
            String textContent = secretCodeInput.getText().toString();
            return textContent;
        }
        return null;
    }

    @Override
    public void showError(String message) {
        if (secretCodeInput != null) {
            // Replaces the typed text with the message, so the text watcher then runs on the
            // message.
            secretCodeInput.setText(message);
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String inputContent = s.toString();
        // A space clears the whole field rather than being stripped. setText fires the watcher
        // again, so afterTextChanged sees an empty string and disables submit.
        if (" ".equals(s) || StringUtils2.containsSpace(inputContent)) {
            secretCodeInput.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String secretContent = secretCodeInput.getText().toString();
        updateSubmitState(secretContent);
    }

    private void updateSubmitState(String secretContent) {
        if (!TextUtils.isEmpty(secretContent)) {
            passwordDeleteIcon.setVisibility(View.VISIBLE);
        } else {
            passwordDeleteIcon.setVisibility(View.GONE);
        }

        // Delete icon follows emptiness, submit follows length: "12345" shows the icon but keeps
        // submit disabled, while "123456" enables it with the selected background.
        if (!TextUtils.isEmpty(secretContent) && secretContent.length() >= 6) {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.common_button_selected);
        } else {
            submitButton.setEnabled(false);
            submitButton.setBackgroundResource(R.drawable.common_button_disable);
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // Every bound view routes here, including telSentText in mode 1. The presenter decides by
        // view id; this activity handles no id itself.
        getPresenter().onClick(viewId);
    }

    @Override
    public void onBackPressed() {
        hideInputMethod();
        Intent intent = null;
        // verifyStatus 2 opens LoginSecretCodeSettingActivity. Any other value opens
        // LoginVertifyCodeActivity with isSecret 1, including -1 when the extra was absent.
        if (verifyStatus == 2) {
            intent = new Intent(context, LoginSecretCodeSettingActivity.class);
        } else {
            intent = new Intent(context, LoginVertifyCodeActivity.class);
            intent.putExtra("isSecret", 1);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Keys are read exactly as spelled, e.g. vertifyStatus and vertifycode. The presenter gets the
     * code, country info, status and mode before any view changes. A mode other than 1 or 2 leaves
     * the views as initViews or an earlier call left them.
     */
    public void parseIntent(Intent intent) {
        if (intent != null) {
            username = intent.getStringExtra("username");
            inputMode = intent.getIntExtra("inputMode", -1);
            verifyStatus = intent.getIntExtra("vertifyStatus", -1);
            String vertifyCode = intent.getStringExtra("vertifycode");
            UCarCountryCode countryCodeInfo = (UCarCountryCode) intent.getSerializableExtra("countryCodeInfo");
            getPresenter().setValidatecode(vertifyCode);
            getPresenter().setCountryInfo(countryCodeInfo);
            getPresenter().setVertifyStatus(verifyStatus);
            getPresenter().setLoginType(inputMode);

            if (inputMode == 1) {
                if (!TextUtils.isEmpty(username)) {
                    telSentText.setText(username);
                    telSentText.setOnClickListener(this);
                }
                telSendTip.setVisibility(View.VISIBLE);
                contentTitle.setText(getString(R.string.login_secret_title_right));
                titleRightText.setVisibility(View.VISIBLE);
                agreementLayout.setVisibility(View.VISIBLE);
                editNumIcon.setVisibility(View.VISIBLE);
                submitButton.setText(getString(R.string.login_secret_btn_login));
                forgetPwdText.setVisibility(View.VISIBLE);
            } else if (inputMode == 2) {
                contentTitle.setText(getString(R.string.login_secret_set_title));
                telSentText.setText(getString(R.string.login_secret_set_title_tip));
                // Removes any listener that an earlier mode 1 Intent attached, so taps on the tip
                // text reach no handler.
                telSentText.setOnClickListener(null);
                editNumIcon.setVisibility(View.GONE);
                telSendTip.setVisibility(View.GONE);
                agreementLayout.setVisibility(View.GONE);
                submitButton.setText(getString(R.string.login_secret_btn_set));
                titleRightText.setVisibility(View.GONE);
                forgetPwdText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onActivityResult(int requestcode, int resultCode, Intent intent) {
        super.onActivityResult(requestcode, resultCode, intent);
        // Passes every result on unchanged; this activity checks no request code itself.
        getPresenter().onActivityResult(requestcode, resultCode, intent);
    }

    @Override
    public void onStop() {
        super.onStop();
        ToastHijackCheck.warnIfToastHijacked();
    }
}
