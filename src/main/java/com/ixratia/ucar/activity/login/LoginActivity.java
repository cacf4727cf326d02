/*
 * Runs the phone-number login screen: the user picks a country code, requests a verification code
 * or an SMS login, then submits phone and code. A single LoginRequest is shared by every action;
 * each action clears its params and sets requestType and resultHandler before send, so one
 * request's fields never carry into the next. updateButtonStates turns the phone and code held on
 * that request into enabled buttons and visible delete icons. The public static accessors let
 * helper classes outside this one reach its private fields and doLogin. Activity results route by
 * request code: SMS app, country picker, or a finishing result.
 */
package com.ixratia.ucar.activity.login;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.activity.share.MyuserShareActivity;
import com.ixratia.ucar.application.PilotApp;
import com.ixratia.ucar.base.BaseActivity;
import com.ixratia.ucar.pilot.R;

import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.CallPhoneListener;
import unnamed.CodeTextWatcher;
import unnamed.CountryInfo;
import unnamed.DialogBuilder;
import unnamed.DialogParams;
import unnamed.InvoiceApi;
import unnamed.LoginCallback;
import unnamed.LoginRequest;
import unnamed.NetworkUtils;
import unnamed.PhoneTextWatcher;
import unnamed.RequestConstants;
import unnamed.ScreenUtils;
import unnamed.SmsCheckRunnable;
import unnamed.SmsInfo;
import unnamed.SmsRequestCallback;
import unnamed.StartupTimerTask;
import unnamed.VerifyCodeCallback;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private EditText phoneInput;
    public EditText codeInput;
    private RelativeLayout commitButton;
    private ImageView codeDeleteButton, phoneDeleteButton;
    public TextView smsButton;
    private TextView phoneListView, loginLink, servicePhone;
    private View logoNote;

    private Button verifyCodeButton;

    public AlertDialog myDialog;
    /**
     * Starts true and is cleared by clearFirstFlag, which switches which analytics event a
     * verify-code tap logs.
     */
    private boolean isFirst = true;
    private LoginRequest loginRequest;
    private Timer startupTimer;
    /**
     * Preference file and keys for the saved phone number and the saved country as JSON; onCreate
     * reads them back.
     */
    private String sharedPrefsName = "save_login_data", userTelKey = "user_tel_title", countryCodeKey = "user_tel_countrycode_title";

    public static EditText getPhoneInput(LoginActivity activity) {
        return activity.phoneInput;
    }

    // Opens the SMS app with the given recipient and body.
    public static void sendSms(LoginActivity activity, String number, String body) {
        // Uses request code 10000, which onActivityResult watches to start checking the SMS login
        // after the SMS app returns.
        Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse("smsto:" + number));
        intent.putExtra("sms_body", body);
        activity.startActivityForResult(intent, 10000);
    }

    public static LoginRequest getLoginRequest(LoginActivity activity) {
        return activity.loginRequest;
    }

    public static void startLogin(LoginActivity activity, String telStr, String codeStr) {
        activity.doLogin(telStr, codeStr);
    }

    public static String getSharedPrefsName(LoginActivity activity) {
        return activity.sharedPrefsName;
    }

    public static String getUserTelKey(LoginActivity activity) {
        return activity.userTelKey;
    }

    public static String getCountryCodeKey(LoginActivity activity) {
        return activity.countryCodeKey;
    }

    /**
     * Always returns false after clearing the flag.
     */
    public static boolean clearFirstFlag(LoginActivity activity) {
        activity.isFirst = false;
        return false;
    }

    public static EditText getCodeInput(LoginActivity activity) {
        return activity.codeInput;
    }

    public static Button getVerifyCodeButton(LoginActivity activity) {
        return activity.verifyCodeButton;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        initTitle(R.string.login_title);
        // The relogin extra defaults to false when the starting intent does not carry it.
        this.loginRequest = new LoginRequest(this);
        this.loginRequest.isRelogin = getIntent().getBooleanExtra("relogin", false);
        ImageView back = (ImageView) findViewById(R.id.back_title);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(this);
        phoneInput = (EditText) findViewById(R.id.login_phone);
        phoneDeleteButton = (ImageView) findViewById(R.id.phone_del);
        codeDeleteButton = (ImageView) findViewById(R.id.code_del);
        codeInput = (EditText) findViewById(R.id.login_code);
        smsButton = (TextView) findViewById(R.id.sms);
        phoneListView = (TextView) findViewById(R.id.phone_list);
        logoNote = findViewById(R.id.logo_note);
        commitButton = (RelativeLayout) findViewById(R.id.login_commitbutton);
        loginLink = (TextView) findViewById(R.id.login_link);
        servicePhone = (TextView) findViewById(R.id.service_phone);
        verifyCodeButton = (Button) findViewById(R.id.verify_code);
        loginLink.setText(Html.fromHtml(String.format("<u>《%s》</u>", getString(R.string.login_service_protocol))));
        servicePhone.setText(Html.fromHtml(String.format("<u>%s</u>", getString(R.string.service_phone))));

        loginLink.setOnClickListener(this);
        codeDeleteButton.setOnClickListener(this);
        phoneDeleteButton.setOnClickListener(this);
        servicePhone.setOnClickListener(this);
        verifyCodeButton.setOnClickListener(this);
        verifyCodeButton.setEnabled(false);
        commitButton.setOnClickListener(this);
        commitButton.setEnabled(false);
        // Default country.
        this.loginRequest.country = new CountryInfo();
        this.loginRequest.country.countryCode = "86";
        phoneListView.setOnClickListener(this);
        smsButton.setOnClickListener(this);
        loginLink.setOnClickListener(this);

        phoneInput.addTextChangedListener(new PhoneTextWatcher(this));

        codeInput.addTextChangedListener(new CodeTextWatcher(this));

        // Restore saved user info.
        SharedPreferences sp = getSharedPreferences(sharedPrefsName,
                MODE_PRIVATE);
        String userTel = sp.getString(userTelKey, "");
        // A saved number pre-fills the field with the cursor at its end and enables the
        // verify-code button, which otherwise starts disabled.
        if (userTel != null && userTel.length() > 0 && phoneInput != null) {
            phoneInput.setText(userTel);
            phoneInput.setSelection(userTel.length());
            verifyCodeButton.setEnabled(true);
        }

        String countryCodeJson = sp.getString(countryCodeKey, "");
        if (countryCodeJson != null && countryCodeJson.length() > 0 && phoneListView != null) {
            // If the saved JSON fails to parse, the exception is only printed and the default
            // country stays in place.
            try {
                JSONObject obj = new JSONObject(countryCodeJson);
                CountryInfo ac = new CountryInfo();
                ac.parseJson(obj);
                this.loginRequest.country = ac;
                phoneListView.setText("+" + this.loginRequest.country.countryCode);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // A java.util.Timer runs the task once, 500 ms later, on its own background thread;
        // onDestroy cancels it so it does not fire after the activity is gone.
        startupTimer = new Timer();
        startupTimer.schedule(new StartupTimerTask(this), 500);
    }

    public final void updateButtonStates() {
        // Login needs a phone of at least 8 characters and a code longer than 3; for example
        // "13800000" with "1234" enables it, while "123" leaves it disabled.
        if (this.loginRequest.verifyCode != null) {
            if (this.loginRequest.phone != null
                    && this.loginRequest.phone.length() >= 8
                    && this.loginRequest.verifyCode.length() > 3) {
                commitButton.setEnabled(true);
            } else {
                commitButton.setEnabled(false);
            }

            if (this.loginRequest.verifyCode.length() <= 0) {
                codeDeleteButton.setVisibility(View.GONE);
            } else {
                codeDeleteButton.setVisibility(View.VISIBLE);
            }
        } else {
            codeDeleteButton.setVisibility(View.GONE);
            commitButton.setEnabled(false);
        }

        if (this.loginRequest.phone != null) {
            if (this.loginRequest.phone.length() <= 0) {
                phoneDeleteButton.setVisibility(View.GONE);
            } else {
                phoneDeleteButton.setVisibility(View.VISIBLE);
            }
            // While the countdown is running the verify button is left as it is, so it stays
            // disabled until the countdown ends even when the phone becomes long enough.
            if (this.loginRequest.phone.length() >= 8) {
                if (!this.loginRequest.countDownTimer.isCounting) {
                    verifyCodeButton.setEnabled(true);
                }
            } else {
                verifyCodeButton.setEnabled(false);
            }
        } else {
            verifyCodeButton.setEnabled(false);
            phoneDeleteButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.verify_code:
                if (isFirst)
                    Analytics.onEvent(context, "DL_hdyzm");
                else
                    Analytics.onEvent(context, "DL_zchdyzm");
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getString(R.string.network_response_error));
                } else {
                    // Numbers shorter than 8 characters send nothing and show no message.
                    String telStr = phoneInput.getText().toString();
                    if (telStr.length() >= 8) {
                        LoginRequest request = this.loginRequest;
                        VerifyCodeCallback callback = new VerifyCodeCallback(this);
                        // The country code comes from the label text with the plus removed, so
                        // "+86" is sent as "86".
                        String countryCode = phoneListView.getText().toString();
                        // A null result handler for this request, unlike the SMS and login
                        // requests, which set their own handlers.
                        request.resultHandler = null;
                        request.params.clear();
                        request.params.put("mobile", telStr);
                        request.params.put("type", "1");
                        request.params.put("countryCode", countryCode.replace("+", ""));
                        request.requestType = RequestConstants.HttpMethodType.SEND_VERIFY_CODE;
                        request.send(callback);
                    }
                }
                break;
            case R.id.code_del:
                codeInput.setText(null);
                break;
            case R.id.sms:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getString(R.string.network_response_error));
                } else {
                    LoginRequest request = this.loginRequest;
                    SmsRequestCallback callback = new SmsRequestCallback(this);
                    String telStr = phoneInput.getText().toString();
                    // A fresh SmsInfo replaces any earlier one; onActivityResult only starts
                    // checking once its content is non-empty.
                    request.smsInfo = new SmsInfo();
                    request.resultHandler = request.smsHandler;
                    request.params.clear();
                    request.params.put("mobile", telStr);
                    request.requestType = RequestConstants.HttpMethodType.SMS_LOGIN;
                    request.send(callback);
                }
                break;
            case R.id.phone_del:
                phoneInput.setText(null);
                break;
            case R.id.phone_list:
                // Request code 10001 is the one onActivityResult reads the chosen country from.
                startActivityForResult(new Intent(context,
                        SelectPhoneActivity.class), 10001);
                break;
            case R.id.login_commitbutton:
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getString(R.string.network_response_error));
                } else {
                    doLogin(phoneInput.getText().toString(), codeInput.getText()
                            .toString());
                }
                break;
            case R.id.login_link:
                Intent intent = new Intent(context, MyuserShareActivity.class);
                intent.putExtra("forwardurl", PilotApp.getWebDomain()
                        + "/html5/car_services.html");
                intent.putExtra("title",
                        context.getString(R.string.login_service_protocol));
                startActivity(intent);
                break;
            case R.id.back_title:
                finish();
                break;
            case R.id.service_phone:
                CallPhoneListener callPhoneListener = new CallPhoneListener(this);
                DialogParams dialogParams = DialogParams.create(
                        getString(R.string.login_call_phone),
                        getString(R.string.action_cancel),
                        getString(R.string.action_sure));
                // The dialog is kept in the public field myDialog so code outside this class can
                // reach it.
                myDialog = new DialogBuilder().show(context, dialogParams,
                        callPhoneListener);
                break;
            default:
                break;
        }
    }

    /**
     * Sends the login request with the phone under the key "flag", the entered code, the device
     * ID, the app signature, the MAC address, the channel ID and the OS SDK level. The country
     * code comes from loginRequest.country rather than the label, and is left out when empty.
     * Replies go through loginHandler and the loginCallback listener.
     */
    private void doLogin(String telStr, String codeStr) {
        LoginRequest request = this.loginRequest;
        InvoiceApi.InvoiceListener listener = this.loginCallback;
        String imei = PilotApp.getInstance().getDeviceId_2();
        String lg_phone_prefix = this.loginRequest.country.countryCode;
        String androidAPK = app.getSignature();
        request.resultHandler = request.loginHandler;

        request.params.clear();
        request.params.put("flag", telStr);
        request.params.put("imei", imei);
        request.params.put("verifycode", codeStr);
        request.params.put("androidAPK", androidAPK);
        request.params.put("mac", ScreenUtils.getMacAddress());
        request.params.put("version", Build.VERSION.SDK_INT);
        request.params.put("channelId", ScreenUtils.getChannelId());
        if (!TextUtils.isEmpty(lg_phone_prefix)) {
            request.params.put("countryCode", lg_phone_prefix);
        }
        request.requestType = RequestConstants.HttpMethodType.LOGIN;

        request.send(listener);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any RESULT_OK with request code 10301 finishes this screen and passes RESULT_OK back to
        // the activity that started it.
        if (resultCode == RESULT_OK && requestCode == 10301) {
            setResult(RESULT_OK);
            finish();
        } else if (requestCode == 10000) {
            if (this.loginRequest.smsInfo != null
                    && !TextUtils.isEmpty(this.loginRequest.smsInfo.content)) {
                showLoading(true);
                handler.postDelayed(new SmsCheckRunnable(this), 4000);
            }
        } else if (resultCode == RESULT_OK && requestCode == 10001) {
            this.loginRequest.country = (CountryInfo) data
                    .getSerializableExtra("country");
            phoneListView.setText("+" + this.loginRequest.country.countryCode);
            // A note is shown for any country other than code 86 and hidden again when 86 is
            // picked.
            if (!this.loginRequest.country.countryCode.equals("86")) {
                logoNote.setVisibility(View.VISIBLE);
            } else {
                logoNote.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Set up when the activity object is constructed, so doLogin can use it on any later call.
     */
    InvoiceApi.InvoiceListener loginCallback = new LoginCallback(this);

    @Override
    protected void onDestroy() {
        if (startupTimer != null) {
            startupTimer.cancel();
            startupTimer = null;
        }
        // The countdown is cancelled and cleared so it stops ticking once the screen is destroyed.
        if (this.loginRequest.countDownTimer != null) {
            this.loginRequest.countDownTimer.cancel();
            this.loginRequest.countDownTimer = null;
        }
        super.onDestroy();
    }
}
