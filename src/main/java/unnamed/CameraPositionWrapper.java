/*
 * Adapts a map SDK CameraPosition to MapStatusProvider, giving its target as a GeoPoint, its zoom
 * and the raw object as the native status; a null position gives a null center and zero zoom.
 */
package unnamed;

import com.amap.api.maps.model.CameraPosition;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

public class CameraPositionWrapper implements MapStatusProvider {

    public static ChangeQuickRedirect changeQuickRedirect;

    private CameraPosition cameraPosition;

    public CameraPositionWrapper(CameraPosition cameraPosition) {
        this.cameraPosition = cameraPosition;
    }

    @Override
    public GeoPoint getCenter() {
        // When PatchProxy reports the call as supported, its result is returned in place of the
        // body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 3664, new Class[]{}, GeoPoint.class);
        if (proxyResult.isSupported) {
            return (GeoPoint) proxyResult.result;
        }
        if(cameraPosition != null){
            return new LatLngPoint(cameraPosition.target);
        }else {
            return null;
        }
    }

    @Override
    public float getZoom() {
        if (cameraPosition != null) {
            return cameraPosition.zoom;
        }
        return 0;
    }

    @Override
    public Object getNativeStatus() {
        return cameraPosition;
    }
}
