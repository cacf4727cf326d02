/*
 * Shows the result of a real-name certification and reports it back through the shared LoginFlow
 * callback. initData picks one of three layouts from the isSuccess extra and
 * LoginFlow.startedFromPage. The first is a rent-car success page that starts a five-second
 * JumpCountDownTimer. The second is a success page with the masked name, ID type and number, plus
 * a menu item that sends a cancel-certification request after confirmation. The third is a failure
 * page with the server's message and a retry button. The rent-car button, the back key and the
 * timer's finish each pass a result or a cancel to LoginFlow.resultCallback when it is set, clear
 * LoginFlow, and finish the activity.
 */
package com.lorvalix.businesscomponent.account.certificate.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import com.lorvalix.base.view.MoreWidget;
import com.lorvalix.businesscomponent.account.certificate.mapi.certificate.CancelCertificationRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.certificate.CancelCertificationResponse;
import com.lorvalix.businesscomponent.account.certificate.mode.CertificationUserMode;

import unnamed.AuthCodeTimer;
import unnamed.CancelCertificationFailDialog;
import unnamed.CommonAlertDialog;
import unnamed.DeviceUtils;
import unnamed.DialogCallback;
import unnamed.DialogParams;
import unnamed.LoginFlow;
import unnamed.MapiCallback;
import unnamed.MapiClient;
import unnamed.R2;

/**
 * 认证结果页
 *
 */


public class CertificationResultActivity extends BaseActivity implements View.OnClickListener, AuthCodeTimer.CountdownListener {

