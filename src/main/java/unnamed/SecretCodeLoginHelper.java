/*
 * Runs a one-tap carrier login and falls back to the verification-code login screen whenever that
 * login cannot be used. startLogin checks that the verification SDK is usable and, if configured,
 * that permissions are granted and the SIM is Chinese. It then gets a GPS fix, or falls back to
 * coordinates stored in the app, and opens a customized authorization page. The returned token and
 * the device identifiers are sent to the backend, and a successful response is stored as the app's
 * account. When LoginFlow flags a pending bind flow, the bind status and real-name certification
 * are checked before the hosting activity is finished. The singleton keeps the latest Context in a
 * static field that these later callbacks read.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.jiguang.verifysdk.api.AuthPageEventListener;
import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.JVerifyUIClickCallback;
import cn.jiguang.verifysdk.api.JVerifyUIConfig;
import cn.jiguang.verifysdk.api.PrivacyBean;
import cn.jiguang.verifysdk.api.VerifyListener;

import com.amap.api.location.AMapLocationClient;
import com.ixratia.ucar.pilot.R;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.base.mode.Account;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.login.VerificationLoginRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.login.VerificationResponse;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.account.login.activity.LoginInputVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.upgrade.activity.AccountUpgradeWebActivity;
import com.lorvalix.sdk.Sdk;
import com.lorvalix.sdk.util.snackbar.SnackBarEvent;

import com.orhanobut.logger.Logger;
import java.util.ArrayList;
import java.util.List;

/**
 * Lazily created singleton that also acts as the RequestContext passed to every MapiClient.send
 * call here, supplying the request tag, the stored context and the send permission.
 */
public class SecretCodeLoginHelper implements RequestContext{
    /**
     * Created on the first getInstance call and reused for the life of the process.
     */
    private static SecretCodeLoginHelper instance=null;
    /**
     * Overwritten on every getInstance call. applyLocation, the bind and certification callbacks
     * and getMContext use this field instead of a passed context. Some paths cast it to
     * LoginInputVertifyCodeActivity or BaseActivity, so it must be such an activity whenever those
     * paths run.
     */
    private static Context mContext;

    private SecretCodeLoginHelper() {
    }

    /**
     * The context is replaced even when the instance already exists, so the most recent caller's
     * context is the one the asynchronous callbacks later use.
     */
    public static synchronized SecretCodeLoginHelper getInstance(Context context) {
        if (instance == null) {
            instance = new SecretCodeLoginHelper();
        }
        mContext = context;
        return instance;
    }

