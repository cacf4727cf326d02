/*
 * Adapts one Baidu BDLocation to the LocationResult interface by reading address, city, district,
 * coordinates and accuracy straight from it. Each getter lets PatchProxy answer first. Without a
 * BDLocation the getters fall back to defaults: null for text fields, 0 for latitude and
 * longitude, and -1 for accuracy. Values are read from the wrapped object on every call rather
 * than cached, so they always reflect its current contents.
 */
package unnamed;

import com.baidu.location.BDLocation;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * 百度位置信息包装类
 */
public class BdLocationInfo implements LocationResult {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Public and non-final, so code holding the wrapper can replace or clear the location, and
     * every getter then reads the new value or falls back to its default.
     */
    public BDLocation bdLocation;

    public BdLocationInfo(BDLocation bdLocation) {
        this.bdLocation = bdLocation;
    }

    @Override
    public String getAddress() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4231, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return bdLocation != null ? bdLocation.getAddrStr() : null;
    }

    @Override
    public String getCity() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4233, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return bdLocation != null ? bdLocation.getCity() : null;
    }


    @Override
    public double getLatitude() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4236, new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        // A missing location yields 0, which is also a valid coordinate, so this value alone
        // cannot tell "no location" apart from a point on the equator or prime meridian.
        return bdLocation != null ? bdLocation.getLatitude() : 0;
    }

    @Override
    public double getLongitude() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4237, new Class[0], Double.TYPE);
        if (result.isSupported) {
            return ((Double) result.result).doubleValue();
        }
        return bdLocation != null ? bdLocation.getLongitude() : 0;
    }

    @Override
    public String getDistrict() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4240, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return bdLocation != null ? bdLocation.getDistrict() : null;
    }

    @Override
    public float getAccuracy() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4241, new Class[0], Float.TYPE);
        if (result.isSupported) {
            return ((Float) result.result).floatValue();
        }
        // The value is the SDK's accuracy radius, or -1 when there is no
        // location.
        return bdLocation != null ? bdLocation.getRadius() : -1;
    }
}
