/*
 * Decides whether this launch is the first since install or since a version change, by comparing
 * the app's versionName with the one saved in PrefsStore. checkVersion must run before
 * isFirstOpen; otherwise isFirstOpen sees the initial mode 3 and returns false. checkVersion also
 * saves the current version, so a second call in the same process finds the versions equal and
 * sets mode 3.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;

/**
 * <p>
 * 类 {@link VersionChecker} 描述:  版本管理类
 */
public class VersionChecker {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static VersionChecker instance;
    /**
     * APP 启动模式
     */
    private int launchMode = 3;

    public static VersionChecker getInstance() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4830, new Class[0], VersionChecker.class);
        if (patchProxyResult.isSupported) {
            return (VersionChecker) patchProxyResult.result;
        }
        // Created lazily on first call, with no locking.
        if (instance == null) {
            instance = new VersionChecker();
        }
        return instance;
    }

    public void checkVersion() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String saveVersion = PrefsStore.getString("key_version_update_info", "");
        String curVersion = getAppVersion();
        if (TextUtils.isEmpty(saveVersion)) {
            this.launchMode = 1;
            PrefsStore.putString("key_version_update_info", curVersion);
        } else if (!curVersion.equals(saveVersion)) {
            this.launchMode = 2;
            PrefsStore.putString("key_version_update_info", curVersion);
        } else {
            this.launchMode = 3;
        }
    }

    public boolean isFirstOpen() {
        return this.launchMode != 3;
    }

    private String getAppVersion() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4832, new Class[0], String.class);
        if (patchProxyResult.isSupported) {
            return (String) patchProxyResult.result;
        }
        PilotApp app = PilotApp.getInstance();
        // Stays "" if the package lookup throws. That empty string is then what checkVersion
        // compares and saves.
        String versionName = "";
        try {
            PackageInfo pi = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }
}
