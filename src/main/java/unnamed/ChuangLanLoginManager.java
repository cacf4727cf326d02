/*
 * Runs a one-tap, phone-number login and falls back to verification-code login whenever a step
 * fails or is not allowed. login decides between the two. On the one-tap path it may request
 * permissions and check the SIM country, then collects coordinates into a
 * VerificationLoginRequest. loginAuth configures and opens the CertifyManager authorization page,
 * and a success code there hands a token to loginWithToken, which sends it through MapiClient and
 * stores the returned account in PilotApp. The static LoginFlow flags then choose between opening
 * the main activity and running the chained bind-status and real-name checks. A singleton and a
 * static mContext are shared by all steps, so getInstance must run before login to set the context
 * that later callbacks use.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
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
import java.lang.invoke.MethodHandles;

import org.json.JSONObject;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Serves as the RequestContext for every MapiClient.send in this class by passing itself as the
 * first argument, so every request carries the same tag and context.
 */
public class ChuangLanLoginManager implements RequestContext {

    /**
     * Every method and callback first passes its arguments and this field to PatchProxy.proxy;
     * when the returned result reports isSupported, the method returns that result instead of
     * running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Defaults to false, and while it is false login always goes straight to verification-code
     * login.
     */
    public static boolean oneKeyEnabled = false;

    /**
     * Created lazily by getInstance and never reset, so all callers share one manager.
     */
    private static ChuangLanLoginManager instance;
    /**
     * Overwritten on every getInstance call, so fillLocationAndLogin, the bind and real-name steps
     * and getMContext all use the context from the most recent getInstance call, not necessarily
     * the one passed to login.
     */
    private static Context mContext;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private ChuangLanLoginManager() {

    }

