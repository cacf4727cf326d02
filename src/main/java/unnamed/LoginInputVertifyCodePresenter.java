/*
 * Runs the verification-code step of a phone login screen. The screen first sets the number,
 * country code, verifyMode and vertifyType, and the presenter then turns clicks into requests sent
 * through MapiClient. verifyMode picks the path: 2 logs in directly with the typed code, 1 checks
 * a secret code and opens LoginInputSecretCodeActivity, and 3 hands the code to PidLoginHelper; an
 * SMS fallback logs in after the SMS app returns. A successful login fills an Account in PilotApp,
 * broadcasts "login_refresh", then opens the main screen or continues through bind-status and
 * real-name checks driven by the static LoginFlow fields. Most methods first offer the call to
 * PatchProxy and return early when it reports the call as handled.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.biz.basedata.UCarCountryCode;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpResponse;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputSecretCodeActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.login.mapi.loginwork.LoginHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.loginwork.LoginHttpResponse;
import com.lorvalix.businesscomponent.account.login.mapi.secretvertifycode.SecretValidateCodeHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.secretvertifycode.SecretVertifyCodeHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.validcodework.ValidCodeHttpReponse;
import com.lorvalix.businesscomponent.account.login.mapi.validcodework.ValidCodeHttpRequest;
import com.lorvalix.businesscomponent.account.login.mapi.verifycodework.VerifyCodeHttpRequest;
import com.lorvalix.businesscomponent.account.login.model.VerifyCodeInfo;
import com.lorvalix.businesscomponent.account.upgrade.activity.AccountUpgradeWebActivity;
import com.orhanobut.logger.Logger;

/**
 * Presenter for one BaseActivity. Several paths cast context to LoginInputVertifyCodeActivity, so
 * the activity passed to the constructor must be of that type whenever those paths run.
 */
public class LoginInputVertifyCodePresenter<V extends AccountView> extends BasePresenter<V> {
    /**
     * Static redirect target that PatchProxy checks at the start of each method. Each anonymous
     * callback below declares its own field of the same name, which shadows this one inside the
     * callback.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cast from the activity's application context in the constructor. requestLogin writes the new
     * Account and the login flags into it.
     */
    PilotApp app = null;

    /**
     * context and activity are the same object given to the constructor; context is cast to
     * concrete activity types wherever a screen-specific call is needed.
     */
    private Context context;
    private BaseActivity activity;
    /**
     * Handler bound to the activity, used only to delay the login by 4000 ms after the SMS app
     * returns.
     */
    private BaseActivity.ActivityHandler handler;
    /**
     * username keeps the number as typed, while mobile is the same text with spaces removed by
     * setUsername, e.g. "123 4567 8901" becomes "12345678901"; all requests send mobile.
     */
    private String username;
    private String mobile;
    /**
     * Copied from countryCodeInfo just before login and the submit calls; it stays null when
     * countryCodeInfo was never set.
     */
    private String countryCode;
    /**
     * Holds the most recently shown dialog so that its own button callbacks can dismiss it; the
     * confirm and exit dialogs share this one field.
     */
    private AlertDialog myDialog;
    /**
     * Picks which monitor event a resend click records; it is cleared after any code request
     * succeeds and can be reset through setIsFirst.
     */
    private boolean isFirst = true;
    /**
     * Only the values 1, 2 and 3 are handled; any other value makes resend and confirm clicks do
     * nothing.
     */
    private int verifyMode;
    /**
     * Sent with both secret-code requests and mapped to the next screen's inputMode in
     * submitSecretVerifyCode.
     */
    private int vertifyType;
    /**
     * Created only by startCountDown and only when context is LoginInputVertifyCodeActivity;
     * cancelCountDown stops it and clears the reference.
     */
    private AuthCodeTimer countDownTimer;
    /**
     * Stored by startCountDown. The resend callbacks pass this field back into startCountDown,
     * which calls setTextColor on it, so an earlier call must have stored a real view before a
     * resend succeeds.
     */
    private TextView sendCodeView;
    /**
     * Created fresh in setUsername, filled by login and sent by requestLogin, so setUsername must
     * run before any login.
     */
    public LoginHttpRequest loginRequest;

