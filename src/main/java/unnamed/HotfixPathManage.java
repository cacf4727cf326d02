/*
 * Supplies the patch list and the notification callbacks for the base class PathManage. getPatchs
 * turns the enable flag and md5 that HotfixConfigUtils stored in PrefsStore into at most one
 * Patch, tied to this APK's hash and to a download URL built from the md5. Each notify callback
 * calls the base implementation first. It then logs under the "hotfix" tag and records a
 * "self_healer" event through MonitorManager, so results and failures appear in the local log and
 * are also reported.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.Patch;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.ixratia.ucar.robust.PathManage;
import com.ixratia.ucar.robust.RobustApkHashUtils;
import com.lorvalix.base.application.PilotApp;

import java.util.ArrayList;
import java.util.List;

/**
 * describe 热修复路径管理
 */
public class HotfixPathManage extends PathManage {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The context given at construction is used only for MonitorManager events; getPatchs uses its
     * own argument instead.
     */
    private Context context;

    public HotfixPathManage(Context context) {
        this.context = context;
    }

    @Override
    public String getKey() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 183, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        } else {
            // Hands the base class the app's getClientSecret() value as the key.
            return PilotApp.getInstance().getClientSecret();
        }
    }

    @Override
    public List<Patch> getPatchs(Context app) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 184, new Class[]{Context.class}, List.class);
        if (proxy.isSupported) {
            return (List<Patch>) proxy.result;
        }
        List<Patch> list = new ArrayList<>();
        // A disabled or unset flag returns an empty list, so no patch is produced.
        if (PrefsStore.getBoolean("key_selfhealer_enable", false)) {
            try {
                String md5 = PrefsStore.getString("key_selfhealer_patch_md5", "");
                // An empty stored md5 also yields an empty list.
                if (!TextUtils.isEmpty(md5)) {
                    String appHash = RobustApkHashUtils.readRobustApkHash(app);
                    // The md5 fills the URL template's %s, so the fetched file is named by the md5
                    // plus ".jar"; the app hash is read fresh from the app argument.
                    Patch patch = new Patch();
                    patch.setMd5(md5);
                    patch.setAppHash(appHash);
                    //对应补丁在服务器上的下载地址
                    patch.setUrl(String.format("https://download.patches.example/cdnstore/apk/patch/%s.jar", md5));
                    //补丁类PatchesInfoImpl的全名，包括package name
                    patch.setPatchesInfoImplClassFullName("com.ixratia.ucar.robust.patch.PatchesInfoImpl");
                    list.add(patch);
                }
            } catch (Exception e) {
                // Any exception while building the patch is printed, and the list is still
                // returned, empty.
                e.printStackTrace();
            }

        }
        return list;
    }


    @Override
    public void onPatchApplied(boolean result, Patch patch) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(result ? (byte) 1 : (byte) 0), patch}, this, changeQuickRedirect, false, 185, new Class[]{boolean.class, Patch.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base handling runs before the null check, so it also sees null patches; only the
        // logging is skipped.
        super.onPatchApplied(result, patch);
        if (patch == null) {
            return;
        }
        LogUtil.d("hotfix", result + " " + patch.getName());
        MonitorManager.getInstance().recordEventValue(context, "self_healer", "补丁加载结果 ： " + result + " " + patch.getName());
    }

    @Override
    public void onPatchFetched(boolean result, boolean isNet, Patch patch) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(result ? (byte) 1 : (byte) 0), Byte.valueOf(isNet ? (byte) 1 : (byte) 0), patch}, this, changeQuickRedirect, false, 186, new Class[]{boolean.class, boolean.class, Patch.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPatchFetched(result, isNet, patch);
        if (patch == null) {
            return;
        }
        LogUtil.d("hotfix", result + " " + isNet + " " + patch.getName());
        MonitorManager.getInstance().recordEventValue(context, "self_healer", "补丁获取结果 " + result + " " + isNet + " " + patch.getName());
    }

    @Override
    public void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(result ? (byte) 1 : (byte) 0), Byte.valueOf(isNet ? (byte) 1 : (byte) 0), patches}, this, changeQuickRedirect, false, 187, new Class[]{boolean.class, boolean.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPatchListFetched(result, isNet, patches);
        // Only the result and isNet flags are logged; the list itself is not.
        LogUtil.d("hotfix", result + " " + isNet);
        MonitorManager.getInstance().recordEventValue(context, "self_healer", result + " " + isNet);
    }

    @Override
    public void logNotify(String s, String type) {
        if (PatchProxy.proxy(new Object[]{s, type}, this, changeQuickRedirect, false, 188, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        super.logNotify(s, type);
        LogUtil.d("hotfix", s + " " + type);
        MonitorManager.getInstance().recordEventValue(context, "self_healer", s + " " + type);
    }

    @Override
    public void exceptionNotify(Throwable throwable, String where) {
        if (PatchProxy.proxy(new Object[]{throwable, where}, this, changeQuickRedirect, false, 189, new Class[]{Throwable.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null throwable stops after the base call; otherwise it is printed, logged with where,
        // reported as an error and also recorded as an event.
        super.exceptionNotify(throwable, where);
        if (throwable == null) {
            return;
        }
        throwable.printStackTrace();
        LogUtil.d("hotfix", where);
        MonitorManager.getInstance().logErrorWithExtra("self_healer", throwable, where);
        MonitorManager.getInstance().recordEventValue(context, "self_healer", throwable + " " + where);
    }
}