    /**
     * Synchronized so that two threads cannot both see a null instance and create two managers.
     * mContext is replaced even when the instance already exists.
     */
    public static synchronized ChuangLanLoginManager getInstance(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 5537, new Class[]{Context.class}, ChuangLanLoginManager.class);
        if (proxy.isSupported) {
            return (ChuangLanLoginManager) proxy.result;
        }
        if (instance == null) {
            instance = new ChuangLanLoginManager();
        }
        mContext = context;
        return instance;
    }


    /**
     * Takes one-tap login only when both the verify checker and oneKeyEnabled agree. With the
     * permission check turned off it goes straight to location; otherwise it requests storage and
     * phone permissions and needs a SIM country of "cn" before locating. Every other outcome opens
     * verification-code login, and fromChangePhone is carried through to the later steps.
     */
    public void login(final Context context, final boolean fromChangePhone) {
        if (PatchProxy.proxy(new Object[]{context, new Byte(fromChangePhone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5538, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (VerifyEnableChecker.isVerifyEnable(context) && oneKeyEnabled) {
            // When getOpenPermsCheck2 is false, both the permission request and the SIM-country
            // check are skipped, and loginWithLocation goes straight to locating.
            if (!BaseConfig.getInstance().getOpenPermsCheck2()) {
                loginWithLocation(context, fromChangePhone);
                return;
            }
            AnalyticsInitializer.init(context);
            // 权限检测逻辑
            String[] strArr = new String[3];
            // The three permissions are checked together: the two storage permissions plus one
            // phone permission that depends on the API level.
            strArr[0] = "android.permission.WRITE_EXTERNAL_STORAGE";
            strArr[1] = "android.permission.READ_EXTERNAL_STORAGE";
            // From API 30 the phone number permission READ_PHONE_NUMBERS is requested; below that,
            // READ_PHONE_STATE stands in its place.
            if (Build.VERSION.SDK_INT >= 30) {
                strArr[2] = "android.permission.READ_PHONE_NUMBERS";
            } else {
                strArr[2] = "android.permission.READ_PHONE_STATE";
            }
            // The snack bar event is raised only when some permission is still missing, but the
            // request on the next lines is issued in either case.
            if (!PermissionHelper.arePermissionsGranted(Sdk.getApplication(), strArr)) {
                PermissionSnackBarUtils.handleEvent(new SnackBarEvent(4, true));
            }
            // Created before the permission prompt so that the nested location callbacks can fill
            // its coordinates and pass this same object on to loginAuth.
            final VerificationLoginRequest verificationLoginRequest = new VerificationLoginRequest();
            new PermissionHelper().requestPermissions(context, strArr, new PermissionCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPermissionResult(boolean granted) {
                    if (!PatchProxy.proxy(new Object[]{new Byte(granted ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5551, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                        if (granted) {
                            // TextUtils.equals is null-safe and case-sensitive, so a missing SIM
                            // country or any value other than lowercase "cn" takes the
                            // verification-code branch.
                            if (TextUtils.equals(((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimCountryIso(), "cn")) {
                                LocationRequester.requestLocation(new LocationCallback() {

                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onLocated(LocationResult locationResult) {
                                        if (!PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 5552, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                                            // A null location result still continues to loginAuth,
                                            // leaving the coordinates at their defaults.
                                            if (locationResult != null) {
                                                verificationLoginRequest.gpsLatitude = locationResult.getLatitude();
                                                verificationLoginRequest.gpsLongitude = locationResult.getLongitude();
                                            }
                                            ChuangLanLoginManager.this.loginAuth(context, verificationLoginRequest, fromChangePhone);
                                        }
                                    }

                                    @Override
                                    public void onLocationFailed() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5553, new Class[0], Void.TYPE).isSupported) {
                                            // Location failure and timeout both fall back to the
                                            // stored coordinates rather than abandoning one-tap
                                            // login.
                                            ChuangLanLoginManager.this.fillLocationAndLogin(verificationLoginRequest, fromChangePhone);
                                        }
                                    }

                                    @Override
                                    public void onLocationTimeout() {
                                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5554, new Class[0], Void.TYPE).isSupported) {
                                            ChuangLanLoginManager.this.fillLocationAndLogin(verificationLoginRequest, fromChangePhone);
                                        }
                                    }
                                });
                            } else {
                                ChuangLanLoginManager.this.goToVerifyCodeLogin(context);
                            }
                        } else {
                            ChuangLanLoginManager.this.goToVerifyCodeLogin(context);
                        }
                    }
                }
            });
            return;
        }
        // Reached when one-tap login is disabled; the error log is written after the
        // verification-code page has been started.
        goToVerifyCodeLogin(context);
        Log.e("ChuangLanLoginManager", "ChuangLan disable reason: current network capability not support or not init success.");
    }

    /**
     * Runs the same location step as the permission path in login, but without the permission
     * request or SIM check. On success it fills the request directly; on failure or timeout it
     * uses fillLocationAndLogin.
     */
    private void loginWithLocation(final Context context, final boolean fromChangePhone) {
        if (!PatchProxy.proxy(new Object[]{context, new Byte(fromChangePhone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5539, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            final VerificationLoginRequest verificationLoginRequest = new VerificationLoginRequest();
            LocationRequester.requestLocation(new LocationCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLocated(LocationResult locationResult) {
                    if (!PatchProxy.proxy(new Object[]{locationResult}, this, changeQuickRedirect, false, 5555, new Class[]{LocationResult.class}, Void.TYPE).isSupported) {
                        if (locationResult != null) {
                            verificationLoginRequest.gpsLatitude = locationResult.getLatitude();
                            verificationLoginRequest.gpsLongitude = locationResult.getLongitude();
                        }
                        ChuangLanLoginManager.this.loginAuth(context, verificationLoginRequest, fromChangePhone);
                    }
                }

                @Override
                public void onLocationFailed() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5556, new Class[0], Void.TYPE).isSupported) {
                        ChuangLanLoginManager.this.fillLocationAndLogin(verificationLoginRequest, fromChangePhone);
                    }
                }

                @Override
                public void onLocationTimeout() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5557, new Class[0], Void.TYPE).isSupported) {
                        ChuangLanLoginManager.this.fillLocationAndLogin(verificationLoginRequest, fromChangePhone);
                    }
                }
            });
        }
    }

    // Falls back to the last location known to the app
    private void fillLocationAndLogin(VerificationLoginRequest verificationLoginRequest, boolean fromChangePhone) {
        // Uses the static mContext rather than a passed context, because the location callbacks
        // that call it do not supply one.
        if (!PatchProxy.proxy(new Object[]{verificationLoginRequest, new Byte(fromChangePhone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5540, new Class[]{VerificationLoginRequest.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            // When configHolder is null, the coordinates stay unset and loginAuth still runs.
            if (PilotApp.getInstance().configHolder != null) {
                verificationLoginRequest.gpsLatitude = PilotApp.getInstance().configHolder.getLatitude();
                verificationLoginRequest.gpsLongitude = PilotApp.getInstance().configHolder.getLongitude();
            }
            loginAuth(mContext, verificationLoginRequest, fromChangePhone);
        }
    }

    /**
     * Logs the domain and environment and reports a monitor event. It then applies the page
     * configuration through showOneKeyLoginView before openLoginAuth, so the page opens with that
     * configuration. The first listener handles whether the page opened; the second handles what
     * the user did on it.
     */
    private void loginAuth(final Context context, final VerificationLoginRequest verificationLoginRequest, final boolean fromChangePhone) {
        if (!PatchProxy.proxy(new Object[]{context, verificationLoginRequest, new Byte(fromChangePhone ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 5541, new Class[]{Context.class, VerificationLoginRequest.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            Log.i("ChuangLanLoginManager", "loginAuth domain:" + PilotApp.getInstance().getDomain() + ",env:" + PilotApp.getInstance().getDevelopLevel());
            MonitorManager.getInstance().onEvent(PilotApp.getInstance(), "CL_XQ_onekey_logon");
            showOneKeyLoginView(context);
            CertifyManager.getInstance().openLoginAuth(true, new OpenLoginAuthListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOpenLoginAuthStatus(int code, String result) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 5558, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                        try {
                            Log.i("ChuangLanLoginManager", "ShanYan sdk getOpenLoginAuthStatus result:" + code + ",result:" + result);
                            // Only code 1000 counts as the page having opened; any other code also
                            // starts verification-code login. Exceptions here are printed and
                            // swallowed.
                            if (code != 1000) {
                                ChuangLanLoginManager.this.goToVerifyCodeLogin(context);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                }
            }, new OneKeyLoginStatusListener() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onOneKeyLoginStatus(int code, String result) {
                    if (!PatchProxy.proxy(new Object[]{new Integer(code), result}, this, changeQuickRedirect, false, 5559, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        try {
                            // a successful result carries the login token, so it is not logged
                            Log.i("ChuangLanLoginManager", "ShanYan sdk getOneKeyLoginStatus result:" + code + ",result:" + (code == 1000 ? "" : result));
                            // With code 1000 the result is parsed as JSON and its "token" value is
                            // read. optString yields an empty string when the key is missing, and
                            // non-JSON text makes the constructor throw, which the catch below
                            // only prints.
                            if (code == 1000) {
                                MonitorManager.getInstance().onEvent(PilotApp.getInstance(), "CL_XQ_onekey_logon_click");
                                String optString = new JSONObject(result).optString("token");
                                ChuangLanLoginManager.this.loginWithToken(context, optString, verificationLoginRequest);
                            } else if (code == 1011) {
                                MonitorManager.getInstance().onEvent(PilotApp.getInstance(), "CL_XQ_onekey_logonoff_click");
                                if (fromChangePhone) {
                                    Intent intent = new Intent();
                                    intent.setClassName(context, "com.ixratia.home.activity.MainActivity");
                                    // 67108864 is FLAG_ACTIVITY_CLEAR_TOP, so an existing
                                    // MainActivity is brought forward and the activities above it
                                    // are cleared.
                                    intent.addFlags(67108864);
                                    context.startActivity(intent);
                                }
                            } else {
                                // Any other code disables auth, closes the page and drops its
                                // listeners before the verification-code page opens, so no further
                                // status callbacks arrive for this attempt.
                                CertifyManager.getInstance().setAuthEnabled(false);
                                CertifyManager.getInstance().finishAuthPage();
                                CertifyManager.getInstance().removeListeners();
                                Intent intent2 = new Intent();
                                intent2.setClass(context, LoginVertifyCodeActivity.class);
                                // Passes the last login type as the isSecret extra, the same way
                                // goToVerifyCodeLogin does, and adds from_change_phone only when
                                // it is true.
                                intent2.putExtra("isSecret", PilotApp.getInstance().getLastLogin());
                                if (fromChangePhone) {
                                    intent2.putExtra("from_change_phone", true);
                                }
                                context.startActivity(intent2);
                                Log.i("ChuangLanLoginManager", "loginAuth failed code:" + code);
                                SnackBarHelper.showText(context, "登录失败 code:" + code + ",result:" + result, true, new boolean[]{false});
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    /**
     * Fills the request with the one-tap token, provider type 2 and device identifiers, then sends
     * it through MapiClient using this manager as the request context. onSuccess turns the
     * response into the app's logged-in state and picks the next screen.
     */
    private void loginWithToken(final Context context, String loginToken, VerificationLoginRequest verificationLoginRequest) {
        if (!PatchProxy.proxy(new Object[]{context, loginToken, verificationLoginRequest}, this, changeQuickRedirect, false, 5542, new Class[]{Context.class, String.class, VerificationLoginRequest.class}, Void.TYPE).isSupported) {
            verificationLoginRequest.oauthProvideType = 2;
            verificationLoginRequest.loginToken = loginToken;
            verificationLoginRequest.mac = DeviceUtils.getWifiMacAddress(context);
            verificationLoginRequest.imei = DeviceInfo.getStoredDeviceId();
            // Sets version to the platform API level (Build.VERSION.SDK_INT), not the app's
            // version.
            verificationLoginRequest.version = Build.VERSION.SDK_INT;
            verificationLoginRequest.channelId = DeviceUtils.getChannelId(context);
            verificationLoginRequest.androidId = DeviceInfo.getLocationDeviceId();
            verificationLoginRequest.deviceId = DeviceInfo.getStoredDeviceId();
            verificationLoginRequest.deviceToken = DeviceInfo.getStoredDeviceId();
            verificationLoginRequest.gaodeId = AMapLocationClient.getDeviceId(PilotApp.getInstance());
            // deviceModel and deviceNo are filled only when DeviceInfo does not report the device
            // as rooted; on a rooted device they keep their defaults.
            if (!DeviceInfo.isRooted()) {
                verificationLoginRequest.deviceModel = DeviceInfo.getBoardId();
                verificationLoginRequest.deviceNo = DeviceInfo.getImei();
            }
            MapiClient.send(this, verificationLoginRequest, new MapiCallback<HttpMapiResponse<VerificationResponse>>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Returning true asks MapiClient to show its loading indicator while this login
                // request is in flight.
                @Override
                public boolean showLoading() {
                    return true;
                }

                @Override
                public boolean onFailure(boolean z, Object obj) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 5561, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    Log.e("ChuangLanLoginManager", "failure exception：" + z);
                    if (obj instanceof HttpMapiResponse) {
                        HttpMapiResponse httpMapiResponse = (HttpMapiResponse) obj;
                        Log.e("ChuangLanLoginManager", "Login fail response:" + httpMapiResponse.getContent() + ",code:" + httpMapiResponse.getCode());
                    }
                    return false;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<VerificationResponse> httpMapiResponse) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 5560, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    } else if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                        return false;
                    } else {
                        Account account = new Account();
                        account.name = httpMapiResponse.getContent().name;
                        account.tel = httpMapiResponse.getContent().tel;
                        account.id = String.valueOf(httpMapiResponse.getContent().id);
                        account.picUrl = httpMapiResponse.getContent().picUrl;
                        account.renbetoIsCompany = httpMapiResponse.getContent().renbetoIsCompany;
                        // The pay type is copied only when it is non-null, so a missing value
                        // leaves the Account default in place.
                        if (httpMapiResponse.getContent().renbetoBusinessPayType != null) {
                            account.renbetoBusinessPayType = httpMapiResponse.getContent().renbetoBusinessPayType;
                        }
                        // The country code is fixed at "86" whatever the response contains.
                        account.countryCode = "86";
                        SnackBarHelper.showText(context, context.getString(R.string.login_success), true, new boolean[]{true});
                        // The auth page is closed and its listeners removed before any navigation,
                        // so the old page's callbacks cannot fire against the new state.
                        CertifyManager.getInstance().finishAuthPage();
                        CertifyManager.getInstance().removeListeners();
                        PilotApp instance = PilotApp.getInstance();
                        instance.setAccount(account);
                        instance.setUserImageUrl(account.picUrl);
                        instance.setLogin(true);
                        // Stores 2 as the last login type; goToVerifyCodeLogin and the failure
                        // branch in loginAuth later pass this value as the isSecret extra.
                        instance.setLastLogin(2);
                        instance.setRenbetoIsCompany(account.renbetoIsCompany);
                        instance.setRenbetoBusinessPayType(account.renbetoBusinessPayType);
                        // Sends a local "login_refresh" broadcast so receivers in this process can
                        // reload after login.
                        Intent intent = new Intent("login_refresh");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        Logger.d("login success");
                        // Promotions are cleared from memory and cache before the refresh, so
                        // nothing left from the previous session survives.
                        PromotionManager.getInstance().clearPromotions();
                        PromotionManager.getInstance().clearPromotionCaches();
                        PromotionManager.getInstance().refreshPromotions();
                        MonitorManager.getInstance().onEvent(context, "DL_success");
                        // The phone number is saved only when it is non-empty, so an empty value
                        // never overwrites a stored one.
                        if (!TextUtils.isEmpty(httpMapiResponse.getContent().tel)) {
                            PrefsStore.putString("user_tel_title", httpMapiResponse.getContent().tel);
                        }
                        // Plain login, with neither bindFlowPending nor fromActivity set, opens
                        // the main activity with goHomeType 6 and then, if a result callback is
                        // waiting, sends it an empty Intent and clears LoginFlow. Either flag
                        // instead leads to the bind-status request.
                        if (!LoginFlow.bindFlowPending && !LoginFlow.fromActivity) {
                            Intent intent2 = new Intent();
                            intent2.setClassName(context, "com.ixratia.home.activity.MainActivity");
                            intent2.putExtra("goHomeType", 6);
                            intent2.addFlags(67108864);
                            context.startActivity(intent2);
                            if (LoginFlow.resultCallback != null) {
                                LoginFlow.resultCallback.onResult(new Intent());
                                LoginFlow.clear();
                            }
                        } else {
                            ChuangLanLoginManager.this.checkBindStatus();
                        }
                        return true;
                    }
                }
            });
        }
    }

    /**
     * Asks the server for the account's bind status. A failure cancels any waiting LoginFlow
     * callback, clears it and finishes the activity held in mContext, while a success is handed to
     * handleBindStatus.
     */
    private void checkBindStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5543, new Class[0], Void.TYPE).isSupported) {
            MapiClient.send(this, new GetBindStatusHttpRequest(), new MapiCallback<HttpMapiResponse<GetBindStatusHttpResponse>>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onFailure(boolean z, Object obj) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 5563, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    if (LoginFlow.resultCallback != null) {
                        LoginFlow.resultCallback.onCancel();
                        LoginFlow.clear();
                    }
                    ((LoginInputVertifyCodeActivity) ChuangLanLoginManager.mContext).finish();
                    return false;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<GetBindStatusHttpResponse> httpMapiResponse) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 5562, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    ChuangLanLoginManager.this.handleBindStatus(httpMapiResponse);
                    // Returns false even after handling the response.
                    return false;
                }
            });
        }
    }

    /**
     * Does nothing for a null response or content. An unbound account goes to the upgrade page. A
     * bound account with fromActivity set reports isHaveBind=true and finishes the activity. Only
     * when fromActivity is false and bindFlowPending is true does it continue to the real-name
     * check. For example, with both flags true the fromActivity branch wins and no real-name check
     * runs.
     */
    private void handleBindStatus(HttpMapiResponse<GetBindStatusHttpResponse> httpMapiResponse) {
        if (!PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 5544, new Class[]{HttpMapiResponse.class}, Void.TYPE).isSupported && httpMapiResponse != null && httpMapiResponse.getContent() != null) {
            if (!httpMapiResponse.getContent().bindingStatus) {
                goToAccountUpgrade();
            } else if (LoginFlow.fromActivity) {
                if (LoginFlow.resultCallback != null) {
                    Intent intent = new Intent();
                    intent.putExtra("isHaveBind", true);
                    LoginFlow.resultCallback.onResult(intent);
                    LoginFlow.clear();
                }
                ((LoginInputVertifyCodeActivity) mContext).finish();
            } else if (LoginFlow.bindFlowPending) {
                checkRealNameStatus();
            }
        }
    }

    /**
     * Opens the account upgrade web page at EnvConfig.ACCOUNT_UPGRADE_URL and then finishes the
     * activity held in mContext, so back navigation does not return to the login screen.
     */
    private void goToAccountUpgrade() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5545, new Class[0], Void.TYPE).isSupported) {
            Intent intent = new Intent(mContext, AccountUpgradeWebActivity.class);
            intent.putExtra("forwardurl", EnvConfig.ACCOUNT_UPGRADE_URL);
            mContext.startActivity(intent);
            ((BaseActivity) mContext).finish();
        }
    }

    /**
     * Requests the real-name certification status with a loading indicator. A success for a
     * certified user reports an empty result to the waiting callback; an uncertified user is sent
     * to CertificationInfoActivity. In both cases the activity in mContext is finished.
     */
    private void checkRealNameStatus() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5546, new Class[0], Void.TYPE).isSupported) {
            MapiClient.send(this, new VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean showLoading() {
                    return true;
                }

                @Override
                public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> httpMapiResponse) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{httpMapiResponse}, this, changeQuickRedirect, false, 5564, new Class[]{HttpMapiResponse.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    } else if (httpMapiResponse == null || httpMapiResponse.getContent() == null) {
                        return false;
                    } else {
                        if (httpMapiResponse.getContent().getRealNamed()) {
                            if (LoginFlow.resultCallback != null) {
                                LoginFlow.resultCallback.onResult(new Intent());
                                LoginFlow.clear();
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(ChuangLanLoginManager.mContext, CertificationInfoActivity.class);
                            ChuangLanLoginManager.mContext.startActivity(intent);
                        }
                        ((LoginInputVertifyCodeActivity) ChuangLanLoginManager.mContext).finish();
                        return true;
                    }
                }

                @Override
                public boolean onFailure(boolean z, Object obj) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Byte(z ? (byte) 1 : (byte) 0), obj}, this, changeQuickRedirect, false, 5565, new Class[]{Boolean.TYPE, Object.class}, Boolean.TYPE);
                    if (proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    if (LoginFlow.resultCallback != null) {
                        LoginFlow.resultCallback.onCancel();
                        LoginFlow.clear();
                    }
                    ((LoginInputVertifyCodeActivity) ChuangLanLoginManager.mContext).finish();
                    return false;
                }
            });
        }
    }

    /**
     * Builds the one-tap page look and hands it to CertifyManager. The page has a back icon, logo,
     * bold number, full-width login button and an unchecked privacy checkbox with two agreement
     * links. It adds two custom views: a subtitle and an "other login method" button that leads to
     * verification-code login.
     */
    private void showOneKeyLoginView(final Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5547, new Class[]{Context.class}, Void.TYPE).isSupported) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.ic_verify_back);
            Drawable drawable2 = context.getResources().getDrawable(R.drawable.ic_verify_check);
            Drawable drawable3 = context.getResources().getDrawable(R.drawable.ic_verify_uncheck);
            Drawable drawable4 = context.getResources().getDrawable(R.drawable.cl_shape_confirm_gold_button);
            Drawable drawable5 = context.getResources().getDrawable(R.drawable.ic_verify_logo);
            Drawable drawable6 = context.getResources().getDrawable(R.drawable.icon_left);
            TextView textView = new TextView(context);
            textView.setText(context.getString(R.string.verify_sub_title));
            // Unit 0 is COMPLEX_UNIT_PX, which matches getDimensionPixelSize returning pixels.
            textView.setTextSize(0, (float) context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_28px));
            textView.setTextColor(context.getResources().getColor(R.color.color_999999));
            // -2 is WRAP_CONTENT for both width and height, and rule 14 with -1 is
            // CENTER_HORIZONTAL set to true.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams2.addRule(14, -1);
            // The subtitle's top margin is the pixel value from dpToPx(180) plus a flat 68.
            layoutParams2.topMargin = ScreenUtils.dpToPx(180.0f) + 68;
            textView.setLayoutParams(layoutParams2);
            Button button = new Button(context);
            button.setText(context.getString(R.string.other_login_method));
            button.setTextSize(0, (float) context.getResources().getDimensionPixelSize(R.dimen.dd_dimen_28px));
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-2, -2);
            layoutParams.addRule(14, -1);
            // The button sits lower than the subtitle, using dpToPx(374) plus the same flat 68.
            layoutParams.topMargin = ScreenUtils.dpToPx(374.0f) + 68;
            button.setBackground(context.getResources().getDrawable(R.drawable.ic_verify_custom_button_bg));
            button.setLayoutParams(layoutParams);
            button.setPadding(ScreenUtils.dpToPx(15.0f), ScreenUtils.dpToPx(11.0f), ScreenUtils.dpToPx(15.0f), ScreenUtils.dpToPx(11.0f));
            // The login button width is the screen width in dp minus 40; on a 1080-pixel screen at
            // density 3.0 that is 360 - 40 = 320. The privacy box starts unchecked, so the user
            // must tick it before the prompt from private_checkbox_prompt stops appearing. Both
            // agreement URLs are built from getHttpWebDomain.
            LoginPageBuilder loginPageConfig = new LoginPageBuilder.Builder().setNavReturnImage(drawable).setNavReturnHidden(false).setNavText("").setLogoImage(drawable5).setLogoOffsetY(68).setNumberBold(true).setNumberOffsetY(162).setNumberTextSize(22).setLoginButtonTextSize(20).setLoginButtonOffsetY(259).setLoginButtonWidth(getScreenWidthDp(context) - 40).setLoginButtonBackground(drawable4).setCheckedImage(drawable2).setUncheckedImage(drawable3).setCheckBoxSize(12, 12).setCheckBoxMargin(8, 8).setPrivacyChecked(false).setPrivacyTextSize(13).setPrivacyTextCentered(true).setPrivacyHidden(false).setPrivacyOffsetY(312).setPrivacyMarginX(12).setPrivacyColors(Color.parseColor("#999999"), Color.parseColor("#333333")).setFirstAgreement("示例出行服务协议", PilotApp.getInstance().getHttpWebDomain() + "/html5/car_services.html").setSecondAgreement("示例出行隐私政策", PilotApp.getInstance().getHttpWebDomain() + "/app/privacyPolicy?from=app").setPrivacyTexts("登录即同意", "", "", "", "并使用本机号码登录").setPrivacyCheckPrompt(context.getString(R.string.private_checkbox_prompt)).setAgreementBackImage(drawable6).setNavColor(context.getResources().getColor(R.color.color_373635)).setAccentColor(context.getResources().getColor(R.color.color_deb682)).setStatusBarColor(context.getResources().getColor(R.color.color_373635)).setStatusBarDark(true).addCustomView(textView, false, false, null).addCustomView(button, false, false, new ClickHandler() {

                // Holds the join point description for onClick. It is built once in the static
                // block below and reused for every click.
                private static JoinPoint.StaticPart ajc$tjp_0 = null;
                public static ChangeQuickRedirect changeQuickRedirect;

                static {
                    // The static part is created only when PatchProxy does not take over the
                    // static initializer; otherwise ajc$tjp_0 stays null.
                    if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 5567, new Class[0], Void.TYPE).isSupported) {
                        Factory factory = new Factory("ChuangLanLoginManager.java", MethodHandles.lookup().lookupClass());
                        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.lorvalix.businesscomponent.account.common.ChuangLanLoginManager$8", "android.content.Context:android.view.View", "ctx:view", "", "void"), 564);
                    }
                }

                @Override
                public void onClick(Context clickContext, View view) {
                    if (!PatchProxy.proxy(new Object[]{clickContext, view}, this, changeQuickRedirect, false, 5566, new Class[]{Context.class, View.class}, Void.TYPE).isSupported) {
                        // A new JoinPoint is made for each click with the context and view as
                        // arguments. The finally block reports it to ClickEventTracker even if the
                        // monitor event or navigation throws.
                        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, clickContext, view);
                        try {
                            MonitorManager.getInstance().onEvent(PilotApp.getInstance(), "CL_XQ_onekey_logonphone_click");
                            // Uses the context captured by showOneKeyLoginView, not the
                            // clickContext supplied by the page.
                            ChuangLanLoginManager.this.goToVerifyCodeLogin(context);
                        } finally {
                            ClickEventTracker.getInstance().trackClick(joinPoint);
                        }
                    }
                }
            }).build();
            // Applies the configuration with null as the second argument.
            CertifyManager.getInstance().setUiConfig(loginPageConfig, null);
        }
    }

    /**
     * Divides the width in pixels by the display density and truncates the result, so 1080 px at
     * density 3.0 gives 360 and 1080 px at density 2.75 gives 392. Any exception, such as a
     * missing WindowManager, falls back to 360.
     */
    private int getScreenWidthDp(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5548, new Class[]{Context.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        try {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int widthPixels = displayMetrics.widthPixels;
            int heightPixels = displayMetrics.heightPixels;
            return (int) (((float) widthPixels) / displayMetrics.density);
        } catch (Exception e) {
            e.printStackTrace();
            return 360;
        }
    }

    /**
     * Opens the verification-code page with the last login type as the isSecret extra. 268435456
     * is FLAG_ACTIVITY_NEW_TASK, which Android needs when an activity is started from a context
     * that is not an Activity.
     */
    private void goToVerifyCodeLogin(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 5549, new Class[]{Context.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent();
            if (!(context instanceof Activity)) {
                intent.addFlags(268435456);
            }
            intent.setClass(context, LoginVertifyCodeActivity.class);
            intent.putExtra("isSecret", PilotApp.getInstance().getLastLogin());
            context.startActivity(intent);
        }
    }

    /**
     * Derives the tag from the singleton's hashCode, so every request sent by this manager shares
     * one tag.
     */
    @Override
    public String getRequestTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5550, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return "" + hashCode();
    }

    /**
     * Returns the static mContext, which is the context from the latest getInstance call.
     */
    @Override
    public Context getMContext() {
        return mContext;
    }

    /**
     * Always allows MapiClient to send, so requests from this manager are never held back by this
     * check.
     */
    @Override
    public boolean isCanSend() {
        return true;
    }
}