    /**
     * Passed to each PatchProxy.proxy call in this activity; when a call reports isSupported, the
     * method returns at once, with the proxy's result where the method has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private RelativeLayout rentCarSuccessLayout;
    private RelativeLayout utcarSuccessLayout;
    private RelativeLayout failureLayout;
    /**
     * Copied from LoginFlow.startedFromPage in initData; it selects the rent-car success layout
     * and decides whether the back key reports a cancel or a result.
     */
    private boolean isRentCar;
    /**
     * Certification details from the "cerMode" extra; when it is null, the name, type, number and
     * error message all stay unset.
     */
    private CertificationUserMode certificationUserMode;
    private String accountName;
    private String accountTypeName;
    private String identityCard;
    private boolean isSuccess;
    private String errorMsg;
    private TextView certificateNameView;
    private TextView certificateTypeView;
    private TextView certificateNumView;
    private TextView failureMsgView;
    private TextView rentCarStatusView;
    /**
     * Auto-jump timer, created only on the rent-car success path and set to null by clear.
     */
    private JumpCountDownTimer jumpTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5476, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R2.Layout.activity_certification_result);
        // initViews must run before initData, which sets visibility and text on the views that
        // initViews looks up.
        initViews();
        initData();
    }

    /**
     * 获取数据
     */
    private void initData() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5477, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = getIntent();
        isRentCar = LoginFlow.startedFromPage;
        certificationUserMode = (CertificationUserMode) intent.getSerializableExtra("cerMode");
        isSuccess = intent.getBooleanExtra("isSuccess", false);
        // isSuccess defaults to false when the extra is absent, so a missing flag leads to the
        // failure layout; the failure branch handles both values of isRentCar.
        if (isSuccess && isRentCar) {
            rentCarSuccessLayout.setVisibility(View.VISIBLE);
            startJumpTimer();
        } else if (isSuccess && !isRentCar) {
            utcarSuccessLayout.setVisibility(View.VISIBLE);
            if (certificationUserMode != null) {
                accountName = certificationUserMode.realName;
                accountTypeName = certificationUserMode.identityTypeDesc;
                identityCard = certificationUserMode.identityCard;
            }
            // With a null mode these views get null text, and maskName(null) yields an empty
            // string.
            certificateTypeView.setText(accountTypeName);
            certificateNumView.setText(identityCard);
            certificateNameView.setText(maskName(accountName));
            initTitleMore();
            // The cancel entry is added to the title menu only on this path; choosing it opens the
            // confirm dialog.
            addTitleMoreItem(R2.Drawable2.certification_cancel, getString(R2.String.cer_cancel), new MoreWidget.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;
                @Override
                public void callback() {
                    if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5489, new Class[]{}, Void.TYPE).isSupported) {
                        return;
                    }
                    showCancelDialog();
                }
            });
        } else {
            failureLayout.setVisibility(View.VISIBLE);
            if (certificationUserMode != null) {
                errorMsg = certificationUserMode.errorMsg;
            }
            // An empty or missing message leaves failureMsgView with whatever text the layout
            // gives it.
            if (!TextUtils.isEmpty(errorMsg)) {
                failureMsgView.setText(errorMsg);
            }
        }
    }

    /**
     * 初始化View
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5478, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        ((ImageView) findViewById(R2.Id.back_title)).setOnClickListener(this);
        ((TextView) findViewById(R2.Id.base_title)).setText("实名认证");
        rentCarSuccessLayout = (RelativeLayout) findViewById(R2.Id.fl_rentcar_success_layout);
        ((TextView) findViewById(R2.Id.tv_rent_car_btn)).setOnClickListener(this);
        rentCarStatusView = (TextView) findViewById(R2.Id.tv_rent_car_status);
        utcarSuccessLayout = (RelativeLayout) findViewById(R2.Id.fl_utcar_success_layout);
        certificateNameView = (TextView) findViewById(R2.Id.tv_ucar_certificate_name);
        certificateTypeView = (TextView) findViewById(R2.Id.tv_ucar_certificate_type);
        certificateNumView = (TextView) findViewById(R2.Id.tv_ucar_certificate_num);
        failureLayout = (RelativeLayout) findViewById(R2.Id.fl_utcar_failure_retry_layout);
        failureMsgView = (TextView) findViewById(R2.Id.tv_certification_failure_msg);
        ((TextView) findViewById(R2.Id.tv_certification_retry)).setOnClickListener(this);
    }

    /**
     * 显示取消实名认证的弹框
     */
    private void showCancelDialog() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5479, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The left button is the cancel action and only runs the default handling; the right
        // button is confirm and sends the cancel request.
        DialogParams dialogParams = DialogParams.oneTitleTwoBtn(
                getString(R2.String.cer_cancel_dialog_title),
                getString(R2.String.action_cancel),
                getString(R2.String.confirm)
        );
        CommonAlertDialog dialog = new CommonAlertDialog();
        dialog.show(this, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onLeftButtonClick(int tag) {
                if (PatchProxy.proxy(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, 5490, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onLeftButtonClick(tag);
            }

            @Override
            public void onRightButtonClick(int tag) {
                if (PatchProxy.proxy(new Object[]{new Integer(tag)}, this, changeQuickRedirect, false, 5491, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                cancelCertification();
            }
        });
    }

    /**
     * 取消实名认证
     */
    private void cancelCertification() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5480, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        CancelCertificationRequest request = new CancelCertificationRequest();
        MapiClient.sendRequest(this, request, new MapiCallback<HttpMapiResponse<CancelCertificationResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public boolean onResponse(HttpMapiResponse<CancelCertificationResponse> response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5492, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                // A null response or null content is ignored, and the page stays open.
                if (response == null || response.getContent() == null) return false;
                CancelCertificationResponse certificationResponse = response.getContent();
                int resCode = certificationResponse.getResCode();
                // resCode 1 counts as success: show a toast, return RESULT_OK to the caller and
                // close. Any other code shows the server's error message in a dialog and keeps the
                // page open.
                if (resCode == 1) {
                    showToast(getString(R2.String.cer_cancel_success), true);
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    showErrorDialog(certificationResponse.getErrorMsg());
                }

                return false;
            }

            @Override
            public boolean onError(boolean isSessionInvalid, Object resObj) {
                // Network errors take no action in this callback.
                return false;
            }
        });
    }

    /**
     * 取消实名认证失败弹出框
     */
    private void showErrorDialog(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 5481, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        new CancelCertificationFailDialog().show(this, msg);
    }


    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5482, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Taps that DeviceUtils.isFastClick flags are dropped, so a quick double tap cannot report
        // the result or start the retry page twice.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        int id = view.getId();
        if (id == R2.Id.tv_rent_car_btn) {
            // Reports success with an empty Intent, clears the shared flow state, and stops the
            // timer so onCountdownFinished cannot report a second time; the page closes even when
            // no callback is set.
            if (LoginFlow.resultCallback != null) {
                LoginFlow.resultCallback.onResult(new Intent());
                LoginFlow.clear();
                clear();
            }
            finish();
        } else if (id == R2.Id.tv_certification_retry) {
            // Retry opens CertificationInfoActivity and closes this page, leaving LoginFlow as it
            // is.
            Intent intent = new Intent();
            intent.setClass(context, CertificationInfoActivity.class);
            context.startActivity(intent);
            finish();
        } else if (id == R2.Id.back_title) {
            onBackPressed();
        }
    }

    /**
     * 按过手机的后退按钮实现的功能
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5483, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The back key maps the three layouts onto the callback. Rent-car success reports
        // onCancel, other success returns the mode in the "cerMode" extra through onResult, and
        // failure reports onCancel. LoginFlow is cleared after each report, and the page always
        // finishes.
        if (isSuccess) {
            if (LoginFlow.resultCallback != null) {
                if (isRentCar) {
                    LoginFlow.resultCallback.onCancel();
                    clear();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("cerMode", certificationUserMode);
                    LoginFlow.resultCallback.onResult(intent);
                }
                LoginFlow.clear();
            }
        } else {
            if (LoginFlow.resultCallback != null) {
                LoginFlow.resultCallback.onCancel();
                LoginFlow.clear();
                clear();
            }
        }
        finish();
    }

    /**
     * 开始倒计时
     */
    public void startJumpTimer() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5484, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Runs five seconds with one-second ticks; this activity is passed as the
        // CountdownListener, so onCountdownFinished runs when the timer ends.
        jumpTimer = new JumpCountDownTimer(this, 5 * 1000, 1000);
        rentCarStatusView.setTextColor(getResources().getColor(R2.Color2.color_999999));
        jumpTimer.setTipView(rentCarStatusView);
        jumpTimer.start();
    }


    /**
     * Cancels the timer and drops it; a second call finds no timer and does nothing.
     */
    public void clear() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5485, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        if (jumpTimer != null) {
            jumpTimer.cancel();
            jumpTimer = null;
        }
    }

    @Override
    public void onDestroy() {
        // Stopping the timer here keeps onCountdownFinished from reporting and finishing after the
        // activity is destroyed.
        clear();
        super.onDestroy();
    }

    /**
     * 倒计时结束后回传结果并关闭页面
     */
    @Override
    public void onCountdownFinished() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5486, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Reports success with an empty Intent, as the rent-car button does; without a callback
        // the page still closes.
        if (LoginFlow.resultCallback != null) {
            LoginFlow.resultCallback.onResult(new Intent());
            LoginFlow.clear();
        }
        finish();
    }

    /**
     * Nothing happens at thirty seconds; with the five-second timer started here, onTick never
     * reaches that value.
     */
    @Override
    public void onThirtySecondsLeft() {
    }

    /**
     * 用户姓名脱敏
     */
    private String maskName(String realName) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{realName}, this, changeQuickRedirect, false, 5487, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Keeps the first char and replaces each remaining one with an asterisk: "ABC" becomes
        // "A**", a one-char name is shown unchanged, and null or empty input gives an empty
        // string.
        StringBuilder name = new StringBuilder();
        if (!TextUtils.isEmpty(realName)) {
            name.append(realName.substring(0, 1));
            if (realName.length() > 1) {
                int len = realName.length() - 1;
                for (int i = 0; i < len; i++) {
                    name.append("*");
                }
            }
        }
        return name.toString();
    }

    /**
     * CountDownTimer that writes the remaining seconds into a tip view on each tick and notifies
     * its listener at thirty seconds left and at the end; isCounting is true from the first tick
     * until onFinish.
     */
    public class JumpCountDownTimer extends CountDownTimer {
        private AuthCodeTimer.CountdownListener callback;
        public boolean isCounting;
        private TextView tipView;
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public JumpCountDownTimer(AuthCodeTimer.CountdownListener callback, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.callback = callback;
        }

        /**
         * Disables the tip view while the countdown runs; onFinish enables it again only when no
         * callback is set.
         */
        public void setTipView(TextView tipView) {
            if (PatchProxy.proxy(new Object[]{tipView}, this, changeQuickRedirect, false, 5493, new Class[]{TextView.class}, Void.TYPE).isSupported) {
                return;
            }
            this.tipView = tipView;
            tipView.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (PatchProxy.proxy(new Object[]{new Long(millisUntilFinished)}, this, changeQuickRedirect, false, 5494, new Class[]{long.class}, Void.TYPE).isSupported) {
                return;
            }
            // Integer division rounds down, so 4,999 ms left is shown as 4.
            long seconds = millisUntilFinished / 1000;
            isCounting = true;
            String completeText = String.valueOf(seconds) + "秒后页面将自动跳转";
            if (tipView != null) {
                tipView.setText(completeText);
            }
            if (seconds == 30 && callback != null) {
                callback.onThirtySecondsLeft();
            }
        }

        @Override
        public void onFinish() {
            if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5495, new Class[]{}, Void.TYPE).isSupported) {
                return;
            }
            // With a callback set, the listener decides what happens next; otherwise the tip view
            // is re-enabled, which requires setTipView to have been called.
            isCounting = false;
            if (callback != null) {
                callback.onCountdownFinished();
            } else {
                tipView.setEnabled(true);
            }
        }

    }
}
