/*
 * Runs the password step of a phone-number login screen. It turns the view's clicks into
 * navigation or into one of three requests: password login, set-or-reset password, or change
 * password. On a successful login it stores the account and routes the user onward. Before submit,
 * the hosting activity supplies loginType, vertifyStatus, username, country info and the
 * validation code through the setters. Login requests first wait on LocationRequester for
 * coordinates, with the app config's stored position as a fallback, and only then go out through
 * MapiClient. After login, the static LoginFlow flags choose between the home screen and a
 * bind-status check that can lead to account binding or real-name certification.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.account.bind.activity.AccountBindActivity;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.recommendbind.RecommendBindHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.recommendbind.RecommendBindHttpResponce;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputSecretCodeActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginSecretCodeSettingActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.login.mapi.secretlogin.SecretForgetOrSetLoginHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.secretlogin.SecretLoginHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.secretlogin.SecretLoginHttpResponse;
import com.lorvalix.businesscomponent.account.login.mapi.secretmodifypassword.SecretModifyPasswordHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.secretmodifypassword.SecretModifyPasswordHttpResponse;
import com.lorvalix.businesscomponent.account.login.mapi.secretvertifycode.SecretValidateCodeHttpRequest;
import com.lorvalix.businesscomponent.biz.web.CommonWebActivity;
import com.orhanobut.logger.Logger;

/**
 * The presenter casts its context back to LoginInputSecretCodeActivity and BaseActivity to finish
 * the screen, set results and hide the keyboard, so it must be built with that activity.
 */
public class LoginInputSecretCodePresenter<V extends LoginFormView> extends BasePresenter<V> {

    /**
     * This is the same object as the BaseActivity given to the constructor, kept as a Context for
     * intents, strings and broadcasts.
     */
    private Context context;

    /**
     * Selects the flow variant. With 2, the back button opens the password-setting screen and
     * submit calls modifyPassword. The values 1 and 3 are copied into the set-or-reset request's
     * type field. requestVerifyCode forces it to 3 before asking for a code.
     */
    private int vertifyStatus;
    /**
     * Stays true until a validation code has been sent successfully once; it picks which
     * monitoring event the forget-password click records.
     */
    private boolean isFirst = true;
    /**
     * Flipped by the eye icon; every flip is passed on to the view through setLoading.
     */
    private boolean passwordVisible = true;

    /**
     * Gives the web domain for the service page and stores the account and login state after a
     * successful login.
     */
    private PilotApp app = null;

    /**
     * The phone number as the activity passed it, spaces included; it is forwarded unchanged to
     * the code-entry screen.
     */
    private String username;

    /**
     * Code from an earlier verification step; only the set-or-reset request carries it.
     */
    private String validatecode;

    /**
     * When non-null, its countryCode overwrites the countryCode field before each login request,
     * and its JSON form is saved to prefs after login. sendValidateCode reads it without a null
     * check, so it must be set before the forget-password click.
     */
    private UCarCountryCode countryInfo;

    /**
     * A value of 1 makes submit send a plain password login and 2 makes it set, reset or change
     * the password; any other value makes submit do nothing once the password passes the check.
     */
    private int loginType;

    /**
     * The username with every space removed, sent as the mobile field; only setUsername assigns
     * it.
     */
    private String mobile;

    /**
     * Filled only by copying from countryInfo. While it is empty, request.countryCode stays unset
     * and the stored account falls back to "86".
     */
    private String countryCode;

    /**
     * The application object is cast to PilotApp; the code relies on the app class being PilotApp.
     */
    public LoginInputSecretCodePresenter(BaseActivity context) {
        super(context);
        this.context = context;
        app = (PilotApp) context.getApplicationContext();
    }

