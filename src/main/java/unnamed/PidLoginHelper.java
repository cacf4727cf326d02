/*
 * Drives login with an identity-certificate result and, when the answer says the identity is not
 * bound, the follow-up phone-binding step. Credentials live in static fields shared across calls:
 * loginWithPid stores its arguments and sends them, and an unbound answer saves the returned
 * certData. bindPid then sends that certData with the phone details, and a successful bind calls
 * loginWithPid again with nulls to reuse the cache. A successful login clears the cache, installs
 * the account in the app and returns to the main screen. Both methods send nothing unless the
 * context is a BaseActivity.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.account.login.activity.GjAuthBindInputPhoneActivity;
import com.lorvalix.businesscomponent.account.login.activity.JumpGjAuthActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthPidBindRequest;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthPidBindResponse;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthPidLoginRequest;
import com.lorvalix.businesscomponent.account.login.mapi.auth.AuthPidLoginResponse;
import com.orhanobut.logger.Logger;

public class PidLoginHelper {

    /**
     * Shared between loginWithPid and bindPid and cleared only by clearCache, so the values
     * persist across screens until a login succeeds.
     */
    public static String idCardAuthData = null;
    public static String certPwdData = null;
    public static String bizSeq = null;
    public static String certData = null;
    /**
     * Held so the dialog's own button handler can dismiss it and release the reference.
     */
    private static AlertDialog myDialog = null;

    // Empty arguments keep the previously cached values, so a retry after binding can pass nulls.
    public static void loginWithPid(final Context context, String idCardAuthData, String certPwdData, String bizSeq, String certData) {
        if(!TextUtils.isEmpty(idCardAuthData)){
            PidLoginHelper.idCardAuthData = idCardAuthData;
        }
        if(!TextUtils.isEmpty(certPwdData)){
            PidLoginHelper.certPwdData = certPwdData;
        }
        if(!TextUtils.isEmpty(bizSeq)){
            PidLoginHelper.bizSeq = bizSeq;
        }
        // Requests need a BaseActivity; with any other context the cache is updated but nothing is
        // sent.
        if(context instanceof BaseActivity){
            final BaseActivity activity = (BaseActivity) context;

            AuthPidLoginRequest request = new AuthPidLoginRequest();
            request.setBizSeq(PidLoginHelper.bizSeq);
            // certData always comes from the cache, which only the unbound branch of a login
            // response fills.
            request.setCertData(PidLoginHelper.certData);
            request.setIdCardAuthData(PidLoginHelper.idCardAuthData);
            request.setCertPwdData(PidLoginHelper.certPwdData);

            MapiClient.sendRequest(activity, request, new MapiCallback<HttpMapiResponse<AuthPidLoginResponse>>() {

                @Override
                public boolean onSuccess(HttpMapiResponse<AuthPidLoginResponse> response) {
                    try {
                        AuthPidLoginResponse result = response.getContent();
                        // A true bind result completes login; false leads to the phone-binding
                        // screen.
                        if (result.getBindResult()) {
                            // The cache is cleared first so a later login starts without stale
                            // identity data.
                            PidLoginHelper.clearCache();

                            Account account = new Account();
                            account.name = response.getContent().getName();
                            account.tel = response.getContent().getTel();
                            account.id = String.valueOf(response.getContent().getId());
                            account.picUrl = response.getContent().getPicUrl();
                            account.renbetoIsCompany = response.getContent().getRenbetoIsCompany();
                            if (response.getContent().getRenbetoBusinessPayType() != null) {
                                account.renbetoBusinessPayType = response.getContent().getRenbetoBusinessPayType();
                            }
                            // The country code is fixed to 86 rather than read from the response.
                            account.countryCode = "86";

                            SnackBarHelper.showText(activity, activity.getString(R.string.login_success), true, new boolean[]{true});
                            // Closing the verification and certification pages is best-effort: a
                            // failure is only printed and login continues.
                            try {
                                JVerificationInterface.dismissLoginAuthActivity();
                                CertifyManager.getInstance().dismissPages();
                                CertifyManager.getInstance().clearState();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // App-wide login state is set before the broadcast is sent, so
                            // receivers of login_refresh see the new account.
                            PilotApp app = PilotApp.getInstance();
                            app.setAccount(account);
                            app.setUserImageUrl(account.picUrl);
                            app.setLogin(true);
                            app.setLastLogin(2);
                            app.setRenbetoIsCompany(account.renbetoIsCompany);
                            app.setRenbetoBusinessPayType(account.renbetoBusinessPayType);
                            Intent intent = new Intent("login_refresh");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
                            Logger.d("login success");
                            PromotionManager.getInstance().clearPromotions();
                            PromotionManager.getInstance().clearPromotionCaches();
                            PromotionManager.getInstance().refreshPromotions();
                            MonitorManager.getInstance().recordSimpleEvent(activity, "DL_success");
                            if (!TextUtils.isEmpty(response.getContent().getTel())) {
                                PrefsStore.putString("user_tel_title", response.getContent().getTel());
                            }
                            // CLEAR_TOP brings an existing main activity forward and removes the
                            // activities above it in the task.
                            Intent intent1 = new Intent();
                            intent1.setClassName(activity, "com.ixratia.home.activity.MainActivity");
                            intent1.putExtra("goHomeType",6);
                            intent1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(intent1);
                            // Any caller waiting on the login flow is notified with an empty
                            // Intent before LoginFlow is cleared.
                            if (LoginFlow.resultCallback != null) {
                                LoginFlow.resultCallback.onResult(new Intent());
                                LoginFlow.clear();
                            }
                        } else {
                                // Not bound yet: keep the cert data and ask for a phone number to bind.
                                PidLoginHelper.certData = result.getCertData();
                                GjAuthBindInputPhoneActivity.start(context);
                        }

                        // These finish calls run after either branch, so the calling screen closes
                        // whether login completed or binding started.
                        if (context instanceof LoginInputVertifyCodeActivity) {
                            activity.setResult(Activity.RESULT_OK);
                            activity.hideInputMethod();
                            activity.finish();
                        }

                        if (context instanceof JumpGjAuthActivity) {
                            activity.finish();
                        }


                    } catch (Exception e) {
                        // Any exception during handling, e.g. a null content, is only printed, and
                        // the callback still returns false.
                        e.printStackTrace();
                    }
                    return false;
                }

                @Override
                public boolean onError(boolean isMapiError, Object errorInfo) {
                    if(context instanceof JumpGjAuthActivity){
                        // The JumpGjAuthActivity closes 300 ms after an error rather than at once,
                        // posted on the activity's handler.
                        activity.handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        }, 300);
                    }
                    // The code-entry screen reports RESULT_OK even on error, as it does on
                    // success.
                    if (context instanceof LoginInputVertifyCodeActivity) {
                        activity.setResult(Activity.RESULT_OK);
                        activity.hideInputMethod();
                        activity.finish();
                    }
                    return false;
                }

                @Override
                public boolean showProgress() {
                    return true;
                }
            });
        }
    }

    /**
     * Relies on an earlier unbound login answer for certData; without one the request carries
     * null. flag, countryCode and verifyCode pass straight into the request.
     */
    public static void bindPid(final Context context, String flag, String countryCode, String verifyCode) {
        if(context instanceof BaseActivity){
            final BaseActivity activity = (BaseActivity) context;

            AuthPidBindRequest request = new AuthPidBindRequest();
            request.setFlag(flag);
            request.setCountryCode(countryCode);
            request.setVerifycode(verifyCode);
            request.setCertData(certData);

            MapiClient.sendRequest(activity, request, new MapiCallback<HttpMapiResponse<AuthPidBindResponse>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<AuthPidBindResponse> response) {
                    AuthPidBindResponse result = response.getContent();

                    // A successful bind retries login with nulls so the cached identity data is
                    // reused; a false result shows the phone-bound dialog instead.
                    if(result.getResult()){
                        PidLoginHelper.loginWithPid(activity, null, null, null, null);
                    }else{
                        PidLoginHelper.showPhoneBoundDialog(context);
                    }
                    return false;
                }

                @Override
                public boolean onError(boolean isMapiError, Object errorInfo) {
                    return true;
                }

                @Override
                public boolean showProgress() {
                    return true;
                }
            });
        }
    }

    /**
     * Resets every cached credential; called after a successful login.
     */
    public static void clearCache(){
        PidLoginHelper.idCardAuthData = null;
        PidLoginHelper.certPwdData = null;
        PidLoginHelper.bizSeq = null;
        PidLoginHelper.certData = null;
    }

    public static void showPhoneBoundDialog(final Context context) {
        // One message and one button: the text says the phone number is already bound to another
        // identity and offers login by phone number.
        DialogParams params = DialogParams.oneTitleOneBtn("手机号已被其他身份认证绑定,可通过手机号登录解绑原身份认证后继续绑定", "手机号登录");
        myDialog = new CommonAlertDialog().show(context, params, new DialogCallback() {
            @Override
            public void onButtonClick(int buttonId) {
                // Dismisses the dialog and drops the static reference so the finished dialog is
                // not kept.
                if (null != myDialog) {
                    myDialog.dismiss();
                    myDialog = null;
                }
                // Only the code-entry screen is closed, with RESULT_OK; other contexts stay open.
                if (context instanceof LoginInputVertifyCodeActivity) {
                    final BaseActivity activity = (BaseActivity) context;
                    activity.setResult(Activity.RESULT_OK);
                    activity.hideInputMethod();
                    activity.finish();
                }
            }
        });
    }
}