    /**
     * 开始登录流程
     * @param context 上下文
     * @param fromChangePhone 是否从换绑流程进入
     */
    public void startLogin(final Context context, boolean fromChangePhone) {
        // 检查登录功能是否可用
        if (VerifyEnableChecker.isVerifyEnable(context) && JVerificationInterface.isInitSuccess()) {
            // With the check switched off, the flow skips the permission request and the SIM
            // country check and goes straight to locating.
            if (!BaseConfig.getInstance().getOpenPermsCheck2()) {
                // 不需要检查权限，直接开始定位登录
                locateAndLogin(context, fromChangePhone);
            } else {
                // Analytics are initialized only on the permission-checked branch, before any
                // prompt is shown.
                AnalyticsInitializer.init(context);
                // 需要检查权限
                String[] permissions = new String[] {
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                                ? Manifest.permission.READ_PHONE_NUMBERS
                                : Manifest.permission.READ_PHONE_STATE
                };

                // The phone permission depends on the OS level: READ_PHONE_NUMBERS from Android 11
                // (R) on, READ_PHONE_STATE below. If any permission is missing, a snackbar event
                // of type 4 is posted. The request below runs whether or not this check passed.
                if (!PermissionHelper.arePermissionsGranted(
                        Sdk.getApplication(),
                        permissions)) {

                    PermissionSnackBarUtils.handleEvent(
                            new SnackBarEvent(
                                    4,
                                    true
                            ));
                }

                // Created before the request so that both location outcomes fill in and pass on
                // the same object.
                VerificationLoginRequest loginRequest = new VerificationLoginRequest();
                PermissionHelper permissionHelper = new PermissionHelper();
                //权限申请
                permissionHelper.requestPermissions(context, permissions,
                        new PermissionCallback() {
                            @Override
                            public void onPermissionResult(boolean allGranted) {
                                // A single denied permission sends the user to code login in the
                                // else branch. No location is requested.
                                if (allGranted) {
                                    // 获取 SIM 卡国家码
                                    TelephonyManager telephonyManager =
                                            (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                                    // getSimCountryIso gives a lowercase ISO country code. It is
                                    // empty when there is no SIM, which also fails the "cn"
                                    // comparison and leads to code login. TextUtils.equals
                                    // tolerates null.
                                    String operator = telephonyManager.getSimCountryIso();
                                    // 非中国 SIM 卡，改用验证码登录
                                    if (!TextUtils.equals(operator, "cn")) {
                                        Intent intent = new Intent();
                                        intent.setClass(context, LoginVertifyCodeActivity.class);
                                        // "isSecret" carries the last login value stored in
                                        // PilotApp, which a successful one-tap login below sets to
                                        // 2.
                                        intent.putExtra("isSecret", PilotApp.getInstance().getLastLogin());
                                        context.startActivity(intent);
                                        // Returning here means no location is requested and
                                        // loginAuth never starts for a non-"cn" SIM.
                                        return;
                                    }
                                    // 申请定位
                                    LocationRequester.requestLocation(new LocationCallback() {
                                        @Override
                                        public void onLocationResult(LocationResult result) {
                                            // A null result leaves the request's default
                                            // coordinates and still starts the authorization.
                                            if (result != null) {
                                                loginRequest.gpsLatitude = result.getLatitude();
                                                loginRequest.gpsLongitude = result.getLongitude();
                                            }
                                            startLoginAuth(context, loginRequest, fromChangePhone);
                                        }
                                        @Override
                                        public void onLocationFailed() {
                                            // Failure and unavailability both use the stored
                                            // coordinates. applyLocation starts the authorization
                                            // with the static mContext, not the context captured
                                            // here.
                                            applyLocation(loginRequest, fromChangePhone);
                                        }
                                        @Override
                                        public void onLocationUnavailable() {
                                            applyLocation(loginRequest, fromChangePhone);
                                        }
                                    });
                                }else {
                                    // Same fallback as the non-"cn" SIM case, reached when any
                                    // permission was refused.
                                    Intent intent = new Intent();
                                    intent.setClass(context, LoginVertifyCodeActivity.class);
                                    intent.putExtra("isSecret", PilotApp.getInstance().getLastLogin());
                                    context.startActivity(intent);
                                }
                            }
                        });
            }
        } else {
            // 登录功能不可用
            Intent intent = new Intent();
            // Reached when the network does not support one-tap verification or the SDK did not
            // initialize. No location or permission work happens.
            intent.setClass(context, LoginVertifyCodeActivity.class);
            intent.putExtra("isSecret", PilotApp.getInstance().getLastLogin());
            context.startActivity(intent);
            Log.e("LoginManager", "Jverify disable reason: current network capability not support or not init success.");
        }
    }

    /**
     * 定位并启动登录
     * @param context 上下文
     * @param fromChangePhone 是否从换绑流程进入
     */
    private void locateAndLogin(final Context context, boolean fromChangePhone) {
        // Same location handling as the permission-checked path, but with no SIM country check.
        VerificationLoginRequest loginRequest = new VerificationLoginRequest();
        LocationRequester.requestLocation(new LocationCallback() {

            @Override
            public void onLocationResult(LocationResult result) {
                if (result != null) {
                    loginRequest.gpsLatitude = result.getLatitude();
                    loginRequest.gpsLongitude = result.getLongitude();
                }
                startLoginAuth(context, loginRequest, fromChangePhone);
            }

            @Override
            public void onLocationFailed() {
                applyLocation(loginRequest, fromChangePhone);
            }

            @Override
            public void onLocationUnavailable() {
                applyLocation(loginRequest, fromChangePhone);
            }
        });
    }

    /**
     * 处理位置信息并开始登录
     * @param loginRequest 登录请求对象
     * @param fromChangePhone 是否从换绑流程进入
     */
    private void applyLocation(VerificationLoginRequest loginRequest, boolean fromChangePhone) {
        // 如果没有获取到位置信息，使用应用中保存的位置
        if (PilotApp.getInstance().configHolder != null) {
            // If configHolder is null, the coordinates keep their defaults and the login still
            // proceeds.
            loginRequest.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
            loginRequest.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
        }

        // Uses the static mContext because this method receives no context of its own.
        startLoginAuth(mContext, loginRequest, fromChangePhone);
    }

    /**
     * 启动登录验证流程
     * @param context 上下文
     * @param loginRequest 登录请求对象
     * @param fromChangePhone 是否从换绑流程进入
     */
    private void startLoginAuth(Context context, final VerificationLoginRequest loginRequest, boolean fromChangePhone) {
        // Logs the backend domain and environment level so each login attempt can be tied to its
        // environment.
        Log.i("LoginManager", "loginAuth domain:" + PilotApp.getInstance().getDomain() + ",env:" + PilotApp.getInstance().getDevelopLevel());
        MonitorManager.getInstance().recordSimpleEvent(PilotApp.getInstance(), "XQ_onekey_logon");

        // The UI config is applied before loginAuth so the authorization page opens with the
        // custom layout and the extra views.
        setCustomAuthUi(context);

        // 开始验证登录授权
        JVerificationInterface.loginAuth(context, false, new VerifyListener() {
            @Override
            public void onResult(int code, String content, String operator) {
                Log.i("LoginManager", "loginAuth result code:" + code);

                // The result code decides the route. loginRequestCode means a token was issued,
                // upgradeRequestCode is ignored, bindRequestCode only matters for change-phone,
                // and any other code falls back to code login.
                if (code == RequestCodes.loginRequestCode) {
                    // 登录成功
                    MonitorManager.getInstance().recordSimpleEvent(PilotApp.getInstance(), "XQ_onekey_logon_click");
                    // On success the content argument is the carrier login token that
                    // handleLoginToken sends to the backend.
                    handleLoginToken(code, content, operator, loginRequest, context);
                } else if (code == RequestCodes.upgradeRequestCode) {
                    // 不做处理
                } else if (code == RequestCodes.bindRequestCode) {
                    MonitorManager.getInstance().recordSimpleEvent(PilotApp.getInstance(), "XQ_onekey_logonoff_click");
                    // Outside the change-phone flow this code only records the event and navigates
                    // nowhere. Inside it, the user returns to MainActivity and the activities
                    // above it are cleared.
                    if (fromChangePhone) {
                        Intent intent = new Intent();
                        intent.setClassName(context, "com.ixratia.home.activity.MainActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                } else {
                    // 登录失败，跳转到手机号登录页面
                    JVerificationInterface.dismissLoginAuthActivity();
                    // The authorization page is dismissed first so that the fallback code-login
                    // screen is not stacked under it.
                    Intent intent = new Intent();
                    intent.setClass(context, LoginVertifyCodeActivity.class);
                    intent.putExtra("isSecret", PilotApp.getInstance().getLastLogin());
                    if (fromChangePhone) {
                        // 如果是从换绑流程进入的，则设置标志
                        intent.putExtra("from_change_phone", true);
                    }
                    context.startActivity(intent);
                    Log.i("LoginManager", "loginAuth failed code:" + code);
                    // The snackbar shows the raw code and content returned by the SDK.
                    SnackBarHelper.showText(context, "登录失败 code:" + code + ",content:" + content, true, new boolean[]{false});
                }
            }
        }, new AuthPageEventListener() {
            @Override
            public void onEvent(int cmd, String msg) {
                // Authorization page events are only logged and never change the flow.
                Log.e("LoginManager", "[onEvent]. [" + cmd + "]message=" + msg);
            }
        });
    }

    /**
     * 处理登录令牌
     * @param code 操作结果码
     * @param loginToken 登录令牌
     * @param operator 运营商信息
     * @param loginRequest 登录请求对象
     * @param context 上下文
     */
    private void handleLoginToken(int code, String loginToken, final String operator, VerificationLoginRequest loginRequest, final Context
            context) {
        // 设置登录请求参数
        loginRequest.loginToken = loginToken;
        // imei, deviceId and deviceToken all receive the same stored device id. androidId comes
        // from a separate location device id.
        loginRequest.mac = DeviceUtils.getWifiMacAddress(context);
        loginRequest.imei = DeviceInfo.getStoredDeviceId();
        loginRequest.version = Build.VERSION.SDK_INT;
        loginRequest.channelId = DeviceUtils.getChannelId(context);
        loginRequest.androidId = DeviceInfo.getLocationDeviceId();
        loginRequest.deviceId = DeviceInfo.getStoredDeviceId();
        loginRequest.deviceToken = DeviceInfo.getStoredDeviceId();
        // gaodeId comes from the map location SDK's device id for the application context.
        loginRequest.gaodeId = AMapLocationClient.getDeviceId(PilotApp.getInstance());

        // deviceModel and deviceNo are filled only on devices that are not rooted. On rooted
        // devices they keep the request's defaults.
        if (!DeviceInfo.isRooted()) {
            loginRequest.deviceModel = DeviceInfo.getBoardId();
            loginRequest.deviceNo = DeviceInfo.getImei();
        }

        // 发送登录请求
        MapiClient.send(this, loginRequest, new MapiCallback<HttpMapiResponse<VerificationResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<VerificationResponse> response) {
                // A missing response or missing content returns false with no navigation, leaving
                // the user on the current screen.
                if (response != null && response.getContent() != null) {
                    // 构建账户信息
                    Account account = new Account();
                    account.name = response.getContent().name;
                    account.tel = response.getContent().tel;
                    // Concatenating with an empty string turns the numeric id into the String that
                    // Account stores.
                    account.id = response.getContent().id + "";
                    account.picUrl = response.getContent().picUrl;
                    account.renbetoIsCompany = response.getContent().renbetoIsCompany;

                    // A null pay type keeps whatever default Account already has, rather than
                    // overwriting it with null.
                    if (response.getContent().renbetoBusinessPayType != null) {
                        account.renbetoBusinessPayType = response.getContent().renbetoBusinessPayType;
                    }

                    // The country code is hard-coded to 86 for every one-tap login.
                    account.countryCode = "86";

                    // 显示成功消息并关闭验证页面
                    SnackBarHelper.showText(context, context.getString(R.string.login_success), true, new boolean[]{true});
                    // The authorization page is closed only after the backend accepted the token.
                    // On failure it stays open.
                    JVerificationInterface.dismissLoginAuthActivity();

                    // 更新应用实例状态
                    PilotApp pilotApp = PilotApp.getInstance();
                    pilotApp.setAccount(account);
                    pilotApp.setUserImageUrl(account.picUrl);
                    pilotApp.setLogin(true);
                    // Records this login as type 2. The value is read back into the "isSecret"
                    // extra the next time a code-login screen opens.
                    pilotApp.setLastLogin(2);
                    pilotApp.setRenbetoIsCompany(account.renbetoIsCompany);
                    pilotApp.setRenbetoBusinessPayType(account.renbetoBusinessPayType);

                    // 发送登录成功广播
                    Intent intent = new Intent("login_refresh");
                    // A local broadcast, so only receivers in this process that are registered for
                    // "login_refresh" see it.
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                    Logger.d("login success");
                    // Promotions are cleared and their caches dropped before the refresh, so the
                    // refreshed set belongs to the new account.
                    PromotionManager.getInstance().clearPromotions();
                    PromotionManager.getInstance().clearPromotionCaches();
                    PromotionManager.getInstance().refreshPromotions();

                    MonitorManager.getInstance().recordSimpleEvent(context, "DL_success");

                    // 保存手机号
                    if (!TextUtils.isEmpty(response.getContent().tel)) {
                        PrefsStore.putString("user_tel_title",response.getContent().tel);
                    }

                    // 处理登录后流程
                    if(LoginFlow.bindFlowPending || LoginFlow.fromActivity){
                        // Either LoginFlow flag diverts to the bind-status check instead of the
                        // main screen. The pending resultCallback is then resolved by that chain,
                        // not here.
                        checkBindStatus();
                    } else {
                        Intent mainIntent = new Intent();
                        mainIntent.setClassName(context, "com.ixratia.home.activity.MainActivity");
                        // Opens MainActivity with goHomeType 6 and FLAG_ACTIVITY_CLEAR_TOP, so an
                        // existing MainActivity is brought forward and the screens above it are
                        // removed.
                        mainIntent.putExtra("goHomeType", 6);
                        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(mainIntent);
                        // The callback gets an empty Intent, and LoginFlow.clear resets the shared
                        // flow state so the callback fires only once.
                        if (LoginFlow.resultCallback != null){
                            LoginFlow.resultCallback.onResult(new Intent());
                            LoginFlow.clear();
                        }
                    }
                    return true;
                }
                return false;
            }

            @Override
            public boolean onFailure(boolean isCanceled, Object error) {
                Log.e("LoginManager", "failure exception：" + isCanceled);
                // The error is inspected only when it is an HttpMapiResponse. Otherwise only the
                // cancel flag is logged, and the authorization page stays open.
                if (error instanceof HttpMapiResponse) {
                    HttpMapiResponse content = (HttpMapiResponse) error;
                    Log.e("LoginManager", "Login fail response:" + content.getContent() + ",code:" + content.getCode());
                }
                return false;
            }

            @Override
            public boolean showLoading() {
                // Asks MapiClient to show its loading indicator while the token exchange runs.
                return true;
            }
        });
    }

    /**
     * 检查账户绑定状态
     */
    private void checkBindStatus() {
        // Runs after a successful token login when a bind flow is pending. Success is delegated to
        // handleBindStatus.
        MapiClient.send(this, new GetBindStatusHttpRequest(), new MapiCallback<HttpMapiResponse<GetBindStatusHttpResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<GetBindStatusHttpResponse> response) {
                // Returns false even after the response has been handled.
                handleBindStatus(response);
                return false;
            }

            @Override
            public boolean onFailure(boolean isCanceled, Object error) {
                // On failure the pending caller is cancelled and the flow state cleared. The cast
                // below requires mContext to be a LoginInputVertifyCodeActivity.
                if(LoginFlow.resultCallback != null){
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                ((LoginInputVertifyCodeActivity)mContext).finish();
                return false;
            }
        });
    }

