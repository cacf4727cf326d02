/*
 * Holds one lazily created instance that wraps the private SharedPreferences file
 * "PermissionHelperSp2022" and stores booleans by key, which PermissionHelper reads per permission
 * name. init must run before reads and writes take effect: until then getBoolean returns the
 * default and putBoolean does nothing.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 辅助申请权限
 */
public class PermissionPreferences {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharedPreferences sharedPreferences = null;

    private PermissionPreferences() {
    }

    private static PermissionPreferences instance;

    public static PermissionPreferences getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 51, new Class[0],
                PermissionPreferences.class);
        if (result.isSupported) {
            return (PermissionPreferences) result.result;
        }
        // The second null check inside the lock stops a thread that waited on the lock from
        // replacing an instance created in the meantime.
        if (instance == null) {
            synchronized (PermissionPreferences.class) {
                if (instance == null) {
                    instance = new PermissionPreferences();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 52, new Class[]{Context.class},
                void.class).isSupported) {
            return;
        }
        // Only the first init call opens the file; contexts passed to later calls are ignored.
        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences("PermissionHelperSp2022", 0);
        }
    }

    public boolean getBoolean(String key, boolean defValue) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, new Byte(defValue ? (byte) 1 : (byte) 0)}, this,
                changeQuickRedirect, false, 53, new Class[]{String.class, boolean.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        if (sharedPreferences == null) {
            return defValue;
        }
        boolean result = defValue;
        // Any exception during the read, such as a non-boolean value stored under the key, yields
        // defValue.
        try {
            result = sharedPreferences.getBoolean(key, defValue);
        } catch (Exception exception) {
        }
        return result;
    }

    public synchronized void putBoolean(String key, boolean value) {
        if (PatchProxy.proxy(new Object[]{key, new Byte(value ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 54,
                new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }
        // A null key is dropped before it reaches the editor.
        if (sharedPreferences == null || key == null) {
            return;
        }
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        // commit writes synchronously on the calling thread, and the method is synchronized, so
        // concurrent writes run one at a time.
        editor.commit();
    }
}
