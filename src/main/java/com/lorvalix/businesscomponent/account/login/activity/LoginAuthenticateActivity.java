/*
 * Runs an identity check for the logged-in mobile number in two network steps. startAuthentication
 * fetches parameters from the server, keeps bizSeq in a field and passes the rest to WAuthService.
 * The result comes back in one of two ways, chosen by a BaseConfig flag: through an OnCallBack, or
 * as Intent extras read in onNewIntent. Both paths call submitIdentityAuth. It sends the card and
 * password data with the saved bizSeq and the mobile and countryCode from the launch Intent, and
 * closes the screen when the result code matches.
 */
package com.lorvalix.businesscomponent.account.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.wh.auth.OnCallBack;
import cn.wh.auth.WAuthService;
import cn.wh.auth.bean.Result;
import cn.wh.auth.bean.WParams;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthHttpResponse;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthParamHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthParamHttpResponse;

import unnamed.BaseConfig;
import unnamed.ClickUtils;
import unnamed.CustomToast;
import unnamed.SnackBarHelper;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;
import unnamed.ToastBuilder;

/**
 * gj实名认证
 *
 */
public class LoginAuthenticateActivity extends BaseActivity {

    private TextView verifyText;
    private String mobile;
    private String countryCode;
    /**
     * Set only from the parameter response in startAuthentication and sent back by
     * submitIdentityAuth, so a submission relies on a parameter fetch having completed earlier in
     * this same instance.
     */
    private String bizSeq;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_authenticate);
        initTitle(getString(R.string.login_authenticate_title));
        // Extras are read once, here; onNewIntent does not re-read mobile or countryCode and only
        // takes the verification result from its Intent.
        loadIntentData();
        initViews();
    }

    private void loadIntentData() {
        Intent intent = getIntent();
        // Without an Intent, mobile and countryCode stay null and go into the final request as
        // null.
        if (intent != null) {
            mobile = intent.getStringExtra("mobile");
            countryCode = intent.getStringExtra("countryCode");
        }
    }

    private void initViews() {
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        verifyText = (TextView) findViewById(R.id.tv_gj_verify);
        verifyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that ClickUtils.isFastClick flags are dropped, so rapid taps do not each
                // start a parameter request.
                if (!ClickUtils.isFastClick()) {
                    startAuthentication();
                }
            }
        });
    }

    private void startAuthentication() {
        AuthParamHttpRequest authParamHttpRequest = new AuthParamHttpRequest();
        MapiClient.sendRequest(this, authParamHttpRequest, new MapiCallback<HttpMapiResponse<AuthParamHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<AuthParamHttpResponse> mapiResponse) {
                try {
                    AuthParamHttpResponse response = mapiResponse.getContent();
                    bizSeq = response.getBizSeq();
                    // Type stays 0 unless the server string passes StringUtils2.isNumeric: "2"
                    // gives 2, "A2" leaves 0. A numeric string too large for int makes parseInt
                    // throw, and the outer catch swallows it, so no WAuthService is started.
                    int type = 0;
                    if (StringUtils2.isNumeric(response.getType())) {
                        type = Integer.parseInt(response.getType());
                    }
                    WAuthService wAuthService = new WAuthService(LoginAuthenticateActivity.this, new WParams(response.getOrgID(), response.getAppID(), bizSeq, type));
                    // True registers the callback below; false calls getAuthFromIntent, and
                    // onNewIntent reads the same four result fields from an incoming Intent.
                    if (BaseConfig.getInstance().getGjAuthJumpNewMethod()) {
                        wAuthService.getAuthResult(new OnCallBack() {
                            @Override
                            public void onResult(Result result) {
                                try {
                                    String code = result.getResultCode();
                                    String desc = result.getResultDesc();
                                    // An empty result code is ignored. A code other than the
                                    // literal checked here only shows its description, and shows
                                    // nothing if that is empty too.
                                    if (!TextUtils.isEmpty(code)) {
                                        if (code.equalsIgnoreCase("C0000000")) {
                                            String cardData = result.getResultData().getIdCardAuthData();
                                            String pwdData = result.getResultData().getCertPwdData();
                                            submitIdentityAuth(cardData, pwdData);
                                        } else if (!TextUtils.isEmpty(desc)) {
                                            toast(desc);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }else{
                        wAuthService.getAuthFromIntent();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean z, Object mapiResult) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Mirrors the callback branch above, with the result read from Intent extras instead of a
        // Result object; any exception is only printed and the screen stays open.
        if (intent != null) {
            try {
                String code = intent.getStringExtra("resultCode");
                String desc = intent.getStringExtra("resultDesc");
                String cardData = intent.getStringExtra("idCardAuthData");
                String pwdData = intent.getStringExtra("certPwdData");
                if (!TextUtils.isEmpty(code)) {
                    if (code.equalsIgnoreCase("C0000000")) {
                        submitIdentityAuth(cardData, pwdData);
                    } else if (!TextUtils.isEmpty(desc)) {
                        toast(desc);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Second step: combines the third-party card and password data with bizSeq from the parameter
     * response and the mobile and countryCode from the launch Intent.
     */
    private void submitIdentityAuth(String cardData, String pwdData) {
        AuthHttpRequest request = new AuthHttpRequest();
        request.setBizSeq(bizSeq);
        request.setIdCardAuthData(cardData);
        request.setCertPwdData(pwdData);
        request.setMobile(this.mobile);
        request.setCountryCode(this.countryCode);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<AuthHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<AuthHttpResponse> mapiResponse) {
                try {
                    AuthHttpResponse response = mapiResponse.getContent();
                    // A code equal to the literal, ignoring case, shows the snackbar and finishes
                    // the activity. Any other code shows its description, or nothing if that is
                    // empty. A null result code throws and is only printed.
                    if (response.getResultCode().equalsIgnoreCase("C0000000")) {
                        SnackBarHelper.showText(LoginAuthenticateActivity.this, "认证成功", true);
                        finish();
                    } else {
                        if (!TextUtils.isEmpty(response.getResultDesc())) {
                            showErrorDialog(response.getResultDesc());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean z, Object mapiResult) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * The toast is posted through the base activity's handler rather than shown inline, and its
     * icon is hidden so only the message appears.
     */
    private void showErrorDialog(final String message) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                ToastBuilder toastView = CustomToast.makeText(context, message, 5000);
                toastView.setIconVisible(false);
                toastView.show();
            }
        });
    }

}
