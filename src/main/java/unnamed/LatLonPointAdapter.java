/*
 * Presents a latitude/longitude pair as a GeoLocation backed by a LatLonPoint. The getters read
 * that point unless PatchProxy supplies a value.
 */
package unnamed;

import com.amap.api.services.core.LatLonPoint;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class LatLonPointAdapter implements GeoLocation{

/**
 * 高德地位点，实现了地位点接口
 */

    public static ChangeQuickRedirect changeQuickRedirect;
    private LatLonPoint latLonPoint;
    /**
     * Stored alongside latLonPoint, but both getters read latLonPoint rather than these two
     * fields.
     */
    private Double latitude;
    private Double longitude;

    public LatLonPointAdapter(Double latitude,Double longitude){
        // The Double arguments are unboxed here, so a null latitude or longitude throws
        // NullPointerException.
        latLonPoint=new LatLonPoint(latitude,longitude);
        this.latitude=latitude;
        this.longitude=longitude;

    }
    @Override
    public double getLatitude() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4100, new Class[0], Double.TYPE);
        return proxyResult.isSupported ? (Double)proxyResult.result : (this.latLonPoint != null ? this.latLonPoint.getLatitude() : 0.0D);
    }

    @Override
    public double getLongitude() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4102, new Class[0], Double.TYPE);
        return proxyResult.isSupported ? (Double)proxyResult.result : (this.latLonPoint != null ? this.latLonPoint.getLongitude() : 0.0D);
    }
}
