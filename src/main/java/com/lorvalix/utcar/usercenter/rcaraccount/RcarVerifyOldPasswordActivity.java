/*
 * Checks the user's existing password with the server before letting it be changed. Once six or
 * more characters are typed, verifyOldPassword sends an RcarPwdVerifyCodeRequest. A resStatus of 1
 * opens RcarSetPasswordActivity in modify mode, and any other status shows the server's message in
 * a one-button dialog. The activity is subscribed to EventBus from onCreate until onDestroy, and
 * it finishes on any PayRefreshEvent, including the one its own error dialog posts. A
 * forget-password link opens RcarVerifyCodeActivity with the mobile number from the launching
 * intent.
 */
package com.lorvalix.utcar.usercenter.rcaraccount;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.login.widget.VcodeEditText;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarPwdVerifyCodeRequest;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarPwdVerifyCodeResponse;

import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PayRefreshEvent;
import unnamed.ToastHijackCheck;

/**
 * 验证已有密码
 */
public class RcarVerifyOldPasswordActivity extends BaseActivity implements View.OnClickListener {

    private VcodeEditText passwordInput;
    private TextView inputPasswordDes;
    private TextView oldPasswordTips;
    private TextView forgetPasswordView;
    /**
     * Read from the launching intent's "mobile" extra. It stays null when that extra is absent,
     * and in that case it is not forwarded to RcarVerifyCodeActivity.
     */
    private String mobile;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcar_set_password_layout);
        initViews();
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        //返回
        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        passwordInput = findViewById(R.id.vcet_psw);
        passwordInput.setShowText(false);
        inputPasswordDes = findViewById(R.id.input_password_des);
        inputPasswordDes.setText(getString(R.string.rcar_modify_password));
        oldPasswordTips = findViewById(R.id.old_password_tips);
        oldPasswordTips.setVisibility(View.VISIBLE);
        forgetPasswordView = findViewById(R.id.rcar_forget_password);
        forgetPasswordView.setVisibility(View.VISIBLE);
        forgetPasswordView.setOnClickListener(this);
        setupPasswordListener();
        if (getIntent() != null) {
            mobile = getIntent().getStringExtra("mobile");
        }

    }

    private void setupPasswordListener() {
        passwordInput.setCallback(new VcodeEditText.OnCodeLengthListener() {
            @Override
            public void onLengthChanged(int len) {
                // Typing the sixth character sends the check. Because the input is cleared after
                // each reply, the next attempt starts again from zero characters.
                if (len >= 6 ) {
                    verifyOldPassword(passwordInput.getText().toString());
                }
            }
        });
    }

    /*
    验证服务密码
     */
    private void verifyOldPassword(String oldPassword) {
        RcarPwdVerifyCodeRequest request = new RcarPwdVerifyCodeRequest();
        // Sends business type 0 with only the old password, and leaves msgCode unset for this
        // check.
        request.setBusinessType(0);
        request.setoPwd(oldPassword);
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<RcarPwdVerifyCodeResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<RcarPwdVerifyCodeResponse> response) {
                if (response != null && response.getContent() != null) {
                    // Clearing happens on every reply with content and also on failure, so a wrong
                    // password must be retyped in full. A null response or null content leaves the
                    // text as typed.
                    passwordInput.setText("");
                    // Status 1 means the old password was accepted. Any other status shows the
                    // server's message, or shows nothing when that message is empty.
                    if (response.getContent().getResStatus() == 1) {
                        openSetPassword();
                    } else {
                        if (!TextUtils.isEmpty(response.getContent().getResMsg())) {
                            showErrorDialog(response.getContent().getResMsg());
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                passwordInput.setText("");
                return false;
            }

            @Override
            public boolean isShowProgress() {
                return true;
            }
        });
    }

    private void showErrorDialog(String message) {
        DialogParams dialogParams = DialogParams.oneTitleOneBtn(message, getString(R.string.action_iknow));
        new CommonAlertDialog().show(this, dialogParams, new DialogCallback() {
            @Override
            public void onButtonClick(int index) {
                // Posting PayRefreshEvent reaches this activity's own subscriber and finishes it.
                // The event also goes to any other registered subscriber.
                EventBus.getDefault().post(new PayRefreshEvent());
            }
        });
    }

    private void openSetPassword() {
        Intent setPayPasswordIntent = new Intent(RcarVerifyOldPasswordActivity.this, RcarSetPasswordActivity.class);
        // Passes isModify=true to RcarSetPasswordActivity. This screen is not finished here, so it
        // stays beneath the new screen until a PayRefreshEvent or back navigation closes it.
        setPayPasswordIntent.putExtra("isModify", true);
        startActivity(setPayPasswordIntent);
    }

    @Override
    public void onClick(View view) {
        // Clicks that DeviceUtils.isFastClick() reports are ignored before any screen is opened.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (view.getId() == R.id.rcar_forget_password) {
            Intent intent = new Intent(this, RcarVerifyCodeActivity.class);
            if (mobile != null) {
                intent.putExtra("mobile", mobile);
            }
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        ToastHijackCheck.warnIfToastHijacked();
    }

    /**
     * EventBus calls this method on the main thread because of its onEventMainThread name, so
     * finish() runs on the UI thread.
     */
    public void onEventMainThread(PayRefreshEvent event) {
        finish();
    }
}
