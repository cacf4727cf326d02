/*
 * Shows a consent screen for a driving service, where the signed-in account's masked phone appears
 * on a button that stays disabled until the agreement checkbox is ticked. Tapping that button
 * sends DrivingServiceAuthorRequest. A response with status AUTHORED opens the returned web page
 * and closes the screen, and anything else shows a failure toast. The agreement link and the skip
 * action use two URLs read from intent extras, and skip also closes the screen.
 */
package com.lorvalix.utcar.usercenter.edrivingservice;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.web.H5PluginWebActivity;
import com.lorvalix.utcar.usercenter.edrivingservice.entry.DrivingServiceAuthorEntry;
import com.lorvalix.utcar.usercenter.edrivingservice.request.DrivingServiceAuthorRequest;

import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

/**
 * 代驾服务授权
 */
public class DrivingServiceAuthorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Both URLs are filled by loadIntentUrls from the extras agreement_url and unAuthor_url and
     * stay null when the intent or an extra is missing; they are read only in click handlers,
     * after onCreate has run.
     */
    private String agreementUrl;
    private String unAuthorUrl;//跳转未授权h5
    private ImageView agreementImageView;
    private TextView agreementView;
    private TextView loginAccountView;
    private TextView skipView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_driving_service_authorize);
        initViews();
        loadIntentUrls();
    }

    /**
     * Opens with bottom_in while the previous screen fades out, and stores the close animations in
     * base-class fields: bottom_out for this screen leaving, -1 for the close-enter slot.
     */
    @Override
    public void obtainTheme() {
        overridePendingTransition(R.anim.bottom_in, R.anim.fade_out);
        activityCloseEnterAnimation = -1;
        activityCloseExitAnimation = R.anim.bottom_out;
    }

    private void loadIntentUrls() {
        Intent intent = getIntent();
        if (intent != null) {
            agreementUrl = intent.getStringExtra("agreement_url");
            unAuthorUrl = intent.getStringExtra("unAuthor_url");
        }
    }

    private void initViews() {
        initTitle(getString(R.string.login_authorize));
        // The shared title's back view gets a close icon; tapping it records an event and
        // finishes.
        ImageView backView = (ImageView) findViewById(R.id.back_title);
        backView.setImageResource(R.drawable.yellow_close);
        backView.setOnClickListener(this);
        loginAccountView = (TextView) findViewById(R.id.tv_login_account);
        loginAccountView.setOnClickListener(this);
        skipView = (TextView) findViewById(R.id.tv_skip);
        skipView.setOnClickListener(this);
        agreementImageView = (ImageView) findViewById(R.id.iv_agreement);
        agreementImageView.setOnClickListener(this);
        agreementView = (TextView) findViewById(R.id.tv_agreement);
        agreementView.setOnClickListener(this);

        //设置登录文本
        String loginAccount = getString(R.string.driving_service_login_account, StringUtils2.maskPhone(PilotApp.getInstance().getAccount().tel));
        // The button text embeds the account phone after it passes through StringUtils2.maskPhone.
        loginAccountView.setText(loginAccount);

        // The checkbox and the button start out of use together, and the iv_agreement branch in
        // onClick keeps the button's enabled state equal to the checkbox, so authorization can be
        // requested only once the box is ticked.
        agreementImageView.setSelected(false);
        loginAccountView.setEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_title) {
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_user_djtc_click");
            finish();
        } else if (v.getId() == R.id.tv_agreement) {
            //查看并同意
            H5PluginWebActivity.start(this, agreementUrl, true, false);
        } else if (v.getId() == R.id.tv_skip) {
            //跳过授权
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_user_djjjsq_click");
            // Finishing after opening the unauthorized page takes this screen off the back stack.
            H5PluginWebActivity.startSimple(this, unAuthorUrl);
            finish();
        } else if (v.getId() == R.id.tv_login_account) {
            //登录账号授权
            requestAuthorization();
        } else if (v.getId() == R.id.iv_agreement) {
            //选中
            agreementImageView.setSelected(!agreementImageView.isSelected());
            // The button follows the new checkbox state: ticking enables it, unticking disables
            // it.
            loginAccountView.setEnabled(agreementImageView.isSelected());
        }
    }


    /**
     * 请求授权
     */
    private void requestAuthorization() {
        MonitorManager.getInstance().recordSimpleEvent(this, "XQ_user_djtysq_click");
        // The request adds no fields, and only its API path sets it apart.
        DrivingServiceAuthorRequest request = new DrivingServiceAuthorRequest();
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<DrivingServiceAuthorEntry>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<DrivingServiceAuthorEntry> response) {
                DrivingServiceAuthorEntry entry = response.getContent();
                // Only status 1 (AUTHORED) succeeds; UN_AUTHOR (0), AUTHOR_FAILED (2), any other
                // value or missing content lead to the failure toast.
                if (entry != null && entry.status == DrivingServiceAuthorEntry.AUTHORED) {
                    //跳转到H5
                    MonitorManager.getInstance().recordSimpleEvent(DrivingServiceAuthorActivity.this, "XQ_user_djsq_pass");
                    // The destination is eDaiJiaH5 from the response, not either URL from the
                    // intent.
                    H5PluginWebActivity.startSimple(DrivingServiceAuthorActivity.this, entry.eDaiJiaH5);
                    finish();
                } else {
                    showToast(getString(R.string.driving_service_authorize_failed));
                }
                return false;
            }

            @Override
            public boolean onError(boolean cancelled, Object response) {
                return false;
            }

            @Override
            public boolean shouldIgnoreError() {
                return super.shouldIgnoreError();

            }
        });
    }
}
