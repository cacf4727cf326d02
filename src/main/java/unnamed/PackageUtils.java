/*
 * Answers whether a given package is installed by asking the package manager for its info; the two
 * convenience methods pass fixed package names through isPackageInstalled.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class PackageUtils {
    // Robust hot-patch hook; when a patch is loaded, calls are forwarded to it
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isPackageInstalled(Context context, String pkgName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, pkgName}, null, changeQuickRedirect, true, 7833,
                new Class[]{Context.class, String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null or empty names return false without querying the package manager.
        if (TextUtils.isEmpty(pkgName)) {
            return false;
        }
        try {
            // Flags 0 requests no extra info; only whether the lookup throws matters, and
            // NameNotFoundException, meaning not installed, is logged and mapped to false.
            context.getPackageManager().getPackageInfo(pkgName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static boolean isWeChatInstalled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7834,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Exceptions other than NameNotFoundException propagate from isPackageInstalled to the
        // caller.
        return isPackageInstalled(context, "com.tencent.mm");
    }

    public static boolean isQqInstalled(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7835,
                new Class[]{Context.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return isPackageInstalled(context, "com.tencent.mobileqq");
    }
}
