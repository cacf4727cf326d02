/*
 * Specialises BaseDriveOverlay with both start and end icons taken from the R.drawable.none
 * resource and a fixed route colour; all drawing logic is inherited.
 */
package unnamed;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.DrivePath;
import com.ixratia.ucar.pilot.R;
import com.ixratia.ucar.robust.ChangeQuickRedirect;
import com.ixratia.ucar.robust.PatchProxy;
import com.ixratia.ucar.robust.PatchProxyResult;

import java.util.List;

public class DriveRouteOverlay extends BaseDriveOverlay {

    public static ChangeQuickRedirect changeQuickRedirect;

    public DriveRouteOverlay(Context context, AMap aMap, DrivePath drivePath, LatLonPoint start, LatLonPoint end, List<LatLonPoint> passPointList) {
        super(context, aMap, drivePath, start, end, passPointList);
    }

    /**
     * Returned to the parent overlay as the start-marker icon.
     */
    @Override
    public BitmapDescriptor getStartIcon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4057, new Class[0], BitmapDescriptor.class);
        if (proxyResult.isSupported) {
            return (BitmapDescriptor) proxyResult.result;
        }
        return BitmapDescriptorFactory.fromResource(R.drawable.none);
    }

    @Override
    public BitmapDescriptor getEndIcon() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4058, new Class[0], BitmapDescriptor.class);
        if (proxyResult.isSupported) {
            return (BitmapDescriptor) proxyResult.result;
        }
        return BitmapDescriptorFactory.fromResource(R.drawable.none);
    }

    /**
     * Packed colour int. initRoutePolyline uses it for the plain route line, and addTrafficColors
     * uses it for the first and last traffic segments.
     */
    @Override
    public int getColor() {
        return -14503170;
    }
}
