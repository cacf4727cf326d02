/*
 * Shows the rental-car account: the balance, the gift card amount and whether a payment password
 * has been set, all loaded with RcarAccountRequest. onCreate finds the views, starts the load and
 * registers with EventBus. Each PayRefreshEvent then triggers another load, and onDestroy
 * unregisters. The success callback fills the text views and stores pwdStatus, mobile and tips.
 * Taps on the password row or arrow use pwdStatus to open RcarVerifyCodeActivity (status 0) or
 * RcarVerifyOldPasswordActivity (status 1), passing mobile. Both the title back button and the
 * system back press set RESULT_OK before finishing.
 */
package com.lorvalix.utcar.usercenter.rcaraccount;

import de.greenrobot.event.EventBus;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarAccountRequest;
import com.lorvalix.utcar.usercenter.rcaraccount.mapi.RcarAccountResponse;

import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.MonitorManager;
import unnamed.PayRefreshEvent;
import com.ixratia.ucar.pilot.R;

/**
 * 租车账户页面
 */

public class RcarAccountActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Static hook passed to each PatchProxy.proxy call. A method returns without running its body
     * when that call reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView balanceText;       // 租车余额
    private TextView giftcardText;       // 礼品卡
    private TextView passwordStatusText; // 密码状态显示
    private ImageView passwordTipsIcon; // 密码提示图标
    private RelativeLayout passwordLayout;   // 修改密码布局
    private ImageView arrowRight;       // 右侧箭头图标

    private String mobile;      // 租车手机号
    private String tips;        // 密码提示

    // 密码是否设置，0-未设置 1-已设置
    private int pwdStatus = -1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17619, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rcar_account_activity);
        // The views must be found before loadAccountInfo, because its success callback writes
        // straight into balanceText, giftcardText and the password views.
        initViews();
        loadAccountInfo();
        // Pairs with the unregister in onDestroy; while registered, a PayRefreshEvent reaches
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17620, new Class[0], void.class).isSupported) {
            return;
        }
        initTitle(getString(R.string.wallet_rcar_account));
        balanceText = (TextView) findViewById(R.id.rcar_account_balance_value);
        giftcardText = (TextView) findViewById(R.id.rcar_valuecard_value);
        passwordStatusText = (TextView) findViewById(R.id.rcar_set_password);
        passwordTipsIcon = (ImageView) findViewById(R.id.password_tips);
        // The tips icon, the password row and the arrow all send their taps to this activity's
        // onClick, which tells them apart by view id.
        passwordTipsIcon.setOnClickListener(this);
        passwordLayout = (RelativeLayout) findViewById(R.id.password_layout);
        passwordLayout.setOnClickListener(this);
        arrowRight = (ImageView) findViewById(R.id.arrow_right);
        arrowRight.setOnClickListener(this);

        findViewById(R.id.back_title).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 17628, new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                // Matches onBackPressed, so the calling screen gets RESULT_OK whichever way the
                // user leaves.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    private void loadAccountInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17621, new Class[0], void.class).isSupported) {
            return;
        }
        MapiClient.sendRequest(RcarAccountActivity.this, new RcarAccountRequest(), new MapiCallback<HttpMapiResponse<RcarAccountResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onFailed(boolean success, Object errorObj) {
                // A failed request changes nothing, so the fields keep the values from the last
                // successful load, or the layout defaults.
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<RcarAccountResponse> response) {
                // For a boolean callback, a supported proxy call supplies the return value itself.
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 17630, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A null response or null content returns false and leaves every field untouched.
                if (response != null && response.getContent() != null) {
                    balanceText.setText(response.getContent().getMemberAvailableMoney());
                    giftcardText.setText(response.getContent().getGiftcardAmount());
                    pwdStatus = response.getContent().getPayPwdStatus();
                    // Only 0 and 1 change the label and icon; any other status, such as the
                    // initial -1, leaves them as they were.
                    if (pwdStatus == 0) {
                        passwordStatusText.setText(getString(R.string.wallet_rcar_set_password));
                        passwordTipsIcon.setVisibility(View.VISIBLE);
                    } else if (pwdStatus == 1){
                        passwordStatusText.setText(getString(R.string.wallet_rcar_modify_password));
                        passwordTipsIcon.setVisibility(View.GONE);
                    }

                    // Stored for later: mobile is passed to the password screens and tips feeds
                    // showPasswordTips.
                    mobile = response.getContent().getMobile();
                    tips = response.getContent().getTips();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17622, new Class[0], void.class).isSupported) {
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onClick(View view) {
        // Example: a tap on the arrow after a load that returned status 1 skips the fast-click
        // guard and starts RcarVerifyOldPasswordActivity with the stored mobile.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17623, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // Taps that DeviceUtils.isFastClick flags are dropped entirely.
        if (!DeviceUtils.isFastClick()) {
            int viewId = view.getId();
            if (viewId == R.id.password_tips) {
                showPasswordTips();
            } else if (viewId == R.id.password_layout || viewId == R.id.arrow_right) {
                // While pwdStatus is still -1 because no load has succeeded, taps on the password
                // row or the arrow do nothing.
                if (pwdStatus == 0) {// 设置密码
                    Intent setPasswordIntent = new Intent(this, RcarVerifyCodeActivity.class);
                    setPasswordIntent.putExtra("mobile", mobile);
                    startActivity(setPasswordIntent);
                    // Only the set-password path records a monitor event; the modify path records
                    // none.
                    MonitorManager.getInstance().recordSimpleEvent(context, "ZCZH_set_rcar_password");
                } else if (pwdStatus == 1) { // 修改密码
                    Intent modifyPasswordIntent = new Intent(this, RcarVerifyOldPasswordActivity.class);
                    modifyPasswordIntent.putExtra("mobile", mobile);
                    startActivity(modifyPasswordIntent);
                }
            }
        }
    }

    private void showPasswordTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17624, new Class[0], void.class).isSupported) {
            return;
        }
        // A null or empty tips, for example before the first successful load, means a tap on the
        // icon shows no dialog.
        if (!TextUtils.isEmpty(tips)) {
            DialogParams params = DialogParams.oneTitleOneBtn(tips, getString(R.string.action_iknow));
            CommonAlertDialog dialog = new CommonAlertDialog();
            // The callback is empty, so the single button only closes the dialog.
            dialog.show(RcarAccountActivity.this, params, new DialogCallback() {
                @Override
                public void onButtonClick(int which) {
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17625, new Class[0], void.class).isSupported) {
            return;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * EventBus delivers PayRefreshEvent here on the main thread, so the reload can update views
     * directly; RcarConfirmPasswordActivity posts this event after it submits a password.
     */
    public void onEventMainThread(PayRefreshEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 17626, new Class[]{PayRefreshEvent.class}, void.class).isSupported) {
            return;
        }
        loadAccountInfo();   // 设置密码后，重新加载
    }
}
