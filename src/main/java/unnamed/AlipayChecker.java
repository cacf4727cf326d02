/*
 * Checks whether any installed activity can open the alipays scheme URI, so callers can tell if
 * Alipay is available; a supported PatchProxy call returns its own answer instead.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;
import com.lorvalix.base.application.PilotApp;

/**
 * Alipay检测器
 */

public class AlipayChecker {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isAlipayInstalled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6568, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // resolveActivity yields null when no activity handles the intent.
        return new Intent("android.intent.action.VIEW", Uri.parse("alipays://platformapi/startApp")).resolveActivity(PilotApp.getInstance().getPackageManager()) != null;
    }
}