    /**
     * 处理绑定状态响应
     * @param response 绑定状态响应
     */
    private void handleBindStatus(HttpMapiResponse<GetBindStatusHttpResponse> response) {
        // An empty response returns silently. The callback stays pending and the activity stays
        // open.
        if (response == null || response.getContent() == null) {
            return;
        }

        // A bound account either returns to the caller or moves on to the certification check. An
        // unbound one goes to the upgrade page.
        if (response.getContent().bindingStatus) {
            // 已绑定
            if (LoginFlow.fromActivity) {
                // fromActivity is checked first, so when both flags are set the caller gets
                // "isHaveBind" = true and certification is skipped.
                if (LoginFlow.resultCallback != null) {
                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("isHaveBind", true);
                    LoginFlow.resultCallback.onResult(resultIntent);
                    LoginFlow.clear();
                }
                ((LoginInputVertifyCodeActivity) mContext).finish();
            } else if (LoginFlow.bindFlowPending) {
                // Only the bindFlowPending flag continues to the real-name check. That check
                // finishes the activity itself on both of its branches.
                checkRealNameCertification();
            }
        } else {
            // 未绑定，引导至账户升级页面
            openAccountUpgrade();
        }
    }

    /**
     * 打开账户升级页面
     */
    private void openAccountUpgrade() {
        // Opens the upgrade web page at EnvConfig.ACCOUNT_UPGRADE_URL, then finishes mContext,
        // which must be a BaseActivity. LoginFlow is not cleared on this path.
        Intent intent = new Intent(mContext, AccountUpgradeWebActivity.class);
        intent.putExtra("forwardurl", EnvConfig.ACCOUNT_UPGRADE_URL);
        mContext.startActivity(intent);
        ((BaseActivity) mContext).finish();
    }

