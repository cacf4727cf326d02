/*
 * Holds the debug switches and switches server environments. init copies the debug, buried point,
 * lock pay and verbose log flags from EnvConfig and the encryption flag from the app. Each toggle
 * flips its local copy and writes it back to the matching EnvConfig field, so init must run first
 * or the toggles start from false. setCustomHostUrl and changeEnv point the app at other servers:
 * the first saves the URL, logs out and relaunches the splash screen. The second reloads
 * EnvConfig, copies its URLs into the app, clears keys, the database and base data, then reloads
 * base data while a loading indicator shows. A Runnable reads a log file line by line into a
 * shared buffer and passes the text to LogReadCallback.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.ixratia.splash.SplashActivity;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.activity.BaseActivity;
import com.lorvalix.base.application.PilotApp;
import com.lorvalix.base.config.EnvConfig;

import com.orhanobut.logger.Logger;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class DebugManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Application singleton; its domain setters, logout, startActivity and onCreate are used
     * below.
     */
    private PilotApp app;
    /**
     * When this is a BaseActivity, the error dialog, loading indicator and restart posting go
     * through it; other contexts skip those UI steps.
     */
    private Context context;
    /**
     * Every flag starts false and stays false until init copies the current configuration.
     */
    private boolean isDebug = false;
    private boolean encryptEnabled = false;
    private boolean buriedPointEnabled = false;
    private boolean lockPayEnabled = false;
    private boolean verboseLogEnabled = false;
    private String customHostUrl;
    private LogReadCallback logCallback;
    private String logPath;
    /**
     * Shared by every run of the log Runnable and cleared at the start of each run, so text from
     * earlier reads does not pile up.
     */
    private StringBuffer logContent = new StringBuffer();
    public DebugManager(Context context) {
        this.context = context;
        app = PilotApp.getInstance();
    }

    /**
     * 初始化
     */
    public void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 872, new Class[0], Void.TYPE).isSupported) {
            return;
        }isDebug = EnvConfig.IS_DEBUG;
        encryptEnabled = app.isEncrypted();
        buriedPointEnabled = EnvConfig.IS_BURIED_POINT;
        lockPayEnabled = EnvConfig.IS_LOCK_PAY;
        verboseLogEnabled = EnvConfig.IS_LOGVV;
    }

    /**
     * 是否开启调试模式
     */
    public boolean isDebug() {
        // Returns the local copy, which matches EnvConfig only after init or a toggle.
        return isDebug;
    }

    public void toggleDebug() {
        isDebug = !isDebug;
        // Written back to the global config, so code that reads EnvConfig.IS_DEBUG sees the
        // change.
        EnvConfig.IS_DEBUG = isDebug;
    }

    /**
     * 获取加密状态
     */
    public boolean isEncryptEnabled() {
        return encryptEnabled;
    }

    /**
     * 切換加密状态
     */
    public void toggleEncrypt() {
        encryptEnabled = !encryptEnabled;
        // Read from the app in init but written here only to EnvConfig.IS_ENTRYPT.
        EnvConfig.IS_ENTRYPT = encryptEnabled;
    }

    /**
     * 详细日志状态
     */
    public boolean isVerboseLogEnabled() {
        return verboseLogEnabled;
    }

    /**
     * 切换详细日志状态
     */
    public void toggleVerboseLog() {
        verboseLogEnabled = !verboseLogEnabled;
        EnvConfig.IS_LOGVV = verboseLogEnabled;
    }

    /**
     * 埋点日志状态
     */
    public boolean isBuriedPointEnabled() {
        return buriedPointEnabled;
    }

    /**
     * 切换埋点日志状态
     */
    public void toggleBuriedPoint() {
        buriedPointEnabled = !buriedPointEnabled;
        EnvConfig.IS_BURIED_POINT = buriedPointEnabled;
    }

    /**
     * 获取自定义测试环境地址配置
     */
    public String getCustomHostUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 873, new Class[0], String.class);
        if (proxyResult.isSupported) return (String) proxyResult.result;
        customHostUrl = PrefsStore.getString("customhosturl", "http://");
        return customHostUrl;
    }

    /**
     * 设置自定义测试环境地址
     */
    public void setCustomHostUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 874, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!url.equals("http://") && url.startsWith("http://")) {
            customHostUrl = url;
            Logger.d("customhosturl: " + url);
            PrefsStore.putString("customhosturl", url);
            // Saved to preferences before the restart, so getCustomHostUrl returns it afterwards;
            // restartApp then logs out and relaunches.
            app.setDomain(customHostUrl);
            restartApp();
        } else {
            // A context that is not a BaseActivity gets no error feedback.
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).showTipDialog(context.getString(R.string.custom_url_error));
            }
        }
    }

    /**
     * 切换到指定环境
     *
     * @param developLevel 环境标识
     */
    public void changeEnv(int developLevel) {
        if (PatchProxy.proxy(new Object[]{new Integer(developLevel)}, this, changeQuickRedirect, false, 875, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PilotApp.getInstance().setDevelopLevel(developLevel);
        // The level is stored in both the app and EnvConfig before the reload, and before the
        // setters below copy the EnvConfig fields into the app.
        EnvConfig.developLevel = developLevel;
        // 重新加载各种配置
        EnvConfig.reloadEnvConfig();
        // 设置域名地址
        app.setDefaultIp(EnvConfig.DNS_BASE_IP);
        app.setDomain(EnvConfig.BASE_URL);
        app.setHttpsDomain(EnvConfig.HTTPS_BASE_UTL);
        app.setRenbetoDomain(EnvConfig.RENBETO_BASE_URL);
        app.setRenbetoHttpsDomain(EnvConfig.RENBETO_HTTPS_BASE_URL);
        app.setPushDomain(EnvConfig.PUSH_URL);
        app.setNetManagerDomain(EnvConfig.HTTPS_PUSH_NEW_URL);
        app.setMonitorUrl(EnvConfig.MONITOR_URL);
        app.setWebDomain(EnvConfig.HTTPS_WEB_URL);
        app.setRenbetoWebDomain(EnvConfig.RENBETO_WEB_URL);
        app.setRenbetoHuodongDomain(EnvConfig.RENBETO_HUODONG_URL);
        app.setLbsUrl(EnvConfig.LBS_URL);
        // Logs the resulting addresses so the switch can be checked.
        Logger.d("================= change env ====================");
        Logger.d(app.getDefaultIp());
        Logger.d(app.getDomain());
        Logger.d(app.getHttpsDomain());
        Logger.d(app.getPushDomain());
        Logger.d(app.getMonitorHost());
        Logger.d(app.getHttpWebDomain());
        Logger.d(app.getLbsUrl());
        Logger.d("=============== end change env ==================");
        // 清除秘钥
        KeyRefresher.clearKeyFlag();
        // 重新获取秘钥
        KeyRefresher.refreshKey();
        // 删除旧数据
        DatabaseManager.deleteDatabaseFile();
        // 清除基础数据
        BaseDataLoader.clear();

        // Base data is reloaded only when the context is an activity; otherwise the data cleared
        // above is not reloaded here.
        if (context instanceof BaseActivity) {
            final BaseActivity activity = (BaseActivity) context;
            activity.showLoading(true);
            // Passed through addInitListener, which starts BaseDataLoader.loadBasePrimitives with
            // it.
            addInitListener(new BaseDataLoader.DataLoadListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 879, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }activity.showLoading(false);
                    // On success the user is logged out and told to kill and relaunch the app by
                    // hand; nothing restarts automatically.
                    app.logout();
                    SnackBarHelper.showText(context, "基础数据获取成功,请杀掉进程，重新启动APP！", false, new boolean[0]);
                }

                @Override
                public void onFailure() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 880, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }activity.showLoading(false);
                    // On failure the loading indicator is hidden and a retry message shown; the
                    // keys, database and base data cleared earlier stay cleared.
                    SnackBarHelper.showText(context, "基础数据获取失败，请重试！", false, new boolean[0]);
                }
            });
        }
    }

    /**
     * 重启APP
     */
    public void restartApp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 876, new Class[0], Void.TYPE).isSupported) {
            return;
        }// 退出登录
        // Logout happens for any context; the relaunch happens only when the context is a
        // BaseActivity.
        app.logout();
        if (context instanceof BaseActivity) {
            // 重启应用程序
            ((BaseActivity) context).handler.post(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 881, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // Runs on the activity's handler. The splash screen is started from the
                    // application context, which needs FLAG_ACTIVITY_NEW_TASK, and then
                    // app.onCreate runs again to repeat application setup.
                    Intent intent = new Intent(app, SplashActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    app.startActivity(intent);
                    app.onCreate();
                }
            });
        }
    }

    /**
     * Starts the base data load; the listener receives onSuccess or onFailure.
     */
    public void addInitListener(BaseDataLoader.DataLoadListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 877, new Class[]{BaseDataLoader.DataLoadListener.class}, Void.TYPE).isSupported) {
            return;
        }BaseDataLoader.getInstance().loadBasePrimitives(listener);
    }

    public void toggleLockPay() {
        // Same pattern as the other toggles: flips the local copy and mirrors it into
        // EnvConfig.IS_LOCK_PAY.
        lockPayEnabled = !lockPayEnabled;
        EnvConfig.IS_LOCK_PAY = lockPayEnabled;
    }

    public boolean isLockPayEnabled() {
        return lockPayEnabled;
    }

    /**
     * Receives either the full log text or the localized missing-file message from the log
     * Runnable.
     */
    public interface LogReadCallback {
        public void onLogRead(String logContent);
    }

    /**
     * Appends each line of the file at logPath with a "\n", so a file holding lines "a" and "b"
     * gives "a\nb\n".
     */
    Runnable runnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 878, new Class[0], Void.TYPE).isSupported) {
                return;
            }logContent.setLength(0);
            File file = new File(logPath);
            // When the file does not exist, reading is skipped and the callback gets the no-log
            // message instead.
            if (!file.exists()) {
                logContent.append(context.getString(R.string.non_log_file));
                logCallback.onLogRead(logContent.toString());
                return;
            }
            FileReader fr = null;
            BufferedReader br = null;
            try {
                fr = new FileReader(file);
                br = new BufferedReader(fr);
                String line = br.readLine();
                while (line != null) {
                    logContent.append(line).append("\n");
                    line = br.readLine();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (br != null) {
                        br.close();
                    }
                    if (fr != null) {
                        fr.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs in finally, so the callback fires after both complete and failed reads.
                logCallback.onLogRead(logContent.toString());
            }
        }
    };

    public void release() {
    }
}
