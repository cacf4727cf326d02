/*
 * Thin static logging front over Logger. The one-argument forms log without a tag, and the
 * two-argument forms first call Logger.t(tag) so that the log call carries the given tag. Each
 * method first offers its arguments to PatchProxy and returns without logging when PatchProxy
 * reports isSupported.
 */
package unnamed;

import com.orhanobut.logger.Logger;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

public class LogUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void d(String message) {
        // Every method here follows this pattern: a supported PatchProxy result replaces the body,
        // and otherwise the message goes to Logger unchanged.
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 18, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        Logger.d(message);
    }

    public static void d(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 20,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Logger.t is called on every log because the tag it sets applies only to the log call
        // that follows.
        Logger.t(tag).d(message);
    }

    public static void i(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 23,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Logger.t(tag).i(message);
    }

    public static void e(String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 24, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        // Logs at error level with no exception object; only the message text is passed.
        Logger.e(message);
    }

    public static void e(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 26,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Logger.t(tag).e(message);
    }

    public static void v(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 29,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Logger.t(tag).v(message);
    }

    public static void w(String tag, String message) {
        if (PatchProxy.proxy(new Object[]{tag, message}, null, changeQuickRedirect, true, 31,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        Logger.t(tag).w(message);
    }
}