    /**
     * 检查实名认证状态
     */
    private void checkRealNameCertification() {
        // Last step of the bind flow, and it finishes mContext on success and on failure alike.
        MapiClient.send(this, new VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {

            @Override
            public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> response) {
                if (response == null || response.getContent() == null) {
                    return false;
                }

                // A certified user resolves the pending callback with an empty Intent. An
                // uncertified user is sent to CertificationInfoActivity and the callback is left
                // pending.
                if (response.getContent().getRealNamed()) {
                    // 已实名认证
                    if (LoginFlow.resultCallback != null) {
                        LoginFlow.resultCallback.onResult(new Intent());
                        LoginFlow.clear();
                    }
                } else {
                    // 未实名认证，引导至实名认证页面
                    Intent intent = new Intent();
                    intent.setClass(mContext, CertificationInfoActivity.class);
                    mContext.startActivity(intent);
                }

                ((LoginInputVertifyCodeActivity) mContext).finish();
                // The activity is finished after either branch. Returning true here differs from
                // the false returned by the other callbacks in this chain.
                return true;
            }

            @Override
            public boolean onFailure(boolean isCanceled, Object error) {
                // A failed certification lookup cancels the pending caller, the same way a failed
                // bind-status lookup does.
                if (LoginFlow.resultCallback != null) {
                    LoginFlow.resultCallback.onCancel();
                    LoginFlow.clear();
                }
                ((LoginInputVertifyCodeActivity) mContext).finish();
                return false;
            }

            @Override
            public boolean showLoading() {
                return true;
            }
        });
    }

    /**
     * 获取屏幕宽度（dp单位）
     * @param context 上下文
     * @return 屏幕宽度（dp）
     */
    public static int getScreenWidthDp(Context context) {
        // Converts the display width from pixels to dp. For example, 1080 px at density 3.0 gives
        // 360. Any exception, such as a missing window service, falls back to 360.
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            float density = dm.density;
            // The cast truncates toward zero, so 1080 px at density 2.75 gives 392.72, which
            // becomes 392.
            return (int) (dm.widthPixels / density);
        } catch (Exception e) {
            e.printStackTrace();
            return 360;
        }
    }

    /**
     * 设置一键登录授权页的自定义 UI
     * @param context 上下文
     */
    private static void setCustomAuthUi(Context context) {
        // 创建其他登录方式按钮
        Button otherLoginButton = new Button(context);
        // The text size comes from a pixel dimension resource and is applied with COMPLEX_UNIT_PX,
        // so it is not scaled again.
        otherLoginButton.setText(context.getString(R.string.other_login_method));
        otherLoginButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_28px));

        RelativeLayout.LayoutParams buttonLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        buttonLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The 68 matches the logo offset passed to setLogoOffsetY below. The button is centered
        // horizontally under the privacy area, which the config places at offset 312.
        buttonLayoutParams.topMargin = 68 + ScreenUtils.dpToPx(374);
        otherLoginButton.setBackground(context.getResources().getDrawable(R.drawable.ic_verify_custom_button_bg));
        otherLoginButton.setLayoutParams(buttonLayoutParams);
        otherLoginButton.setPadding(ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(11),
                ScreenUtils.dpToPx(15), ScreenUtils.dpToPx(11));

        // 创建副标题
        TextView subTitle = new TextView(context);
        subTitle.setText(context.getString(R.string.verify_sub_title));
        subTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_28px));
        subTitle.setTextColor(context.getResources().getColor(R.color.color_999999));

        RelativeLayout.LayoutParams subTitleLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        subTitleLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // The 170 places the subtitle between the number field offset (162) and the login button
        // offset (259) set in the config below.
        subTitleLayoutParams.topMargin = 68 + ScreenUtils.dpToPx(170);
        subTitle.setLayoutParams(subTitleLayoutParams);

        // 设置隐私条款
        List<PrivacyBean> privacyBeans = new ArrayList<>();
        // Both agreement URLs are built from the current web domain. The "《" and "》" marks wrap
        // each name, matching setPrivacyWithBookTitleMark(true).
        privacyBeans.add(new PrivacyBean("示例出行服务协议",
                PilotApp.getInstance().getHttpWebDomain() + "/html5/car_services.html", "《", "》"));
        privacyBeans.add(new PrivacyBean("示例出行隐私政策",
                PilotApp.getInstance().getHttpWebDomain() + "/app/privacyPolicy?from=app", "《", "》"));

        // 创建隐私条款未勾选提示
        Toast toast = Toast.makeText(context, context.getString(R.string.private_checkbox_prompt), Toast.LENGTH_SHORT);
        // The centered toast is handed to enableHintToast in the builder below. That builder also
        // makes the login button the screen width in dp minus 40, with an X offset of 20, leaving
        // 20 on each side. For example, a 360 dp screen gives a 320 wide button.
        toast.setGravity(Gravity.CENTER, 0, 0);

        // 设置授权页面UI
        JVerificationInterface.setCustomUIWithConfig(new JVerifyUIConfig.Builder()
                // 顶部导航
                .setNavReturnImgPath("ic_verify_back")
                .setNavColor(context.getResources().getColor(R.color.white))
                // 手机号码
                .setNumberColor(context.getResources().getColor(R.color.black))
                .setNumberSize(22)
                // 登录按钮
                .setLogoImgPath("ic_verify_logo")
                .setLogoOffsetY(68)
                .setNumFieldOffsetY(162)
                .setLogBtnOffsetY(259)
                .setSloganHidden(true)
                .setLogBtnHeight(45)
                .setLogBtnOffsetX(20)
                .setLogBtnWidth(getScreenWidthDp(context) - 40)
                // 隐私条款
                .setPrivacyTopOffsetY(312)
                .setPrivacyTextSize(12)
                .setPrivacyOffsetX(20)
                .setPrivacyCheckboxSize(12)
                // 基础
                .setNeedStartAnim(true)
                .setNeedCloseAnim(true)
                .enableHintToast(true, toast)
                .setPrivacyWithBookTitleMark(true)
                .setPrivacyNavColor(context.getResources().getColor(R.color.color_373635))
                .setPrivacyNavReturnBtnPath("icon_left")
                .setPrivacyNavTitleTextColor(context.getResources().getColor(R.color.color_deb682))
                .setPrivacyNameAndUrlBeanList(privacyBeans)
                .setAppPrivacyColor(
                        context.getResources().getColor(R.color.color_999999),
                        context.getResources().getColor(R.color.color_333333))
                .setLogBtnImgPath("shape_confirm_gold_button")
                .setCheckedImgPath("ic_verify_check")
                .setUncheckedImgPath("ic_verify_uncheck")
                .setNavTransparent(false)
                // 添加自定义视图
                .addCustomView(subTitle, false, new JVerifyUIClickCallback() {
                    // The subtitle is added only for display, so its click callback does nothing.
                    @Override
                    public void onClicked(Context context, View view) {
                    }
                })
                .addCustomView(otherLoginButton, false, new JVerifyUIClickCallback() {
                    @Override
                    public void onClicked(Context context, View view) {
                        // 切换到其他登录方式
                        MonitorManager.getInstance().recordSimpleEvent(
                                PilotApp.getInstance(), "XQ_onekey_logonphone_click");
                        // Opens code login without dismissing the authorization page and without
                        // the from_change_phone extra, even when the flow came from change-phone.
                        Intent intent = new Intent();
                        intent.setClass(context, LoginVertifyCodeActivity.class);
                        intent.putExtra("isSecret", PilotApp.getInstance().getLastLogin());
                        context.startActivity(intent);
                    }
                })
                .build());
    }

    @Override
    public String getRequestTag() {
        // Because the helper is a singleton, every request sent here shares this one tag.
        return hashCode()+"";
    }

    @Override
    public Context getMContext() {
        // Returns whatever context the last getInstance call stored, not necessarily the one that
        // started the current login.
        return mContext;
    }

    @Override
    public boolean isCanSend() {
        // Sending is never blocked by this helper.
        return true;
    }
}
