/*
 * An account log-off screen that fills in the user's phone number, avatar and level from a
 * UserDetailEntry passed in the intent extra "info", then loads the log-off tips from the server.
 * The tip layout and the log-off button are made visible only when that tips response carries
 * content. Pressing the button opens a confirm dialog, and confirming sends the log-off request. A
 * status of 1 logs the user out and opens the success screen; a status of 0 opens the failure
 * screen with the server's reasons and the user's online service URL.
 */
package com.lorvalix.utcar.usercenter.vip.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.biz.mode.UserDetailEntry;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.utcar.usercenter.vip.mapi.logoff.AccountLogOffRequest;
import com.lorvalix.utcar.usercenter.vip.mapi.logoff.AccountLogOffResponse;
import com.lorvalix.utcar.usercenter.vip.mapi.logofftip.AccountLogOffTipReqeust;
import com.lorvalix.utcar.usercenter.vip.mapi.logofftip.AccountLogOffTipResponse;

import java.util.ArrayList;

import unnamed.CommonAlertDialog;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.PrefsStore;
import com.ixratia.ucar.pilot.R;
import unnamed.StringUtils2;

public class AccountLogOffActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout tipLayout;
    private TextView accountNumberText;
    private ImageView userHeadImage;
    private ImageView levelImage;
    /**
     * Kept after loadUserInfo because requestLogOff later reads onlineServiceUrl from it; it is
     * null when no "info" extra was passed.
     */
    private UserDetailEntry userDetailEntry;
    private LinearLayout tipItemContainer;
    private TextView tipDescText;
    private Button logOffButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initViews, since every findViewById there reads from it.
        this.setContentView(R.layout.activity_member_info_cancel_layout);

        initViews();

        // Runs after initViews because it writes into the views found there.
        loadUserInfo();
    }

    /**
     * Clears any earlier rows and inflates one row per tip, so an empty list leaves the container
     * blank.
     */
    private void showTipList(ArrayList<String> tipList) {
        if (tipItemContainer == null) {
            return;
        }

        tipItemContainer.removeAllViews();

        for (int i = 0; i < tipList.size(); i++) {
            RelativeLayout relativeLayout = (RelativeLayout) View.inflate(this, R.layout.log_off_item_layout, null);
            TextView txt = relativeLayout.findViewById(R.id.log_off_tip_item);
            txt.setText(tipList.get(i));
            tipItemContainer.addView(relativeLayout);
        }
    }

    private void loadUserInfo() {
        // The phone number is formatted first and prefixed with the country code only when that
        // code is non-empty and not "86". For example, a countryCode of "852" gives "+852 "
        // followed by the formatted number.
        userDetailEntry = (UserDetailEntry) getIntent().getSerializableExtra("info");
        if (userDetailEntry != null) {
            String localAccount = StringUtils2.formatPhoneNumber(userDetailEntry.tel);
            String countryCode = userDetailEntry.countryCode;
            if (!TextUtils.isEmpty(countryCode) && !"86".equals(countryCode)) {
                localAccount = "+" + userDetailEntry.countryCode + " " + localAccount;
            }
            accountNumberText.setText(localAccount);

            // A picUrl that is empty or the literal text "null" counts as no picture; the avatar
            // then comes from sex, with 1 giving the man icon and any other value the woman icon.
            if (!TextUtils.isEmpty(userDetailEntry.picUrl) && !"null".equals(userDetailEntry.picUrl)) {
                Sdk.getLocationService().loadImageSized(userDetailEntry.picUrl, userHeadImage, 200, 200);
            } else {
                if (userDetailEntry.sex == 1) {
                    userHeadImage.setImageResource(R.drawable.icon_passenger_man);
                } else {
                    userHeadImage.setImageResource(R.drawable.icon_passenger_woman);
                }
            }

            setLevelIcon(userDetailEntry.grade);
        }

        // Tips are requested even when no user entry was passed, so the tip list and button can
        // still appear.
        requestLogOffTips();
    }

    private void requestLogOffTips() {
        AccountLogOffTipReqeust accountLogOffTipReqeust = new AccountLogOffTipReqeust();

        MapiClient.sendRequest(this, accountLogOffTipReqeust, new MapiCallback<HttpMapiResponse<AccountLogOffTipResponse>>() {

            @Override
            public boolean onResponse(HttpMapiResponse<AccountLogOffTipResponse> accountLogOffTipResponseHttpMapiResponse) {
                // A missing response or content leaves the tip layout and button at whatever
                // visibility the layout gave them.
                if (accountLogOffTipResponseHttpMapiResponse == null || accountLogOffTipResponseHttpMapiResponse.getContent() == null) {
                    return false;
                }
                tipLayout.setVisibility(View.VISIBLE);
                logOffButton.setVisibility(View.VISIBLE);
                showTipList(accountLogOffTipResponseHttpMapiResponse.getContent().getTipList());
                tipDescText.setText(accountLogOffTipResponseHttpMapiResponse.getContent().getDesc());
                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                return false;
            }
        });
    }

    /**
     * Shows the back arrow, sets the title, and looks up every view the later methods write into.
     */
    private void initViews() {
        ImageView imageBack = findViewById(R.id.back_title);
        imageBack.setVisibility(View.VISIBLE);
        imageBack.setOnClickListener(this);
        initTitle(R.string.myuser_edit_info_acount_cancel);

        Button logOffButton = findViewById(R.id.log_off_btn);
        logOffButton.setOnClickListener(this);

        tipLayout = findViewById(R.id.log_off_tip_layout);
        tipItemContainer = findViewById(R.id.add_tip_layout);

        accountNumberText = findViewById(R.id.account_log_off_number);
        tipDescText = findViewById(R.id.acount_log_off_tip_tv);
        userHeadImage = findViewById(R.id.account_log_off_user_head);
        levelImage = findViewById(R.id.account_log_off_level_iv_personal);

        // The button is looked up into a local variable and copied to the field only at the end,
        // so the tips callback can make it visible.
        this.logOffButton = logOffButton;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_title) {
            finish();
        } else if (v.getId() == R.id.log_off_btn) {
            // In this dialog the left button confirms the log-off and the right button only
            // reconsiders, the reverse of the usual cancel-left, confirm-right order.
            DialogParams dialogParams = DialogParams.oneTitleTwoBtn(getString(R.string.account_log_off_dialog_desc), getString(R.string.account_log_off_confirm), getString(R.string.account_log_off_reconsider));
            new CommonAlertDialog().show(this, dialogParams, new DialogCallback() {
                @Override
                public void onLeftButtonClick(int requestId) {
                    requestLogOff();
                }

                @Override
                public void onRightButtonClick(int requestId) {
                    // 暂不取消，所以不用处理
                }
            });
        }
    }

    /**
     * Grades 1 to 4 each map to their own card drawable; any other grade leaves the image
     * unchanged.
     */
    private void setLevelIcon(int grade) {
        if (levelImage == null) {
            return;
        }

        switch (grade) {
            case 1:
                levelImage.setImageResource(R.drawable.my_user_puka);
                break;
            case 2:
                levelImage.setImageResource(R.drawable.my_user_yinka);
                break;
            case 3:
                levelImage.setImageResource(R.drawable.my_user_jinka);
                break;
            case 4:
                levelImage.setImageResource(R.drawable.my_user_baijinka);
                break;
        }
    }

    /**
     * The request runs with a progress indicator, because isShowProgress returns true.
     */
    private void requestLogOff() {
        AccountLogOffRequest request = new AccountLogOffRequest();
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<AccountLogOffResponse>>() {
            @Override
            public boolean isShowProgress() {
                return true;
            }

            @Override
            public boolean onResponse(HttpMapiResponse<AccountLogOffResponse> accountLogOffResponseHttpMapiResponse) {
                if (accountLogOffResponseHttpMapiResponse == null || accountLogOffResponseHttpMapiResponse.getContent() == null) {
                    return false;
                }

                // Only status 1 and status 0 open another screen; any other status, or empty
                // content, leaves the user on this screen.
                int status = accountLogOffResponseHttpMapiResponse.getContent().getStatus();
                if (status == 1) {
                    PilotApp.getInstance().logout();
                    // The saved "user_tel_title" is set to empty text along with the logout, so it
                    // is not kept for the next session.
                    PrefsStore.putString("user_tel_title", "");
                    Intent intent = new Intent(AccountLogOffActivity.this, AccountLogOffSuccessActivity.class);
                    intent.putExtra("log_off_suc_desc", accountLogOffResponseHttpMapiResponse.getContent().getDesc());
                    AccountLogOffActivity.this.startActivity(intent);
                } else if (status == 0) {
                    Intent intent = new Intent(AccountLogOffActivity.this, AccountLogOffFailActivity.class);
                    intent.putExtra("log_off_fail_desc", accountLogOffResponseHttpMapiResponse.getContent().getDesc());
                    intent.putExtra("log_off_fail_list", accountLogOffResponseHttpMapiResponse.getContent().getFailMsgList());
                    // The failure screen gets a null service URL when no user entry was passed in.
                    intent.putExtra("online_service_url", userDetailEntry != null ? userDetailEntry.onlineServiceUrl : null);
                    AccountLogOffActivity.this.startActivity(intent);
                }

                return false;
            }

            @Override
            public boolean onFailure(boolean b, Object o) {
                return false;
            }
        });
    }
}
