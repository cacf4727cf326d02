/*
 * Holds the plugin's process-wide static state (context, enabled flag, debug flag and result
 * callback) and forwards mapping and host data to the MappingManager singleton. HttpPluginApi
 * writes this state, HttpPluginLog reads isDebug, and the public getters and invokeCallback are
 * open to any class. init, stop, setDebug and setCallback are plain assignments with no PatchProxy
 * check. The forwarding methods and invokeCallback call PatchProxy.proxy first and return early if
 * it reports isSupported.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.httpplugin.common.MappingModel;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.util.ArrayList;

public class HttpPluginManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null until init runs, so getContext returns null before then.
     */
    private static Context appContext = null;
    /**
     * Set by init and cleared by stop. Nothing in this class checks it before forwarding, so
     * mappings and hosts are accepted even while it is false.
     */
    private static boolean enabled = false;
    private static boolean debug = false;
    /**
     * While this is null, invokeCallback does nothing. setCallback(null) clears it again.
     */
    private static StringCallback callback = null;

    static void init(Context context) {
        // Calling init again replaces the stored context and turns the enabled flag back on after
        // stop.
        appContext = context;
        enabled = true;
    }

    /**
     * 停用插件
     */
    static void stop() {
        enabled = false;
    }

    static void setDebug(boolean debug) {
        HttpPluginManager.debug = debug;
    }

    static void addMapping(MappingModel mappingModel) {

        if (PatchProxy.proxy(new Object[]{mappingModel}, null, changeQuickRedirect,
                true, 1964, new Class[]{MappingModel.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null model returns before it reaches the MappingManager singleton.
        if (mappingModel == null)
            return;
        MappingManager.getInstance().addMapping(mappingModel);
    }

    static void addMappings(ArrayList<MappingModel> mappings) {

        if (PatchProxy.proxy(new Object[]{mappings}, null, changeQuickRedirect,
                true, 1965, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty list returns early, so the mappings already set are not replaced.
        if (mappings == null || mappings.size() == 0)
            return;
        // Unlike addMapping, which adds one model, this hands the whole list to setMappings.
        MappingManager.getInstance().setMappings(mappings);
    }

    static void runTask(HijackListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect,
                true, 1966, new Class[]{HijackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        new HijackDetector(listener).startDetection();
    }

    public static boolean isEnable() {
        return enabled;
    }

    public static boolean isDebug() {
        return debug;
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 添加白名单
     */
    static void addHosts(String[] hosts) {
        if (PatchProxy.proxy(new Object[]{hosts}, null, changeQuickRedirect, true,
                1967, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike the mapping methods, there is no null or empty check here, so hosts goes straight
        // to setWhiteList.
        MappingManager.getInstance().setWhiteList(hosts);
    }

    static void setCallback(StringCallback stringCallback) {
        callback = stringCallback;
    }

    public static void invokeCallback(String result) {
        if (PatchProxy.proxy(new Object[]{result}, null, changeQuickRedirect, true,
                1968, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no callback registered, the result string is dropped.
        if (callback != null) {
            callback.callback(result);
        }
    }
}
