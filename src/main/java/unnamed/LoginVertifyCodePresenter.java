/*
 * Runs a login screen that takes a phone number and country code and switches between code login
 * (loginMode 2) and password login (loginMode 1). A submit click checks the network, then
 * checkAuth asks the server about the number. A true result opens a dialog leading to
 * LoginAuthenticateActivity. Otherwise proceedByLoginMode either sends an SMS code through
 * reportAndSendCode and requestSmsVerifyCode, or calls checkSecretLogin, which picks the password
 * screen or requestVerifyCode with type 1 or 4. Follow-up screens use request code 2000, whose
 * RESULT_OK finishes the host; code 10001 returns a chosen country.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.login.activity.LoginAuthenticateActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputSecretCodeActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.login.activity.SelectPhoneActivity;
import com.lorvalix.businesscomponent.account.login.mapi.auth.CheckAuthHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.auth.CheckAuthHttpResponse;
import com.lorvalix.businesscomponent.account.login.mapi.secretlogincheck.SecretLoginCheckHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.secretlogincheck.SecretLoginCheckHttpResponse;
import com.lorvalix.businesscomponent.account.login.mapi.secretvertifycode.SecretValidateCodeHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.verifycodework.VerifyCodeHttpRequest;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

/**
 * The host must be a BaseActivity whose application is a PilotApp; the country picker click also
 * casts it to LoginVertifyCodeActivity.
 */
public class LoginVertifyCodePresenter<V extends UserInfoView> extends BasePresenter<V> {
    static { initJoinPoints(); }

    /**
     * When PatchProxy reports a call as supported through this redirect, the method returns before
     * its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    private Context context;
    private BaseActivity activity;

    private boolean isFirst = true; 
    /**
     * 2 is code login and 1 is password login, as the click comments state; readIntent replaces it
     * from the isSecret extra, and initView and readIntent also accept 3.
     */
    private int loginMode =  2;

    /**
     * Set to 1 or 4 by checkSecretLogin just before requestVerifyCode, which sends it and forwards
     * it as vertifyStatus.
     */
    private int verifyType;
    /**
     * Forwarded to every follow-up screen; replaced when SelectPhoneActivity returns a country or
     * setCountryCodeInfo is called.
     */
    private UCarCountryCode countryCodeInfo;

    /**
     * Read from the intent in readIntent; when true, leaving by back also brings the main screen
     * forward with CLEAR_TOP.
     */
    public boolean fromChangePhone = false;

    PilotApp app = null;

    public LoginVertifyCodePresenter(BaseActivity activity) {
        super(activity);
        this.activity = activity;
        this.context = activity;
        countryCodeInfo = new UCarCountryCode();

        // Defaults to 86, so screens launched before any country is picked still receive a code.
        countryCodeInfo.countryCode = "86";
        app = (PilotApp) activity.getApplicationContext();
    }

