/*
 * Builds one string of POI type names joined by "|", served through a lazily created singleton.
 */
package unnamed;

import android.content.Context;

import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class PoiTypeProvider {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static PoiTypeProvider instance;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized PoiTypeProvider getInstance() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 6055, new Class[0], PoiTypeProvider.class);
        if (proxy.isSupported) {
            return (PoiTypeProvider) proxy.result;
        }
        if (instance == null) {
            instance = new PoiTypeProvider();
        }
        return instance;
    }

    private PoiTypeProvider() {
    }

    /**
     * Prefers the names from BaseDataConfig and falls back to the amap_poi_types string array
     * resource when those are null or empty.
     */
    public String getPoiTypes(Context context) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6056, new Class[]{Context.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String[] poiDescs = BaseDataConfig.getInstance().getPoiDescs();
        if (poiDescs == null || poiDescs.length <= 0) {
            poiDescs = context.getResources().getStringArray(R.array.amap_poi_types);
        }
        // Each entry gets a leading "|" and substring(1) cuts the first one, so {"a","b"} gives
        // "|a|b" and then "a|b". The fallback array must hold at least one entry, because
        // substring(1) on an empty buffer throws.
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < poiDescs.length; i++) {
            stringBuffer.append("|");
            stringBuffer.append(poiDescs[i]);
        }
        return stringBuffer.toString().substring(1);
    }
}
