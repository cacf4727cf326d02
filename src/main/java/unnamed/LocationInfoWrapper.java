/*
 * Adapts an AMapLocation to the LocationResult interface by forwarding each getter to the wrapped
 * location, and returns a fixed fallback value when no location was supplied. Each getter first
 * calls PatchProxy with the shared static changeQuickRedirect. When that call reports isSupported,
 * its result is returned instead of the getter's own body. The fallbacks differ by getter: an
 * empty string for address and city, null for district, 0.0 for both coordinates, and -1 for
 * accuracy.
 */
package unnamed;

import com.amap.api.location.AMapLocation;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

/**
 * @Description: 定位信息包装类的实现类
 */
public class LocationInfoWrapper implements LocationResult {
    /**
     * Static and shared by all instances, and passed to every PatchProxy call in this class; the
     * getters read it but nothing here assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Public and may be null; a null location is what selects the fallback value in each getter.
     */
    public AMapLocation location;

    public LocationInfoWrapper(AMapLocation aMapLocation) {
        location = aMapLocation;
    }

    @Override // unnamed.LocationResult
    public String getAddress() {
        // If the proxy is supported, its result is cast to String and returned, so the wrapped
        // location is not consulted at all.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3916, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (location != null) {
            return location.getAddress();
        }
        return "";
    }

    @Override // unnamed.LocationResult
    public String getCity() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3918, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (location != null) {
            return location.getCity();
        }
        return "";
    }

    @Override // unnamed.LocationResult
    public double getLatitude() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3921, new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        if (location != null) {
            return location.getLatitude();
        }
        return 0.0d;
    }

    @Override // unnamed.LocationResult
    public double getLongitude() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3922, new Class[0], Double.TYPE);
        if (proxy.isSupported) {
            return ((Double) proxy.result).doubleValue();
        }
        if (location != null) {
            return location.getLongitude();
        }
        return 0.0d;
    }

    @Override // unnamed.LocationResult
    public String getDistrict() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3925, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (location != null) {
            return location.getDistrict();
        }
        // Unlike getAddress and getCity, a missing location yields null here, so callers must
        // null-check the district.
        return null;
    }

    @Override // unnamed.LocationResult
    public float getAccuracy() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 3926, new Class[0], Float.TYPE);
        if (proxy.isSupported) {
            return ((Float) proxy.result).floatValue();
        }
        if (location != null) {
            return location.getAccuracy();
        }
        // -1 marks the missing-location case, which is distinct from the 0.0 returned by the
        // coordinate getters.
        return -1.0f;
    }
}
