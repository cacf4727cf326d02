/*
 * Shows the recharge-success screen. It reads the pay type, amount and optional gift extras, shows
 * the matching logo and a trimmed amount, then reports a success event with the type mapped to a
 * tag. A prompt to open the system settings appears only while notifications are off. Clicking it
 * sets jumpedToSettings, so the next onResume rechecks the setting, records whether it was turned
 * on and hides or keeps the prompt. Leaving by the title back button or the back key goes through
 * finishAndNotify, which for some fromWhere values posts a CloseRechargeEvent on the default
 * EventBus before finishing.
 */
package com.lorvalix.businesscomponent.pay.common.result;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.businesscomponent.pay.common.mode.UCarPayType;
import com.lorvalix.sdk.Sdk;

import java.util.HashMap;

import unnamed.CloseRechargeEvent;
import unnamed.MonitorManager;
import com.ixratia.ucar.pilot.R;
import unnamed.RechargeTracker;

/**
 * 充值成功的页面
 */
public class PayResultSuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView privilegeName;
    private TextView privilegeValue;
    private ImageView logoIv;
    private TextView moneyTv;
    private RelativeLayout privilegeLayout;

    private String money;
    /**
     * Read from the "fromWhere" extra with a default of 0; only the values 1, 3 and 4 make
     * finishAndNotify post the close event.
     */
    private int fromWhere;

    private LinearLayout launchMessageNotifySettingLayout;
    /**
     * 已经跳转到系统设置
     */
    private boolean jumpedToSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result_success_layout);
        initView();
        initData();

    }

    /**
     * 根据支付类型上报
     */
    private static void reportRechargeSuccess(int payType, String money) {
        // Pay types with no case, including -1 when the extra is missing, keep this empty tag and
        // are still reported.
        String rechargeType = "";

        switch (payType) {
            case 1:
            case 3:
            case 16:
                rechargeType = "CZ_zfb";
                break;
            case 2:
            case 15:
                rechargeType = "CZ_wx";
                break;
            case 4:
                rechargeType = "CZ_jd";
                break;
            case 5:
                rechargeType = "CZ_yhk";
                break;
            case 8:
                rechargeType = "CZ_xyk";
                break;
            case 9:
                rechargeType = "CZ_ysf";
                break;
            case 10:
                rechargeType = "CZ_paypal";
                break;
            case 12:
                rechargeType = "CZ_android";
                break;
            case 13:
                rechargeType = "CZ_cmbbank";
                break;
            case 17:
                rechargeType = "CZ_best_pay";
                break;
            default:
                break;
        }

        // money may be null here when payType was not positive, because initData reads the amount
        // only in that branch; HashMap stores the null value as given.
        HashMap<String, String> params = new HashMap<>();
        params.put("recharge_Type", rechargeType);
        params.put("recharge_Amount", money);
        MonitorManager.getInstance().recordEventValue(Sdk.getApplication(), "CZ_cz_success", params);
        // Runs on every call, whatever the pay type.
        RechargeTracker.getInstance().trackShow();
    }

    /**
     * 初始化View
     */
    public void initView() {
        findViewById(R.id.back_title).setOnClickListener(this);
        logoIv = findViewById(R.id.logo_iv);
        moneyTv = findViewById(R.id.money_tv);
        privilegeLayout = findViewById(R.id.privilege_layout);
        privilegeName = findViewById(R.id.privilege_name);
        privilegeValue = findViewById(R.id.privilege_value);
        launchMessageNotifySettingLayout = findViewById(R.id.launch_message_notify_setting_layout);
        findViewById(R.id.launch_message_notify_setting).setOnClickListener(this);
        // Checked once at creation; a later change is picked up only in onResume after a visit to
        // settings.
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            launchMessageNotifySettingLayout.setVisibility(View.VISIBLE);
            MonitorManager.getInstance().recordSimpleEvent(this, "XQ_czcg_kqshow");
        } else {
            launchMessageNotifySettingLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化Data
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            int payType = intent.getIntExtra("pay_type", -1);
            int innerPayType = intent.getIntExtra("sub_pay_type", -1);
            String gift = intent.getStringExtra("privilegeName");
            String award = intent.getStringExtra("privilegeValue");
            fromWhere = intent.getIntExtra("fromWhere", 0);

            initTitle(R.string.pay_recharge_success);

            // The gift row stays in its layout-defined state unless both name and value are
            // non-empty.
            if (!TextUtils.isEmpty(gift) && !TextUtils.isEmpty(award)) {
                privilegeLayout.setVisibility(View.VISIBLE);
                privilegeName.setText(gift);
                privilegeValue.setText(award);
            }
            if (payType > 0) {
                logoIv.setImageResource(UCarPayType.getLogoId(payType, innerPayType));
                money = intent.getStringExtra("money");
                if (!TextUtils.isEmpty(money)) {
                    try {
                        // For example, "50.00" parses to 50.0, integerMoney is 50 and the
                        // difference 0 is below 0.0001, so "50" is shown; "50.5" leaves 0.5, so
                        // the original text is shown.
                        double parsedMoney = Double.valueOf(money);
                        int integerMoney = (int)parsedMoney;
                        //去除金额的小数点部分
                        if (parsedMoney - integerMoney >= 0.0001){
                            moneyTv.setText(money);
                        }else {
                            moneyTv.setText(integerMoney + "");
                        }
                    } catch (NumberFormatException npe) {
                        npe.printStackTrace();
                        moneyTv.setText(money);
                    }

                }
                if (payType == 3 || payType == 16) {
                    findViewById(R.id.ali_custom_layout).setVisibility(View.VISIBLE);
                }
            }
            // Runs for every intent; a non-positive pay type reaches it with an empty tag and a
            // null amount.
            reportRechargeSuccess(payType, money);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.back_title) {
            finishAndNotify();
        } else if (id == R.id.launch_message_notify_setting) {
            MonitorManager.getInstance().recordSimpleEvent(PayResultSuccessActivity.this, "XQ_czcg_kqclick");
            jumpedToSettings = true;
            // Opens the general system settings screen, not a notification-specific page.
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            startActivity(intent);
        }
    }

    private void finishAndNotify(){
        if (fromWhere == 1 || fromWhere == 3 || fromWhere == 4) {
            EventBus.getDefault().post(new CloseRechargeEvent());
        }
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // finishAndNotify runs after the default back handling, so the close event is still posted
        // for fromWhere 1, 3 or 4.
        finishAndNotify();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a return from the settings page records an event; ordinary resumes leave the prompt
        // as it is.
        if (jumpedToSettings) {
            if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                MonitorManager.getInstance().recordSimpleEvent(PayResultSuccessActivity.this, "XQ_czcg_wkqjl");
                launchMessageNotifySettingLayout.setVisibility(View.VISIBLE);
            } else {
                MonitorManager.getInstance().recordSimpleEvent(PayResultSuccessActivity.this, "XQ_czcg_kqjl");
                launchMessageNotifySettingLayout.setVisibility(View.GONE);
            }
            jumpedToSettings = false;
        }
    }
}