    /**
     * Filled from the requestValidCode response; onActivityResult later logs in with its
     * verifyCode once the SMS app returns.
     */
    private VerifyCodeInfo verifyCodeInfo = new VerifyCodeInfo();
    /**
     * requestVerifyCode and requestSecretValidateCode read countryCode from it without a null
     * check, so setCountryCodeInfo must run before a resend. Other paths check it for null, and
     * the login success path saves it as JSON.
     */
    private UCarCountryCode countryCodeInfo;

    /**
     * Stores the activity, builds a handler bound to it and casts its application context to
     * PilotApp, so the application class must be PilotApp.
     */
    public LoginInputVertifyCodePresenter(BaseActivity animPureActivity) {
        super(animPureActivity);
        this.activity = animPureActivity;
        this.context = animPureActivity;
        this.handler = new BaseActivity.ActivityHandler(animPureActivity);
        this.app = (PilotApp) animPureActivity.getApplicationContext();
    }

    /**
     * Dispatches view clicks by id. A click is dropped when PatchProxy handles it or when
     * DeviceUtils.isFastClick reports a rapid repeat. Ids not listed below are ignored.
     */
    public void onViewClick(int id) {
        if (PatchProxy.proxy(new Object[]{new Integer(id)}, this, changeQuickRedirect, false, 5816, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || DeviceUtils.isFastClick()) {
            return;
        }
        if (id == R.id.back_title) {//返回箭头点击事件
            showExitDialog(context.getString(R.string.action_vertify_tip));

        } else if (id == R.id.tv_not_has_code) {//收不到验证码？..
            // The no-network message shows only while the view is attached; when it is detached,
            // the check at the next step also fails and nothing happens.
            if (!ConnectivityUtils.isNetworkConnected() && isViewAttached()) {
                getView().showMessage(context.getString(R.string.network_response_error), false);
                return;
            }
            if (isViewAttached()) {
                requestValidCode();
            }

        } else if (id == R.id.service_phone) {
            showConfirmDialog(context.getString(R.string.service_phone_call), context.getString(R.string.service_noramal_phone));

        } else if (id == R.id.service_phone_foreign) {
            showConfirmDialog(context.getString(R.string.service_phone_call), context.getString(R.string.service_foreign_phone));

        } else if (id == R.id.tv_vertify_code_status) {//重新获取验证码
            if (isViewAttached()) {
                // The first send and later resends are recorded under different event names,
                // chosen by isFirst.
                if (isFirst) {
                    MonitorManager.getInstance().recordSimpleEvent(context, "DL_hdyzm");
                } else {
                    MonitorManager.getInstance().recordSimpleEvent(context, "DL_zchdyzm");
                }
                if (!ConnectivityUtils.isNetworkConnected() && isViewAttached()) {
                    getView().showMessage(context.getString(R.string.network_response_error), false);
                    return;
                }
                // Modes 2 and 3 both ask for an ordinary code with requestVerifyCode, while mode 1
                // asks for a secret code; they differ only later in onConfirmClick.
                if (verifyMode == 2) {
                    requestVerifyCode();
                } else if (verifyMode == 1) {
                    requestSecretValidateCode();
                } else if (verifyMode == 3) {
                    requestVerifyCode();
                }
            }
        } else if (id == R.id.tv_message_code || id == R.id.tv_message) {
            // Unlike the other branches, this one calls getView() without checking that the view
            // is attached.
            getView().onSubmit();
        }
    }

    /**
     * Asks the server to send a secret validate code for mobile, country code and vertifyType. On
     * success it shows the server's text or a default message, restarts the countdown and disables
     * the button. Failure is passed back with no local handling.
     */
    private void requestSecretValidateCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {

            SecretValidateCodeHttpRequest request = new SecretValidateCodeHttpRequest();
            // Reads countryCodeInfo directly, so setCountryCodeInfo must have been called before
            // this request.
            request.setCountryCode(countryCodeInfo.countryCode);
            request.setMobile(mobile);
            request.setType(vertifyType);

            MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<?> httpMapiResponse) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 5840, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    // The message is the response content only when that content is a non-empty
                    // String; any other content type, or a null response, falls back to the
                    // get_authcode_success text.
                    String msg = "";
                    if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                        if (httpMapiResponse.getContent() instanceof String) {
                            msg = httpMapiResponse.getContent().toString();
                        }
                    }
                    if (TextUtils.isEmpty(msg)) {
                        msg = context.getString(R.string.get_authcode_success);
                    }
                    if (isViewAttached()) {
                        getView().showMessage(msg, true);
                    }
                    // These calls run even if the view was detached meanwhile; only the toast
                    // above is guarded. The button is disabled here, while requestVerifyCode
                    // leaves it alone.
                    startCountDown(sendCodeView);
                    getView().setButtonEnabled(false);
                    isFirst = false;
                    return false;
                }

                @Override
                public boolean onFailure(boolean flag, Object data) {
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
     * Greys the given view, binds it to a new timer and starts it. When context is not
     * LoginInputVertifyCodeActivity, nothing happens and the stored sendCodeView is left
     * unchanged.
     */
    public void startCountDown(TextView sendCodeView) {
        if (PatchProxy.proxy(new Object[]{sendCodeView}, this, changeQuickRedirect, false, 5818, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context instanceof LoginInputVertifyCodeActivity) {
            // 60000 ms total with 1000 ms ticks gives 60 ticks. Each call replaces countDownTimer
            // without cancelling the previous one.
            countDownTimer = new AuthCodeTimer((LoginInputVertifyCodeActivity) context, 60000, 1000);
            this.sendCodeView = sendCodeView;
            this.sendCodeView.setTextColor(context.getResources().getColor(R.color.color_999999));
            countDownTimer.bindButton(sendCodeView);
            countDownTimer.start();
        }
    }

    /**
     * Derives mobile by removing every space from username and replaces loginRequest with an empty
     * one, which drops any fields set before. A null username throws at replace.
     */
    public void setUsername(String username) {
        if (PatchProxy.proxy(new Object[]{username}, this, changeQuickRedirect, false, 5819, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.username = username;
        this.mobile = username.replace(" ", "");
        loginRequest = new LoginHttpRequest();
    }


    /**
     * Asks the server which SMS channel and message the user should send to prove ownership of
     * mobile. mobile is added only when non-empty, and the reply feeds verifyCodeInfo and sendSMS.
     */
    private void requestValidCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5820, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ValidCodeHttpRequest request = new ValidCodeHttpRequest();

        if (!TextUtils.isEmpty(mobile)) {
            request.setMobile(mobile);
        }
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<ValidCodeHttpReponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<ValidCodeHttpReponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 5847, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                ValidCodeHttpReponse content = httpMapiResponse.getContent();
                // A null content leaves verifyCodeInfo with its earlier values, so a later
                // onActivityResult could still log in with an older code.
                if (content == null) {
                    return false;
                }
                // All three fields are stored even when empty; the SMS composer opens only when
                // both the channel number and the message are non-empty.
                verifyCodeInfo.setChannelNum(content.channelNum);
                verifyCodeInfo.setVerifyCode(content.verifyCode);
                verifyCodeInfo.setVerifyCodeMsg(content.verifyCodeMsg);

                if (content != null && !TextUtils.isEmpty(content.channelNum) && !TextUtils.isEmpty(content.verifyCodeMsg)) {
                    sendSMS(content.channelNum, content.verifyCodeMsg);
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean flag, Object data) {
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * Opens the SMS app with channelNum as recipient and msg as body. The request code 10000 is
     * what onActivityResult waits for. Any failure, including a ClassCastException when context is
     * another activity type, is only printed, and the user sees nothing.
     */
    public void sendSMS(String channelNum, String msg) {
        if (PatchProxy.proxy(new Object[]{channelNum, msg}, this, changeQuickRedirect, false, 5821, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // ACTION_SENDTO with an smsto: URI targets SMS apps only; "sms_body" is the extra those
        // apps read as prefilled text.
        Intent smsIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + channelNum));
        smsIntent.putExtra("sms_body", msg);
        try {
            ((LoginInputVertifyCodeActivity) context).startActivityForResult(smsIntent, 10000);
        } catch (ActivityNotFoundException ex) {
            ex.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Handles results for the two request codes this presenter starts. resultCode is ignored in
     * both cases, so cancelling the SMS app or the secret-code screen takes the same path as
     * success.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 5822, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        // 10000 comes from sendSMS. The login is skipped when no verifyCode was stored by
        // requestValidCode.
        if (requestCode == 10000 && isViewAttached()) {
            if (verifyCodeInfo == null || TextUtils.isEmpty(verifyCodeInfo.verifyCode)) {
                return;
            }
            ((LoginInputVertifyCodeActivity) context).showLoading(true);
            // Shows loading, then logs in 4000 ms later with mobile and the code the server gave.
            // If this screen closes in the meantime, the posted task still runs.
            handler.postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5848, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    login(mobile, verifyCodeInfo.verifyCode);
                }
            }, 4000);

        } else if (requestCode == 2001 && isViewAttached()) {
            ((BaseActivity) context).setResult(Activity.RESULT_OK);
            ((BaseActivity) context).finish();
        }
    }


    /**
     * Fills loginRequest with the code and device identifiers, then asks for a location. Every
     * location outcome ends in requestLogin, so the network call starts only after the location
     * step. Both callers pass mobile as the first argument, which goes into flag.
     */
    public void login(String countryCodeAndMobile, String token) {
        if (PatchProxy.proxy(new Object[]{countryCodeAndMobile, token}, this, changeQuickRedirect, false, 5823, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        loginRequest.flag = countryCodeAndMobile;
        loginRequest.verifycode = token;
        loginRequest.mac = DeviceUtils.getWifiMacAddress(context);

        loginRequest.imei = DeviceInfo.getStoredDeviceId();
        loginRequest.androidId = DeviceInfo.getLocationDeviceId();
        loginRequest.gaodeId = AMapLocationClient.getDeviceId(PilotApp.getInstance());

        // If countryCodeInfo is null and countryCode is empty, loginRequest.countryCode keeps its
        // earlier value; the success path then falls back to "86" for the Account.
        if (countryCodeInfo != null) {
            countryCode = countryCodeInfo.countryCode;
        }
        if (!TextUtils.isEmpty(countryCode)) {
            loginRequest.countryCode = countryCode;
        }
        loginRequest.version = Build.VERSION.SDK_INT;
        loginRequest.channelId = DeviceUtils.getChannelId(context);
        // The board id and IMEI are added only when DeviceInfo reports the device as not rooted.
        if (!DeviceInfo.isRooted()) {
            loginRequest.deviceModel = DeviceInfo.getBoardId();
            loginRequest.deviceNo = DeviceInfo.getImei();
        }

        // A non-null result sets the GPS coordinates; a null result logs in with whatever
        // coordinates the request already held.
        LocationRequester.requestLocation(new LocationCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onLocationResult(LocationResult locationResult) {
                if (PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 5849, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (locationResult != null) {
                    loginRequest.gpsLatitude = locationResult.getLatitude();
                    loginRequest.gpsLongitude = locationResult.getLongitude();
                }
                requestLogin();
            }

            @Override
            public void onLocationFailed() {
                // Failure and timeout both fall back to the coordinates cached in PilotApp's
                // configHolder.
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5850, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                fillLocationAndLogin();
            }

            @Override
            public void onLocationTimeout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5851, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                fillLocationAndLogin();
            }
        });
    }

    /**
     * Copies the app's cached latitude and longitude into loginRequest when configHolder exists,
     * then sends the login either way.
     */
    private void fillLocationAndLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5824, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (PilotApp.getInstance().configHolder != null) {
            loginRequest.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
            loginRequest.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
        }
        requestLogin();
    }

    private void requestLogin() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5825, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stored device id is set here, just before sending; login already used the same id
        // for imei.
        loginRequest.deviceId = DeviceInfo.getStoredDeviceId();

        MapiClient.request(this, loginRequest, new MapiCallback<HttpMapiResponse<LoginHttpResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<LoginHttpResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 5852, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                // A null response or content ends the callback without changing app state or
                // closing the screen.
                if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                    return false;
                }

                Account account = new Account();
                account.name = httpMapiResponse.getContent().getName();
                account.tel = httpMapiResponse.getContent().getTel();
                account.id = httpMapiResponse.getContent().getId();
                account.picUrl = httpMapiResponse.getContent().getPicUrl();
                account.renbetoIsCompany = httpMapiResponse.getContent().getRenbetoIsCompany();
                account.renbetoBusinessPayType = httpMapiResponse.getContent().getRenbetoBusinessPayType();
                // A login made without a country code is recorded as "86".
                if (TextUtils.isEmpty(loginRequest.countryCode)) {
                    account.countryCode = "86";
                } else {
                    account.countryCode = loginRequest.countryCode;
                }

                if (isViewAttached()) {
                    getView().showMessage(context.getString(R.string.login_success), true);
                }
                // The app is updated before the broadcast below, so receivers of "login_refresh"
                // already see the new account and login flag.
                app.setAccount(account);
                app.setUserImageUrl(account.picUrl);
                app.setLogin(true);
                app.setLastLogin(2);
                app.setRenbetoIsCompany(account.renbetoIsCompany);
                app.setRenbetoBusinessPayType(account.renbetoBusinessPayType);

                Intent refreshIntent = new Intent("login_refresh");
                LocalBroadcastManager.getInstance(context).sendBroadcast(refreshIntent);

                Logger.d("login success");
                // Promotions are cleared and refetched so that none from the previous session
                // remain.
                PromotionManager.getInstance().clearPromotions();
                PromotionManager.getInstance().clearPromotionCaches();
                PromotionManager.getInstance().refreshPromotions();
                MonitorManager.getInstance().recordSimpleEvent(context, "DL_success");

                // The phone number is saved only when non-empty, and the country code JSON only
                // when countryCodeInfo is set; the two are stored independently.
                if (!TextUtils.isEmpty(httpMapiResponse.getContent().getTel())) {
                    PrefsStore.putString("user_tel_title",
                            httpMapiResponse.getContent().getTel());
                }

                if (countryCodeInfo != null) {
                    PrefsStore.putString("user_tel_countrycode_title", countryCodeInfo.toJSONObject()
                            .toString());
                }

                ((LoginInputVertifyCodeActivity) context).setResult(Activity.RESULT_OK);
                ((LoginInputVertifyCodeActivity) context).hideInputMethod();
                // When a bind flow or an external caller is pending, the screen stays open until
                // requestBindStatus decides. Otherwise the main activity opens with goHomeType 6
                // and CLEAR_TOP, any waiting callback gets an empty Intent, and this screen
                // finishes.
                if (LoginFlow.bindFlowPending || LoginFlow.fromActivity) {
                    requestBindStatus();
                } else {
                    Intent mainIntent = new Intent();
                    mainIntent.setClassName(context, "com.ixratia.home.activity.MainActivity");
                    mainIntent.putExtra("goHomeType", 6);
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                    // LoginFlow.clear runs only when a callback was set, right after notifying it.
                    if (LoginFlow.resultCallback != null) {
                        LoginFlow.resultCallback.onResult(new Intent());
                        LoginFlow.clear();
                    }
                    ((LoginInputVertifyCodeActivity) context).finish();
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean flag, Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0)), data}, this, changeQuickRedirect, false, 5853, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // On failure only the progress is hidden; the screen stays open so the user can
                // retry.
                if (isViewAttached()) {
                    getView().hideProgress();
                }
                return false;
            }


            @Override
            public boolean showErrorMessage() {
                return true;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * Asks whether the logged-in account is bound. On failure any LoginFlow callback is cancelled
     * and cleared and the screen finishes; on success handleBindStatus decides the next step.
     */
    private void requestBindStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5826, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        GetBindStatusHttpRequest request = new GetBindStatusHttpRequest();
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<GetBindStatusHttpResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<GetBindStatusHttpResponse> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 5854, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                handleBindStatus(httpMapiResponse);
                return false;
            }

            @Override
            public boolean onFailure(boolean flag, Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0)), data}, this, changeQuickRedirect, false, 5855, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                ((LoginInputVertifyCodeActivity) context).finish();
                return false;
            }

        });
    }

    /**
     * Routes by bindingStatus. A bound account coming from another activity reports "isHaveBind"
     * true and finishes. A bound account inside a pending bind flow goes on to the real-name
     * check. An unbound account opens the upgrade page.
     */
    private void handleBindStatus(HttpMapiResponse<GetBindStatusHttpResponse> responses) {
        if (PatchProxy.proxy(new Object[]{responses}, this, changeQuickRedirect, false, 5827, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported) {
            return;
        }
        // With null content nothing happens, and the screen stays open with RESULT_OK already set.
        if (responses == null || responses.getContent() == null) {
            return;
        }
        if (responses.getContent().bindingStatus) {
            // fromActivity is checked first, so when both LoginFlow flags are set the real-name
            // check is skipped.
            if (LoginFlow.fromActivity) {
                if (LoginFlow.resultCallback != null) {
                    Intent intent = new Intent();
                    intent.putExtra("isHaveBind", true);
                    LoginFlow.resultCallback.onResult(intent);
                    LoginFlow.clear();
                }
                ((LoginInputVertifyCodeActivity) context).finish();
            } else if (LoginFlow.bindFlowPending) {
                checkRealNameStatus();
            }
        } else {
            gotoAccountUpgrade();
        }
    }

    /**
     * Checks real-name status after a bind. A real-named user completes the callback; otherwise
     * CertificationInfoActivity opens. Both branches finish this screen, while a null response
     * leaves it open.
     */
    private void checkRealNameStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5828, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VertifyRcarCerStatusHttpRequest request = new VertifyRcarCerStatusHttpRequest();
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> response) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 5856, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (response == null || response.getContent() == null) {
                    return false;
                }
                // The callback is notified only on the real-named branch; on the other branch it
                // is left pending while the certification screen opens.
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
                ((LoginInputVertifyCodeActivity) context).finish();
                return true;
            }

            @Override
            public boolean onFailure(boolean flag, Object data) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0)), data}, this, changeQuickRedirect, false, 5857, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // A failed check cancels the pending flow and closes the screen, the same as a
                // failed bind-status request.
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                ((LoginInputVertifyCodeActivity) context).finish();
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * Submits the typed code by verifyMode: mode 2 logs in directly, mode 1 sends a secret
     * verification, and mode 3 binds through PidLoginHelper. Any other mode does nothing.
     */
    public void onConfirmClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike onViewClick, this check calls getView() without testing that the view is
        // attached.
        if (!ConnectivityUtils.isNetworkConnected()) {
            getView().showMessage(context.getString(R.string.network_response_error), false);
            return;
        }
        // 000 000 0000仅需去除中间空格得到手机号 + 获取到验证码
        if (verifyMode == 2) {
            // The code the user typed, taken from the view, serves as the login verification code.
            login(mobile, getView().getToken());
        } else if (verifyMode == 1) {  //务必使用手机号请求二次验证码
            submitSecretVerifyCode();
        } else if (verifyMode == 3) {
            submitVerifyCode();
        }

    }

    /**
     * Passes mobile, the current country code and the typed code to PidLoginHelper.bindPid;
     * nothing is sent while the view is detached.
     */
    private void submitVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5830, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            if (countryCodeInfo != null) {
                countryCode = countryCodeInfo.countryCode;
            }
            PidLoginHelper.bindPid(activity, mobile, countryCode, getView().getToken());
        }

    }

    /**
     * Sends the typed secret code with mobile, vertifyType and device ids. On success it opens
     * LoginInputSecretCodeActivity for result 2001; onActivityResult then finishes this screen. On
     * failure only the progress is hidden.
     */
    private void submitSecretVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isViewAttached()) {
            SecretVertifyCodeHttpRequest request = new SecretVertifyCodeHttpRequest();
            request.setType(vertifyType);
            request.setMobile(mobile);
            if (countryCodeInfo != null) {
                countryCode = countryCodeInfo.countryCode;
            }
            if (!TextUtils.isEmpty(countryCode)) {
                request.setCountryCode(countryCode);
            }
            request.setValidatecode(getView().getToken());
            // The stored device id is sent both as the device token and as the IMEI.
            request.setDeviceToken(DeviceInfo.getStoredDeviceId());
            request.setImei(DeviceInfo.getStoredDeviceId());

            MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<?>>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onSuccess(HttpMapiResponse<?> responses) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{responses}, this, changeQuickRedirect, false, 5858, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    Intent intent = new Intent();

                    // vertifyType 1, 2 and 3 map to inputMode 2 and type 4 maps to 1, e.g. type 3
                    // gives inputMode 2 plus CLEAR_TOP; any other type sends no inputMode.
                    if (vertifyType == 1) {
                        intent.putExtra("inputMode", 2);
                    } else if (vertifyType == 4) {
                        intent.putExtra("inputMode", 1);
                    } else if (vertifyType == 3) {
                        intent.putExtra("inputMode", 2);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    } else if (vertifyType == 2) {
                        intent.putExtra("inputMode", 2);
                    }

                    // The next screen gets the raw type, the typed code, the username with its
                    // spaces and the country info.
                    intent.putExtra("vertifyStatus", vertifyType);
                    intent.setClass(context, LoginInputSecretCodeActivity.class);
                    intent.putExtra("vertifycode", getView().getToken());
                    intent.putExtra("username", username);
                    intent.putExtra("countryCodeInfo", countryCodeInfo);
                    ((BaseActivity) context).startActivityForResult(intent, 2001);
                    return false;
                }

                @Override
                public boolean onFailure(boolean flag, Object data) {
                    PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte((byte) (flag ? 1 : 0)), data}, this, changeQuickRedirect, false, 5859, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (result.isSupported) {
                        return (Boolean) result.result;
                    }
                    if (isViewAttached()) {
                        getView().hideProgress();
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

    public void cancelCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Safe to call repeatedly: after the first call the timer is null and later calls do
        // nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    /**
     * Requests an ordinary code with type "1" for mobile and countryCodeInfo's country code, which
     * must be set. On success it shows the message, calls onCancel on the view and restarts the
     * countdown, leaving the button state alone.
     */
    private void requestVerifyCode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        VerifyCodeHttpRequest request = new VerifyCodeHttpRequest();
        request.setMobile(mobile);
        request.setType("1");
        request.setCountryCode(countryCodeInfo.countryCode);
        MapiClient.request(this, request, new MapiCallback<HttpMapiResponse<?>>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSuccess(HttpMapiResponse<?> httpMapiResponse) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 5860, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                String msg = "";
                if (httpMapiResponse != null && httpMapiResponse.getContent() != null) {
                    if (httpMapiResponse.getContent() instanceof String) {
                        msg = httpMapiResponse.getContent().toString();
                    }
                }
                if (TextUtils.isEmpty(msg)) {
                    msg = context.getString(R.string.get_authcode_success);
                }

                if (isViewAttached()) {
                    getView().showMessage(msg, true);
                    getView().onCancel();
                }
                // Runs even when the view is detached, using the sendCodeView stored by an earlier
                // startCountDown call.
                startCountDown(sendCodeView);
                isFirst = false;
                return false;
            }

            @Override
            public boolean onFailure(boolean flag, Object data) {
                // This failure handler returns true, unlike the secret-code request, whose failure
                // handler returns false.
                return true;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * Shows a two-button dialog titled with title and showing phone. The right button dials phone
     * through DeviceUtils and dismisses the dialog; the left button only dismisses it. myDialog is
     * overwritten on each call.
     */
    private void showConfirmDialog(String title, final String phone) {
        if (PatchProxy.proxy(new Object[]{title, phone}, this, changeQuickRedirect, false, 5834, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        DialogParams dialogParams = DialogParams.oneTitleOneDescTwoBtn(title, phone,
                context.getString(R.string.action_cancel),
                context.getString(R.string.action_sure));
        myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRightButtonClick(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5841, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // 客服电话
                DeviceUtils.dialPhone(activity, phone);
                myDialog.dismiss();
            }

            @Override
            public void onLeftButtonClick(int i) {
                // The dismiss runs only when PatchProxy does not handle the click, the inverted
                // form of the early return used elsewhere.
                if (!PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5842, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    myDialog.dismiss();
                }
            }
        });
    }

    /**
     * Plain setter with no PatchProxy check; lets the screen decide which resend event the next
     * click records.
     */
    public void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
    }

    public void setCountryCodeInfo(UCarCountryCode countryCodeInfo) {
        this.countryCodeInfo = countryCodeInfo;
    }

    /**
     * Shows the same exit dialog as the back arrow in onViewClick.
     */
    public void onBackPressed() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5835, new Class[0], Void.TYPE).isSupported) {
            showExitDialog(context.getString(R.string.action_vertify_tip));
        }
    }

    /**
     * Shows a one-line dialog with two buttons. The right button only dismisses it and keeps the
     * user on this screen; the left button dismisses it, hides the keyboard and finishes the
     * activity.
     */
    private void showExitDialog(String message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 5836, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        DialogParams dialogParams = DialogParams.oneTitleTwoBtn(message,
                context.getString(R.string.login_action_ok),
                context.getString(R.string.login_action_wait));
        myDialog = new CommonAlertDialog().show(context, dialogParams, new DialogCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onRightButtonClick(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5843, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the dialog closes here; countdown and requests are left running.
                myDialog.dismiss();
            }

            @Override
            public void onLeftButtonClick(int i) {
                if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 5844, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                myDialog.dismiss();
                ((LoginInputVertifyCodeActivity) context).hideInputMethod();
                ((LoginInputVertifyCodeActivity) context).finish();
            }
        });
    }

    /**
     * Plain setter; the screen must call it before clicks, since the handlers do nothing unless
     * the value is 1, 2 or 3.
     */
    public void setVerifyMode(int modeNum) {
        this.verifyMode = modeNum;
    }


    /**
     * Plain setter; the value is sent with both secret-code requests and picks the next screen's
     * inputMode.
     */
    public void setVertifyType(int vertifyType) {
        this.vertifyType = vertifyType;
    }

    /**
     * Opens AccountUpgradeWebActivity with EnvConfig.ACCOUNT_UPGRADE_URL as "forwardurl" and
     * finishes this screen. Any LoginFlow callback is left untouched on this path.
     */
    private void gotoAccountUpgrade() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(context, AccountUpgradeWebActivity.class);
        intent.putExtra("forwardurl", EnvConfig.ACCOUNT_UPGRADE_URL);
        context.startActivity(intent);
        ((BaseActivity) context).finish();
    }
}
