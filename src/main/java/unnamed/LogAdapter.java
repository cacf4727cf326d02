package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.orhanobut.logger.Logger;

/**
 * 日志定制实现
 */

public class LogAdapter implements MonitorLogger {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Sends monitor log calls to Logger. Each method skips its body when PatchProxy reports the
     * call as supported, so a registered patch can replace the logging.
     */
    @Override
    public void onDebug(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6413, new Class[]{String.class}, Void.TYPE).isSupported) {
            Logger.d(msg);
        }
    }

    @Override
    public void onError(String msg, Throwable e) {
        if (!PatchProxy.proxy(new Object[]{msg, e}, this, changeQuickRedirect, false, 6414, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
            Logger.e(e, msg);
        }
    }

    @Override
    public void onWarn(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 6417, new Class[]{String.class}, Void.TYPE).isSupported) {
            Logger.w(msg);
        }
    }
}