    public void onClick(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 5868,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }
        // Created before the try so that the finally block tracks every click, including ones cut
        // short by a fast tap or a missing connection.
        JoinPoint joinPoint = Factory.makeJP(joinPointOnClick, this, this, Conversions.intObject(id));
        try {
            if (DeviceUtils.isFastClick()) return;
            if (id == R.id.back_title) {
                onBackPressed();
            } else if (id == R.id.tv_login_title_btn) {
                if (isViewAttached()) {
                    // Toggles the mode: 2 becomes 1 with submit enabled, 1 becomes 2 with submit
                    // disabled, and any other mode, such as 3, is left as it is.
                    if (loginMode == 2) { //从验证码变成密码登录
                        // Switching to password mode also stores newlogin as false, the same flag
                        // the close-tip click clears.
                        PrefsStore.putBoolean("newlogin", false); //已经点击过使用切换登录方式就不再显示新功能提示
                        loginMode = 1;
                        getView().setSubmitEnabled(true);
                    } else if (loginMode == 1) { //此时应该从密码变成 验证码登录
                        loginMode = 2;
                        getView().setSubmitEnabled(false);
                    }
                }
            } else if (id == R.id.tv_login_submit) {
                if (!ConnectivityUtils.isNetworkConnected()) {
                    getView().showMessage(context.getString(R.string.network_response_error), false);
                    return;
                }
                // The number pre-check runs before both the code step and the password step.
                checkAuth();

            } else if (id == R.id.tv_login_citycode) {
                // Request code 10001 marks the country picker result that onActivityResult reads.
                Intent intent = new Intent(context, SelectPhoneActivity.class);
                ((LoginVertifyCodeActivity) context).startActivityForResult(intent, 10001);
            } else if (id == R.id.iv_close_new_tip) {
                PrefsStore.putBoolean("newlogin", false); //已经点击过使用切换登录方式就不再显示新功能提示
                if (isViewAttached()) {
                    getView().setProgressVisible(false);
                }
            }
        } finally {
            ClickEventTracker.getInstance().trackClick(joinPoint);
        }
    }

    private void checkAuth() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5869, new Class[0], void.class).isSupported) {
            return;
        }
        // Spaces are removed, so "138 0000 0000" is sent as "13800000000"; the final local is also
        // captured by the dialog callback below.
        final String userName = getView().getUserName().replace(" ", "");
        CheckAuthHttpRequest request = new CheckAuthHttpRequest();
        String cityCode = getView().getCityCode();
        request.setMobile(userName);
        request.setCountryCode(cityCode);
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<CheckAuthHttpResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<CheckAuthHttpResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        5882, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response != null && response.getContent() != null) {

                    // A true result stops the normal login path; the dialog's right button opens
                    // LoginAuthenticateActivity with the stripped number and country code, and its
                    // left button does nothing.
                    if(response.getContent().getResult()){

                        DialogParams dialogParams = DialogParams.oneTitleTwoBtn(
                                activity.getString(R.string.login_phone_num_pre_check_not_allow_tip),
                                activity.getString(R.string.action_cancel),
                                activity.getString(R.string.login_phone_num_pre_check_go_verify));

                        new CommonAlertDialog().show(activity, dialogParams, new DialogCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onLeftButtonClick(int where) {
                            }

                            @Override
                            public void onRightButtonClick(int where) {
                                if (PatchProxy.proxy(new Object[]{new Integer(where)}, this, changeQuickRedirect, false,
                                        5883, new Class[]{int.class}, void.class).isSupported) {
                                    return;
                                }
                                Intent intent = new Intent(context, LoginAuthenticateActivity.class);
                                intent.putExtra("mobile", userName);
                                intent.putExtra("countryCode", cityCode);
                                activity.startActivity(intent);
                            }
                        });

                    } else {
                        // Only a false result moves on to the mode-specific step; a null response
                        // or content does nothing.
                        proceedByLoginMode();
                    }
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isNetworkError, Object errorEntity) {
                return false;
            }

            @Override
            public boolean shouldShowLoading() {
                return true;
            }
        });


    }

    private void proceedByLoginMode(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5870, new Class[0], void.class).isSupported) {
            return;
        }
        if(isViewAttached()) {
            // Inputs are cleared before either branch runs.
            getView().clearInputs();
        }
        // Any mode other than 1 or 2 sends nothing.
        if (loginMode == 2) {
            reportAndSendCode(); //验证码登录
        } else if (loginMode == 1) { // 密码登录需要先查看用户是否已经登录过
            checkSecretLogin();
        }
    }

    /**
     * 密码登录需要先查看用户是否已经登录过
     */
    private void checkSecretLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5871, new Class[0], void.class).isSupported) {
            return;
        }
        if (isViewAttached()) {
            SecretLoginCheckHttpRequest request = new SecretLoginCheckHttpRequest();
            // Sends the stripped number and the stored device id; the reply's hasLogin and
            // hasSetPassword flags choose the next step.
            request.setMobile(getView().getUserName().replace(" ", ""));
            request.setDeviceToken(DeviceInfo.getStoredDeviceId());

            MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<SecretLoginCheckHttpResponse>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<SecretLoginCheckHttpResponse> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                            5884, new Class[]{HttpMapiResponse.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (response != null && response.getContent() != null) {
                        SecretLoginCheckHttpResponse content = response.getContent();
                        // Each pair of flags reaches exactly one branch: both true opens the
                        // password screen, no password leads to type 1, and a password without
                        // hasLogin leads to type 4.
                        if(content.hasLogin && content.hasSetPassword){ //密码登录
                            Intent intent = new Intent(context, LoginInputSecretCodeActivity.class);
                            intent.putExtra("inputMode", 1);
                            // The number is forwarded as typed, spaces included, unlike the
                            // stripped number sent in requests.
                            intent.putExtra("username", getView().getUserName());
                            intent.putExtra("countryCodeInfo", countryCodeInfo);
                            ((BaseActivity) context).startActivityForResult(intent, 2000);
                        } else if (!content.hasSetPassword) { //之前没有设置过密码需要设置密码
                            verifyType = 1;
                            requestVerifyCode();
                        } else if (content.hasSetPassword && !content.hasLogin) { //设置了密码但是没有在这台机器登录过需要验证短信登录
                            verifyType = 4;
                            requestVerifyCode();
                        }
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean isNetworkError, Object errorEntity) {
                    return false;
                }

                @Override
                public boolean shouldShowLoading() {
                    return true;
                }
            });
        }
    }

    private void requestVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5872, new Class[0], void.class).isSupported) {
            return;
        }
        if (isViewAttached()) {
            SecretValidateCodeHttpRequest request = new SecretValidateCodeHttpRequest();
            // The country code here comes from the view, not from countryCodeInfo.
            request.setCountryCode(getView().getCityCode());
            request.setMobile(getView().getUserName().replace(" ", ""));
            request.setType(verifyType);

            MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<?> response) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                            5885, new Class[]{HttpMapiResponse.class}, boolean.class);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // A plain String body becomes the message; any other content, or empty text,
                    // falls back to the generic success string.
                    String msg = "";
                    if(response != null && response.getContent() != null){
                        if (response.getContent() instanceof String) {
                            msg = response.getContent().toString();
                        }
                    }
                    if(TextUtils.isEmpty(msg)){
                        msg =  context.getString(R.string.get_authcode_success);
                    }

                    if (isViewAttached()) {
                        getView().showMessage(msg, true);
                    }

                    isFirst = false; //短信验证码已发
                    Intent intent = new Intent(context, LoginInputVertifyCodeActivity.class);
                    intent.putExtra("loginStatus", loginMode);
                    intent.putExtra("vertifyStatus", verifyType);
                    intent.putExtra("username", getView().getUserName());
                    // isFirst was set to false just above, so this extra is always false on this
                    // path.
                    intent.putExtra("isFirst", isFirst);
                    intent.putExtra("countryCodeInfo", countryCodeInfo);
                    ((BaseActivity) context).startActivityForResult(intent, 2000);
                    return false;
                }

                @Override
                public boolean onFailure(boolean isNetworkError, Object errorEntity) {
                    return false;
                }

                @Override
                public boolean shouldShowLoading() {
                    return true;
                }
            });
        }
    }

    /**
     * 获取登录短信验证码
     */
    private void reportAndSendCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5873, new Class[0], void.class).isSupported) {
            return;
        }
        // First sends and resends are recorded as different events; isFirst changes only in the
        // success callbacks.
        if (isFirst) { //首次发送验证码
            MonitorManager.getInstance().recordSimpleEvent(context, "DL_hdyzm");
        } else { //重新获取验证码
            MonitorManager.getInstance().recordSimpleEvent(context, "DL_zchdyzm");
        }
        if (isViewAttached()) {
            requestSmsVerifyCode();
        }
    }

    /**
     * 初始化View的显示和规则
     */
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5874, new Class[0], void.class).isSupported) {
            return;
        }
        if (isViewAttached()) {
            showCountryCode();
            showUserTel();

            // Uses the same mapping as readIntent: only password mode 1 starts with submit
            // enabled.
            if (loginMode == 2) {
                getView().setSubmitEnabled(false);

            } else if (loginMode == 1) {
                getView().setSubmitEnabled(true);

            }else if (loginMode == 3) {
                getView().setSubmitEnabled(false);

            }
        }
    }

    public void showUserTel(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5875, new Class[0], void.class).isSupported) {
            return;
        }
        // The stored number, with an empty default, is passed to the view's showCityError;
        // showCountryCode passes the stored country code to showGeneralError in the same way.
        String tel = PrefsStore.getString(
                "user_tel_title",
                "");
        getView().showCityError( tel);
    }

    public void showCountryCode(){
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5876, new Class[0], void.class).isSupported) {
            return;
        }
        String countryCode =  PrefsStore.getString(
                "user_tel_countrycode_title", "");
        getView().showGeneralError(countryCode);
    }

    /**
     * 从服务器获取短信验证码
     */
    private void requestSmsVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5877, new Class[0], void.class).isSupported) {
            return;
        }
        // Unlike SecretValidateCodeHttpRequest, this request takes its type as the string "1".
        final VerifyCodeHttpRequest request = new VerifyCodeHttpRequest();
        request.setMobile(getView().getUserName().replace(" ", ""));
        request.setType("1");
        request.setCountryCode(getView().getCityCode());
        MapiClient.execute(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<?> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false,
                        5886, new Class[]{HttpMapiResponse.class}, boolean.class);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                String msg = "";
                if(response != null && response.getContent() != null){
                    if (response.getContent() instanceof String) {
                        msg = response.getContent().toString();
                    }
                }
                if(TextUtils.isEmpty(msg)){
                    msg =  context.getString(R.string.get_authcode_success);
                }

                if (isViewAttached()) {
                    getView().showMessage(msg, true);
                }

                // isFirst becomes false before it is put in the intent, so the next screen
                // receives false.
                isFirst = false; //第一次获取过验证码
                Intent intent = new Intent(context, LoginInputVertifyCodeActivity.class);
                intent.putExtra("loginStatus", loginMode);
                intent.putExtra("username", getView().getUserName());
                intent.putExtra("isFirst", isFirst);
                intent.putExtra("countryCodeInfo", countryCodeInfo);
                ((BaseActivity) context).startActivityForResult(intent, 2000);
                return false;
            }

            @Override
            public boolean onFailure(boolean isNetworkError, Object errorEntity) {
                return true;
            }

            @Override
            public boolean shouldShowLoading() {
                return true;
            }
        });
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false,
                5878, new Class[]{int.class, int.class, Intent.class}, void.class).isSupported) {
            return;
        }
        // Results that arrive after the view has detached are ignored.
        if(isViewAttached()) {
            if (resultCode == Activity.RESULT_OK && requestCode == 10001) {
                // The picker returns a UCarCountryCode in the country extra; it replaces
                // countryCodeInfo, and a code of 86 is shown as "+86".
                countryCodeInfo = (UCarCountryCode) data.getSerializableExtra("country");
                getView().setCityCode("+" + countryCodeInfo.countryCode);
                getView().showNameError(getView().getUserName());
            } else if (resultCode == Activity.RESULT_OK && requestCode == 2000) {
                ((BaseActivity)context).finish();
            }
        }
    }

    /**
     * 传递进来的 UC 国家 code 类
     */
    public void setCountryCodeInfo(UCarCountryCode countryCodeInfo) {
        this.countryCodeInfo = countryCodeInfo;
    }

    public void readIntent(Intent intent){
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 5879, new Class[]{Intent.class},
                void.class).isSupported) {
            return;
        }
        if(intent != null) {
            // isSecret defaults to 2, so an intent without it selects code login.
            loginMode = intent.getIntExtra("isSecret", 2);
            fromChangePhone = intent.getBooleanExtra("from_change_phone",false);
            if (loginMode == 2) {
                getView().setSubmitEnabled(false);

            } else if (loginMode == 1) { //密码登录
                getView().setSubmitEnabled(true);
            } else if (loginMode == 3) {
                getView().setSubmitEnabled(false);
            }
        }
    }

    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5880, new Class[0], void.class).isSupported) {
            return;
        }
        // Any pending login-flow callback is told about the cancel and cleared before the screen
        // closes.
        if (LoginFlow.resultCallback != null) {
            LoginFlow.resultCallback.onCancel();
            LoginFlow.clear();
        }

        // The instanceof checks let a host of another type skip hiding the keyboard and finishing.
        if (context instanceof LoginVertifyCodeActivity) {
            ((LoginVertifyCodeActivity) context).hideInputMethod();
        }
        if(fromChangePhone){
            // 切机结束后 回到首页
            Intent intent = new Intent();
            // The main screen is named by a string. With CLEAR_TOP, if it is already in the task,
            // the activities above it are removed.
            intent.setClassName(context, "com.ixratia.home.activity.MainActivity");
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }
        if(context instanceof LoginVertifyCodeActivity) {
            ((LoginVertifyCodeActivity) context).finish();
        }
    }

    /**
     * This field has no initializer, so the value that initJoinPoints sets from the earlier static
     * block is kept.
     */
    private static JoinPoint.StaticPart joinPointOnClick;
    private static void initJoinPoints() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5881, new Class[0], void.class).isSupported) {
            return;
        }
        Factory jpf = new Factory("LoginVertifyCodePresenter.java", LoginVertifyCodePresenter.class);
        joinPointOnClick = jpf.makeSJP("method-execution", jpf.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.login.presenter.LoginVertifyCodePresenter", "int", "id", "", "void"), 70);
    }
}
