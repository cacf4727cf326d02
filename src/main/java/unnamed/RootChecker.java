/*
 * Reports whether the device looks rooted and caches the answer in a static Boolean, so later
 * calls reuse the first result unless the patch proxy answers. The device counts as rooted if su
 * can be started or, when that exec throws, if Build.TAGS contains "test-keys".
 */
package unnamed;

import android.os.Build;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class RootChecker {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * null means the check has not run yet.
     */
    private static Boolean rootedCache = null;

    public static boolean isRooted() {
        Process process = null;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8948, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else if (rootedCache == null) {
            try {
                // Any successful exec counts as rooted, without reading or waiting for the
                // process; the finally block destroys it at once.
                process = Runtime.getRuntime().exec("su");    //执行命令  尝试切换到 root 用户，就能看到你到底有没有 root 权限了
                rootedCache = true;
            } catch (Exception e) {
                String buildTags = Build.TAGS;    //“build-keys” 版本， “test-keys” 版本  通常是被 root 后的机器，或者开发版，或者模拟器类似，很容易检测出来
                if (buildTags != null && buildTags.contains("test-keys")) {
                    rootedCache = true;
                } else {
                    rootedCache = false;
                }
            } finally {
                if (process != null) {
                    try {
                        process.destroy();
                    } catch (Exception e) {  //忽略销毁进程时的异常
                    }
                }
            }
        }
        return rootedCache;
    }
}
