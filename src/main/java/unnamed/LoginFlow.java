/*
 * Drives the login, account-binding and real-name steps through static fields that every entry
 * point shares. Each start method first calls clear() and stores the given listener in
 * resultCallback. It then opens a screen, or, for a user who is already logged in, asks the server
 * for bind status through checkBindStatus. A bound result goes to onBoundStatus, which either
 * reports straight to the listener or continues to checkRealName; an unbound result opens the
 * upgrade web page. The verify entry points pick a one-key login provider from a config policy
 * value and set up that provider's SDK once per process before opening its login.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import cn.jiguang.verifysdk.api.JVerificationInterface;
import cn.jiguang.verifysdk.api.PreLoginListener;
import cn.jiguang.verifysdk.api.RequestCallback;

import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;
import com.lorvalix.base.mapi.HttpMapiResponse;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpRequest;
import com.lorvalix.businesscomponent.account.bind.mapi.getbindstatus.GetBindStatusHttpResponse;
import com.lorvalix.businesscomponent.account.certificate.activity.CertificationInfoActivity;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpRequest;
import com.lorvalix.businesscomponent.account.certificate.mapi.vertifycertificate.VertifyRcarCerStatusHttpResponse;
import com.lorvalix.businesscomponent.account.login.activity.LoginSecretCodeSettingActivity;
import com.lorvalix.businesscomponent.account.login.activity.LoginVertifyCodeActivity;
import com.lorvalix.businesscomponent.account.upgrade.activity.AccountUpgradeWebActivity;

public class LoginFlow {
    /**
     * One listener shared by all flows. Start methods clear it first, so starting a new flow drops
     * any earlier listener, and passing null leaves it null. The end outcomes call it once and
     * then call clear().
     */
    public static BindResultListener resultCallback;
    /**
     * true:需要验证实名，false:不需要验证实名
     */
    public static boolean bindFlowPending;
    public static boolean pendingFlag;
    public static boolean defaultFlag = true;
    public static boolean startedFromPage = false;
    public static boolean fromActivity = false;
    /**
     * Set once the JVerification init and preLogin callbacks have both run. clear() leaves it
     * alone, so later calls in the same process skip SDK setup.
     */
    private static boolean jVerifyPassed;
    /**
     * Plays the same role as jVerifyPassed for the CertifyManager path and is set after prefetch
     * calls back.
     */
    private static boolean pushVerifyPassed;


    /**
     * Opens the certification screen directly with fresh state; no login or bind check is made
     * here.
     */
    public static void startCertification(Context context, BindResultListener resultCallback) {
        clear();
        if (resultCallback != null) {
            LoginFlow.resultCallback = resultCallback;
        }
        Intent intent = new Intent();
        intent.setClass(context, CertificationInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sets fromActivity so that, when bind status comes back as bound, onBoundStatus reports to
     * the listener with isHaveBind instead of going on to the real-name check. The BaseActivity is
     * passed where checkBindStatus expects a RequestContext.
     */
    public static void startLogin(BaseActivity mContext, BindResultListener resultCallback) {
        clear();
        if (resultCallback != null) {
            LoginFlow.resultCallback = resultCallback;
        }
        fromActivity = true;
        if (!PilotApp.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(mContext, LoginVertifyCodeActivity.class);
            intent.putExtra("isSecret", PilotApp.getInstance().isSecretLogin());
            mContext.startActivity(intent);
        } else {
            checkBindStatus(mContext);
        }
    }

    /**
     * Chooses the one-key login route from the policy string: 1 uses JVerification with
     * SecretCodeLoginHelper, 2 uses CertifyManager with ChuangLanLoginManager, and any other value
     * opens the verification-code screen. For example, an empty policy keeps 2, and "3" goes to
     * goToVerifyCode.
     */
    public static void startVerify(Context context, BindResultListener resultCallback) {
        clear();
        if (resultCallback != null) {
            LoginFlow.resultCallback = resultCallback;
        }
        String sysVertifyTypeStr = BaseConfig.getInstance().getOneKeyLoginPolicy();
        int sysVertifyType = 2;//-----first is two
        if (!TextUtils.isEmpty(sysVertifyTypeStr)) {
            sysVertifyType = NumberUtils.parseInt(sysVertifyTypeStr, 2);
        }
        if (sysVertifyType == 1) {
            // With the SDK started the original way at launch (getOpenJgOriginInit), login is called
            // without running SDK init or preLogin first.
            if (BaseConfig.getInstance().getOpenJgOriginInit()) {
                SecretCodeLoginHelper.getInstance(context).startLogin(context, false);
            } else if (jVerifyPassed) {
                // 已完成初始化则直接拉起一键登录
                SecretCodeLoginHelper.getInstance(context).startLogin(context, false);
            } else {
                // Consulted only on the path that still has to set up the SDK. When it reports
                // false, the flow goes to the code screen and returns without touching the SDK.
                if (!VerifyEnableChecker.isVerifyEnable(context)) {// 不支持一键登录；跳转本机号码验证码登录
                    goToVerifyCode(context, false);
                    return;
                }
                JVerificationInterface.init(context, 5000, new RequestCallback<String>() {
                    @Override
                    public void onResult(int i, String s) {
                        // preLogin is started only from inside the init callback, so it runs after
                        // init reports. Neither callback's result code is read before the flag is
                        // set and login opens.
                        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
                            @Override
                            public void onResult(int i, String s) {
                                jVerifyPassed = true;
                                SecretCodeLoginHelper.getInstance(context).startLogin(context, false);
                            }
                        });
                    }
                });
            }
        } else if (sysVertifyType == 2) {
            if (BaseConfig.getInstance().getOpenJgOriginInit()) {
                ChuangLanLoginManager.getInstance(context).login(context, false);
            } else if (pushVerifyPassed) {
                // 已完成初始化则直接拉起一键登录
                ChuangLanLoginManager.getInstance(context).login(context, false);
            } else {
                // Init uses the configured app id. Login opens only after prefetch calls back, and
                // an init code other than 1022 sends the user to the verification-code screen
                // instead.
                CertifyManager.getInstance().init(context, BaseConfig.getInstance().getChuangLanAppId(), new CertifyCallback() {
                    @Override
                    public void onInitResult(int requestCode, String result) {
                        // 可在回调中预取号
                        ChuangLanLoginManager.oneKeyEnabled = (requestCode == 1022);
                        if (ChuangLanLoginManager.oneKeyEnabled) {
                            CertifyManager.getInstance().prefetch(new PreCertifyCallback() {
                                @Override
                                public void onPrefetchResult(int requestCode, String result) {
                                    // Set for any prefetch result code, so later calls go straight
                                    // to login.
                                    pushVerifyPassed = true;
                                    ChuangLanLoginManager.getInstance(context).login(context, false);
                                }
                            });
                        } else {// 不支持一键登录；跳转本机号码验证码登录
                            goToVerifyCode(context, false);
                        }
                    }
                });
            }
        } else {
            goToVerifyCode(context, false);
        }
    }

    /**
     * Same routing as startVerify, but it passes isFromChangePhone to every login and code-screen
     * call and then runs AnalyticsInitializer.init. The early return for an unsupported network
     * skips that last call.
     */
    public static void startVerifyWithChange(Context context, BindResultListener resultCallback, boolean isFromChangePhone) {
        clear();
        if (resultCallback != null) {
            LoginFlow.resultCallback = resultCallback;
        }

        String sysVertifyTypeStr = BaseConfig.getInstance().getOneKeyLoginPolicy();
        int sysVertifyType = 2;//-----first is two
        if (!TextUtils.isEmpty(sysVertifyTypeStr)) {
            sysVertifyType = NumberUtils.parseInt(sysVertifyTypeStr, 2);
        }
        if (sysVertifyType == 1) {
            if (BaseConfig.getInstance().getOpenJgOriginInit()) {
                SecretCodeLoginHelper.getInstance(context).startLogin(context, isFromChangePhone);
            } else if (jVerifyPassed) {
                // 已完成初始化则直接拉起一键登录
                SecretCodeLoginHelper.getInstance(context).startLogin(context, isFromChangePhone);
            } else {
                if (!VerifyEnableChecker.isVerifyEnable(context)) {// 不支持一键登录；跳转本机号码验证码登录
                    goToVerifyCode(context, isFromChangePhone);
                    return;
                }
                JVerificationInterface.init(context, 5000, new RequestCallback<String>() {
                    @Override
                    public void onResult(int i, String s) {
                        JVerificationInterface.preLogin(context, 5000, new PreLoginListener() {
                            @Override
                            public void onResult(int i, String s) {
                                jVerifyPassed = true;
                                SecretCodeLoginHelper.getInstance(context).startLogin(context, isFromChangePhone);
                            }
                        });
                    }
                });
            }
        } else if (sysVertifyType == 2) {
            if (BaseConfig.getInstance().getOpenJgOriginInit()) {
                ChuangLanLoginManager.getInstance(context).login(context, isFromChangePhone);
            } else if (pushVerifyPassed) {
                // 已完成初始化则直接拉起一键登录
                ChuangLanLoginManager.getInstance(context).login(context, isFromChangePhone);
            } else {
                CertifyManager.getInstance().init(context, BaseConfig.getInstance().getChuangLanAppId(), new CertifyCallback() {
                    @Override
                    public void onInitResult(int requestCode, String result) {
                        // 可在回调中预取号
                        ChuangLanLoginManager.oneKeyEnabled = (requestCode == 1022);
                        if (ChuangLanLoginManager.oneKeyEnabled) {
                            CertifyManager.getInstance().prefetch(new PreCertifyCallback() {
                                @Override
                                public void onPrefetchResult(int requestCode, String result) {
                                    pushVerifyPassed = true;
                                    ChuangLanLoginManager.getInstance(context).login(context, isFromChangePhone);
                                }
                            });
                        } else {// 不支持一键登录；跳转本机号码验证码登录
                            goToVerifyCode(context, isFromChangePhone);
                        }
                    }
                });
            }
        } else {
            goToVerifyCode(context, isFromChangePhone);
        }
        AnalyticsInitializer.init(context);
    }


    /**
     * Opens the verification-code screen and copies the secret-login setting. from_change_phone is
     * added only when true, so otherwise the extra is absent rather than false.
     */
    public static void goToVerifyCode(Context context, boolean isFromChangePhone) {
        Intent intent = new Intent();
        intent.setClass(context, LoginVertifyCodeActivity.class);
        intent.putExtra("isSecret", PilotApp.getInstance().isSecretLogin());
        if (isFromChangePhone) {
            intent.putExtra("from_change_phone", true);
        }
        context.startActivity(intent);
    }

    /**
     * Resets state, keeps the given listener and opens the secret-code setting screen.
     */
    public static void startSecretSetting(Context context, BindResultListener resultCallback) {
        clear();
        if (resultCallback != null) {
            LoginFlow.resultCallback = resultCallback;
        }
        Intent intent = new Intent();
        intent.setClass(context, LoginSecretCodeSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Entry point for the bind flow. It marks bindFlowPending so that a bound account continues to
     * checkRealName. A user who is not logged in goes to the code screen first, and no bind check
     * starts here in that case.
     */
    public static void startBindFlow(RequestContext requestContext, BindResultListener listener) {
        clear();
        if (listener != null) {
            resultCallback = listener;
        }
        bindFlowPending = true;
        defaultFlag = true;
        startedFromPage = true;
        if (!PilotApp.getInstance().isLogin()) {
            Intent intent = new Intent();
            intent.setClass(requestContext.getMContext(), LoginVertifyCodeActivity.class);
            intent.putExtra("isSecret", PilotApp.getInstance().isSecretLogin());
            requestContext.getMContext().startActivity(intent);
        } else {
            checkBindStatus(requestContext);
        }
    }

    /**
     * Asks the server for bind status with a loading indicator. An error cancels the listener and
     * resets state only when a listener is set. A missing response or missing content returns
     * false and leaves state untouched.
     */
    private static void checkBindStatus(RequestContext requestContext) {
        MapiClient.send(requestContext, new GetBindStatusHttpRequest(), new MapiCallback<HttpMapiResponse<GetBindStatusHttpResponse>>() {
            @Override
            public boolean onError(boolean isCacheData, Object errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onCancel();
                    clear();
                }
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<GetBindStatusHttpResponse> response) {
                if (response != null && response.getContent() != null) {
                    // A true bindingStatus goes to onBoundStatus; false opens the upgrade page and
                    // keeps the current state and listener.
                    if (response.getContent().bindingStatus) {
                        onBoundStatus(requestContext);
                    } else {
                        openUpgradeWeb(requestContext);
                    }
                    return true;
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
     * fromActivity is checked first, so a startLogin flow ends here with isHaveBind true.
     * Otherwise only a pending bind flow goes on, and with neither flag set nothing happens.
     */
    private static void onBoundStatus(RequestContext requestContext) {
        if (fromActivity) {
            if (resultCallback != null) {
                Intent intent = new Intent();
                intent.putExtra("isHaveBind", true);
                resultCallback.onResult(intent);
                clear();
            }
        } else if (bindFlowPending) {
            checkRealName(requestContext);
        }
    }

    /**
     * Opens the account upgrade page at EnvConfig.ACCOUNT_UPGRADE_URL under the forwardurl extra;
     * the listener is neither called nor cleared.
     */
    private static void openUpgradeWeb(RequestContext requestContext) {
        Intent intent = new Intent(requestContext.getMContext(), AccountUpgradeWebActivity.class);
        intent.putExtra("forwardurl", EnvConfig.ACCOUNT_UPGRADE_URL);
        requestContext.getMContext().startActivity(intent);
    }

    /**
     * Queries real-name status after a bound result. A real-named account reports an empty Intent
     * and resets state. Otherwise the certification screen opens and the listener stays
     * registered. Errors are handled as in checkBindStatus.
     */
    private static void checkRealName(RequestContext requestContext) {
        MapiClient.send(requestContext, new VertifyRcarCerStatusHttpRequest(), new MapiCallback<HttpMapiResponse<VertifyRcarCerStatusHttpResponse>>() {
            @Override
            public boolean onError(boolean isCacheData, Object errorMessage) {
                if (resultCallback != null) {
                    resultCallback.onCancel();
                    clear();
                }
                return false;
            }

            @Override
            public boolean onSuccess(HttpMapiResponse<VertifyRcarCerStatusHttpResponse> response) {
                if (response != null && response.getContent() != null) {
                    if (response.getContent().getRealNamed()) {
                        if (resultCallback != null) {
                            resultCallback.onResult(new Intent());
                            clear();
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(requestContext.getMContext(), CertificationInfoActivity.class);
                        requestContext.getMContext().startActivity(intent);
                    }
                    return true;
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
     * Resets the listener and every flow flag to its starting value, with defaultFlag set back to
     * true. jVerifyPassed and pushVerifyPassed are kept, so SDK setup is not repeated.
     */
    public static void clear() {
        if (resultCallback != null) {
            resultCallback = null;
        }
        bindFlowPending = false;
        pendingFlag = false;
        defaultFlag = true;
        fromActivity = false;
        startedFromPage = false;
    }
}
