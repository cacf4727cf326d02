/*
 * Keeps a process-wide map from string keys to Callback instances: register fills it and
 * getCallback reads it. The map is created on the first registration, so lookups before that
 * return null and clearCallbacks does nothing. The one-argument register and
 * getCreateOrderCallback are shorthands for the fixed key "module_create_order_immediate", so they
 * always meet the same entry. Every method first calls PatchProxy.proxy and returns at once, with
 * the proxy's result where there is one, when that call reports isSupported.
 */
package unnamed;

import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 回调注册器
 */
public class CallbackRegistry {

    /**
     * Null until the first register call. As a ConcurrentHashMap it rejects null keys and values,
     * so registering with a null key or callback throws NullPointerException.
     */
    private static ConcurrentHashMap<String, Callback> handlers;
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 配置下单回调
     */
    public static void register(final NoOpCallback callback) {
        // When the proxy reports isSupported, the body below is skipped and nothing is registered.
        if (PatchProxy.proxy(new Object[]{callback}, null, changeQuickRedirect, true, 17959, new Class[]{NoOpCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        register("module_create_order_immediate", callback);
    }

    /**
     * 配置回调
     */
    public static void register(final String key, final NoOpCallback callback) {
        if (PatchProxy.proxy(new Object[]{key, callback}, null, changeQuickRedirect, true, 17960, new Class[]{String.class, NoOpCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // Created here on first use, so every earlier getCallback returns null and every earlier
        // clearCallbacks is a no-op.
        if (handlers == null) {
            handlers = new ConcurrentHashMap<>();
        }
        // A second registration under the same key replaces the earlier callback.
        handlers.put(key, callback);
    }

    /**
     * 获取下单回调
     */
    public static Callback getCreateOrderCallback() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17961, new Class[0], Callback.class);
        if (result.isSupported) {
            return (Callback) result.result;
        }

        return getCallback("module_create_order_immediate");
    }

    /**
     * 获取回调
     */
    public static Callback getCallback(final String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, null, changeQuickRedirect, true, 17962, new Class[]{String.class}, Callback.class);
        if (result.isSupported) {
            return (Callback) result.result;
        }

        // No map means nothing was ever registered, so the lookup answers null instead of
        // throwing.
        if (handlers == null) {
            return null;
        }
        return handlers.get(key);
    }

    public static void clearCallbacks() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17963, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (handlers == null) {
            return;
        }
        // Empties the map but keeps it, so later lookups return null without recreating it.
        handlers.clear();
    }

    /**
     * Its execute does nothing. Only this type is accepted by the register methods, so every
     * stored value is one of these.
     */
    public static class NoOpCallback implements Callback {
        @Override
        public void execute() {
        }
    }

    public interface Callback {
        void execute();
    }
}
