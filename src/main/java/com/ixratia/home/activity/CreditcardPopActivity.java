/*
 * Shows a popup with an optional tip from the launching intent, a checkbox image and two buttons.
 * The right button fetches the account list and opens DefaultPayAccountActivity when there is more
 * than one account, or PayMethodActivity otherwise. Every exit goes through the overridden
 * finish(): if the checkbox is ticked, it first sends a push-status request with the intent's code
 * and status 0, and then it closes with no animation. isSelected and code link the click handlers
 * and the launch intent to that final request.
 */
package com.ixratia.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixratia.home.mapi.creditcardpushstatus.CreditcardPushStatusRequest;
import com.ixratia.home.mapi.creditcardpushstatus.CreditcardPushStatusResponse;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.defaultpay.activity.DefaultPayAccountActivity;
import com.lorvalix.utcar.usercenter.defaultpay.activity.PayMethodActivity;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.AccountListRequest;
import com.lorvalix.utcar.usercenter.defaultpay.mapi.AccountListResponse;

import unnamed.MapiCallback;
import unnamed.MapiClient;

/**
 * 信用卡开启推送推送完成后弹出的开启不再推送的弹窗页面
 */
public class CreditcardPopActivity extends BaseActivity implements View.OnClickListener {
    private ImageView selectIv;
    /**
     * Checkbox state. The select_iv click toggles it, and finish() reads it to decide whether to
     * send the push-status request.
     */
    private boolean isSelected = false;
    /**
     * Starts as "" but is replaced by the intent's "code" extra whenever an intent is present,
     * which gives null if that extra is missing.
     */
    private String code = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.creditcard_pop_activity);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.left_button).setOnClickListener(this);
        findViewById(R.id.right_button).setOnClickListener(this);
        selectIv = findViewById(R.id.select_iv);
        selectIv.setOnClickListener(this);
        Intent intent = getIntent();
        if (intent != null) {
            String tip = intent.getStringExtra("tip");
            // An empty or missing tip leaves the layout's default text in place.
            if (!TextUtils.isEmpty(tip)) {
                TextView tipTv = findViewById(R.id.tip_tv);
                tipTv.setText(tip);
            }

            code = intent.getStringExtra("code");

        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_button:
                // Closing through finish() still sends the request when the box is ticked.
                finish();
                break;
            case R.id.right_button:
                showAccountChoice();
                break;
            case R.id.select_iv:
                // Flag and drawable are switched together, so the image always matches the state
                // finish() will read.
                if (isSelected) {
                    selectIv.setImageDrawable(getResources().getDrawable(R.drawable.square_no_selected));
                    isSelected = false;
                } else {
                    selectIv.setImageDrawable(getResources().getDrawable(R.drawable.square_selected));
                    isSelected = true;
                }
                break;
            default:
                break;
        }
    }

    private void showAccountChoice() {
        MapiClient.send(this, new AccountListRequest(), new MapiCallback<HttpMapiResponse<AccountListResponse>>() {
            @Override
            public boolean onResponse(HttpMapiResponse<AccountListResponse> response) {
                // A null response, null content or null list leaves the popup open with no
                // navigation.
                if (response != null && response.getContent() != null) {
                    if (response.getContent().getAccountList() != null) {
                        // For example, two accounts open DefaultPayAccountActivity and pass the
                        // list. One or zero accounts open PayMethodActivity with isMultAccount set
                        // to false.
                        if (response.getContent().getAccountList().size() > 1) {
                            Intent intent = new Intent(context, DefaultPayAccountActivity.class);
                            intent.putExtra("accountList", response.getContent().getAccountList());
                            context.startActivity(intent);
                            // This calls the overridden finish(), so a ticked checkbox also sends
                            // the push-status request on this path.
                            CreditcardPopActivity.this.finish();
                        } else {
                            Intent intent = new Intent(context, PayMethodActivity.class);
                            intent.putExtra("isMultAccount", false);
                            context.startActivity(intent);
                            CreditcardPopActivity.this.finish();

                        }
                    }
                }

                return false;
            }

            @Override
            public boolean onError(boolean hasResponse, Object error) {
                // On error nothing happens and the popup stays open.
                return false;
            }
        });
    }

    @Override
    public void finish() {
        // The request is sent and its response is ignored, and the activity closes without waiting
        // for it.
        if (isSelected) { // 不再提醒
            CreditcardPushStatusRequest request = new CreditcardPushStatusRequest();
            request.setCode(code);
            request.setPushStatus(0);
            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<CreditcardPushStatusResponse>>() {
                @Override
                public boolean onResponse(HttpMapiResponse<CreditcardPushStatusResponse> response) {
                    return false;
                }

                @Override
                public boolean onError(boolean hasResponse, Object error) {
                    return false;
                }
            });
        }
        super.finish();
        // Zero animations remove the window transition when the popup closes.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onBackPressed() {
        // Back is routed through finish() so the checkbox choice is applied here too.
        finish();
    }

    @Override
    public boolean isCancelWhenQuit() {
        return false;
    }
}