    public void onClick(int id) {
        // A click inside the fast-click window is dropped, so a double tap cannot send two
        // requests or start two screens.
        if (DeviceUtils.isFastClick()) {
            return;
        }
        if (id == R.id.back_title) {
            ((LoginInputSecretCodeActivity) context).hideInputMethod();
            // Going back with status 2 returns to password setting; otherwise it returns to the
            // code-request screen in secret mode (isSecret 1). The current screen is finished in
            // both cases.
            Intent intent;
            if (vertifyStatus == 2) {
                intent = new Intent(context, LoginSecretCodeSettingActivity.class);
            } else {
                intent = new Intent(context, LoginVertifyCodeActivity.class);
                intent.putExtra("isSecret", 1);
            }
            context.startActivity(intent);
            ((LoginInputSecretCodeActivity) context).finish();
        } else if (id == R.id.iv_password_secret) {
            // This only tracks the visibility state and reports it to the view as true or false;
            // masking the field is left to the view.
            if (passwordVisible) {
                passwordVisible = false;
                getView().setLoading(false);
            } else {
                passwordVisible = true;
                getView().setLoading(true);
            }

        } else if (id == R.id.iv_password_delete) {
            // Clearing the field calls showError with an empty string, and only while a view is
            // attached.
            if (isViewAttached()) {
                ((LoginFormView) getView()).showError("");
            }
        } else if (id == R.id.iv_edit_num) {
            // This branch and the resend branch below open the same screen with isSecret 1.
            // CLEAR_TOP means that if that screen is already in the task, the screens above it are
            // closed instead of a new copy being stacked.
            Intent intent = new Intent();
            intent.putExtra("isSecret", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, LoginVertifyCodeActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.tv_tel_has_send) {
            Intent intent = new Intent();
            intent.putExtra("isSecret", 1);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, LoginVertifyCodeActivity.class);
            context.startActivity(intent);
        } else if (id == R.id.back_title_right) {
            Intent intent = new Intent();
            // The top-right action sends isSecret 2, which the comment below marks as the
            // change-password entry.
            intent.putExtra("isSecret", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.setClass(context, LoginVertifyCodeActivity.class);
            context.startActivity(intent);
            //修改密码
        } else if (id == R.id.tv_user_login_pwd_submit) {
            // The password is read through the view's getPhoneNumber and defaults to empty with no
            // view attached. If containsChineseOrSpace returns true, a fixed message is shown and
            // nothing is sent.
            String password = "";
            if (isViewAttached()) {
                password = ((LoginFormView) getView()).getPhoneNumber();
            }
            if (!StringUtils2.containsChineseOrSpace(password)) {
                // A loginType of 2 splits on vertifyStatus: 2 changes an existing password, and
                // any other status runs the set-or-reset login that also signs the user in.
                if (loginType == 1) {
                    requestSecretLogin();
                } else if (loginType == 2) {
                    if (vertifyStatus == 2){
                        modifyPassword();
                    }else {
                        requestForgetOrSetLogin();
                    }
                }
            } else {
                ((LoginFormView) getView()).showMessage("\u5bc6\u7801\u4e0d\u80fd\u5305\u542b\u4e2d\u6587\u6216\u7a7a\u683c", false);
            }
        } else if (id == R.id.tv_user_login_forget_pwd) {
            // The code request is sent only with a network connection; otherwise the view shows
            // the network error string and the state is left unchanged.
            if (ConnectivityUtils.isNetworkConnected()) {
                requestVerifyCode();
            } else {
                ((LoginFormView) getView()).showMessage(context.getString(R.string.network_response_error), false);
            }
        } else if (id == R.id.login_link) {
            // Opens the service agreement in the in-app web screen. The URL is the app's web
            // domain followed by a fixed path, and the title comes from resources.
            Intent intent = new Intent(context, CommonWebActivity.class);
            intent.putExtra("forwardurl", app.getHttpWebDomain() + "/html5/car_services.html");
            intent.putExtra("title", context.getString(R.string.login_service_protocol));
            context.startActivity(intent);
        }
    }

    /**
     * Sends only the new password. On success with content, it shows the server's message, hides
     * the keyboard, reports to the LoginFlow result callback and finishes the screen. The callback
     * fires at most once because LoginFlow.clear follows it. A response with empty content returns
     * false and leaves the screen open.
     */
    private void modifyPassword() {
        if (isViewAttached()) {
            SecretModifyPasswordHttpRequest secretModifyPasswordHttpRequest = new SecretModifyPasswordHttpRequest();
            secretModifyPasswordHttpRequest.setPassword(((LoginFormView) getView()).getPhoneNumber());
            MapiClient.send(this, secretModifyPasswordHttpRequest, new MapiCallback<HttpMapiResponse<SecretModifyPasswordHttpResponse>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<SecretModifyPasswordHttpResponse> response) {
                    if (response != null && response.getContent() != null) {
                        SecretModifyPasswordHttpResponse secretModifyPasswordHttpResponse = response.getContent();

                        if (isViewAttached()) {
                            ((LoginFormView) getView()).showMessage(secretModifyPasswordHttpResponse.getSuccessMsg(), true);
                        }

                        ((LoginInputSecretCodeActivity) context).hideInputMethod();

                        // This path reports through the callback but does not go through the
                        // bind-status check the login paths use.
                        if (LoginFlow.resultCallback != null) {
                            LoginFlow.resultCallback.onResult(new Intent());
                            LoginFlow.clear();
                        }

                        ((LoginInputSecretCodeActivity) context).finish();
                        return true;
                    }
                    return false;
                }

                @Override
                public boolean onFailure(boolean cancel, Object tag) {
                    // On failure, only the view's error display is reset; the screen stays open so
                    // the user can retry.
                    if (isViewAttached()) {
                        ((LoginFormView) getView()).showError("");
                    }
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }
            });
        }
    }

    /**
     * Builds the set-or-reset request from device identifiers, the entered password, the country
     * code and the OS SDK level. On a rooted device the model and IMEI fields are left empty. The
     * request is final because the location callback fills in coordinates later and then sends it.
     */
    private void requestForgetOrSetLogin() {
        if (isViewAttached()) {
            final SecretForgetOrSetLoginHttpRequest request = new SecretForgetOrSetLoginHttpRequest();
            request.deviceToken = DeviceInfo.getStoredDeviceId(); // deviceToken
            request.password = ((LoginFormView) getView()).getPhoneNumber();
            request.mac = DeviceUtils.getWifiMacAddress(context); //Mac  地址
            request.imei = DeviceInfo.getStoredDeviceId(); // IMEI
            request.androidId = DeviceInfo.getLocationDeviceId(); // Android  设备
            request.gaodeId = AMapLocationClient.getDeviceId(PilotApp.getInstance());

            if (countryInfo != null) {
                // The code copied here also stays in the countryCode field for later requests,
                // even if countryInfo is cleared afterwards.
                countryCode = countryInfo.countryCode;
            }
            if (!TextUtils.isEmpty(countryCode)) {
                request.countryCode = countryCode;
            }

            request.version = android.os.Build.VERSION.SDK_INT;
            request.channelId = DeviceUtils.getChannelId(context);

            if (!DeviceInfo.isRooted()) {
                request.deviceModel = DeviceInfo.getBoardId();
                request.deviceNo = DeviceInfo.getImei();
            }
            // type is set only for 1 or 3, so for any other status it keeps the request class's
            // default.
            if (vertifyStatus == 3 || vertifyStatus == 1) {
                request.type = vertifyStatus;
            }
            request.validatecode = validatecode;


            // With a fix, a non-null result supplies the coordinates. A null result still sends,
            // just without them. A failed or disabled location falls back to the coordinates held
            // in the app config.
            LocationRequester.requestLocation(new LocationCallback() {
                @Override
                public void onLocated(LocationResult result) {
                    if (result != null) {
                        request.gpsLatitude = result.getLatitude();
                        request.gpsLongitude = result.getLongitude();
                    }
                    sendForgetOrSetLogin(request);
                }

                @Override
                public void onLocationFailed() {
                    sendForgetOrSetWithLocation(request);
                }

                @Override
                public void onLocationDisabled() {
                    sendForgetOrSetWithLocation(request);
                }
            });
        }
    }

    /**
     * If configHolder is null, the request goes out with no coordinates rather than waiting.
     */
    private void sendForgetOrSetWithLocation(SecretForgetOrSetLoginHttpRequest request) {
        if (PilotApp.getInstance().configHolder != null) {
            request.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
            request.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
        }
        sendForgetOrSetLogin(request);
    }

    /**
     * deviceId is set at send time so both the located and fallback paths include it. This request
     * uses the same response type as password login, and success runs the same login bookkeeping.
     */
    private void sendForgetOrSetLogin(final SecretForgetOrSetLoginHttpRequest request) {
        request.deviceId = DeviceInfo.getStoredDeviceId();
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<SecretLoginHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<SecretLoginHttpResponse> response) {
                if (response != null && response.getContent() != null) {

                    // The account's country code comes from the request, not the response. For
                    // example, with no countryInfo and an empty countryCode field the request
                    // carries none and the account gets "86".
                    Account account = new Account();
                    account.name = response.getContent().getName();
                    account.tel = response.getContent().getTel();
                    account.id = String.valueOf(response.getContent().getId());
                    String countryCode = request.countryCode;
                    if (!TextUtils.isEmpty(countryCode)) {
                        account.countryCode = countryCode;
                    } else {
                        account.countryCode = "86";
                    }

                    // The account and login flag are written to the app first. The local
                    // "login_refresh" broadcast then tells listeners in the same process.
                    app.setAccount(account);
                    app.setLogin(true);
                    app.setLastLogin(1);

                    Intent intent = new Intent("login_refresh");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    Logger.d("login success");

                    ((LoginInputSecretCodeActivity) context).setResult(Activity.RESULT_OK);

                    // Promotions are cleared, their caches dropped, and then refreshed, in that
                    // order, so the refresh starts from empty state.
                    PromotionManager.getInstance().clearPromotions();
                    PromotionManager.getInstance().clearPromotionCaches();
                    PromotionManager.getInstance().refreshPromotions();


                    // The "DL_success" event is recorded for both this path and password login, so
                    // monitoring cannot tell them apart.
                    MonitorManager.getInstance().recordSimpleEvent(context, "DL_success");

                    // 记录登陆成功之后的手机号以及国家码
                    if (!TextUtils.isEmpty(response.getContent().getTel())) {
                        // The phone is saved only when the response has one, and the country JSON
                        // only when countryInfo is set. A login without them leaves the previously
                        // stored values in place.
                        PrefsStore.putString("user_tel_title", response.getContent().getTel());
                    }
                    if (countryInfo != null) {
                        PrefsStore.putString("user_tel_countrycode_title", countryInfo.toJSONObject().toString());
                    }

                    // Unlike password login, this path shows the server's success message, and
                    // only when it is non-empty.
                    if (isViewAttached() && !TextUtils.isEmpty(response.getContent().getSuccessMsg())) {
                        ((LoginFormView) getView()).showMessage(response.getContent().getSuccessMsg(), true);
                    }

                    ((BaseActivity) context).setResult(Activity.RESULT_OK);
                    ((BaseActivity) context).hideInputMethod();

                    // If a bind flow is pending or the login started from another activity,
                    // checkBindStatus continues asynchronously and finishes the screen later.
                    // Otherwise the home activity, named by its class string, opens with
                    // goHomeType 6 and CLEAR_TOP, the result callback fires once, and this screen
                    // finishes.
                    if (LoginFlow.bindFlowPending || LoginFlow.fromActivity) {
                        checkBindStatus();
                    } else {
                        Intent mainIntent = new Intent();
                        mainIntent.setClassName(context, "com.ixratia.home.activity.MainActivity");
                        mainIntent.putExtra("goHomeType", 6);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mainIntent);
                        if (LoginFlow.resultCallback != null) {
                            LoginFlow.resultCallback.onResult(new Intent());
                            LoginFlow.clear();
                        }
                        ((BaseActivity) context).finish();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean cancel, Object tag) {
                // On failure the screen stays open with its error display reset; nothing about the
                // login state is changed.
                if (isViewAttached()) {
                    ((LoginFormView) getView()).showError("");
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * Builds the same device and location fields as the set-or-reset request, and adds the
     * space-free mobile number. It has no type or validation code. On a rooted device the model
     * and IMEI fields stay unset.
     */
    private void requestSecretLogin() {
        if (isViewAttached()) {
            final SecretLoginHttpRequest request = new SecretLoginHttpRequest();
            request.deviceToken = DeviceInfo.getStoredDeviceId(); // deviceToken
            request.password = ((LoginFormView) getView()).getPhoneNumber();
            request.mobile = mobile;
            request.mac = DeviceUtils.getWifiMacAddress(context); //Mac  地址
            request.imei = DeviceInfo.getStoredDeviceId(); // IMEI
            request.androidId = DeviceInfo.getLocationDeviceId(); // Android  设备

            request.gaodeId = AMapLocationClient.getDeviceId(PilotApp.getInstance());

            if (countryInfo != null) {
                countryCode = countryInfo.countryCode;
            }
            if (!TextUtils.isEmpty(countryCode)) {
                request.countryCode = countryCode;
            }

            request.version = android.os.Build.VERSION.SDK_INT;
            request.channelId = DeviceUtils.getChannelId(context);


            if (!DeviceInfo.isRooted()) {
                request.deviceModel = DeviceInfo.getBoardId();
                request.deviceNo = DeviceInfo.getImei();
            }

            // The same three location outcomes as the set-or-reset path, each leading to exactly
            // one send.
            LocationRequester.requestLocation(new LocationCallback() {
                @Override
                public void onLocated(LocationResult result) {
                    if (result != null) {
                        request.gpsLatitude = result.getLatitude();
                        request.gpsLongitude = result.getLongitude();
                    }
                    sendSecretLogin(request);
                }

                @Override
                public void onLocationFailed() {
                    sendSecretLoginWithLocation(request);
                }

                @Override
                public void onLocationDisabled() {
                    sendSecretLoginWithLocation(request);
                }
            });
        }
    }

    /**
     * When configHolder is null, the request is sent without any coordinates.
     */
    private void sendSecretLoginWithLocation(SecretLoginHttpRequest request) {
        if (PilotApp.getInstance().configHolder != null) {
            request.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
            request.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
        }
        sendSecretLogin(request);
    }

    /**
     * Success runs the same account, broadcast, promotion, prefs and routing steps as
     * sendForgetOrSetLogin. The difference is that it first shows the fixed login-success string
     * instead of a server message.
     */
    private void sendSecretLogin(final SecretLoginHttpRequest request) {
        request.deviceId = DeviceInfo.getStoredDeviceId();
        MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<SecretLoginHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<SecretLoginHttpResponse> response) {
                if (response != null && response.getContent() != null) {
                    if (isViewAttached()) {
                        ((LoginFormView) getView()).showMessage(context.getString(R.string.login_success), true);
                    }

                    Account account = new Account();
                    account.name = response.getContent().getName();
                    account.tel = response.getContent().getTel();
                    account.id = String.valueOf(response.getContent().getId());

                    // The fallback "86" applies when the request never received a country code
                    // from countryInfo.
                    String countryCode = request.countryCode;
                    if (!TextUtils.isEmpty(countryCode)) {
                        account.countryCode = countryCode;
                    } else {
                        account.countryCode = "86";
                    }

                    app.setAccount(account);
                    app.setLogin(true);
                    app.setLastLogin(1);

                    Intent intent = new Intent("login_refresh");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    Logger.d("login success");

                    ((LoginInputSecretCodeActivity) context).setResult(Activity.RESULT_OK);

                    PromotionManager.getInstance().clearPromotions();
                    PromotionManager.getInstance().clearPromotionCaches();
                    PromotionManager.getInstance().refreshPromotions();


                    MonitorManager.getInstance().recordSimpleEvent(context, "DL_success");

                    // 记录登陆成功之后的手机号以及国家码
                    if (!TextUtils.isEmpty(response.getContent().getTel())) {
                        PrefsStore.putString("user_tel_title", response.getContent().getTel());
                    }
                    if (countryInfo != null) {
                        PrefsStore.putString("user_tel_countrycode_title", countryInfo.toJSONObject().toString());
                    }

                    ((BaseActivity) context).setResult(Activity.RESULT_OK);
                    ((BaseActivity) context).hideInputMethod();

                    // Routing is identical to the set-or-reset path, so changes to post-login
                    // navigation need to be made in both places.
                    if (LoginFlow.bindFlowPending || LoginFlow.fromActivity) {
                        checkBindStatus();
                    } else {
                        Intent mainIntent = new Intent();
                        mainIntent.setClassName(context, "com.ixratia.home.activity.MainActivity");
                        mainIntent.putExtra("goHomeType", 6);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mainIntent);
                        if (LoginFlow.resultCallback != null) {
                            LoginFlow.resultCallback.onResult(new Intent());
                            LoginFlow.clear();
                        }
                        ((BaseActivity) context).finish();
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean cancel, Object tag) {
                if (isViewAttached()) {
                    ((LoginFormView) getView()).showError("");
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * username must be non-null because replace is called on it. For example, "138 0000 0000"
     * gives the mobile "13800000000". The view is also given setLoading(true), matching the
     * initial passwordVisible value.
     */
    public void setUsername(String username) {
        this.username = username;
        this.mobile = username.replace(" ", "");
        getView().setLoading(true);
    }


    /**
     * Any OK result from a child screen, such as the code-entry screen started with request code
     * 2000, finishes this screen with OK too. The request code is not checked, and other result
     * codes leave the screen open.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            ((BaseActivity) context).setResult(Activity.RESULT_OK);
            ((BaseActivity) context).finish();
        }
    }

    /**
     * countryInfo can be set at any time before submit; the login request reads it only when it is
     * built.
     */
    public void setCountryInfo(UCarCountryCode countryInfo) {
        this.countryInfo = countryInfo;
    }

    public void setLoginType(int loginType) {
        this.loginType = loginType;
    }

    /**
     * The first request records "DL_hdyzm" and later ones record "DL_zchdyzm". Status 3 is set
     * before sending, so the code request and the next screen both get 3.
     */
    private void requestVerifyCode() {
        if (isFirst) {
            MonitorManager.getInstance().recordSimpleEvent(context, "DL_hdyzm");
        } else {
            MonitorManager.getInstance().recordSimpleEvent(context, "DL_zchdyzm");
        }
        if (isViewAttached()) {
            vertifyStatus = 3;
            sendValidateCode();
        }

    }

    private void sendValidateCode() {
        if (isViewAttached()) {
            SecretValidateCodeHttpRequest request = new SecretValidateCodeHttpRequest();
            // countryInfo is dereferenced here without a check, and the mobile comes from
            // setUsername.
            request.setCountryCode(countryInfo.countryCode);
            request.setMobile(mobile);
            request.setType(vertifyStatus);

            MapiClient.send(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                @Override
                public boolean onSuccess(HttpMapiResponse<?> response) {
                    // The server content is shown only if it is a String. Otherwise, or if that
                    // string is empty, the default success text from resources is used.
                    String message = "";
                    if (response != null && response.getContent() != null) {
                        if (response.getContent() instanceof String) {
                            message = response.getContent().toString();
                        }
                    }

                    if (TextUtils.isEmpty(message)) {
                        message = context.getString(R.string.get_authcode_success);
                    }
                    if (isViewAttached()) {
                        ((LoginFormView) getView()).showMessage(message, true);
                    }

                    // isFirst is cleared before the extras are written, which also switches the
                    // next click's monitoring event.
                    isFirst = false;

                    // The code-entry screen gets the login mode, the status, the raw username and
                    // the country info. It starts for a result, so its OK result reaches
                    // onActivityResult and closes this screen.
                    Intent intent = new Intent(context, LoginInputVertifyCodeActivity.class);
                    intent.putExtra("loginStatus", 1);
                    intent.putExtra("vertifyStatus", vertifyStatus);
                    intent.putExtra("username", username);
                    intent.putExtra("isFirst", isFirst);
                    intent.putExtra("countryCodeInfo", countryInfo);

                    ((BaseActivity) context).startActivityForResult(intent, 2000);
                    return false;
                }

                @Override
                public boolean onFailure(boolean cancel, Object tag) {
                    return false;
                }

                @Override
                public boolean showLoading() {
                    return true;
                }
            });
        }
    }

    public void setVertifyStatus(int vertifyStatus) {
        this.vertifyStatus = vertifyStatus;
    }

    public void setValidatecode(String validatecode) {
        this.validatecode = validatecode;
    }


    /**
     * Asks the server for binding suggestions. With content, it opens the bind screen with that
     * data and finishes this one. On failure it cancels the LoginFlow callback once. silentError
     * returns true for this request.
     */
    private void requestRecommendBind() {
        MapiClient.send(this, new RecommendBindHttpRequest(), new MapiCallback<HttpMapiResponse<RecommendBindHttpResponce>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<RecommendBindHttpResponce> response) {
                if (response != null && response.getContent() != null) {
                    RecommendBindHttpResponce recommendBindHttpResponce = response.getContent();
                    Intent intent = new Intent();
                    intent.setClass(context, AccountBindActivity.class);
                    intent.putExtra("bindData", recommendBindHttpResponce);
                    context.startActivity(intent);
                    ((BaseActivity) context).finish();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean cancel, Object tag) {
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }

            @Override
            public boolean silentError() {
                return true;
            }
        });
    }

    /**
     * A real-named account reports success to the LoginFlow callback; otherwise the certification
     * screen opens. In both cases this screen finishes. On failure the callback is cancelled and
     * the screen finishes. An empty content returns false and leaves the screen open.
     */
    private void checkRealNameStatus() {
        MapiClient.send(this, new VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> response) {
                if (response != null && response.getContent() != null) {
                    if (response.getContent().getRealNamed()) {
                        if (LoginFlow.resultCallback != null) {
                            LoginFlow.resultCallback.onResult(new Intent());
                            LoginFlow.clear();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, CertificationInfoActivity.class);
                        context.startActivity(intent);
                    }
                    ((BaseActivity) context).finish();
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean cancel, Object tag) {
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                ((BaseActivity) context).finish();
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * A bound account continues in handleBoundStatus, and an unbound one goes to
     * requestRecommendBind. A failure cancels the flow and finishes the screen. This callback does
     * not override showLoading, unlike the others.
     */
    private void checkBindStatus() {
        MapiClient.send(this, new GetBindStatusHttpRequest(), new MapiCallback<HttpMapiResponse<GetBindStatusHttpResponse>>() {
            @Override
            public boolean onSuccess(HttpMapiResponse<GetBindStatusHttpResponse> response) {
                if (response != null && response.getContent() != null) {
                    if (response.getContent().bindingStatus) {
                        handleBoundStatus();
                    } else {
                        requestRecommendBind();
                    }
                    return false;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean cancel, Object tag) {
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                ((BaseActivity) context).finish();
                return false;
            }
        });
    }

    /**
     * fromActivity is checked before bindFlowPending. A login started from an activity therefore
     * reports isHaveBind true and finishes, and a pending bind flow goes on to the real-name
     * check. With neither flag set, nothing happens and the screen stays open.
     */
    private void handleBoundStatus() {
        if (LoginFlow.fromActivity) {
            if (LoginFlow.resultCallback != null) {
                Intent intent = new Intent();
                intent.putExtra("isHaveBind", true);
                LoginFlow.resultCallback.onResult(intent);
                LoginFlow.clear();
            }
            ((BaseActivity) context).finish();
        } else if (LoginFlow.bindFlowPending) {
            checkRealNameStatus();
        }
    }
}
