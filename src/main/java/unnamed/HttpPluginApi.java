/*
 * Static entry points for the HTTP plugin. Each method forwards its argument unchanged to the
 * matching package-private HttpPluginManager method, so outside code reaches the manager's shared
 * static state only through this class. Before forwarding, every method passes its arguments,
 * changeQuickRedirect and its own index to PatchProxy.proxy, and returns at once if the result
 * reports isSupported. init stores the context and sets the enabled flag, and stop clears that
 * flag.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.httpplugin.common.MappingModel;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;

import java.util.ArrayList;

public class HttpPluginApi {
    /**
     * Null by default. It is passed as the redirect argument in every PatchProxy.proxy call in
     * this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void init(Context context)
    {
        if (PatchProxy.proxy(new Object[] { context }, null, changeQuickRedirect, true, 1956, new Class[] { Context.class }, Void.TYPE).isSupported) {
            return;
        }
        HttpPluginManager.init(context);
    }

    public static void stop()
    {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 1957, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        HttpPluginManager.stop();
    }

    public static void addMapping(MappingModel mappingModel) {

        // A null model is forwarded as is, and HttpPluginManager.addMapping drops it.
        if (PatchProxy.proxy(new Object[]{mappingModel}, null, changeQuickRedirect, true, 1958, new Class[]{MappingModel.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpPluginManager.addMapping(mappingModel);
    }

    /**
     * Unlike addMapping, the manager hands this whole list to setMappings. A null or empty list is
     * ignored there, and the earlier mappings stay in place.
     */
    public static void addMappings(ArrayList<MappingModel> list)
    {
        if (PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 1959, new Class[]{ArrayList.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpPluginManager.addMappings(list);
    }

    public static void addHosts(String[] hosts)
    {
        if (PatchProxy.proxy(new Object[]{hosts}, null, changeQuickRedirect, true, 1960, new Class[]{String[].class}, Void.TYPE).isSupported) {
            return;
        }
        // The manager does no null or empty check on hosts before passing them to the white list.
        HttpPluginManager.addHosts(hosts);
    }

    public static void runTask(HijackListener listener)
    {
        if (PatchProxy.proxy(new Object[]{listener}, null, changeQuickRedirect, true, 1961, new Class[]{HijackListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call builds a new HijackDetector for the listener and starts it, so repeated calls
        // start separate detectors.
        HttpPluginManager.runTask(listener);
    }

    public static void setCallback(StringCallback stringCallback)
    {
        if (PatchProxy.proxy(new Object[]{stringCallback}, null, changeQuickRedirect, true, 1962, new Class[]{StringCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpPluginManager.setCallback(stringCallback);
    }

    public static void setDebug(boolean debug)
    {
        // The boolean goes into the argument array as a Byte of 1 or 0, while the declared
        // parameter type stays Boolean.TYPE.
        if (PatchProxy.proxy(new Object[] {Byte.valueOf(debug ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 1963, new Class[] { Boolean.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        HttpPluginManager.setDebug(debug);
    }
}
