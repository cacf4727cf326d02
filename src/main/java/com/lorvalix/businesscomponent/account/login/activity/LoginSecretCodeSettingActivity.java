/*
 * Shows the screen for setting up an SMS secret code, and the presenter supplies the sent-tip text
 * through showHint. The tip is requested in onCreate and again on every new intent, so a relaunch
 * refreshes it. Clicks on back and on the set-code button go to the presenter by view id, and
 * activity results are forwarded as well.
 */
package com.lorvalix.businesscomponent.account.login.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;

import unnamed.LoginSecretCodeSettingPresenter;
import unnamed.R2;
import unnamed.SmsVerifyView;
import unnamed.ToastHijackCheck;

/**
 * 设置短信密保
 *
 */
public class LoginSecretCodeSettingActivity extends BaseActivity implements View.OnClickListener, SmsVerifyView<LoginSecretCodeSettingPresenter>{

    private TextView telHasSend;
    private ImageView backTitle;
    private TextView secretVertifyCodeBtn;
    private LoginSecretCodeSettingPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_account_user_login_pwd_vertify_code);
        initViews();
        bindListeners();
        // Called after initViews because the presenter's tip comes back through showHint, which
        // writes into telHasSend.
        getPresenter().showSecretCodeSentTip();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        // setIntent comes first so the presenter sees the new intent when it builds the tip.
        getPresenter().showSecretCodeSentTip();
    }

    private void initViews() {
        backTitle = (ImageView) findViewById(R2.Id.back_title);
        TextView title = (TextView) findViewById(R2.Id.login_content_title);
        title.setText(getString(R2.String.login_setting_title));
        telHasSend = (TextView) findViewById(R2.Id.tv_tel_has_send);
        secretVertifyCodeBtn = (TextView) findViewById(R2.Id.tv_set_sceret_vertify_code);
        secretVertifyCodeBtn.setText(getString(R2.String.login_secret_vertify_code_btn));
    }

    private void bindListeners() {
        backTitle.setOnClickListener(this);
        secretVertifyCodeBtn.setOnClickListener(this);
    }

    // Click tracking is woven into this method at build time.
    @Override
    public void onClick(View view) {
        getPresenter().onClick(view.getId());
    }

    /**
     * Created and attached on first call, so it is ready when onCreate asks it for the tip.
     */
    public LoginSecretCodeSettingPresenter getPresenter() {
        if (presenter==null) {
            presenter=new LoginSecretCodeSettingPresenter(LoginSecretCodeSettingActivity.this);
            presenter.attachView(LoginSecretCodeSettingActivity.this);
        }
        return presenter;
    }

    @Override
    public void showMessage(String msg, boolean success) {
        if (success) {
            showToast(msg ,success);
        }else {
            showToast(msg);
        }

    }

    @Override
    public void showHint(String hint) {
        telHasSend.setText(hint);
    }

    @Override
    public void onBackPressed() {
        // Unlike the clicks, back closes the screen directly without the presenter, hiding the
        // soft keyboard first.
        hideInputMethod();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getPresenter().onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onStop() {
        super.onStop();
        ToastHijackCheck.warnIfToastHijacked();
    }
}
